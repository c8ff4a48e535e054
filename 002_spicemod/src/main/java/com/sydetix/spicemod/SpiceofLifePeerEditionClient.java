/*
 * Client-only setup: once the client setup event fires on the mod bus, a ClientSyncHandler is
 * installed into ModClientSync's shared HANDLER field and the local user's name is logged.
 */
package com.sydetix.spicemod;

import com.sydetix.spicemod.ModNetwork.ClientSyncHandler;
import com.sydetix.spicemod.ModNetwork.ModClientSync;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Dist.CLIENT keeps this class from being subscribed on dedicated servers, where the Minecraft
 * client classes are absent.
 */
@Mod.EventBusSubscriber(modid = SpiceofLifePeerEdition.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class SpiceofLifePeerEditionClient {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Lets sync packets from the server reach the local player's food data.
        ModClientSync.HANDLER = new ClientSyncHandler();
        SpiceofLifePeerEdition.LOGGER.info("HELLO FROM CLIENT SETUP");
        SpiceofLifePeerEdition.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
