// Stand-in for Minecraft's DamageSources: makes the damage sources the mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player); }

    public DamageSource m_269036_(Entity direct, Entity causing) { return new DamageSource("explosion", causing); }

    public DamageSource m_269425_() { return new DamageSource("generic", null); }
}
