package com.aldelix.dungeonenchantments.util;

import java.util.concurrent.ThreadLocalRandom;

public class Util {
    // true with the given percent chance
    public static boolean PerChance(int percent) {
        return ThreadLocalRandom.current().nextInt(100) < percent;
    }
}
