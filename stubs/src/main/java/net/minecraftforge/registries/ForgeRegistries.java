// Stand-in for Forge 1.20.1, Minecraft 1.20.1's items and an Ars Nouveau food (see README), written from the project's calls.
package net.minecraftforge.registries;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    /**
     * Unlike the game's registry of every item, this one holds only the six ids registered below,
     * so getValue gives null for any other key.
     */
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();

    static {
        MobEffect regeneration = new MobEffect(MobEffectCategory.BENEFICIAL);
        MobEffect absorption = new MobEffect(MobEffectCategory.BENEFICIAL);
        MobEffect hunger = new MobEffect(MobEffectCategory.HARMFUL);
        food("minecraft:apple", 4, 0.3f);
        food("minecraft:bread", 5, 0.6f);
        food("minecraft:golden_apple", 4, 1.2f,
                Pair.of(new MobEffectInstance(regeneration), 1.0f), Pair.of(new MobEffectInstance(absorption), 1.0f));
        food("minecraft:rotten_flesh", 4, 0.1f, Pair.of(new MobEffectInstance(hunger), 0.8f));
        ITEMS.register("minecraft:stone", new Item(null));
        food("ars_nouveau:source_berry_pie", 9, 0.6f);
    }

    @SafeVarargs
    private static void food(String id, int nutrition, float saturation, Pair<MobEffectInstance, Float>... effects) {
        ITEMS.register(id, new Item(new FoodProperties(nutrition, saturation, List.of(effects))));
    }
}
