// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

/** The client: its local player is an entity apart from the server's. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final User user = new User("Player");
    public Player f_91074_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }
}
