// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList current = new ModList(Set.of());
    private final Set<String> modIds;

    private ModList(Set<String> modIds) {
        this.modIds = modIds;
    }

    public static void load(Set<String> modIds) {
        current = new ModList(Set.copyOf(modIds));
    }

    public static ModList get() {
        return current;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
