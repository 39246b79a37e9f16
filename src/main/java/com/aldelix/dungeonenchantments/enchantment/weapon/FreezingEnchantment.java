/*
 * Runs after an attack when m_5776_ on the attacker's level is false. A LivingEntity target then
 * gets MobEffects.f_19597_ for 60 ticks, with an amplifier of the level minus one. The
 * ModSoundEvents.FREEZING sound plays at the target's block position.
 * ParticleShapes.createCircleSrlvl is called with 30, the target's coordinates, 0.8 and f_123754_.
 */
package com.aldelix.dungeonenchantments.enchantment.weapon;

import com.aldelix.dungeonenchantments.util.ModSoundEvents;
import com.aldelix.dungeonenchantments.util.ParticleShapes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class FreezingEnchantment extends Enchantment {
    public FreezingEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... applicableSlots) {
        super(rarity, category, applicableSlots);
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {

        // Everything below, including the cast of the target's level to ServerLevel, runs only
        // when this test passes.
        if (!attacker.m_9236_().m_5776_()) {

            // The block position feeds the sound, and the double coordinates feed the particle
            // call. Both are read once and reused by whichever branch runs.
            BlockPos position = target.m_20183_();
            double targetX = target.m_20185_();
            double targetY = target.m_20186_();
            double targetZ = target.m_20189_();

            // The branches differ only in the amplifier, while duration, sound and particles are
            // identical. A level outside 1 to 3, or a target that is not living, gets none of
            // them.
            if (level == 1) {
                if (target instanceof LivingEntity targetLiving) {
                    // Amplifier 0 is the effect's first tier, so level 1 applies the weakest form.
                    targetLiving.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0));
                    attacker.m_9236_().m_5594_(null, position, ModSoundEvents.FREEZING.get(), SoundSource.PLAYERS, 1, 1);
                    ParticleShapes.createCircleSrlvl((ServerLevel) target.m_9236_(), 30, targetX, targetY, targetZ, 0.8, ParticleTypes.f_123754_);
                }
            } else if (level == 2) {
                if (target instanceof LivingEntity targetLiving) {
                    // At level 2, the amplifier 1 applies the second tier for the same 60 ticks.
                    targetLiving.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                    attacker.m_9236_().m_5594_(null, position, ModSoundEvents.FREEZING.get(), SoundSource.PLAYERS, 1, 1);
                    ParticleShapes.createCircleSrlvl((ServerLevel) target.m_9236_(), 30, targetX, targetY, targetZ, 0.8, ParticleTypes.f_123754_);
                }
            } else if (level == 3) {
                if (target instanceof LivingEntity targetLiving) {
                    // At level 3, the amplifier 2 applies the strongest tier this enchantment
                    // gives, still for 60 ticks.
                    targetLiving.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2));
                    attacker.m_9236_().m_5594_(null, position, ModSoundEvents.FREEZING.get(), SoundSource.PLAYERS, 1, 1);
                    ParticleShapes.createCircleSrlvl((ServerLevel) target.m_9236_(), 30, targetX, targetY, targetZ, 0.8, ParticleTypes.f_123754_);
                }
            }

        }
        // super runs on every call, whichever side or level applies.
        super.m_7677_(attacker, target, level);
    }

    /**
     * Returns 3, matching the three amplifier branches above.
     */
    @Override
    public int m_6586_() {
        return 3;
    }
}
