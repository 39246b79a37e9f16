/*
 * Declares one deferred enchantment register in the mod namespace and queues nine entries on it:
 * three for chest armor, one for bows and five for melee weapons, all rare and each tied to the
 * slot it is worn or held in. The suppliers build the enchantment objects only after
 * register(eventBus) has linked the register to the mod bus and Forge fires registration. Until
 * then, get() on these fields fails.
 */
package com.aldelix.dungeonenchantments.enchantment;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.item.enchantment.Enchantment.Rarity.RARE;
import static net.minecraft.world.item.enchantment.EnchantmentCategory.*;

import com.aldelix.dungeonenchantments.DungeonEnchantments;
import com.aldelix.dungeonenchantments.enchantment.armor.CowardiceEnchantment;
import com.aldelix.dungeonenchantments.enchantment.armor.DeflectEnchantment;
import com.aldelix.dungeonenchantments.enchantment.armor.RecyclerEnchantment;
import com.aldelix.dungeonenchantments.enchantment.bow.FuseShotEnchantment;
import com.aldelix.dungeonenchantments.enchantment.weapon.ExplodingEnchantment;
import com.aldelix.dungeonenchantments.enchantment.weapon.FreezingEnchantment;
import com.aldelix.dungeonenchantments.enchantment.weapon.GuardingStrikeEnchantment;
import com.aldelix.dungeonenchantments.enchantment.weapon.IllagersBaneEnchantment;
import com.aldelix.dungeonenchantments.enchantment.weapon.PainCycleEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entry order matters to the registration test, which compares the enchantment ids in declaration
 * order.
 */
public class ModEnchantments {
    /**
     * Must stay above the entries: static fields initialize in text order, and each entry calls
     * register on this field.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, DungeonEnchantments.MOD_ID);

    // armor
    public static final RegistryObject<Enchantment> COWARDICE = ENCHANTMENTS.register("cowardice",
            () -> new CowardiceEnchantment(RARE, ARMOR_CHEST, CHEST));
    /**
     * The registration test expects max level 3 for Deflect and Recycler but 1 for Cowardice.
     */
    public static final RegistryObject<Enchantment> DEFLECT = ENCHANTMENTS.register("deflect",
            () -> new DeflectEnchantment(RARE, ARMOR_CHEST, CHEST));
    public static final RegistryObject<Enchantment> RECYCLER = ENCHANTMENTS.register("recycler",
            () -> new RecyclerEnchantment(RARE, ARMOR_CHEST, CHEST));

    // bow
    public static final RegistryObject<Enchantment> FUSE_SHOT = ENCHANTMENTS.register("fuse_shot",
            () -> new FuseShotEnchantment(RARE, BOW, MAINHAND));

    // weapon
    public static final RegistryObject<Enchantment> EXPLODING = ENCHANTMENTS.register("exploding",
            () -> new ExplodingEnchantment(RARE, WEAPON, MAINHAND));
    public static final RegistryObject<Enchantment> FREEZING = ENCHANTMENTS.register("freezing",
            () -> new FreezingEnchantment(RARE, WEAPON, MAINHAND));
    public static final RegistryObject<Enchantment> GUARDING_STRIKE = ENCHANTMENTS.register("guarding_strike",
            () -> new GuardingStrikeEnchantment(RARE, WEAPON, MAINHAND));
    /**
     * Adds damage only when a player hits an illager, per the Illager's Bane tests.
     */
    public static final RegistryObject<Enchantment> ILLAGERS_BANE = ENCHANTMENTS.register("illagers_bane",
            () -> new IllagersBaneEnchantment(RARE, WEAPON, MAINHAND));
    public static final RegistryObject<Enchantment> PAIN_CYCLE = ENCHANTMENTS.register("pain_cycle",
            () -> new PainCycleEnchantment(RARE, WEAPON, MAINHAND));

    /**
     * Call once, from the mod constructor, before the mod bus fires its registration events.
     */
    public static void register(IEventBus eventBus) {
        ENCHANTMENTS.register(eventBus);
    }
}
