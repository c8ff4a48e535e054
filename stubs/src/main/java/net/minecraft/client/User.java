// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
