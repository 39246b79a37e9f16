// Stand-in for Minecraft's EntityType: makes entities of one kind in a level.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Arrow> f_20548_ = new EntityType<>(Arrow::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) { this.factory = factory; }

    public T m_20615_(Level level) { return factory.apply(level); }
}
