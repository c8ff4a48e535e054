/*
 * Grants a one-time maximum-health bonus the first time a player finishes eating each kind of
 * food, plus a fixed mana bonus for foods from the listed mods when the config allows it. Eaten
 * items and the running totals live in the player's ConsumedFoodSet capability. Clone copies that
 * set to the new entity, and respawn, dimension change and login reapply the stored totals. Every
 * change and reapply then sends the set to that player's client.
 */
package com.sydetix.spicemod.ModEvent;

import com.sydetix.spicemod.Config;
import com.sydetix.spicemod.ModCapabilities;
import com.sydetix.spicemod.ModData.ConsumedFoodSet;
import com.sydetix.spicemod.ModNetwork.ModNetwork;
import com.sydetix.spicemod.ModUtils.MaxManaOperator;
import com.sydetix.spicemod.ModUtils.ModUtils;
import com.sydetix.spicemod.SpiceofLifePeerEdition;

import java.util.HashSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SpiceofLifePeerEdition.MODID)
public class ConsumeFoodEvent {

    @SubscribeEvent
    public static void onFoodUsed(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();

        if (entity.m_9236_().m_5776_()) return;

        if (entity instanceof Player player) {
            Item consumedItem = event.getItem().m_41720_();

            // When the player has no such capability, a new set is used that is not attached to
            // the player.
            ConsumedFoodSet foodSet = player.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);

            // Tracking is by Item, not stack, so eating a second stack of the same food returns
            // here and grants nothing.
            if (foodSet.hasEatenFood(consumedItem)) {
                return;
            }
            FoodProperties foodProperties = event.getItem().getFoodProperties(player);

            // Items without food properties return before being marked, so they are never recorded
            // as eaten.
            if (foodProperties == null) return;

            foodSet.markFood(consumedItem);

            double addValue = ModUtils.calculateAddHealth(foodProperties);
            System.out.println("Add Max Health "+addValue);
            // The health bonus accumulates. The whole total is passed on, not the increment: foods
            // worth 1.0 and then 0.5 give a total of 1.5 on the second call.
            foodSet.addPermanentBonus(addValue);
            ModUtils.applyHealthBonus(player, foodSet.getPermanentBonus());
            System.out.println("Current Max Health "+foodSet.getPermanentBonus());
            // The mana bonus is a fixed config amount per newly eaten food, whatever the food's
            // nutrition.
            if (ModUtils.isItemFromMod(consumedItem, "ars_nouveau", "arsdelight") && Config.ifAddMaxMana.get()) {
                foodSet.addPermanentManaBonus(Config.maxManaAddition.get());
                MaxManaOperator.applyManaBonus(player, foodSet.getPermanentManaBonus());
            }

            // The sync keeps the client copy current, which the tooltip reads to hide bonuses
            // already gained.
            if(player instanceof ServerPlayer serverPlayer){
                ModNetwork.sendConsumedFoodSync(serverPlayer, foodSet);
            }
        }
    }

    /**
     * Copies the eaten foods and both bonus totals onto the entity that replaces the player.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player newPlayer = event.getEntity();

        // Carry the eaten foods and bonuses over to the new player entity; the original's
        // capabilities were invalidated when it was removed, so they are revived to be read.
        original.reviveCaps();
        // If either entity lacks the capability, nothing is copied.
        original.getCapability(ModCapabilities.CONSUMED_FOODS).ifPresent(oldData -> {
            newPlayer.getCapability(ModCapabilities.CONSUMED_FOODS).ifPresent(newData -> {
                // The eaten foods are copied into a new HashSet, so the two entities do not share
                // one collection.
                newData.getBuiltSet(new HashSet<>(oldData.getEatenFoods()),oldData.getPermanentBonus(),oldData.getPermanentManaBonus());
            });
        });
        // Puts the original's capabilities back into their invalidated state after reading them.
        original.invalidateCaps();
    }

    /**
     * Reapplies the stored totals to the respawned entity. Mana here depends only on ars_nouveau
     * being loaded, not on the config flag.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();

        ConsumedFoodSet foodSet = player.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);

        ModUtils.applyHealthBonus(player, foodSet.getPermanentBonus());
        if(ModList.get().isLoaded("ars_nouveau")) {
            MaxManaOperator.applyManaBonus(player, foodSet.getPermanentManaBonus());
        }

        if(player instanceof ServerPlayer serverPlayer){
            ModNetwork.sendConsumedFoodSync(serverPlayer, foodSet);
        }
    }

    /**
     * Reapplies the same totals after a dimension change and resyncs the client.
     */
    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player player = event.getEntity();
        ConsumedFoodSet foodSet = player.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);

        ModUtils.applyHealthBonus(player, foodSet.getPermanentBonus());
        if(ModList.get().isLoaded("ars_nouveau")) {
            MaxManaOperator.applyManaBonus(player, foodSet.getPermanentManaBonus());
        }
        if(player instanceof ServerPlayer serverPlayer){
            ModNetwork.sendConsumedFoodSync(serverPlayer, foodSet);
        }
    }
    /**
     * Reapplies the stored totals on login and sends the initial sync to the client.
     */
    @SubscribeEvent
    public static void onPlayerLogIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();

        ConsumedFoodSet foodSet = player.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);

        ModUtils.applyHealthBonus(player, foodSet.getPermanentBonus());
        if(ModList.get().isLoaded("ars_nouveau")) {
            MaxManaOperator.applyManaBonus(player, foodSet.getPermanentManaBonus());
        }

        if(player instanceof ServerPlayer serverPlayer){
            ModNetwork.sendConsumedFoodSync(serverPlayer, foodSet);
        }
    }
}
