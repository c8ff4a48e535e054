/*
 * Declares the mod's network channel and its single packet type. Call register before sending, so
 * id 0 is bound to ConsumedFoodSyncPacket. sendConsumedFoodSync then sends that packet to one
 * server player.
 */
package com.sydetix.spicemod.ModNetwork;

import com.sydetix.spicemod.ModData.ConsumedFoodSet;
import com.sydetix.spicemod.SpiceofLifePeerEdition;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Both sides accept only this exact version string, so a client and a server with different
     * values are refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(SpiceofLifePeerEdition.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register(){
        // Message id 0 must match on both sides, and a later message type needs a new id.
        CHANNEL.registerMessage(
                0,
                ConsumedFoodSyncPacket.class,
                ConsumedFoodSyncPacket::encode,
                ConsumedFoodSyncPacket::decode,
                ConsumedFoodSyncPacket::handle
        );
    }

    public static void sendConsumedFoodSync(ServerPlayer player, ConsumedFoodSet data){
        // Delivered only to the given player, not to others who track them.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ConsumedFoodSyncPacket(data));
    }
}
