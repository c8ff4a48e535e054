// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Function<String, ServerPlayer> onlinePlayers;
    private final Consumer<String> output;

    public CommandSourceStack(int permissionLevel, Function<String, ServerPlayer> onlinePlayers, Consumer<String> output) {
        this.permissionLevel = permissionLevel;
        this.onlinePlayers = onlinePlayers;
        this.output = output;
    }

    public ServerPlayer getPlayerByName(String name) {
        return onlinePlayers.apply(name);
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * The stub ignores allowLogging, but in Minecraft a true value also broadcasts the message to
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get().getString());
    }

    public void m_81352_(Component message) {
        output.accept(message.getString());
    }
}
