// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
