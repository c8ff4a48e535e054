/*
 * Plays a join, two first meals and a death for Steve in a fresh game in a temporary directory,
 * then checks that the respawned server player still has both bonuses and both recorded foods.
 */
package com.sydetix.spicemod;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Boots the base part alone, as the start does, and drives it with the start's input lines. */
class SpiceofLifePeerEditionTest {
    @TempDir
    Path dir;

    @Test
    void deathKeepsTheRecordAndReappliesIt() throws Exception {
        Main game = new Main(dir, line -> {});
        for (String line : List.of("join Steve", "eat Steve minecraft:apple", "eat Steve ars_nouveau:source_berry_pie", "die Steve")) {
            game.run(line);
        }
        ServerPlayer steve = game.player("Steve");
        // 25.24 is the base max health of 20 plus the apple's and the pie's first-meal bonuses;
        // the tolerance covers floating-point sums.
        assertEquals(25.24, steve.m_21051_(Attributes.f_22276_).getValue(), 1e-6);
        assertEquals(15.0, steve.m_21051_(PerkAttributes.MAX_MANA.get()).getValue());
        assertEquals(2, steve.getCapability(ModCapabilities.CONSUMED_FOODS).orElse(null).getEatenFoods().size());
    }
}
