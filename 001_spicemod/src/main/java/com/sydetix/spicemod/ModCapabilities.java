/*
 * Gives every Player entity its own ConsumedFoodSet through Forge capabilities. Forge posts
 * AttachCapabilitiesEvent as each entity is built, and for players this class attaches a new
 * Provider that owns one set. Callers such as the tests then read the set with
 * getCapability(CONSUMED_FOODS). When the entity is saved, the Provider hands the set's NBT to
 * Forge, and on load it feeds that NBT back. CONSUMED_FOODS is filled in only once Registration
 * has registered ConsumedFoodSet on the mod bus.
 */
package com.sydetix.spicemod;

import com.sydetix.spicemod.ModData.ConsumedFoodSet;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Each player's ConsumedFoodSet, saved and loaded with the player.
 */
@Mod.EventBusSubscriber(modid = SpiceofLifePeerEdition.MODID)
public class ModCapabilities {
    public static final Capability<ConsumedFoodSet> CONSUMED_FOODS = CapabilityManager.get(new CapabilityToken<>(){});

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Forge stores the provider's NBT under this key, so changing it would leave existing
            // saves unread.
            event.addCapability(ResourceLocation.fromNamespaceAndPath(SpiceofLifePeerEdition.MODID, "consumed_foods"), new Provider());
        }
    }

    /**
     * Sits on the mod bus, where Forge posts RegisterCapabilitiesEvent, unlike the outer class,
     * which listens on the game bus.
     */
    @Mod.EventBusSubscriber(modid = SpiceofLifePeerEdition.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Registration {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            event.register(ConsumedFoodSet.class);
        }
    }

    private static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final ConsumedFoodSet data = new ConsumedFoodSet();
        private final LazyOptional<ConsumedFoodSet> optional = LazyOptional.of(() -> data);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Hands out the set for CONSUMED_FOODS and an empty optional for any other capability;
            // the side is ignored.
            return CONSUMED_FOODS.orEmpty(cap, optional);
        }

        @Override
        public CompoundTag serializeNBT() {
            return data.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            data.deserializeNBT(nbt);
        }
    }
}
