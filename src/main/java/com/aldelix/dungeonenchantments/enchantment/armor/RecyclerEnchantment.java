/*
 * The static recycler handler reacts to LivingHurtEvent for the f_268739_ damage type when the
 * hurt entity's CHEST item carries RECYCLER. It makes a 25 percent roll through Util.PerChance and
 * checks that the entity is a Player. If both pass, m_36356_ hands the player that many
 * Items.f_42412_ as the level, from 1 to 3. Unlike deflecting, the event is never cancelled and no
 * source entity is needed, so the hurt always applies.
 */
package com.aldelix.dungeonenchantments.enchantment.armor;

import com.aldelix.dungeonenchantments.enchantment.ModEnchantments;
import com.aldelix.dungeonenchantments.util.Util;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dungeonsenchantments")
public class RecyclerEnchantment extends Enchantment {

    public RecyclerEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @SubscribeEvent
    public static void recycler(LivingHurtEvent event) {

        if (event.getSource().m_276093_(DamageTypes.f_268739_)) { // check if an arrow hit

            // The null test must come first in the && so that the >= 1 comparison never unboxes a
            // missing entry.
            if (event.getEntity().m_6844_(EquipmentSlot.CHEST).getAllEnchantments().get(ModEnchantments.RECYCLER.get()) != null
                    && event.getEntity().m_6844_(EquipmentSlot.CHEST).getAllEnchantments().get(ModEnchantments.RECYCLER.get()) >= 1) {

                // PerChance is evaluated before the instanceof test, so the roll is made for
                // players and non-players alike. Only a Player receives items.
                if (Util.PerChance(25) && event.getEntity() instanceof Player player) {

                    // The level is read again from player, the same entity that passed the check
                    // above, so the entry is known to be non-null here.
                    int level = player.m_6844_(EquipmentSlot.CHEST).getAllEnchantments().get(ModEnchantments.RECYCLER.get());
                    // The item count equals the level. For example, level 2 gives two items, and a
                    // level above 3 gives nothing.
                    if (level == 1) {
                        player.m_36356_(new ItemStack(Items.f_42412_, 1));
                    }
                    if (level == 2) {
                        player.m_36356_(new ItemStack(Items.f_42412_, 2));
                    }
                    if (level == 3) {
                        player.m_36356_(new ItemStack(Items.f_42412_, 3));
                    }

                }
            }
        }
    }

    /**
     * Returns 3, the highest level for which the branches above give items.
     */
    @Override
    public int m_6586_() {
        return 3;
    }
}
