/*
 * When an attack leaves a LivingEntity target for which m_21224_ is true, the attacker gets
 * MobEffects.f_19606_ at amplifier 1. It lasts 40, 60 or 80 ticks for levels 1, 2 and 3. A
 * GUARDING_STRIKE sound chosen by level plays at the target's block position.
 */
package com.aldelix.dungeonenchantments.enchantment.weapon;

import com.aldelix.dungeonenchantments.util.ModSoundEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class GuardingStrikeEnchantment extends Enchantment {
    public GuardingStrikeEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        // Targets that are not living, or for which m_21224_ is false, skip straight to super.
        if (target instanceof LivingEntity targetLiving && targetLiving.m_21224_()) {
            // The block position is built from the target's three integer coordinates and is used
            // only for the sound.
            BlockPos position = new BlockPos(targetLiving.m_146903_(), targetLiving.m_146904_(), targetLiving.m_146907_());
            // The duration grows by 20 ticks per level while the amplifier stays at 1. Level 0 or
            // a level above 3 gives no effect and no sound.
            if (level == 1) {
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 1));
                attacker.m_9236_().m_5594_(null, position, ModSoundEvents.GUARDING_STRIKE_1.get(), SoundSource.PLAYERS, 1, 1);
            } else if (level == 2) {
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 1));
                attacker.m_9236_().m_5594_(null, position, ModSoundEvents.GUARDING_STRIKE_2.get(), SoundSource.PLAYERS, 1, 1);
            } else if (level == 3) {
                // Level 3 lasts 80 ticks, twice as long as level 1.
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 80, 1));
                attacker.m_9236_().m_5594_(null, position, ModSoundEvents.GUARDING_STRIKE_3.get(), SoundSource.PLAYERS, 1, 1);
            }
        }

        // super runs on every call, whether or not the target qualified.
        super.m_7677_(attacker, target, level);

    }

    /**
     * Returns 3, matching the three duration branches.
     */
    @Override
    public int m_6586_() {
        return 3;
    }
}
