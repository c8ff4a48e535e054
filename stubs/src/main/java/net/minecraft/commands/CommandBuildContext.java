// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.commands;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistry;

/** The registries that command arguments resolve names against. */
public record CommandBuildContext(ForgeRegistry<Item> items) {
}
