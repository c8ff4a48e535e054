// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public LivingEntity(Level level) {
        super(level);
        addAttribute(Attributes.f_22276_);
    }

    protected void addAttribute(Attribute attribute) {
        attributes.put(attribute, new AttributeInstance(attribute));
    }

    /** Null for an attribute that this entity does not have. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }
}
