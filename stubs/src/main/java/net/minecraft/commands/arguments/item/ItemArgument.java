// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemArgument implements ArgumentType<ItemInput> {
    private final CommandBuildContext context;

    private ItemArgument(CommandBuildContext context) {
        this.context = context;
    }

    public static ItemArgument m_235279_(CommandBuildContext context) {
        return new ItemArgument(context);
    }

    public static ItemInput m_120963_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    /**
     * Reads a bare item id only, unlike Minecraft, which also accepts an NBT compound after it.
     */
    @Override
    public ItemInput parse(String word) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.m_135820_(word);
        Item item = id == null ? null : context.items().getValue(id);
        if (item == null) {
            throw new CommandSyntaxException("Unknown item '" + word + "'");
        }
        return new ItemInput(item);
    }
}
