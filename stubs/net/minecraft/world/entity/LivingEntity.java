// Stand-in for Minecraft's LivingEntity: health, equipment and effects; a hurt posts LivingHurtEvent.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private float health = 20;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(Level level) { super(level); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, hurt here never starts the invulnerability ticks itself, refuses even
        // a bigger hit while they are above 10, and lets armor reduce nothing.
        if (f_19802_ > 10) return false;
        if (!MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source))) { health = Math.max(0, health - amount); }
        return true;
    }

    public float m_21223_() { return health; }

    public float m_21233_() { return 20; }

    public void m_21153_(float health) { this.health = health; }

    public boolean m_21224_() { return health <= 0; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }

    /** A melee hit a tick after the last, as Minecraft makes it: hurt the target, then call each worn or held enchantment's after-attack hook. */
    public void attack(Entity target, float damage) {
        DamageSource source = this instanceof Player player ? m_269291_().m_269075_(player) : new DamageSource("mob", this);
        target.f_19802_ = 0;
        if (target.m_6469_(source, damage)) { target.f_19802_ = 20; equipment.values().forEach(stack -> stack.getAllEnchantments().forEach((enchantment, level) -> enchantment.m_7677_(this, target, level))); }
    }
}
