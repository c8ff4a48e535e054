// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(token.getType(), type -> new Capability<>());
    }

    static void register(Class<?> type) {
        CAPABILITIES.computeIfAbsent(type.getName(), name -> new Capability<>()).register();
    }
}
