/*
 * Registers five server commands on the command-registration event; each parses a player or item
 * argument and answers with a translatable message under the command.spicemod keys. Four commands
 * only read a player's consumed-food capability or work out one food's health bonus.
 * clearconsumedfood alone changes state: it wipes the capability, applies zero health and mana
 * bonuses to the player, then saves the data to the player and syncs it to the client. Read
 * commands fall back to a new empty ConsumedFoodSet when the capability is absent, so missing data
 * reads as nothing eaten and a zero bonus.
 */
package com.sydetix.spicemod.ModCommands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sydetix.spicemod.ModCapabilities;
import com.sydetix.spicemod.ModData.ConsumedFoodSet;
import com.sydetix.spicemod.ModNetwork.ModNetwork;
import com.sydetix.spicemod.ModUtils.MaxManaOperator;
import com.sydetix.spicemod.ModUtils.ModUtils;

import java.util.Set;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class ModCommands {

	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
		// The build context is passed to each item argument so item ids typed in a command can be
		// parsed; clearconsumedfood's requires check uses 2, while the read-only commands use 0.
		CommandBuildContext buildContext = event.getBuildContext();

		// /listconsumedfood <player>
		dispatcher.register(
				Commands.m_82127_("listconsumedfood")
						.requires(source -> source.m_6761_(0))
						.then(Commands.m_82129_("player", EntityArgument.m_91466_())
								.executes(ModCommands::listConsumedFood))
		);

		// /clearconsumedfood <player>
		dispatcher.register(
				Commands.m_82127_("clearconsumedfood")
						.requires(source -> source.m_6761_(2))
						.then(Commands.m_82129_("player", EntityArgument.m_91466_())
								.executes(ModCommands::clearConsumedFood))
		);

		// /getcurrenthealthbonus <player>
		dispatcher.register(
				Commands.m_82127_("getcurrenthealthbonus")
						.requires(source -> source.m_6761_(0))
						.then(Commands.m_82129_("player", EntityArgument.m_91466_())
								.executes(ModCommands::getCurrentHealthBonus))
		);

		// /getfoodbonus <item>
		dispatcher.register(
				Commands.m_82127_("getfoodbonus")
						.requires(source -> source.m_6761_(0))
						.then(Commands.m_82129_("item", ItemArgument.m_235279_(buildContext))
								.executes(ModCommands::getFoodBonus))
		);

		// /haseatenfood <player> <item>
		dispatcher.register(
				Commands.m_82127_("haseatenfood")
						.requires(source -> source.m_6761_(0))
						.then(Commands.m_82129_("player", EntityArgument.m_91466_())
								.then(Commands.m_82129_("item", ItemArgument.m_235279_(buildContext))
										.executes(ModCommands::hasEatenFood)
								)
						)
		);
	}

	private static int hasEatenFood(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {

		Item item = ItemArgument.m_120963_(context, "item").m_120979_();

		// A player without the capability counts as not having eaten the item, because
		// orElse(false) supplies the answer.
		boolean hasEaten = EntityArgument.m_91474_(context, "player")
				.getCapability(ModCapabilities.CONSUMED_FOODS)
				.map(cap -> cap.hasEatenFood(item))
				.orElse(false);

		// Both branches format the item's registry id and differ only in the message key; the
		// command returns 1 either way.
		if (hasEaten) {
			context.getSource().m_288197_(
					() -> Component.m_237110_("command.spicemod.haseatenfood.true", ForgeRegistries.ITEMS.getKey(item).toString()),
					false
			);
		} else {
			context.getSource().m_288197_(
					() -> Component.m_237110_("command.spicemod.haseatenfood.false", ForgeRegistries.ITEMS.getKey(item).toString()),
					false
			);
		}

		return 1;
	}


	/**
	 * Returns 1 whether or not the list is empty; the ids come out in the set's iteration order,
	 * which for a HashSet has no fixed sequence.
	 */
	private static int listConsumedFood(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer target = EntityArgument.m_91474_(context, "player");
		ConsumedFoodSet data = target
				.getCapability(ModCapabilities.CONSUMED_FOODS)
				.orElseGet(ConsumedFoodSet::new);

		Set<ResourceLocation> eaten = data.getEatenFoods();

		// Also reached when the capability is missing, since the empty fallback set has no
		// entries.
		if (eaten.isEmpty()) {
			context.getSource().m_288197_(() -> Component.m_237110_("command.spicemod.listconsumedfood.empty", target.m_7755_()), false);
		} else {
			StringBuilder sb = new StringBuilder();
			for (ResourceLocation rl : eaten) {
				sb.append(rl.toString()).append(", ");
			}
			// Each id gets ", " appended and the last two characters are cut, so ids a:x and b:y
			// build "a:x, b:y, " and become "a:x, b:y"; the length check keeps substring from
			// getting a negative end.
			String foodList = sb.length() > 0 ? sb.substring(0, sb.length() - 2) : "";
			context.getSource().m_288197_(() -> Component.m_237115_("command.spicemod.listconsumedfood.header")
					.m_7220_(Component.m_237113_(foodList)), false);
		}
		return 1;
	}

	/**
	 * All changes happen inside ifPresent, so a player without the capability is left untouched,
	 * yet the success message is still sent afterwards.
	 */
	private static int clearConsumedFood(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer target = EntityArgument.m_91474_(context, "player");
		target.getCapability(ModCapabilities.CONSUMED_FOODS).ifPresent(data -> {
			data.getEatenFoods().clear();
			data.setPermanentBonus(0);
			data.setPermanentManaBonus(0);
			// Applying 0 to the player makes the reset take effect on the player and not only in
			// the stored data; the mana call runs only when ars_nouveau is loaded.
			ModUtils.applyHealthBonus(target, 0);
			// Saving and syncing come after every reset so both the stored copy and the client
			// receive the zeroed values.
			if(ModList.get().isLoaded("ars_nouveau")){
				MaxManaOperator.applyManaBonus(target,0);
			}
			// Persist user data
			ConsumedFoodSet.saveToPlayer(target, data);
			// Sync over network with player
			ModNetwork.sendConsumedFoodSync(target, data);
		});
		context.getSource().m_288197_(() -> Component.m_237110_("command.spicemod.clearconsumedfood.success", target.m_7755_()), true);
		return 1;
	}

	private static int getCurrentHealthBonus(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer target = EntityArgument.m_91474_(context, "player");
		// With no capability the fresh set reports a bonus of 0.
		ConsumedFoodSet data = target.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);
		double bonus = data.getPermanentBonus();
		context.getSource().m_288197_(() -> Component.m_237110_("command.spicemod.getcurrenthealthbonus.result", target.m_7755_(), bonus), false);
		return 1;
	}

	/**
	 * Returns 0 when the item has no registry id or no food properties and 1 when a bonus is
	 * reported, and no player is changed.
	 */
	private static int getFoodBonus(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Item item = ItemArgument.m_120963_(context, "item").m_120979_();
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item);
		if (itemId == null) {
			context.getSource().m_81352_(Component.m_237110_("command.spicemod.getfoodbonus.not_found", item));
			return 0;
		}
		// A one-item stack exists only to query food properties, passing no entity.
		ItemStack dummyStack = new ItemStack(item, 1);
		FoodProperties foodProps = dummyStack.getFoodProperties(null);
		if (foodProps == null) {
			context.getSource().m_81352_(Component.m_237110_("command.spicemod.getfoodbonus.not_food", itemId));
			return 0;
		}
		// The reported value is whatever ModUtils.calculateAddHealth derives from the item's food
		// properties.
		double bonus = ModUtils.calculateAddHealth(foodProps);
		context.getSource().m_288197_(() -> Component.m_237110_("command.spicemod.getfoodbonus.result", itemId.toString(), bonus), false);
		return 1;
	}
}
