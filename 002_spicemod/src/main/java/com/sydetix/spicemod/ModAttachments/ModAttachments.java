/*
 * Registers one data attachment type, holding a ConsumedFoodSet, in a deferred register under the
 * "spiceoflifepeeredition" namespace; register must receive the mod event bus before the
 * CONSUMED_FOODS supplier resolves.
 */
package com.sydetix.spicemod.ModAttachments;

import com.sydetix.spicemod.ModData.ConsumedFoodSet;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(
            NeoForgeRegistries.ATTACHMENT_TYPES, "spiceoflifepeeredition");
    
    /**
     * The food set is copied to the new player on death and synced to clients through its stream
     * codec.
     */
    public static final Supplier<AttachmentType<ConsumedFoodSet>> CONSUMED_FOODS = ATTACHMENT_TYPES.register(
            "consumed_foods", () -> AttachmentType.serializable(ConsumedFoodSet::new)
                    .copyOnDeath()
                    .sync(ConsumedFoodSet.STREAM_CODEC)
                    .build());
    
    public static void register(IEventBus modBus) {
        ATTACHMENT_TYPES.register(modBus);
    }
}
