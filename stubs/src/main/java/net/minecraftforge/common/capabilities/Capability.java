// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private boolean registered;

    void register() {
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }

    /** The instance if the asked-for capability is this one, else empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> instance) {
        return this == toCheck ? instance.cast() : LazyOptional.empty();
    }
}
