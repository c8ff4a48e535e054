/*
 * Computes a food-based bonus from FoodProperties and config values, tests an item's registry
 * namespace against mod ids, and attaches a flat ADDITION modifier under a fixed UUID to the
 * player attribute held in Attributes.f_22276_. calculateAddHealth yields a number, while
 * applyHealthBonus takes a bonus value and skips all work when the player lacks that attribute
 * instance.
 */
package com.sydetix.spicemod.ModUtils;

import com.mojang.datafixers.util.Pair;
import com.sydetix.spicemod.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * ModUtils 类
 * 包含与健康值计算相关的工具方法和常量
 */
public class ModUtils {
    // 定义生命值加成属性修改器的 UUID，基于字符串生成唯一的 UUID
    public static final UUID HEALTH_BONUS_ID = UUID.nameUUIDFromBytes("spiceoflifepeeredition:health_bonus".getBytes(StandardCharsets.UTF_8));

    /**
     * 计算并返回应增加的最大生命值
     *
     * @param foodProperties 食物的属性，包括饱食度和饱和度
     * @return 应增加的生命值，若未启用相应配置则返回 0
     */
    public static double calculateAddHealth(FoodProperties foodProperties) {
        // 检查是否启用增加最大生命值的配置
        if (!Config.ifAddMaxHealth.get()) {
            return 0;
        }

        double positiveEffectHealthBonus = Config.positiveEffectHealthBonus.get();

        double healthMultiplier = Config.healthMultiplier.get();

        // Product of m_38745_ and m_38744_, doubled; for example 0.5 and 4 give 4.0.
        float actualSaturation = (foodProperties.m_38745_() * foodProperties.m_38744_()) * 2f;

        // With m_38744_ at 4, the 4.0 above and a multiplier of 1.0, this is 1.0 * (4 + 4.0) =
        // 8.0.
        double addValue = (healthMultiplier * (foodProperties.m_38744_() + actualSaturation));

        List<Pair<MobEffectInstance, Float>> effects = foodProperties.m_38749_();
        for (Pair<MobEffectInstance, Float> effectPair : effects) {
            // Each beneficial effect in the list adds the configured bonus once, so two such
            // effects on that 8.0 food add it twice; effects of other categories add nothing.
            if (effectPair.getFirst().m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL) {
                addValue += positiveEffectHealthBonus;
            }
        }

        return addValue;
    }

    public static boolean isItemFromMod(Item item, String... modids) {
        // An empty modids list skips the loop and returns false; the first matching namespace
        // returns true.
        for (String modid : modids) {
            ResourceLocation resourceLocation = ForgeRegistries.ITEMS.getKey(item);

            // An item with no registry key is never treated as belonging to any mod.
            if (resourceLocation == null) {
                return false;
            }

            if (resourceLocation.m_135827_().equals(modid)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isItemFromMod(Item item, String modid) {
        ResourceLocation resourceLocation = ForgeRegistries.ITEMS.getKey(item);
        if (resourceLocation == null) {
            return false;
        }
        return resourceLocation.m_135827_().equals(modid);
    }

    /**
     * 移除旧的生命值加成属性修改器并重新应用新的加成
     *
     * @param player 玩家实体
     * @param bonus  生命值加成，小于等于 0 时只移除旧的加成
     */
    public static void applyHealthBonus(Player player, double bonus) {
        AttributeInstance healthAttribute = player.m_21051_(Attributes.f_22276_);
        if (healthAttribute == null) {
            return;
        }

        // Runs before the bonus check, so zero or negative input still reaches this call with
        // HEALTH_BONUS_ID.
        healthAttribute.m_22120_(HEALTH_BONUS_ID);
        if (bonus <= 0) {
            return;
        }

        AttributeModifier modifier = new AttributeModifier(
            HEALTH_BONUS_ID,
            "spiceoflife health bonus",
            bonus,
            AttributeModifier.Operation.ADDITION
        );
        healthAttribute.m_22125_(modifier);
    }
}
