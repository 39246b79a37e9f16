/*
 * When a Player attacks with full health, meaning the two values read into playerHealth and
 * playerMaxHealth are equal, the target takes a second hit through m_6469_. That hit's damage
 * source is built from the player, and it deals 1, 2 or 4 for levels 1, 2 and 3.
 */
package com.aldelix.dungeonenchantments.enchantment.armor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class CowardiceEnchantment extends Enchantment {
    public CowardiceEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    //this is called after the wearer attacks an entity
    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {

        // Both values are compared with exact ==, so any shortfall blocks the bonus. For example,
        // 19.5 against 20.0 gives no extra hit.
        double playerHealth = attacker.m_21223_();
        double playerMaxHealth = attacker.m_21233_();

        //check if the player has full health
        if(attacker instanceof Player && playerHealth == playerMaxHealth) {
            // This has to come before the m_6469_ calls below, because the field is reset for the
            // bonus hit that follows the weapon hit.
            target.f_19802_ = 0; // lift the weapon hit's invulnerability
            // Levels outside 1 to 3 match none of these checks. In that case f_19802_ is still
            // zeroed, but no bonus damage is dealt.
            if(level == 1) {
                target.m_6469_(target.m_269291_().m_269075_((Player) attacker), 1);
            }
            if(level == 2) {
                target.m_6469_(target.m_269291_().m_269075_((Player) attacker), 2);
            }
            if(level == 3) {
                // Damage doubles at the top level, so the steps are 1, 2 and 4, not a linear 1, 2
                // and 3.
                target.m_6469_(target.m_269291_().m_269075_((Player) attacker), 4);
            }
        }
        // super runs on every call, whether or not the bonus hit was dealt.
        super.m_7677_(attacker, target, level);
    }
}
