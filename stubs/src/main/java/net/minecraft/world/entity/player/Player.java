// Stand-in for Minecraft 1.20.1 and Ars Nouveau (see README), written from the project's calls.
package net.minecraft.world.entity.player;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
        addAttribute(PerkAttributes.MAX_MANA.get());
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
