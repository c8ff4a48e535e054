/*
 * Grants a permanent max-health bonus the first time a player finishes eating each distinct food
 * item, plus a fixed mana bonus for foods from two named mods when enabled in config. Every
 * handler reads a ConsumedFoodSet from the player's CONSUMED_FOODS capability, or uses a fresh
 * empty one when that is absent. After clone, respawn, dimension change and login, the stored
 * totals are reapplied and then synced to the client. The clone handler prefers data saved on the
 * new player and otherwise copies the old player's capability.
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

    //Eat the food item for the first time, add permanent max health.
    @SubscribeEvent
    public static void onFoodUsed(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        if(entity instanceof  Player player) {
            Item consumedItem = event.getItem().m_41720_();
            // With no capability, a new empty set is used, so the item counts as uneaten;
            // saveToPlayer below still writes that set's changes to the player.
            ConsumedFoodSet foodSet = player.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);
            // Each item type gives its bonus once: eating bread a second time returns here before
            // any stat changes.
            if (foodSet.hasEatenFood(consumedItem)) return;
            FoodProperties foodProperties = event.getItem().getFoodProperties(player);
            if (foodProperties == null) return;
            // The item is marked only after the null check above, so items without food properties
            // are never recorded.
            foodSet.markFood(consumedItem);
            double addValue = ModUtils.calculateAddHealth(foodProperties);
            System.out.println("Add Max Health " + addValue);
            foodSet.addPermanentBonus(addValue);
            // Passes the accumulated total rather than addValue, so the applied bonus always
            // matches the stored sum.
            ModUtils.applyHealthBonus(player, foodSet.getPermanentBonus());
            System.out.println("Current Max Health " + foodSet.getPermanentBonus());

            // The mana bonus is the fixed config amount, independent of the food's nutrition.
            if (ModUtils.isItemFromMod(consumedItem, "ars_nouveau", "arsdelight") && Config.ifAddMaxMana.get()) {
                foodSet.addPermanentManaBonus(Config.maxManaAddition.get());
                MaxManaOperator.applyManaBonus(player, foodSet.getPermanentManaBonus());
            }
            // Saving comes after both bonuses so the stored data includes the mana change as well.
            ConsumedFoodSet.saveToPlayer(player, foodSet);
            // Only server players can be sent the sync packet.
            if (player instanceof ServerPlayer serverPlayer) {
                ModNetwork.sendConsumedFoodSync(serverPlayer, foodSet);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player newPlayer = event.getEntity();

        // 从新玩家的NBT中加载数据
        ConsumedFoodSet saved = ConsumedFoodSet.loadFromPlayer(newPlayer);

        // 检查NBT数据是否有效
        if (!saved.getEatenFoods().isEmpty() || saved.getPermanentBonus() != 0 || saved.getPermanentManaBonus() != 0) {
            // The eaten-food set is copied into a new HashSet so the new store does not share a
            // collection with the loaded object.
            newPlayer.getCapability(ModCapabilities.CONSUMED_FOODS)
                    .ifPresent(store -> store.getBuiltSet(
                            new HashSet<>(saved.getEatenFoods()),
                            saved.getPermanentBonus(),
                            saved.getPermanentManaBonus()
                    ));
        } else {
            // 回退到Capability克隆(如果存在)
            // The original's capabilities were invalidated when it was removed, so they are
            // revived to be read.
            original.reviveCaps();
            original.getCapability(ModCapabilities.CONSUMED_FOODS).ifPresent(oldStore -> {
                newPlayer.getCapability(ModCapabilities.CONSUMED_FOODS).ifPresent(newStore -> {
                    newStore.getBuiltSet(
                            new HashSet<>(oldStore.getEatenFoods()),
                            oldStore.getPermanentBonus(),
                            oldStore.getPermanentManaBonus()
                    );
                });
            });
            // The original player's capabilities are invalidated again after reading, returning
            // them to the state they were in before the revive.
            original.invalidateCaps();
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        ConsumedFoodSet foodSet = player.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);
        // The respawned player's health bonus is rebuilt from the capability totals.
        ModUtils.applyHealthBonus(player, foodSet.getPermanentBonus());
        // Unlike the eating handler, this checks only whether ars_nouveau is loaded, not the
        // config flag, so any mana already stored is still applied.
        if (ModList.get().isLoaded("ars_nouveau")) {
            MaxManaOperator.applyManaBonus(player, foodSet.getPermanentManaBonus());
        }
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetwork.sendConsumedFoodSync(serverPlayer, foodSet);
        }

    }
    // 处理切换维度
    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player player = event.getEntity();
        ConsumedFoodSet foodSet = player.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);
        // Same reapply-and-sync sequence as respawn, run after a dimension change.
        ModUtils.applyHealthBonus(player, foodSet.getPermanentBonus());
        if (ModList.get().isLoaded("ars_nouveau")) {
            MaxManaOperator.applyManaBonus(player, foodSet.getPermanentManaBonus());
        }
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetwork.sendConsumedFoodSync(serverPlayer, foodSet);
        }
    }
    @SubscribeEvent
    public static void onPlayerLogIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        ConsumedFoodSet foodSet = player.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);
        // Writing the capability to the player at login keeps the saved data, which the clone
        // handler reads first, in step with the capability.
        ConsumedFoodSet.saveToPlayer(player, foodSet);
        ModUtils.applyHealthBonus(player, foodSet.getPermanentBonus());
        if (ModList.get().isLoaded("ars_nouveau")) {
            MaxManaOperator.applyManaBonus(player, foodSet.getPermanentManaBonus());
        }
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetwork.sendConsumedFoodSync(serverPlayer, foodSet);
        }
    }
}
