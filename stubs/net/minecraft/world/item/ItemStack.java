// Stand-in for Minecraft's ItemStack: an item, a count, its enchantments and its tag.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    public final Item item;
    public final int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Map<Enchantment, Integer> getAllEnchantments() { return new LinkedHashMap<>(enchantments); }

    /**
     * Stores the level outside the tag, which stays empty; Minecraft writes enchantments into the
     * tag.
     */
    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
        if (tag == null) tag = new CompoundTag();
    }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public void m_41751_(CompoundTag tag) { this.tag = tag; }
}
