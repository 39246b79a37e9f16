/*
 * Registers the mod, prints each enchantment id with the level m_6586_ reports, then plays two
 * scenes on one level and prints what happened. First a player whose held item carries five weapon
 * enchantments swings 2-damage attacks at a pillager until it dies, with a second pillager close
 * by. Then a wearer whose chestplate carries Deflect and Recycler takes eight arrow hits from a
 * shooter.
 */
package com.aldelix.dungeonenchantments.example;

import static com.aldelix.dungeonenchantments.enchantment.ModEnchantments.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Does the host's part: loads the mod through the stand-in, then plays two scenes. */
public class Example {
    public static void main(String[] args) throws Exception {
        // Has to run before any FREEZING.get() style call below, since the registries are filled
        // here.
        ModLoader.load();
        for (ResourceLocation id : ForgeRegistries.ENCHANTMENTS.getKeys()) {
            System.out.println(id + " max level " + ForgeRegistries.ENCHANTMENTS.getValue(id).m_6586_());
        }

        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        ItemStack sword = new ItemStack(new Item(), 1);
        sword.m_41663_(FREEZING.get(), 2);
        sword.m_41663_(GUARDING_STRIKE.get(), 3);
        sword.m_41663_(ILLAGERS_BANE.get(), 1);
        sword.m_41663_(PAIN_CYCLE.get(), 2);
        sword.m_41663_(EXPLODING.get(), 3);
        player.m_8061_(EquipmentSlot.MAINHAND, sword);
        Pillager pillager = new Pillager(level);
        Pillager bystander = new Pillager(level);
        // The bystander stands 2 blocks from the pillager, the gap the exploding test uses, so a
        // blast on the kill can reach it.
        pillager.m_6027_(1, 0, 0);
        bystander.m_6027_(3, 0, 0);
        level.m_7967_(pillager);
        level.m_7967_(bystander);
        int hits = 0;
        // Ends when m_21224_ sees the pillager's health at or below zero; hits then holds the
        // number of swings.
        for (; !pillager.m_21224_(); hits++) {
            player.attack(pillager, 2);
        }
        System.out.println("pillager killed in " + hits + " hits; player health " + player.m_21223_() + ", effects " + player.effects
                + "; bystander health " + bystander.m_21223_());
        Player wearer = new Player(level);
        ItemStack chestplate = new ItemStack(new Item(), 1);
        chestplate.m_41663_(DEFLECT.get(), 2);
        chestplate.m_41663_(RECYCLER.get(), 3);
        wearer.m_8061_(EquipmentSlot.CHEST, chestplate);
        Pillager shooter = new Pillager(level);
        shooter.m_6027_(0, 0, 10);
        for (int i = 0; i < 8; i++) {
            wearer.m_6469_(new DamageSource(DamageTypes.f_268739_, shooter), 2);
        }
        // Deflected arrows are counted as Arrow entities left in the level, and returned ones as
        // the summed stack counts in the wearer's inventory.
        System.out.println("8 arrows hit the chestplate: health " + wearer.m_21223_() + ", deflected "
                + level.entities.stream().filter(entity -> entity instanceof Arrow).count() + ", arrows got back " + wearer.inventory.stream().mapToInt(stack -> stack.count).sum());
        System.out.println("sounds " + level.sounds.stream().map(sound -> sound.location().path()).toList() + "; particles " + level.particles.size());
    }
}
