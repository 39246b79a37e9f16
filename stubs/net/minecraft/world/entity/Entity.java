// Stand-in for Minecraft's Entity: a position in a level; a plain entity cannot be hurt.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private double x, y, z;
    public int f_19802_; // hurt invulnerability ticks

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    /**
     * Every entity here gets a standing player's eye height; Minecraft adds each entity's own eye
     * height.
     */
    public double m_20188_() {
        return y + 1.62; // eye height of a standing player
    }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20183_() { return new BlockPos(m_146903_(), m_146904_(), m_146907_()); }

    public int m_146903_() { return (int) Math.floor(x); }

    public int m_146904_() { return (int) Math.floor(y); }

    public int m_146907_() { return (int) Math.floor(z); }

    public double m_20238_(Vec3 pos) {
        double dx = x - pos.x(), dy = y - pos.y(), dz = z - pos.z();
        return dx * dx + dy * dy + dz * dz;
    }

    public DamageSources m_269291_() { return new DamageSources(); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
}
