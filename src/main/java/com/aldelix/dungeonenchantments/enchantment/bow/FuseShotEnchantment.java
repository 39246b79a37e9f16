/*
 * The enchantment class itself adds nothing to attacks, but its static explosion method is shared
 * with other enchantments. explosion collects every entity in the box built around the target's
 * position with m_82400_(6), in ascending m_20238_(center) order. Each LivingEntity other than
 * source takes the given damage, with a source built from source through m_269036_. One f_123812_
 * particle is sent at the target's position for each entity damaged.
 */
package com.aldelix.dungeonenchantments.enchantment.bow;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FuseShotEnchantment extends Enchantment {

    public FuseShotEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... applicableSlots) {
        super(rarity, category, applicableSlots);
    }

    @Override
    public int m_6586_() {
        return 2;
    }

    /**
     * The override only delegates to super and adds no behaviour of its own.
     */
    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {

        super.m_7677_(attacker, target, level);
    }

    /**
     * The damage value is applied in full to each qualifying entity, with no falloff for distance.
     */
    public static void explosion(ServerLevel world, Entity source, Entity target, int damage) {

        if (source == null) return; // nothing to attribute the damage to

        // The centre uses m_20186_ for y, so the box is built around the target's base point.
        Vec3 center = new Vec3(target.m_20185_(), target.m_20186_(), target.m_20189_()); // make the explosion in this pos

        // The predicate accepts every entity, and filtering happens in the loop below. The sort
        // affects only the order in which damage is applied.
        List<Entity> entitiesFound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(6), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).toList();

        for (Entity entity : entitiesFound) {

            // source is excluded by reference. The target itself lies at the centre of the box, so
            // if it is living and is not source, it is damaged too.
            if (entity != source && entity instanceof LivingEntity living) { // damage every nearby living entity except the source

                living.m_6469_(living.m_269291_().m_269036_(source, null), damage);
                // The particle is always placed at the target's coordinates, not each victim's, so
                // several victims give several particles at the same spot.
                world.m_8767_(ParticleTypes.f_123812_, target.m_20185_(), target.m_20186_(), target.m_20189_(), 1, 0, 0, 0, 0); // spawn explosion particle on target's pos

            }
        }
    }
}
