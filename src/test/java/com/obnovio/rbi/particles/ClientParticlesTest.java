/*
 * Runs the client's particle engine on the example world to check what each RBI particle type
 * turns into and how it behaves: smoke colour and fading, spark bounce and split, flash fade,
 * debris textures and settling, and the debris cap. Fields are read by name through reflection,
 * and rendering goes into a BufferBuilder that keeps its vertices.
 */
package com.obnovio.rbi.particles;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.obnovio.rbi.GameTest;
import com.obnovio.rbi.RBIConfig;
import com.obnovio.rbi.example.Example;
import com.obnovio.rbi.particles.Flash.ImpactFlashParticle;
import com.obnovio.rbi.particles.ImpactSmoke.ImpactSmokeParticle;
import com.obnovio.rbi.particles.Spark.SparkParticle;
import com.obnovio.rbi.particles.render.ModParticleRenderTypes;
import com.obnovio.rbi.render.DebrisRender;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientParticlesTest extends GameTest {
    private ParticleEngine engine;

    @BeforeEach
    void startClient() {
        // Each test gets a fresh client level and reloaded resources, so sprites and shard models
        // exist before any particle is made.
        Minecraft.m_91087_().setLevel(Example.world(new ClientLevel()));
        Minecraft.m_91087_().reloadResources();
        engine = Minecraft.m_91087_().f_91061_;
    }

    /** A particle as the client makes it from what the server sent, already live in the engine. */
    private Particle create(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        Particle particle = engine.m_107370_(type, x, y, z, dx, dy, dz);
        engine.m_107388_();
        return particle;
    }

    /**
     * Walks from the particle's class up to Particle and returns the first declared field with
     * that name as a double. A name missing all the way up rethrows.
     */
    private static double get(Particle particle, String name) throws Exception {
        for (Class<?> type = particle.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return ((Number) field.get(particle)).doubleValue();
            } catch (NoSuchFieldException e) {
                if (type == Particle.class) throw e;
            }
        }
    }

    private static List<BufferBuilder.Vertex> render(Particle particle) {
        BufferBuilder buffer = new BufferBuilder(64);
        particle.m_5744_(buffer, new Camera(), 0.0F);
        return buffer.vertices;
    }

    @Test
    void eachParticleTypeYieldsItsParticle() {
        assertInstanceOf(ImpactSmokeParticle.class, create(ModParticles.BULLET_HOLE_SMOKE.get(), 0.5, 65.1, 0.5, 0, 0.15, 0));
        assertInstanceOf(SparkParticle.class, create(ModParticles.SPARK.get(), 0.5, 65.1, 0.5, 0, 0.25, 0));
        assertInstanceOf(ImpactFlashParticle.class, create(ModParticles.IMPACT_FLASH.get(), 0.5, 65.1, 0.5, 0, 0, 0));
        assertInstanceOf(DebrisRender.class, create(ModParticles.DEBRIS.get(), 0.5, 65.0, 0.5, 0, 0.2, 0));
    }

    @Test
    void smokeTakesItsBlocksColourGrowsDriftsAndFadesAfterHalfItsLife() throws Exception {
        RBIConfig.SMOKE_COLOR_BLEND.set(1.0);
        Particle onIron = create(ModParticles.BULLET_HOLE_SMOKE.get(), 0.5, 65.1, 0.5, 0, 0.15, 0);
        Particle onGlass = create(ModParticles.BULLET_HOLE_SMOKE.get(), 3.5, 65.1, 0.5, 0, 0.15, 0);
        // With the blend at 1.0 this field follows the block under the hit: 0xA7/255, about 0.655,
        // at x 0.5 and 0x70/255, about 0.439, at x 3.5.
        assertEquals(0xA7 / 255.0, get(onIron, "f_107227_"), 1e-6);
        assertEquals(0x70 / 255.0, get(onGlass, "f_107227_"), 1e-6);
        assertSame(ModParticleRenderTypes.SOLID_TRANSLUCENT, onIron.m_7556_());

        int lifetime = (int) get(onIron, "f_107225_");
        assertTrue(lifetime >= 15 && lifetime < 22, "metal smoke lifetime " + lifetime);
        double size = get(onIron, "f_107663_"), x = get(onIron, "f_107212_");
        // Stops just before half the lifetime, for example after 8 calls for a lifetime of 18.
        // f_107230_ still holds 0.18 there, and two more ticks take it below.
        for (int tick = 1; tick < lifetime / 2; tick++) onIron.m_5989_();
        assertEquals(0.18, get(onIron, "f_107230_"), 1e-6);
        assertTrue(get(onIron, "f_107663_") > size);
        // It was made with no x speed, so moving more than 0.01 along x comes from the particle's
        // own drift.
        assertTrue(get(onIron, "f_107212_") > x + 0.01);
        onIron.m_5989_();
        onIron.m_5989_();
        assertTrue(get(onIron, "f_107230_") < 0.18);

        RBIConfig.SMOKE_COLOR_BLEND.set(0.0);
        Particle gray = create(ModParticles.BULLET_HOLE_SMOKE.get(), 3.5, 65.1, 0.5, 0, 0.15, 0);
        // With the blend at 0 the two fields match, so the colour takes nothing from the glass.
        assertEquals(get(gray, "f_107227_"), get(gray, "f_107229_"));
        assertTrue(get(gray, "f_107225_") >= 40);
    }

    @Test
    void sparkBouncesOffTheBlockSplitsOnceAndFadesOut() throws Exception {
        // Made at y 65.0 heading down at 1.0 into the block below.
        Particle spark = create(ModParticles.SPARK.get(), 0.5, 65.0, 0.5, 0, -1.0, 0);
        engine.m_107388_();
        assertTrue(get(spark, "f_107216_") > 0.5);
        long sparks = engine.liveParticles().size();
        assertTrue(sparks == 2 || sparks == 3, "sparks after the hard hit: " + sparks);
        engine.m_107388_();
        assertTrue(get(spark, "f_107213_") > 65.2);

        List<BufferBuilder.Vertex> quad = render(spark);
        // Eight vertices make two quads. Vertex i and 7 - i share a height, so the second quad is
        // the first in reverse order, for example 0 with 7 and 3 with 4.
        assertEquals(8, quad.size());
        for (int i = 0; i < 4; i++) assertEquals(quad.get(i).y(), quad.get(7 - i).y());

        double size = get(spark, "f_107663_");
        while (get(spark, "f_107224_") < get(spark, "f_107225_")) spark.m_5989_();
        assertEquals(0.0, get(spark, "f_107230_"));
        assertTrue(get(spark, "f_107663_") < size / 2);
    }

    @Test
    void flashFadesOverFiveTicksThroughItsAdditiveType() throws Exception {
        Particle flash = create(ModParticles.IMPACT_FLASH.get(), 0.5, 65.1, 0.5, 0, 0, 0);
        assertSame(ImpactFlashParticle.ADDITIVE_FLASH, flash.m_7556_());
        for (int tick = 0; tick <= 5; tick++) {
            // The first vertex's alpha falls by 0.2 per tick: 1.0, 0.8, 0.6, 0.4, 0.2 and 0 at
            // tick 5.
            assertEquals(1.0 - tick / 5.0, render(flash).get(0).alpha(), 1e-6);
            flash.m_5989_();
        }
        flash.m_5989_();
        // Seven ticks in all, after which m_107276_ is false.
        assertFalse(flash.m_107276_());
    }

    @Test
    void debrisWearsItsBlocksSpritesFallsAndComesToRest() throws Exception {
        Particle shard = create(ModParticles.DEBRIS.get(), 6.5, 65.0, 0.5, 0.05, 0.3, 0);
        TextureAtlasSprite planks = TextureAtlas.sprite(new ResourceLocation("minecraft:block/oak_planks"));
        List<BufferBuilder.Vertex> opaque = render(shard);
        // 24 vertices, six quads of four, all within the planks sprite's u range and opaque.
        assertEquals(24, opaque.size());
        for (BufferBuilder.Vertex v : opaque) {
            assertTrue(v.u() >= planks.m_118409_() && v.u() <= planks.m_118410_() && v.alpha() == 1.0F);
        }
        boolean bounced = false;
        for (int tick = 0; tick < 60; tick++) {
            double yd = get(shard, "f_107216_");
            shard.m_5989_();
            // A bounce is a tick that turns a negative f_107216_ positive.
            bounced |= yd < 0 && get(shard, "f_107216_") > 0;
        }
        assertTrue(bounced);
        assertEquals(65.0, get(shard, "f_107213_"), 1e-6);
        double rotation = get(shard, "rotX");
        shard.m_5989_();
        // Once the shard is at rest, a further tick leaves rotX unchanged.
        assertEquals(rotation, get(shard, "rotX"));
        // The shard at x 3.5 renders 48 vertices, twice the 24 at x 6.5.
        assertEquals(48, render(create(ModParticles.DEBRIS.get(), 3.5, 65.0, 0.5, 0, 0.3, 0)).size());
    }

    @Test
    void debrisPastTheMaximumRemovesTheOldestLiveOneUntilLoggingOutClearsTheQueue() {
        RBIConfig.DEBRIS_MAX_AMOUNT.set(10);
        // With a cap of 10, the eleventh shard removes the first and leaves the second alive.
        Particle oldest = create(ModParticles.DEBRIS.get(), 6.5, 65.0, 0.5, 0, 0.3, 0);
        Particle second = create(ModParticles.DEBRIS.get(), 6.5, 65.0, 0.5, 0, 0.3, 0);
        for (int i = 0; i < 9; i++) create(ModParticles.DEBRIS.get(), 6.5, 65.0, 0.5, 0, 0.3, 0);
        assertFalse(oldest.m_107276_());
        assertTrue(second.m_107276_());

        // LoggingOut empties the queue without killing shards, so second stays alive while ten new
        // shards fill the queue.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        Particle head = create(ModParticles.DEBRIS.get(), 6.5, 65.0, 0.5, 0, 0.3, 0);
        Particle behindHead = create(ModParticles.DEBRIS.get(), 6.5, 65.0, 0.5, 0, 0.3, 0);
        for (int i = 0; i < 8; i++) create(ModParticles.DEBRIS.get(), 6.5, 65.0, 0.5, 0, 0.3, 0);
        assertTrue(second.m_107276_());
        while (behindHead.m_107276_()) behindHead.m_5989_();
        create(ModParticles.DEBRIS.get(), 6.5, 65.0, 0.5, 0, 0.3, 0);
        assertTrue(head.m_107276_());
    }
}
