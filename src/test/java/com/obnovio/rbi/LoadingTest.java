/*
 * Checks what mod loading leaves registered once GameTest has started the game: four rbi particle
 * types as simple types, the impact light block under its id, one common config built on
 * RBIConfig.SPEC and a config screen factory.
 */
package com.obnovio.rbi;

import static org.junit.jupiter.api.Assertions.*;

import com.obnovio.rbi.blocks.ModBlocks;

import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {
    @Test
    void registersParticleTypesLightBlockCommonConfigAndScreenFactory() {
        for (String name : List.of("bullet_hole_smoke", "debris", "spark", "impact_flash")) {
            assertInstanceOf(SimpleParticleType.class, ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("rbi", name)), name);
        }
        assertSame(ModBlocks.IMPACT_LIGHT.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("rbi", "impact_light")));
        // Comparing against a one-element list also fails if a second config of any type is
        // registered.
        assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, RBIConfig.SPEC)), ModLoadingContext.get().getConfigs());
        assertTrue(ModLoadingContext.get().getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());
    }
}
