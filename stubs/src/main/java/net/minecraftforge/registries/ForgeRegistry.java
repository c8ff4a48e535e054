// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    void register(String id, V value) {
        ResourceLocation key = ResourceLocation.m_135820_(id);
        values.put(key, value);
        keys.put(value, key);
    }

    /** Null for a value that is not registered. */
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public V getValue(ResourceLocation key) {
        return values.get(key);
    }

    public boolean containsKey(ResourceLocation key) {
        return values.containsKey(key);
    }
}
