/*
 * Drives the whole mod through the game harness. Each test gets a fresh Main in a temporary game
 * directory, feeds it the text lines the start reads, and checks the server player's attributes,
 * the ConsumedFoodSet on the server and client entities, and the printed output. Tests that need
 * settings call boot(config), which writes the common TOML file and boots a second game over the
 * first. run clears the captured output first, so what it returns belongs only to the lines it was
 * given.
 */
package com.sydetix.spicemod;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sydetix.spicemod.ModData.ConsumedFoodSet;
import com.sydetix.spicemod.ModNetwork.ClientSyncHandler;
import com.sydetix.spicemod.ModNetwork.ModClientSync;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/** Boots the mod as the start does and drives it with the start's input lines. */
class SpiceofLifePeerEditionTest {
    private static final ResourceLocation APPLE = ResourceLocation.m_135820_("minecraft:apple");
    private static final ResourceLocation GOLDEN_APPLE = ResourceLocation.m_135820_("minecraft:golden_apple");

    @TempDir
    Path dir;
    /**
     * Gets every line Main prints; until the first run call it still holds the constructor's
     * Loaded line.
     */
    private final List<String> out = new ArrayList<>();
    private Main game;

    @BeforeEach
    void boot() throws Exception {
        game = new Main(dir, out::add);
    }

