/*
 * Checks the mixin handler on Superb Warfare's ParticleTool.sendParticle. Block particles,
 * fire_star and large_smoke are cancelled while RBI's effects are on, and flame and unregistered
 * types pass. With all three effects off, nothing is cancelled.
 */
package com.obnovio.rbi.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.obnovio.rbi.GameTest;
import com.obnovio.rbi.RBIConfig;

import java.lang.reflect.Method;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class MixinDisableSBWParticlesTest extends GameTest {
    /**
     * Registers a fresh type under the given id, so the handler can only tell these particles
     * apart by registry name.
     */
    private static ParticleOptions registered(String id) {
        SimpleParticleType type = new SimpleParticleType(false);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    /** Calls the injected method at the head of ParticleTool.sendParticle, as Mixin would. */
    private boolean cancels(ParticleOptions particle) throws Exception {
        // Found by reflection with sendParticle's parameters followed by a CallbackInfo, so any
        // change to that signature breaks the lookup.
        Method inject = MixinDisableSBWParticles.class.getDeclaredMethod("removeImpacts", ServerLevel.class, ParticleOptions.class,
                double.class, double.class, double.class, int.class, double.class, double.class, double.class, double.class, boolean.class, ServerPlayer.class, CallbackInfo.class);
        inject.setAccessible(true);
        // Cancellable, so a cancel in the handler takes effect and isCancelled reports it.
        CallbackInfo ci = new CallbackInfo("sendParticle", true);
        inject.invoke(null, level, particle, 0.5, 65.0, 0.5, 4, 0.1, 0.1, 0.1, 0.2, false, near, ci);
        return ci.isCancelled();
    }

    @Test
    void cancelsSbwBlockSparkAndSmokeParticlesOfTheEnabledEffects() throws Exception {
        // Its type is anonymous and never registered, yet it is cancelled, so block particles are
        // matched by their options class rather than by id.
        ParticleOptions block = new BlockParticleOption(new ParticleType<BlockParticleOption>(false) {}, Blocks.f_50069_.m_49966_());
        ParticleOptions fireStar = registered("superbwarfare:fire_star"), smoke = registered("minecraft:large_smoke"), flame = registered("minecraft:flame");
        assertTrue(cancels(block));
        assertTrue(cancels(fireStar));
        assertTrue(cancels(smoke));
        assertFalse(cancels(flame));
        assertFalse(cancels(new SimpleParticleType(false)));

        RBIConfig.DEBRIS_ENABLE.set(false);
        RBIConfig.SPARK_ENABLE.set(false);
        RBIConfig.SMOKE_ENABLE.set(false);
        assertFalse(cancels(block));
        assertFalse(cancels(fireStar));
        assertFalse(cancels(smoke));
    }
}
