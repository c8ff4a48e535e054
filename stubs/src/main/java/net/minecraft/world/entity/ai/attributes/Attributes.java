// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** Max health. */
    public static final Attribute f_22276_ = new Attribute(20);
}
