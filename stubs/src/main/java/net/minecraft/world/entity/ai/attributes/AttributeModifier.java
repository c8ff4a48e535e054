// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final double amount;

    /**
     * Drops name and operation; every amount is added.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
    }

    public UUID getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public enum Operation {
        ADDITION
    }
}
