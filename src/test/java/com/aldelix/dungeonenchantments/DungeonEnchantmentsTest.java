/*
 * Drives the mod through JUnit 5. ModLoader.load registers every entry once before all tests. Each
 * test then builds its own level, places entities on the x axis with spawn and gives them a
 * one-item enchanted stack with equip. It triggers the enchantments through attack, which runs
 * every equipped enchantment's after-attack hook, or through m_6469_ as a direct hurt. Assertions
 * read health, effects, recorded sounds and particles, Arrow entities in the level and player
 * inventories. Chance-based enchantments run many trials and only require that some, but not all,
 * trigger.
 */
package com.aldelix.dungeonenchantments;

import static com.aldelix.dungeonenchantments.enchantment.ModEnchantments.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.List;

import com.aldelix.dungeonenchantments.enchantment.bow.FuseShotEnchantment;
import com.aldelix.dungeonenchantments.util.ModSoundEvents;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DungeonEnchantmentsTest {
    /**
     * NBT key under which Pain Cycle keeps its hit count on the held stack; reading it with
     * m_128451_ gives 0 when absent.
     */
    private static final String PAIN_CYCLE_STACK = "dungeonsenchantments.pain_cycle_stack";

    /**
     * Runs once for the class; the registries are static, so every test sees the same registered
     * objects.
     */
    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    /**
     * Places the entity at x on the x axis and adds it to its own level, returning it so calls can
     * be chained.
     */
    private static <T extends Entity> T spawn(T entity, double x) {
        entity.m_6027_(x, 0, 0);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    /**
     * Puts a one-count item with just this enchantment in the slot and spawns the entity at the
     * origin, so targets spawned at x=1 stand one block away.
     */
    private static <T extends LivingEntity> T equip(T entity, EquipmentSlot slot, RegistryObject<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(new Item(), 1);
        stack.m_41663_(enchantment.get(), level);
        entity.m_8061_(slot, stack);
        return spawn(entity, 0);
    }

    /**
     * Arrow damage blamed on shooter; a null shooter gives an arrow with nobody to blame.
     */
    private static DamageSource arrowFrom(Entity shooter) {
        return new DamageSource(DamageTypes.f_268739_, shooter);
    }

    /**
     * Reads an asset of the mod's namespace from the classpath as text in the platform charset; a
     * missing file makes getResourceAsStream return null, so readAllBytes throws.
     */
    private static String resource(String path) throws Exception {
        try (InputStream in = DungeonEnchantmentsTest.class.getResourceAsStream("/assets/dungeonsenchantments/" + path)) {
            return new String(in.readAllBytes());
        }
    }

    /**
     * Fixes the max levels and the id order in one string. It then requires a quoted lang key
     * enchantment.namespace.path for each enchantment. For each of the five sounds it requires an
     * id equal to its location, a quoted entry in sounds.json and an .ogg file.
     */
    @Test
    void loadingRegistersNineEnchantmentsAndFiveSoundsThatTheGameCanShow() throws Exception {
        StringBuilder maxLevels = new StringBuilder();
        for (ResourceLocation id : ForgeRegistries.ENCHANTMENTS.getKeys()) {
            maxLevels.append(id.path()).append('=').append(ForgeRegistries.ENCHANTMENTS.getValue(id).m_6586_()).append(' ');
        }
        assertEquals("cowardice=1 deflect=3 recycler=3 fuse_shot=2 exploding=3 freezing=3 guarding_strike=3 illagers_bane=3 pain_cycle=3 ",
                maxLevels.toString());
        String lang = resource("lang/en_us.json");
        for (ResourceLocation id : ForgeRegistries.ENCHANTMENTS.getKeys()) {
            assertTrue(lang.contains("\"enchantment." + id.namespace() + "." + id.path() + "\""), id.toString());
        }
        String sounds = resource("sounds.json");
        assertEquals(5, ForgeRegistries.SOUND_EVENTS.getKeys().size());
        for (ResourceLocation id : ForgeRegistries.SOUND_EVENTS.getKeys()) {
            assertEquals(id, ForgeRegistries.SOUND_EVENTS.getValue(id).location());
            assertTrue(sounds.contains("\"" + id.path() + "\""), id.toString());
            assertNotNull(getClass().getResource("/assets/dungeonsenchantments/sounds/" + id.path() + ".ogg"), id.toString());
        }
    }

    @Test
    void cowardiceAddsDamageOnlyAtExactlyFullHealth() {
        Level level = new ServerLevel();
        Player player = equip(new Player(level), CHEST, COWARDICE, 3);
        LivingEntity target = spawn(new LivingEntity(level), 1);
        player.attack(target, 1);
        // First hit at full health: 20 − 1 base − 4 bonus = 15.
        assertEquals(15, target.m_21223_());
        // 19.5 is below the 20 that m_21233_ returns, so the second hit brings only the base 1: 15
        // → 14.
        player.m_21153_(19.5F);
        player.attack(target, 1);
        assertEquals(14, target.m_21223_());
    }

    @Test
    void deflectSendsSomeArrowsBackAtTheShooterAndSparesTheWearer() {
        Level level = new ServerLevel();
        Player wearer = equip(new Player(level), CHEST, DEFLECT, 3);
        LivingEntity shooter = spawn(new LivingEntity(level), 10);
        int deflected = 0;
        // Health is reset before every arrow, so each 2-damage arrow leaves 18 if it lands and 20
        // if it was deflected.
        for (int i = 0; i < 200; i++) {
            wearer.m_21153_(20);
            wearer.m_6469_(arrowFrom(shooter), 2);
            if (wearer.m_21223_() == 20) deflected++;
        }
        // Deflection is random, so the test only requires some but not all 200 arrows to be
        // deflected.
        assertTrue(deflected > 0 && deflected < 200);
        List<Arrow> arrows = level.entities.stream().filter(e -> e instanceof Arrow).map(e -> (Arrow) e).toList();
        // Every deflection spawns exactly one Arrow in the level.
        assertEquals(deflected, arrows.size());
        // The first arrow starts at the wearer's eye height, 0 + 1.62, and moves at 1.5 along +x
        // toward the shooter at x=10.
        assertEquals(wearer.m_20188_(), arrows.get(0).m_20186_());
        assertEquals(new Vec3(1.5, 0, 0), arrows.get(0).m_20184_());
    }

    @Test
    void deflectIgnoresOtherDamageAndChestsWithoutIt() {
        Level level = new ServerLevel();
        Player wearer = equip(new Player(level), CHEST, DEFLECT, 3);
        Player other = equip(new Player(level), CHEST, COWARDICE, 1);
        LivingEntity shooter = spawn(new LivingEntity(level), 10);
        for (int i = 0; i < 50; i++) {
            wearer.m_21153_(20);
            other.m_21153_(20);
            // Per round, a generic hit and a shooterless arrow each take 2, so 20 − 2 − 2 = 16.
            // The Cowardice chest takes a full arrow, 20 − 2 = 18. Nothing is deflected anywhere.
            wearer.m_6469_(wearer.m_269291_().m_269425_(), 2);
            wearer.m_6469_(arrowFrom(null), 2);
            other.m_6469_(arrowFrom(shooter), 2);
            assertEquals(16, wearer.m_21223_());
            assertEquals(18, other.m_21223_());
        }
        assertFalse(level.entities.stream().anyMatch(e -> e instanceof Arrow));
    }

    @Test
    void recyclerGivesAPlayerSomeArrowsBackWhileTheHitStillHurts() {
        Level level = new ServerLevel();
        Player wearer = equip(new Player(level), CHEST, RECYCLER, 2);
        LivingEntity mob = equip(new LivingEntity(level), CHEST, RECYCLER, 2);
        LivingEntity shooter = spawn(new LivingEntity(level), 10);
        for (int i = 0; i < 200; i++) {
            wearer.m_21153_(20);
            mob.m_21153_(20);
            wearer.m_6469_(arrowFrom(shooter), 2);
            mob.m_6469_(arrowFrom(shooter), 2);
            // Recycler never blocks damage: both wearers drop 20 → 18 on every arrow.
            assertEquals(18, wearer.m_21223_());
            assertEquals(18, mob.m_21223_());
        }
        // Only the player gets items back, and by chance: some but not all of 200 hits add a stack
        // of two Items.f_42412_.
        assertTrue(wearer.inventory.size() > 0 && wearer.inventory.size() < 200);
        for (ItemStack stack : wearer.inventory) {
            assertSame(Items.f_42412_, stack.item);
            assertEquals(2, stack.count);
        }
    }

    @Test
    void fuseShotExplosionHurtsLivingEntitiesWithinSixExceptTheSource() {
        ServerLevel level = new ServerLevel();
        Player source = spawn(new Player(level), 1);
        LivingEntity target = spawn(new LivingEntity(level), 0);
        LivingEntity near = spawn(new LivingEntity(level), 5);
        LivingEntity far = spawn(new LivingEntity(level), 7);
        spawn(new Arrow(level), 2);
        // Called once with the player as source and once with none; only the combined result is
        // checked.
        FuseShotEnchantment.explosion(level, source, target, 5);
        FuseShotEnchantment.explosion(level, null, target, 5);
        // Around the target at 0, target and near (5 away) lose 5 over both calls. The source at 1
        // and far (7 away) keep 20. The Arrow at 2 is not living, and Entity's hurt refuses
        // anyway.
        assertEquals(List.of(20F, 15F, 15F, 20F), List.of(source.m_21223_(), target.m_21223_(), near.m_21223_(), far.m_21223_()));
        // Two particle records over both calls, the first of type f_123812_.
        assertEquals(2, level.particles.size());
        assertSame(ParticleTypes.f_123812_, level.particles.get(0).type());
    }

    @Test
    void explodingBlowsUpSomeDeadTargets() {
        ServerLevel level = new ServerLevel();
        Player player = equip(new Player(level), MAINHAND, EXPLODING, 3);
        LivingEntity bystander = spawn(new LivingEntity(level), 3);
        int explosions = 0;
        for (int i = 0; i < 200; i++) {
            // Each round spawns a fresh 1-health target at x=1 that the 1-damage hit kills.
            LivingEntity target = spawn(new LivingEntity(level), 1);
            target.m_21153_(1);
            player.attack(target, 1);
            if (bystander.m_21223_() < 20) {
                // An explosion takes the bystander 2 blocks away from 20 to 14; it is healed and
                // counted so the next one shows.
                assertEquals(14, bystander.m_21223_());
                bystander.m_21153_(20);
                explosions++;
            }
        }
        assertTrue(explosions > 0 && explosions < 200);
        // The attacker stands 1 block from every blast and is never hurt.
        assertEquals(20, player.m_21223_());
    }

    @Test
    void explodingAndGuardingStrikeLeaveALivingTargetAlone() {
        ServerLevel level = new ServerLevel();
        Player player = equip(new Player(level), MAINHAND, EXPLODING, 3);
        // Adds Guarding Strike to the same held stack, so one hit runs both enchantments.
        player.m_21205_().m_41663_(GUARDING_STRIKE.get(), 3);
        LivingEntity target = spawn(new LivingEntity(level), 1);
        LivingEntity bystander = spawn(new LivingEntity(level), 3);
        for (int i = 0; i < 50; i++) {
            // Healing to 20 before each 1-damage hit keeps the target alive, so no kill-only
            // effect fires: no blast on the bystander, no effect on the player, no sound.
            target.m_21153_(20);
            player.attack(target, 1);
        }
        assertEquals(20, bystander.m_21223_());
        assertTrue(player.effects.isEmpty());
        assertTrue(level.sounds.isEmpty());
    }

    @Test
    void freezingSlowsTheTargetWithItsSoundAndARingOfParticles() {
        ServerLevel level = new ServerLevel();
        Player player = equip(new Player(level), MAINHAND, FREEZING, 2);
        LivingEntity target = spawn(new LivingEntity(level), 5);
        player.attack(target, 1);
        // Level 2 gives f_19597_ for 60 ticks at amplifier 1.
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19597_, 60, 1)), target.effects);
        assertEquals(List.of(ModSoundEvents.FREEZING.get()), level.sounds);
        assertEquals(30, level.particles.size());
        // Adjacent points on a ring of 30 with radius 0.8 lie 2 × 0.8 × sin(π/30) ≈ 0.167 apart.
        // Checking every pair, wrap-around included, plus the radius around the target at x=5,
        // proves an evenly spaced flat ring.
        double chord = 2 * 0.8 * Math.sin(Math.PI / 30);
        for (int i = 0; i < 30; i++) {
            ServerLevel.Particles p = level.particles.get(i), next = level.particles.get((i + 1) % 30);
            assertSame(ParticleTypes.f_123754_, p.type());
            assertEquals(0, p.y());
            assertEquals(0.8, Math.hypot(p.x() - 5, p.z()), 1e-9);
            assertEquals(chord, Math.hypot(p.x() - next.x(), p.z() - next.z()), 1e-9);
        }
    }

    @Test
    void freezingDoesNothingOnTheClient() {
        // Level(true) is the client-side level, while ServerLevel passes false; Freezing must
        // apply no effect and play no sound there.
        Level level = new Level(true);
        Player player = equip(new Player(level), MAINHAND, FREEZING, 2);
        LivingEntity target = spawn(new LivingEntity(level), 1);
        player.attack(target, 1);
        assertTrue(target.effects.isEmpty());
        assertTrue(level.sounds.isEmpty());
    }

    @Test
    void guardingStrikeGuardsTheAttackerAfterAKill() {
        Level level = new ServerLevel();
        Player player = equip(new Player(level), MAINHAND, GUARDING_STRIKE, 2);
        LivingEntity target = spawn(new LivingEntity(level), 1);
        // 1 health so the 1-damage hit kills; the kill gives the attacker f_19606_ for 60 ticks at
        // amplifier 1 and the level-2 sound.
        target.m_21153_(1);
        player.attack(target, 1);
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19606_, 60, 1)), player.effects);
        assertEquals(List.of(ModSoundEvents.GUARDING_STRIKE_2.get()), level.sounds);
    }

    @Test
    void illagersBaneHurtsEachIllagerMore() {
        Level level = new ServerLevel();
        Player player = equip(new Player(level), MAINHAND, ILLAGERS_BANE, 3);
        // These illagers are never spawned; attack does not need them placed.
        for (LivingEntity illager : List.of(new Pillager(level), new Vindicator(level), new Ravager(level), new Evoker(level))) {
            player.attack(illager, 1);
            // Level 3 adds 9 to the base 1, so 20 − 10 = 11, the same for all four types.
            assertEquals(11, illager.m_21223_(), illager.getClass().getSimpleName());
        }
    }

    @Test
    void illagersBaneNeedsAnIllagerAndAPlayer() {
        Level level = new ServerLevel();
        Player player = equip(new Player(level), MAINHAND, ILLAGERS_BANE, 3);
        LivingEntity mob = equip(new LivingEntity(level), MAINHAND, ILLAGERS_BANE, 3);
        LivingEntity villager = new LivingEntity(level);
        Pillager pillager = new Pillager(level);
        player.attack(villager, 1);
        mob.attack(pillager, 1);
        // Only base damage lands when the target is not an illager or the attacker is not a
        // player.
        assertEquals(19, villager.m_21223_());
        assertEquals(19, pillager.m_21223_());
    }

    @Test
    void painCycleCostsEveryHitAndBurstsOnTheSixth() {
        Level level = new ServerLevel();
        Player player = equip(new Player(level), MAINHAND, PAIN_CYCLE, 1);
        LivingEntity target = spawn(new LivingEntity(level), 1);
        for (int i = 0; i < 5; i++) player.attack(target, 1);
        // Five hits are counted on the held stack and bring no burst: the target takes only 1
        // each, 20 − 5 = 15.
        assertEquals(5, player.m_21205_().m_41783_().m_128451_(PAIN_CYCLE_STACK));
        assertEquals(15, target.m_21223_());
        assertTrue(level.sounds.isEmpty());
        player.attack(target, 1);
        // The sixth hit resets the count and bursts: 15 − 1 − 8 = 6 for the target, while six hits
        // cost the player 20 − 14 = 6 health.
        assertEquals(0, player.m_21205_().m_41783_().m_128451_(PAIN_CYCLE_STACK));
        assertEquals(14, player.m_21223_());
        assertEquals(6, target.m_21223_());
        assertEquals(List.of(ModSoundEvents.PAIN_CYCLE.get()), level.sounds);
        // No assertion: this only requires that a Pain Cycle chest with an empty hand does not
        // throw, since attack runs every equipped stack's enchantments.
        equip(new Player(level), CHEST, PAIN_CYCLE, 1).attack(target, 1);
    }

    @Test
    void painCycleResetsButGivesNoBurstToANonPlayer() {
        Level level = new ServerLevel();
        LivingEntity mob = equip(new LivingEntity(level), MAINHAND, PAIN_CYCLE, 3);
        LivingEntity target = spawn(new LivingEntity(level), 1);
        for (int i = 0; i < 6; i++) mob.attack(target, 1);
        // Level 3 on a mob: the count still resets after six hits and the mob pays 6 health, but
        // the target only takes 6 × 1 = 6, with no burst and no sound.
        assertEquals(0, mob.m_21205_().m_41783_().m_128451_(PAIN_CYCLE_STACK));
        assertEquals(14, mob.m_21223_());
        assertEquals(14, target.m_21223_());
        assertTrue(level.sounds.isEmpty());
    }
}
