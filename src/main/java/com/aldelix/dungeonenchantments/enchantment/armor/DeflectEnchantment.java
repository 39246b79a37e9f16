/*
 * The static deflect handler reacts to LivingHurtEvent for the f_268739_ damage type when the
 * source has a non-null m_7639_ entity. The DEFLECT level on the hurt entity's CHEST item picks
 * both the chance and the shot power. Level 1 gives 30 percent and power 1, level 2 gives 50
 * percent and 1.2F, and level 3 gives 60 percent and 1.5F, all with 0.2F as the last argument. On
 * success, a new Arrow is spawned in the hurt entity's level and sent back toward that source
 * entity, and the event is cancelled.
 */
package com.aldelix.dungeonenchantments.enchantment.armor;

import com.aldelix.dungeonenchantments.enchantment.ModEnchantments;
import com.aldelix.dungeonenchantments.util.Util;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dungeonsenchantments")
public class DeflectEnchantment extends Enchantment {

    public DeflectEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... applicableSlots) {
        super(rarity, category, applicableSlots);
    }

    /**
     * Returns 3, the highest level that deflect has a branch for.
     */
    @Override
    public int m_6586_() {
        return 3;
    }

    /**
     * Each branch below reads the enchantment map again instead of storing the level once, so all
     * three lookups must stay consistent with each other.
     */
    @SubscribeEvent
    public static void deflect(LivingHurtEvent event) {

        // Every branch later uses m_7639_ as the attacker to aim the arrow. This null check is
        // what lets those reads go ahead.
        if (event.getSource().m_276093_(DamageTypes.f_268739_) && event.getSource().m_7639_() != null) { // check if an arrow with a shooter hit

            // A null lookup means the chest item has no DEFLECT, and the hurt is left untouched. A
            // level of 0 or above 3 passes this check but matches none of the branches below, so
            // it also leaves the hurt untouched.
            if (event.getEntity().m_6844_(EquipmentSlot.CHEST).getAllEnchantments().get(ModEnchantments.DEFLECT.get()) != null) {

                // 30% chance to deflect arrow
                if (event.getEntity().m_6844_(EquipmentSlot.CHEST).getAllEnchantments().get(ModEnchantments.DEFLECT.get()) == 1) {

                    // PerChance is rolled only after the level has matched, so each hurt makes at
                    // most one roll. A failed roll lets the hurt go through unchanged.
                    if (Util.PerChance(30)) {

                        Entity attacker = event.getSource().m_7639_(); // get arrow shooter
                        Arrow entityToSpawn = EntityType.f_20548_.m_20615_(event.getEntity().m_9236_()); // create arrow to spawn
                        entityToSpawn.m_6027_(event.getEntity().m_20185_(), event.getEntity().m_20188_(), event.getEntity().m_20189_()); // set spawn pos
                        // The aim vector is shooter minus hurt entity on each axis. For example,
                        // an entity at x=0 with the shooter at x=10 gives +10 on x, so the arrow
                        // heads back toward the shooter.
                        entityToSpawn.m_6686_(attacker.m_20185_() - event.getEntity().m_20185_(), attacker.m_20188_() - event.getEntity().m_20188_(), attacker.m_20189_() - event.getEntity().m_20189_(), 1, 0.2F); // set spawned arrow shoot direction
                        event.getEntity().m_9236_().m_7967_(entityToSpawn); // spawn new arrow
                        // The event is cancelled only after the new arrow has been added to the
                        // level. It happens only on a successful roll, which is the one case where
                        // the hurt is dropped.
                        event.setCanceled(true); // cancel event

                    }
                }

                // 50% chance to deflect arrow
                else if (event.getEntity().m_6844_(EquipmentSlot.CHEST).getAllEnchantments().get(ModEnchantments.DEFLECT.get()) == 2) {

                    // This branch is the same as level 1 except for the 50 percent chance and the
                    // 1.2F power below.
                    if (Util.PerChance(50)) {

                        Entity attacker = event.getSource().m_7639_(); // get arrow shooter
                        Arrow entityToSpawn = EntityType.f_20548_.m_20615_(event.getEntity().m_9236_()); // create arrow to spawn
                        entityToSpawn.m_6027_(event.getEntity().m_20185_(), event.getEntity().m_20188_(), event.getEntity().m_20189_()); // set spawn pos
                        entityToSpawn.m_6686_(attacker.m_20185_() - event.getEntity().m_20185_(), attacker.m_20188_() - event.getEntity().m_20188_(), attacker.m_20189_() - event.getEntity().m_20189_(), 1.2F, 0.2F); // set spawned arrow shoot direction
                        event.getEntity().m_9236_().m_7967_(entityToSpawn); // spawn new arrow
                        event.setCanceled(true); // cancel event

                    }
                }

                // 60% chance to deflect arrow
                else if (event.getEntity().m_6844_(EquipmentSlot.CHEST).getAllEnchantments().get(ModEnchantments.DEFLECT.get()) == 3) {

                    // The highest level uses a 60 percent chance with the strongest power, 1.5F.
                    // The spawn position and aim are the same as in the other levels.
                    if (Util.PerChance(60)) {

                        Entity attacker = event.getSource().m_7639_(); // get arrow shooter
                        Arrow entityToSpawn = EntityType.f_20548_.m_20615_(event.getEntity().m_9236_()); // create arrow to spawn
                        entityToSpawn.m_6027_(event.getEntity().m_20185_(), event.getEntity().m_20188_(), event.getEntity().m_20189_()); // set spawn pos
                        entityToSpawn.m_6686_(attacker.m_20185_() - event.getEntity().m_20185_(), attacker.m_20188_() - event.getEntity().m_20188_(), attacker.m_20189_() - event.getEntity().m_20189_(), 1.5F, 0.2F); // set spawned arrow shoot direction
                        event.getEntity().m_9236_().m_7967_(entityToSpawn); // spawn new arrow
                        event.setCanceled(true); // cancel event

                    }
                }
            }
        }
    }
}
