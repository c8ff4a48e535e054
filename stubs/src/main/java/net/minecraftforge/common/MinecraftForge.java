// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    /** The game's bus; the host sets a new one for each game it boots. */
    public static EventBus EVENT_BUS = new EventBus();
}
