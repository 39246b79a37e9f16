/*
 * Queues five sound events on one deferred register. Each is created by registerSoundEvent with an
 * id in the mod namespace whose path is the given name. register(eventBus), called from the mod
 * constructor, hands the register to the mod bus.
 */
package com.aldelix.dungeonenchantments.util;

import com.aldelix.dungeonenchantments.DungeonEnchantments;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSoundEvents {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, DungeonEnchantments.MOD_ID);

    public static final RegistryObject<SoundEvent> FREEZING = registerSoundEvent("freezing");
    /**
     * The Guarding Strike test expects a level-2 kill to play GUARDING_STRIKE_2.
     */
    public static final RegistryObject<SoundEvent> GUARDING_STRIKE_1 = registerSoundEvent("guarding_strike_1");
    public static final RegistryObject<SoundEvent> GUARDING_STRIKE_2 = registerSoundEvent("guarding_strike_2");
    public static final RegistryObject<SoundEvent> GUARDING_STRIKE_3 = registerSoundEvent("guarding_strike_3");
    public static final RegistryObject<SoundEvent> PAIN_CYCLE = registerSoundEvent("pain_cycle");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The registry name and the sound location share name, which the test checks, so
        // sounds.json keys and .ogg file names must match it too.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(DungeonEnchantments.MOD_ID, name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
