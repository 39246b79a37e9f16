/*
 * Mod entry point that Forge builds: the constructor takes the mod event bus and hands it to the
 * enchantment and sound deferred registers, which create their entries when that bus fires.
 */
package com.aldelix.dungeonenchantments;

import com.aldelix.dungeonenchantments.enchantment.ModEnchantments;
import com.aldelix.dungeonenchantments.util.ModSoundEvents;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DungeonEnchantments.MOD_ID)
public class DungeonEnchantments {
    public static final String MOD_ID = "dungeonsenchantments";

    public DungeonEnchantments() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEnchantments.register(modEventBus);
        ModSoundEvents.register(modEventBus);
    }
}
