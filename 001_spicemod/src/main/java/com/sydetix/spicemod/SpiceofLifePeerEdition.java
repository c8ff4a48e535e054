/*
 * Acts as the mod entry point: Forge constructs this class, which sets up networking, registers
 * the common config spec, subscribes the command handlers to the Forge event bus and, on the
 * client only, adds the item tooltip listener.
 */
package com.sydetix.spicemod;

import com.mojang.logging.LogUtils;
import com.sydetix.spicemod.ModCommands.ModCommands;
import com.sydetix.spicemod.ModEvent.TooltipEventHandler;
import com.sydetix.spicemod.ModNetwork.ModNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(SpiceofLifePeerEdition.MODID)
public class SpiceofLifePeerEdition
{
    public static final String MODID="spiceoflifepeeredition";

    /**
     * Shared logger that other classes can reach statically.
     */
    public static final Logger LOGGER= LogUtils.getLogger();

    public SpiceofLifePeerEdition(FMLJavaModLoadingContext context)
    {
        ModNetwork.register();
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Registering the class instead of an instance makes Forge subscribe its static
        // @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(ModCommands.class);
        // Tooltips are client-only, so a dedicated server never registers this listener.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.addListener(TooltipEventHandler::onItemTooltip);
        }
    }
}
