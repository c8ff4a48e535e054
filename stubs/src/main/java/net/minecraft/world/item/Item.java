// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public class Item {
    final FoodProperties food;

    /** A food's properties, or null for an item that is no food. */
    public Item(FoodProperties food) {
        this.food = food;
    }
}
