/*
 * Declares this mod's particle types in a Forge DeferredRegister keyed by RBI.MODID. It adds four
 * SimpleParticleType entries, each built by a supplier. Each RegistryObject can be read with get()
 * only after the register has run its registration. ImpactSmokeHandler sends the BULLET_HOLE_SMOKE
 * entry to players.
 */
package com.obnovio.rbi.particles;

import com.obnovio.rbi.RBI;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, RBI.MODID);

    /**
     * ImpactSmokeHandler spawns this type. Its registry name "bullet_hole_smoke" has to match the
     * particle's resources and its provider registration.
     */
    public static final RegistryObject<SimpleParticleType> BULLET_HOLE_SMOKE =
            PARTICLE_TYPES.register("bullet_hole_smoke",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> DEBRIS =
            PARTICLE_TYPES.register("debris",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> SPARK =
            PARTICLE_TYPES.register("spark",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> IMPACT_FLASH =
            PARTICLE_TYPES.register("impact_flash",
                    () -> new SimpleParticleType(false));
}
