/*
 * Applies synced consumed-food NBT to the local client player's capability, replacing its state
 * with the server's copy.
 */
package com.sydetix.spicemod.ModNetwork;

import com.sydetix.spicemod.ModCapabilities;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientSyncHandler implements IClientSyncHandler{
    @Override
    public void sync(CompoundTag data) {
        Player player = Minecraft.m_91087_().f_91074_;

        // Data that arrives before a local player exists is dropped.
        if(player != null){
            player.getCapability(ModCapabilities.CONSUMED_FOODS).ifPresent(capability -> {
                capability.deserializeNBT(data);
            });
        }
    }
}
