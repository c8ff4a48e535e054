// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL
}
