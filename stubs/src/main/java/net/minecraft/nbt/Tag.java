// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.nbt;

public interface Tag {
    /** 9 for a list, 10 for a compound. */
    byte getId();
}
