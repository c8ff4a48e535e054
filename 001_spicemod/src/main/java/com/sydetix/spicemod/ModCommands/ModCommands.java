/*
 * Registers five slash commands when Forge fires its command registration event, and implements
 * each one as a handler that resolves its arguments and reads the target player's consumed-foods
 * capability. The query commands answer with translatable chat messages and change nothing. The
 * clear command empties the eaten list, zeroes both stored bonuses, reapplies zero bonuses to the
 * player and then syncs the result to the client. Handlers return 1 on success; getFoodBonus
 * returns 0 when the item is unregistered or not a food.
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

/**
 * Holds only static handlers, which is why the mod constructor registers the class itself on the
 * Forge event bus.
 */
public class ModCommands {

    // 注册斜杠命令的 Forge 事件处理器
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // 注册 /listconsumedfood 命令可以供任何人使用
        dispatcher.register(
                Commands.m_82127_("listconsumedfood")
                        .requires(source -> source.m_6761_(0)) // 适用任意权限等级
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ModCommands::listConsumedFood))
        );

        // 注册 /clearconsumedfood 命令
        dispatcher.register(
                Commands.m_82127_("clearconsumedfood")
                        .requires(source -> source.m_6761_(2)) // 需要管理员权限
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ModCommands::clearConsumedFood))
        );

        // 注册 /getcurrenthealthbonus 命令
        dispatcher.register(
                Commands.m_82127_("getcurrenthealthbonus")
                        .requires(source -> source.m_6761_(0)) // 适用任意权限等级
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ModCommands::getCurrentHealthBonus))
        );

        // ItemArgument needs this build context to resolve item ids typed into the command against
        // the game's registries.
        CommandBuildContext context= event.getBuildContext();
        // 注册 /getfoodbonus 命令
        dispatcher.register(
                Commands.m_82127_("getfoodbonus")
                        .requires(source -> source.m_6761_(0))
                        .then(Commands.m_82129_("item", ItemArgument.m_235279_(context))
                                .executes(ModCommands::getFoodBonus))
        );
        // 注册 /haseatenfood 命令
        dispatcher.register(
                Commands.m_82127_("haseatenfood")
                        .requires(source -> source.m_6761_(0))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("item", ItemArgument.m_235279_(context))
                                        .executes(ModCommands::hasEatenFood)))
        );
    }
    /**
     * Takes a player and then an item; a player without the capability is reported as not having
     * eaten it, through orElse(false).
     */
    private static int hasEatenFood(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {

        Item item = ItemArgument.m_120963_(context, "item").m_120979_();
        boolean hasEaten = EntityArgument.m_91474_(context, "player").getCapability(ModCapabilities.CONSUMED_FOODS)
                .map(cap -> cap.hasEatenFood(item))
                .orElse(false);
        if (hasEaten)
        {
            context.getSource().m_288197_(() -> Component.m_237110_("command.spicemod.haseatenfood.true",ForgeRegistries.ITEMS.getKey(item).toString()), false);
        } else {
            context.getSource().m_288197_(() -> Component.m_237110_("command.spicemod.haseatenfood.false",ForgeRegistries.ITEMS.getKey(item).toString()), false);
        }
        return 1;
    }
    // /listconsumedfood <player> 命令
    private static int listConsumedFood(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(context, "player");
        // A player without the capability gets a fresh empty ConsumedFoodSet, so the command falls
        // through to the empty-list message rather than failing.
        ConsumedFoodSet data = target.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);

        // 获取 ConsumedFoodSet 中存储的食物及其资源路径
        Set<ResourceLocation> eaten = data.getEatenFoods();

        if (eaten.isEmpty()) {
            // 如果玩家没有吃过任何食物，返回提示信息
            context.getSource().m_288197_(
                    () -> Component.m_237110_("command.spicemod.listconsumedfood.empty", target.m_7755_()),
                    false
            );
        } else {
            // Builds one comma-separated line in the set's iteration order, e.g. {minecraft:apple,
            // minecraft:bread} becomes "minecraft:apple, minecraft:bread, " before the trailing
            // separator is cut.
            StringBuilder sb = new StringBuilder();
            for (ResourceLocation rl : eaten) {
                sb.append(rl.toString()).append(", ");
            }
            // 去掉结尾多余的", "
            String foodList = sb.length() > 0 ? sb.substring(0, sb.length() - 2) : "";

            // 返回包含可翻译内容的消息
            context.getSource().m_288197_(
                    () -> Component.m_237115_("command.spicemod.listconsumedfood.header")
                            .m_7220_(Component.m_237113_(foodList)),
                    false
            );
        }
        return 1;
    }

    // /clearconsumedfood <player> 命令
    private static int clearConsumedFood(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(context, "player");
        // Each step runs only if the capability is present; the stored data is reset first so that
        // the sync sent at the end carries the cleared state.
        target.getCapability(ModCapabilities.CONSUMED_FOODS).ifPresent(data -> {
            data.getEatenFoods().clear();
            data.setPermanentBonus(0.0);
            data.setPermanentManaBonus(0);
            // Passes zero to the same helpers used when bonuses are granted, so the player's
            // applied health and mana follow the stored values just reset.
            ModUtils.applyHealthBonus(target, 0.0);
            // The mana step runs only when the mod with id ars_nouveau is loaded, so
            // MaxManaOperator is never called without it.
            if(ModList.get().isLoaded("ars_nouveau"))
            MaxManaOperator.applyManaBonus(target,0.0);
            ModNetwork.sendConsumedFoodSync(target, data);
        });
        // Unlike the query commands, this one passes true as the second argument to the success
        // message.
        context.getSource().m_288197_(
                () -> Component.m_237110_("command.spicemod.clearconsumedfood.success", target.m_7755_()),
                true
        );
        return 1;
    }

    // /getcurrenthealthbonus <player> 命令
    private static int getCurrentHealthBonus(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(context, "player");
        // As in listConsumedFood, a missing capability falls back to a fresh set, so the reported
        // bonus is 0.0.
        ConsumedFoodSet data = target.getCapability(ModCapabilities.CONSUMED_FOODS).orElseGet(ConsumedFoodSet::new);
        double bonus = data.getPermanentBonus();

        // 返回包含可翻译内容的消息
        context.getSource().m_288197_(
                () -> Component.m_237110_("command.spicemod.getcurrenthealthbonus.result", target.m_7755_(), bonus),
                false
        );
        return 1;
    }

    /**
     * Previews the health bonus a food would give by passing its food properties to
     * ModUtils.calculateAddHealth, without touching any player data.
     */
    private static int getFoodBonus(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // 获取命令参数中的物品
        Item item=ItemArgument.m_120963_(context, "item").m_120979_();

        // 根据物品注册表转换成 ResourceLocation
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item);
        // A null key means the item has no registry id; that branch reports not_found and returns
        // 0.
        if(itemId != null) {
            // 创建一个临时的物品堆（数量为1），以便调用 getFoodProperties（如果没有特殊 NBT，通常使用 null 也可以）
            ItemStack dummyStack = new ItemStack(item, 1);

            // 尝试获取食物属性（对于非食物物品，此方法返回 null）
            FoodProperties foodProps = dummyStack.getFoodProperties(null);
            // Non-food items report not_food and return 0, so the command's result tells callers
            // whether a bonus was computed.
            if(foodProps != null) {
                // 计算该食物提供的生命加成
                double bonus = ModUtils.calculateAddHealth(foodProps);
                // 返回计算结果
                context.getSource().m_288197_(
                        () -> Component.m_237110_("command.spicemod.getfoodbonus.result", itemId.toString(), bonus),
                        false
                );
            } else {
                // 如果物品不是食物，返回提示信息
                context.getSource().m_81352_(Component.m_237110_("command.spicemod.getfoodbonus.not_food", itemId));
                return 0;
            }
        }
        else {
            context.getSource().m_81352_(Component.m_237110_("command.spicemod.getfoodbonus.not_found", item));
            return 0;
        }
        return 1;
    }


}
