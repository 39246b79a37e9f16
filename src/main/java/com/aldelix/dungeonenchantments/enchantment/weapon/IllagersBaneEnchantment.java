/*
 * When a Player hits a Pillager, Vindicator, Ravager or Evoker, this zeroes the target's f_19802_
 * and deals extra damage through m_6469_. The damage source is built from the player with
 * m_269075_. The amount is 4, 6 or 8 for levels 1, 2 and 3, rising by 2 per level.
 */
package com.aldelix.dungeonenchantments.enchantment.weapon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class IllagersBaneEnchantment extends Enchantment {

    public IllagersBaneEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot ... pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @Override
    public void m_7677_(LivingEntity pAttacker, Entity pTarget, int pLevel) {

        // instanceof also accepts subclasses of these four types. Any other target gets no bonus.
        if (pTarget instanceof Pillager ||
                pTarget instanceof Vindicator ||
                pTarget instanceof Ravager ||
                pTarget instanceof Evoker) {

            // Only a Player can be passed to m_269075_, so hits from non-player attackers add
            // nothing.
            if (pAttacker instanceof Player player) {

                // This must run before m_6469_ so the bonus hit is dealt right after the weapon
                // hit.
                pTarget.f_19802_ = 0; // lift the weapon hit's invulnerability
                // For example, level 2 adds 6. A level outside 1 to 3 still zeroes the field but
                // deals no bonus.
                if (pLevel == 1) {
                    pTarget.m_6469_(pTarget.m_269291_().m_269075_(player), 4);
                } else if (pLevel == 2) {
                    pTarget.m_6469_(pTarget.m_269291_().m_269075_(player), 6);
                } else if (pLevel == 3) {
                    pTarget.m_6469_(pTarget.m_269291_().m_269075_(player), 8);
                }
            }
        }
        // super runs for every target and attacker.
        super.m_7677_(pAttacker, pTarget, pLevel);
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
