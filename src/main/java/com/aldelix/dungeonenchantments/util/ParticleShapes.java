package com.aldelix.dungeonenchantments.util;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;

public class ParticleShapes {
    // sends amount particles spread evenly on a flat circle of the given radius around x, y, z
    public static void createCircleSrlvl(ServerLevel world, int amount, double x, double y, double z, double radius, ParticleOptions particle) {
        for (int i = 0; i < amount; i++) {
            double angle = 2 * Math.PI * i / amount;
            world.m_8767_(particle, x + radius * Math.cos(angle), y, z + radius * Math.sin(angle), 1, 0, 0, 0, 0);
        }
    }
}
