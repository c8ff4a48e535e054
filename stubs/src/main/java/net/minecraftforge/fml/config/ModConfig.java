// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
