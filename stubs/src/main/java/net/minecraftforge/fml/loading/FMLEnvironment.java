// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The physical side; the host sets it as it boots. */
    public static Dist dist;
}
