// Stand-in for Ars Nouveau (see README), written from the project's calls.
package com.hollingsworth.arsnouveau.api.perk;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class PerkAttributes {
    private static final Attribute MAX_MANA_ATTRIBUTE = new Attribute(0);
    public static final Supplier<Attribute> MAX_MANA = () -> MAX_MANA_ATTRIBUTE;
}
