// Stand-in for Minecraft's Pillager.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Pillager extends the illager class, not LivingEntity directly.
 */
public class Pillager extends LivingEntity {
    public Pillager(Level level) { super(level); }
}
