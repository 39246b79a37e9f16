/*
 * When an attacker in a ServerLevel hits a target that is not a LivingEntity, or for which
 * m_21224_ is true, it rolls a level-based chance. The chances are 20, 40 and 60 percent for
 * levels 1, 2 and 3. On success it calls FuseShotEnchantment.explosion centred on the target, with
 * the attacker as source and damage 6.
 */
package com.aldelix.dungeonenchantments.enchantment.weapon;

import com.aldelix.dungeonenchantments.enchantment.bow.FuseShotEnchantment;
import com.aldelix.dungeonenchantments.util.Util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ExplodingEnchantment extends Enchantment {

    public ExplodingEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot ... pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {

        // Runs only when the attacker's level is a ServerLevel, because FuseShotEnchantment.explosion needs one.
        if (attacker.m_9236_() instanceof ServerLevel world) {
            // Damage is 6 at every level, and only the chance grows. Level 0 or a level above 3
            // makes no roll.
            if(!(target instanceof LivingEntity) || ((LivingEntity)target).m_21224_()) {
                if (level == 1) {
                    // The level checks compare against distinct values, so a single hit runs at
                    // most one PerChance roll.
                    if (Util.PerChance(20)) {
                        FuseShotEnchantment.explosion(world, attacker, target, 6);
                    }
                }
                if (level == 2) {
                    if (Util.PerChance(40)) {
                        FuseShotEnchantment.explosion(world, attacker, target, 6);
                    }
                }
                if (level == 3) {
                    if (Util.PerChance(60)) {
                        FuseShotEnchantment.explosion(world, attacker, target, 6);
                    }
                }
            }
        }
        // super runs on every call, including when the level is not a ServerLevel or no explosion
        // happened.
        super.m_7677_(attacker, target, level);
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
