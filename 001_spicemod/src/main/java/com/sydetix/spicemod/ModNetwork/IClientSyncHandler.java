/*
 * Client-side hook that receives the synced consumed-food NBT.
 */
package com.sydetix.spicemod.ModNetwork;

import net.minecraft.nbt.CompoundTag;

public interface IClientSyncHandler {
    void sync(CompoundTag data);
}
