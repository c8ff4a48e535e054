/*
 * Attaches a flat ADDITION modifier of the given size to a player's PerkAttributes.MAX_MANA
 * attribute instance, always under one fixed UUID, and does nothing for a player without that
 * attribute instance.
 */
package com.sydetix.spicemod.ModUtils;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

public class MaxManaOperator {
    /**
     * Derived from a constant string, so the UUID is identical across runs and calls.
     */
    public static final UUID MANA_BONUS_ID = UUID
        .nameUUIDFromBytes("spiceoflifepeeredition:mana_bonus".getBytes(StandardCharsets.UTF_8));

    public static void applyManaBonus(Player player, double bonus) {
        AttributeInstance maxManaAttribute = player.m_21051_(PerkAttributes.MAX_MANA.get());
        if (maxManaAttribute == null) {
            return;
        }

        // Runs before the bonus check, so a bonus of zero or less still reaches this call.
        maxManaAttribute.m_22120_(MANA_BONUS_ID);
        if (bonus <= 0) {
            return;
        }

        AttributeModifier modifier = new AttributeModifier(
            MANA_BONUS_ID,
            "spiceoflife mana bonus",
            bonus,
            AttributeModifier.Operation.ADDITION
        );
        maxManaAttribute.m_22125_(modifier);
    }
}
