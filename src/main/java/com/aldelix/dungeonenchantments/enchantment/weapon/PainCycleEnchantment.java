/*
 * Keeps a hit counter under the key dungeonsenchantments.pain_cycle_stack in the tag of the
 * attacker's main-hand item (m_21205_). Every hit costs the attacker 1.0 damage from m_269425_.
 * The counter rises by one until a hit finds it at 5 or more. That hit resets it to 0, and for a
 * Player attacker it plays PAIN_CYCLE and deals 8, 10 or 12 bonus damage for levels 1 to 3.
 */
package com.aldelix.dungeonenchantments.enchantment.weapon;

import com.aldelix.dungeonenchantments.util.ModSoundEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class PainCycleEnchantment extends Enchantment {

    public PainCycleEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @Override
    public void m_7677_(LivingEntity pAttacker, Entity pTarget, int pLevel) {

        // This holds the count read at the start of the hit, which is then either reset or
        // incremented before being written back.
        int stack;

        // An item without a tag starts from 0.
        if (!pAttacker.m_21205_().m_41782_()) {
            stack = 0;
        } else {
            stack = pAttacker.m_21205_().m_41783_().m_128451_("dungeonsenchantments.pain_cycle_stack");
        }

        // Self-damage comes before the counter check, so it happens on every hit, whether or not a
        // burst follows and whatever the attacker is.
        pAttacker.m_6469_(pAttacker.m_269291_().m_269425_(), 1.0F);
        // Trace for a tagged item: hits one to five read 0 to 4 and store 1 to 5. The sixth hit
        // reads 5 and bursts, so the burst comes on every sixth hit.
        if (stack >= 5) {

            // The reset happens for any attacker. A non-player that reaches 5 therefore clears the
            // count without dealing bonus damage.
            stack = 0;

            // m_269075_ needs a Player, so the sound and bonus damage are limited to players.
            if (pAttacker instanceof Player pPlayer) {

                pTarget.f_19802_ = 0; // lift the weapon hit's invulnerability
                BlockPos position = new BlockPos(pTarget.m_146903_(), pTarget.m_146904_(), pTarget.m_146907_());
                pTarget.m_9236_().m_5594_(null, position, ModSoundEvents.PAIN_CYCLE.get(), SoundSource.PLAYERS, 1, 1);

                // The bonus rises by 2 per level. A level outside 1 to 3 still plays the sound and
                // resets the count but deals nothing.
                if (pLevel == 1) {
                    pTarget.m_6469_(pTarget.m_269291_().m_269075_(pPlayer), 8);
                }

                if (pLevel == 2) {
                    pTarget.m_6469_(pTarget.m_269291_().m_269075_(pPlayer), 10);
                }

                if (pLevel == 3) {
                    pTarget.m_6469_(pTarget.m_269291_().m_269075_(pPlayer), 12);
                }

            }
        } else {
            // A count below 5 only increments here, and no bonus is dealt.
            stack++;
        }

        // Written back on every hit to a tagged main hand, so the next hit reads the updated count.
        CompoundTag tag = pAttacker.m_21205_().m_41783_();
        // When the main-hand item has no tag, nothing is stored. The next hit then reads 0 again,
        // and no burst ever fires.
        if (tag != null) {
            tag.m_128405_("dungeonsenchantments.pain_cycle_stack", stack);
            pAttacker.m_21205_().m_41751_(tag);
        }

        super.m_7677_(pAttacker, pTarget, pLevel);
    }

    /**
     * Returns 3, matching the three bonus-damage branches.
     */
    @Override
    public int m_6586_() {
        return 3;
    }
}
