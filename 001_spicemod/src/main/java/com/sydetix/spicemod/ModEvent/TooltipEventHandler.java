/*
 * Adds tooltip lines to food items the viewing player has not yet eaten, showing the health bonus
 * that eating them would give. Foods from the listed mods also show the configured mana bonus when
 * that feature is enabled.
 */
package com.sydetix.spicemod.ModEvent;

import com.sydetix.spicemod.Config;
import com.sydetix.spicemod.ModCapabilities;
import com.sydetix.spicemod.ModUtils.ModUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class TooltipEventHandler {
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Tooltips built without a player entity get no extra lines.
        if (event.getEntity() == null) return;

        ItemStack itemStack = event.getItemStack();
        FoodProperties foodProperties = itemStack.getFoodProperties(null);

        if (foodProperties == null) return;

        // A missing capability counts as not eaten, so the bonus line still shows.
        boolean hasEaten = event.getEntity().getCapability(ModCapabilities.CONSUMED_FOODS)
                .map((cap) -> cap.hasEatenFood(itemStack.m_41720_()))
                .orElse(false);
        // Example of the rounding: a bonus of 1.26 becomes 12.6, rounds to 13 and is shown as 1.3.
        if (!hasEaten) {
            // Rounded to one decimal place for display
            double healthToAdd = Math.round(ModUtils.calculateAddHealth(foodProperties)*10)/10.0;

            Component tooltipLine = Component.m_237110_("event.spicemod.addmaxhealthtip", healthToAdd).m_130940_(ChatFormatting.BLUE);
            List<Component> tooltipList = event.getToolTip();

            // Hides bonuses that round to zero, e.g. 0.04 becomes 0.0 and is not shown.
            if (Math.abs(healthToAdd) > 0.01) {
                tooltipList.add(tooltipLine);
            }
            if(ModUtils.isItemFromMod(itemStack.m_41720_(), "ars_nouveau","arsdelight")) {
                int manaToAdd = Config.maxManaAddition.get();

                Component manaTooltipLine = Component.m_237110_("event.spicemod.addmaxmana", manaToAdd).m_130940_(ChatFormatting.BLUE);

                // The mana value is an int, so this test only rejects zero. The line also needs
                // the config flag, matching the check made when eating.
                if (Math.abs(manaToAdd) > 0.01 && Config.ifAddMaxMana.get()) {
                    tooltipList.add(manaTooltipLine);
                }
            }
        }
    }
}
