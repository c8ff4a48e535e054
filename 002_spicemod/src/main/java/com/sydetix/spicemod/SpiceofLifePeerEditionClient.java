package com.sydetix.spicemod;

import com.sydetix.spicemod.ModEvent.TooltipEventHandler;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Loaded only on the physical client, so client-only classes like Minecraft can be referenced
 * here.
 */
@Mod(value = "spiceoflifepeeredition", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "spiceoflifepeeredition", value = Dist.CLIENT)
public class SpiceofLifePeerEditionClient {
    public SpiceofLifePeerEditionClient(ModContainer container) {
        // Lets the mods list open a generated config screen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // Tooltip events fire on the game bus, not the mod bus.
        NeoForge.EVENT_BUS.addListener(TooltipEventHandler::onItemTooltip);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        SpiceofLifePeerEdition.LOGGER.info("HELLO FROM CLIENT SETUP");
        SpiceofLifePeerEdition.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
