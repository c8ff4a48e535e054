// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.common.util;

public interface INBTSerializable<T> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
