/*
 * Declares the mod's tunable settings on one Forge config builder: health gained per positive
 * effect, a ceiling on the total health bonus, a multiplier that turns a food's nutrition plus
 * saturation into health, the mana bonus from mana-rich foods, and on/off switches for the health
 * and mana gains. Static fields initialize top to bottom, so every value is defined on BUILDER
 * before SPEC is built from it, and the mod entry point registers SPEC as a common config.
 */
package com.sydetix.spicemod;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.DoubleValue positiveEffectHealthBonus = BUILDER
            .comment("Determines the extra maximum health bonus provided by each positive effect")
            .translation("positiveEffectHealthBonus")
            .defineInRange("positiveEffectHealthBonus", 1.0, 0, Double.MAX_VALUE);

    /**
     * Defaults to Integer.MAX_VALUE, so the clamp in ConsumedFoodSet.addPermanentBonus has no
     * effect until this is lowered; a value of 0 holds the stored health bonus at 0 on every
     * addition.
     */
    public static final ForgeConfigSpec.IntValue maxHealthBonusCap = BUILDER
            .comment("Determines the maximum cap for the maximum health bonus provided by this mod")
            .translation("maxHealthBonusCap")
            .defineInRange("maxHealthBonusCap", Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.DoubleValue healthMultiplier = BUILDER
            .comment("Determines the multiplier for converting the sum of a food's nutrition and saturation values into maximum health bonuses")
            .translation("healthMultiplier")
            .defineInRange("healthMultiplier ", 0.2, 0, Double.MAX_VALUE);

    /**
     * An int, unlike the health values, to match the int mana bonus kept in ConsumedFoodSet.
     */
    public static final ForgeConfigSpec.IntValue maxManaAddition = BUILDER
            .comment("Determines how much maximum mana pool bonus is provided by mana-rich foods")
            .translation("maxManaAddition")
            .defineInRange("maxManaAddition", 15, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.BooleanValue ifAddMaxHealth = BUILDER
            .comment("Determines whether eating new food can increase max health")
            .translation("ifAddMaxHealth")
            .define("ifAddMaxHealth", true);
    public static final ForgeConfigSpec.BooleanValue ifAddMaxMana = BUILDER
            .comment("Determines whether eating new food can increase max mana")
            .translation("ifAddMaxMana")
            .define("ifAddMaxMana", true);

    // Build the config specification
    static final ForgeConfigSpec SPEC = BUILDER.build();
}
