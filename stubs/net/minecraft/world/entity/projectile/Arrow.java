// Stand-in for Minecraft's Arrow: shooting it sets its motion.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Entity {
    private Vec3 motion = new Vec3(0, 0, 0);

    public Arrow(Level level) { super(level); }

    /**
     * Ignores inaccuracy, unlike Minecraft, which adds random spread scaled by it.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        motion = new Vec3(x / length * velocity, y / length * velocity, z / length * velocity);
    }

    public Vec3 m_20184_() { return motion; }
}
