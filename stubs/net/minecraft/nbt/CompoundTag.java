// Stand-in for Minecraft's CompoundTag: named int values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Integer> ints = new HashMap<>();

    public int m_128451_(String key) { return ints.getOrDefault(key, 0); }

    public void m_128405_(String key, int value) { ints.put(key, value); }
}
