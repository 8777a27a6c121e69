/*
 * Stops the third-party ParticleTool.sendParticle from sending some particles, according to the
 * RBIConfig toggles. It runs first, at the head of that method. Block particles are checked first,
 * by type alone. Every other particle is looked up by its registry id, and ids containing
 * "fire_star" or "smoke" are filtered. Cancelling the call skips the original body, so the
 * particle is not sent.
 */
package com.obnovio.rbi.mixin;

import com.atsuishio.superbwarfare.tools.ParticleTool;
import com.obnovio.rbi.RBIConfig;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ParticleTool.class, remap = false)
public class MixinDisableSBWParticles {

    @Inject(
            method = "sendParticle(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/particles/ParticleOptions;DDDIDDDDZLnet/minecraft/server/level/ServerPlayer;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void removeImpacts(ServerLevel level, ParticleOptions particle, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, boolean force, ServerPlayer viewer, CallbackInfo ci) {

        // Debris - remove all block particles from SB
        if (RBIConfig.DEBRIS_ENABLE.get() && particle instanceof BlockParticleOption) {
            ci.cancel();
            return;
        }

        // Get particle registry ID
        ResourceLocation particleId = ForgeRegistries.PARTICLE_TYPES.getKey(particle.m_6012_());

        // A particle type without a registry key cannot be matched by name, so the original method
        // runs unchanged.
        if (particleId == null) {
            return; // Do nothing
        }

        // The checks below match substrings of the full "namespace:path" id, so a match can come
        // from any namespace. For example, both fire_star and large_fire_star would be caught.
        String particleString = particleId.toString();

        // Sparks
        if (RBIConfig.SPARK_ENABLE.get() && particleString.contains("fire_star")) {
            ci.cancel();
            return;
        }

        // Smoke
        if (RBIConfig.SMOKE_ENABLE.get() && particleString.contains("smoke")) {
            // This is the last check, so there is no return after cancelling.
            ci.cancel();
        }
    }
}
