// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item, int count) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public FoodProperties getFoodProperties(LivingEntity entity) {
        return item.food;
    }
}
