// Stand-in for Minecraft 1.20.1 and Forge 1.20.1 (see README), written from the project's calls.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    private final Level level;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private CompoundTag persistentData = new CompoundTag();
    private boolean capabilitiesValid = true;

    /** Gathers the capabilities that the listeners of AttachCapabilitiesEvent attach. */
    public Entity(Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    public Level m_9236_() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** An unregistered capability is never present, nor any while the capabilities are invalidated. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capabilitiesValid && cap.isRegistered()) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return LazyOptional.empty();
    }

    /** The host calls this when it removes the entity, as on death. */
    public void invalidateCaps() {
        capabilitiesValid = false;
    }

    public void reviveCaps() {
        capabilitiesValid = true;
    }

    /** The saved form: the serializable capabilities' NBT under ForgeCaps, the persistent data under ForgeData. */
    public CompoundTag save() {
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) {
                caps.m_128365_(id.toString(), (Tag) serializable.serializeNBT());
            }
        });
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("ForgeCaps", caps);
        tag.m_128365_("ForgeData", persistentData);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable serializable) {
                serializable.deserializeNBT(tag.m_128469_("ForgeCaps").m_128469_(id.toString()));
            }
        });
        persistentData = tag.m_128469_("ForgeData");
    }
}
