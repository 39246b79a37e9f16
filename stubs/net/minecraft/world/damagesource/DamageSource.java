// Stand-in for Minecraft's DamageSource: a damage type and the entity to blame.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity entity) {
    public boolean m_276093_(String type) { return this.type.equals(type); }

    public Entity m_7639_() { return entity; }
}
