/*
 * Carries a player's ConsumedFoodSet as an NBT tag from server to client. The set is serialized at
 * construction and written to or read from the buffer by encode and decode. handle queues the
 * client update onto the main thread.
 */
package com.sydetix.spicemod.ModNetwork;

import com.sydetix.spicemod.ModData.ConsumedFoodSet;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ConsumedFoodSyncPacket {
    private final CompoundTag data;

    public ConsumedFoodSyncPacket(ConsumedFoodSet data) {
        this.data = data.serializeNBT();
    }

    /**
     * Used only by decode to wrap a tag already read from the buffer.
     */
    private ConsumedFoodSyncPacket(CompoundTag data) {
        this.data = data;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130079_(this.data);
    }

    public static ConsumedFoodSyncPacket decode(FriendlyByteBuf buf) {
        return new ConsumedFoodSyncPacket(buf.m_130261_());
    }

    public static void handle(ConsumedFoodSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued so the capability changes on the game thread, not the network thread.
        ctx.get().enqueueWork(() -> {
                // Handler is only set on the client side
                IClientSyncHandler handler = ModClientSync.HANDLER;

                // Where no handler has been set, the packet is received but ignored.
                if(handler != null){
                    handler.sync(msg.data);
                }
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }

}
