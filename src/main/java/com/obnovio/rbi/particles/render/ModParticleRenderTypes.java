/*
 * Holds a client-only particle render type that draws particles as quads from the particle texture
 * atlas, with depth writes and source-alpha blending; the particle engine calls its begin before a
 * batch and its end after it.
 */
package com.obnovio.rbi.particles.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModParticleRenderTypes {
    // Лист частиц с обычным альфа-смешиванием
    public static final ParticleRenderType SOLID_TRANSLUCENT = new ParticleRenderType() {

        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            RenderSystem.depthMask(true);
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            // The batch uses quads in the particle vertex format, so each particle supplies four
            // vertices with position, texture coordinates, colour and light.
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        public void m_6294_(Tesselator tesselator) {
            // Ending the tesselator draws the quads built since begin.
            tesselator.m_85914_();
        }

        public String toString() {
            return "RBI_SOLID_TRANSLUCENT";
        }
    };
}