    /**
     * Booting again replaces game, and Main's constructor installs a new game event bus, so the
     * first game's listeners stop receiving events.
     */
    private void boot(String config) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The path lies under the game directory that Main is given, so the game booted next sees
        // this file.
        Files.writeString(dir.resolve("config/spiceoflifepeeredition-common.toml"), config);
        boot();
    }

    private String run(String... lines) {
        out.clear();
        for (String line : lines) {
            game.run(line);
        }
        return String.join("\n", out);
    }

    private double maxHealth() {
        return game.player("Steve").m_21051_(Attributes.f_22276_).getValue();
    }

    private double maxMana() {
        return game.player("Steve").m_21051_(PerkAttributes.MAX_MANA.get()).getValue();
    }

    private ConsumedFoodSet record() {
        return game.player("Steve").getCapability(ModCapabilities.CONSUMED_FOODS).orElse(null);
    }

    /**
     * Reads the client's own player entity, which Main builds anew on join, death and travel, so
     * any foods found on it were put there after Main made it.
     */
    private ConsumedFoodSet clientCopy() {
        return Minecraft.m_91087_().f_91074_.getCapability(ModCapabilities.CONSUMED_FOODS).orElse(null);
    }

    // The jobs

    @Test
    void loadsTheModWithItsCapabilityAndClientSyncHandler() {
        // Checked before any run call, so out still holds only the constructor's line, with the
        // set of mod ids printed in brackets.
        assertEquals(List.of("Loaded [spiceoflifepeeredition]"), out);
        assertInstanceOf(ClientSyncHandler.class, ModClientSync.HANDLER);
        run("join Steve");
        assertNotNull(record());
        assertNotNull(clientCopy());
    }

    @Test
    void firstMealOfAFoodRaisesMaxHealthOnceAndSyncsTheClient() {
        run("join Steve", "eat Steve minecraft:apple", "eat Steve minecraft:golden_apple");
        // 26.0 is the base of 20 plus 6.0 for the two first meals; with the golden apple giving
        // 4.72, the apple gives about 1.28.
        assertEquals(26.0, maxHealth(), 1e-6);
        run("eat Steve minecraft:apple", "eat Steve minecraft:stone");
        assertEquals(26.0, maxHealth(), 1e-6);
        assertEquals(0.0, maxMana());
        assertEquals(Set.of(APPLE, GOLDEN_APPLE), clientCopy().getEatenFoods());
        assertEquals(6.0, clientCopy().getPermanentBonus(), 1e-6);
    }

    @Test
    void arsNouveauFoodAlsoRaisesMaxMana() {
        run("join Steve", "eat Steve ars_nouveau:source_berry_pie");
        assertEquals(15.0, maxMana());
        assertEquals(15, clientCopy().getPermanentManaBonus());
    }

    @Test
    void listConsumedFood() {
        run("join Steve");
        assertEquals("Steve has not eaten any food yet", run("/listconsumedfood Steve"));
        run("eat Steve minecraft:bread");
        assertEquals("Foods eaten: minecraft:bread", run("/listconsumedfood Steve"));
        assertEquals("Error: No player was found", run("/listconsumedfood Alex"));
    }

    @Test
    void clearConsumedFoodBringsMaxHealthAndManaBackToBase() {
        run("join Steve", "eat Steve minecraft:apple", "eat Steve ars_nouveau:source_berry_pie");
        assertEquals("Cleared the foods eaten by Steve", run("/clearconsumedfood Steve"));
        // Compared without tolerance, so clearing has to give exactly the base value of 20.
        assertEquals(20.0, maxHealth());
        assertEquals(0.0, maxMana());
        assertTrue(clientCopy().getEatenFoods().isEmpty());
    }

    @Test
    void getCurrentHealthBonus() {
        run("join Steve", "eat Steve minecraft:bread");
        assertEquals("Steve has a max health bonus of 2.2", run("/getcurrenthealthbonus Steve"));
    }

    @Test
    void getFoodBonus() {
        // The trailing digits come from a float bonus widened to double when it is printed.
        assertEquals("minecraft:golden_apple gives a max health bonus of 4.720000076293946", run("/getfoodbonus minecraft:golden_apple"));
        assertEquals("minecraft:stone is not a food", run("/getfoodbonus minecraft:stone"));
    }

    @Test
    void hasEatenFood() {
        run("join Steve", "eat Steve minecraft:apple");
        assertEquals("Has eaten minecraft:apple", run("/haseatenfood Steve minecraft:apple"));
        assertEquals("Has not eaten minecraft:bread", run("/haseatenfood Steve minecraft:bread"));
    }

    @Test
    void tooltipShowsWhatAnUneatenFoodWouldAdd() {
        run("join Steve");
        // Shown to one decimal: the apple's bonus of about 1.28 (6.0 minus 4.72) appears as 1.3,
        // and the pie's 3.96 appears as 4.0.
        assertEquals("  minecraft:apple\n  +1.3 max health when first eaten", run("tooltip minecraft:apple"));
        assertEquals("  ars_nouveau:source_berry_pie\n  +4.0 max health when first eaten\n  +15 max mana when first eaten",
                run("tooltip ars_nouveau:source_berry_pie"));
        run("eat Steve minecraft:apple");
        assertEquals("  minecraft:apple", run("tooltip minecraft:apple"));
    }

    @Test
    void deathKeepsTheRecordAndReappliesIt() {
        run("join Steve", "eat Steve minecraft:apple", "eat Steve minecraft:golden_apple", "eat Steve ars_nouveau:source_berry_pie", "die Steve");
        // 29.96 = 20 + 1.28 (apple) + 4.72 (golden apple) + 3.96 (pie), all applied again on the
        // respawned entity.
        assertEquals(29.96, maxHealth(), 1e-6);
        assertEquals(15.0, maxMana());
        assertEquals(3, clientCopy().getEatenFoods().size());
    }

    @Test
    void dimensionChangeReappliesTheRecord() {
        // travel keeps the same server entity but makes a new client entity, so the client copy
        // shows the foods were sent again.
        run("join Steve", "eat Steve minecraft:apple", "eat Steve minecraft:golden_apple", "travel Steve");
        assertEquals(26.0, maxHealth(), 1e-6);
        assertEquals(Set.of(APPLE, GOLDEN_APPLE), clientCopy().getEatenFoods());
    }

    @Test
    void logoutAndLoginKeepTheRecord() {
        // leave saves Steve to NBT and join loads it into a fresh entity, so the record comes back
        // through the capability's save and load.
        run("join Steve", "eat Steve minecraft:apple", "eat Steve minecraft:golden_apple", "leave Steve", "join Steve");
        assertEquals(26.0, maxHealth(), 1e-6);
        assertEquals(Set.of(APPLE, GOLDEN_APPLE), record().getEatenFoods());
        assertEquals(Set.of(APPLE, GOLDEN_APPLE), clientCopy().getEatenFoods());
    }

    @Test
    void configTurnsOffHealthAndSetsTheManaAddition() throws Exception {
        boot("ifAddMaxHealth = false\nmaxManaAddition = 7\n");
        run("join Steve", "eat Steve minecraft:apple", "eat Steve ars_nouveau:source_berry_pie");
        assertEquals(20.0, maxHealth());
        assertEquals(7.0, maxMana());
    }

    // The rules the jobs rest on

    @Test
    void onlyBeneficialEffectsAddTheEffectBonus() throws Exception {
        boot("positiveEffectHealthBonus = 3.0\n\"healthMultiplier \" = 1.0\n");
        assertEquals("minecraft:golden_apple gives a max health bonus of 19.600000381469727", run("/getfoodbonus minecraft:golden_apple"));
        assertEquals("minecraft:rotten_flesh gives a max health bonus of 4.800000190734863", run("/getfoodbonus minecraft:rotten_flesh"));
    }

    @Test
    void bonusStopsAtTheCap() throws Exception {
        boot("maxHealthBonusCap = 5\n");
        run("join Steve", "eat Steve minecraft:apple", "eat Steve minecraft:golden_apple");
        // Without the cap the two foods would give 6.0; the cap holds the bonus at 5, giving
        // exactly 25.
        assertEquals(25.0, maxHealth());
    }

    @Test
    void loadingDropsUnknownAndMalformedItemIds() {
        ListTag foods = new ListTag();
        // One known item, one id from a mod that is not loaded, and one string that is not a valid
        // id; only the apple is expected to survive loading.
        for (String id : List.of("minecraft:apple", "othermod:cake", "Not An Id")) {
            CompoundTag food = new CompoundTag();
            food.m_128359_("item", id);
            foods.add(food);
        }
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("eaten_foods", foods);
        // The stored bonus is taken as it is, not recomputed from the one food that remains (about
        // 1.28).
        saved.m_128347_("health_bonus", 1.5);
        ConsumedFoodSet set = new ConsumedFoodSet();
        set.deserializeNBT(saved);
        assertEquals(Set.of(APPLE), set.getEatenFoods());
        assertEquals(1.5, set.getPermanentBonus());
    }

    @Test
    void respawnTakesThePersistedCopyWhenItHoldsDataElseTheOldCapability() {
        run("join Steve");
        // Marked straight on the capability, skipping the eat line; the apple still surviving
        // death means the old capability supplies the record here.
        record().markFood(ForgeRegistries.ITEMS.getValue(APPLE));
        run("die Steve");
        assertEquals(Set.of(APPLE), record().getEatenFoods());

        run("eat Steve minecraft:golden_apple");
        // The live set is emptied before dying, so both foods coming back point to the
        // PlayerPersisted data that Main carries over to the respawned entity.
        record().getEatenFoods().clear();
        run("die Steve");
        assertEquals(Set.of(APPLE, GOLDEN_APPLE), record().getEatenFoods());
    }

    @Test
    void clearNeedsPermissionLevelTwo() throws CommandSyntaxException {
        run("join Steve");
        // At level 0 the level-2 requirement hides the node, so the dispatcher throws; command()
        // is called directly, which skips run's catch.
        assertThrows(CommandSyntaxException.class, () -> game.command("clearconsumedfood Steve", 0));
        assertEquals(1, game.command("clearconsumedfood Steve", 2));
    }

    @Test
    void getFoodBonusReturnsZeroForANonFood() throws CommandSyntaxException {
        assertEquals(0, game.command("getfoodbonus minecraft:stone", 0));
        assertEquals(1, game.command("getfoodbonus minecraft:apple", 0));
    }
}
