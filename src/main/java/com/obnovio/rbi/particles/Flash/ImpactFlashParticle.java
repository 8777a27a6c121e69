/*
 * Defines a client-only flash particle that stays in place. It fades linearly over five ticks and
 * is drawn through its own additive render type. Its Provider builds one flash per spawn, at the
 * given position only. The render type switches blending so the flash adds light to what is behind
 * it. It then puts back the usual alpha blending and depth writes once the batch is drawn.
 */
package com.obnovio.rbi.particles.Flash;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ImpactFlashParticle extends TextureSheetParticle {
    /**
     * m_6505_ turns off depth writes and sets the blend to SRC_ALPHA/ONE before quads are added.
     * m_6294_ draws the batch, then restores SRC_ALPHA/ONE_MINUS_SRC_ALPHA and depth writes. If
     * that restore were dropped, whatever is drawn next would keep the additive blend.
     */
    public static final ParticleRenderType ADDITIVE_FLASH = new ParticleRenderType() {

        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            RenderSystem.depthMask(false);
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        public void m_6294_(Tesselator tesselator) {
            tesselator.m_85914_();
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            RenderSystem.depthMask(true);
        }

        public String toString() {
            return "RBI_ADDITIVE_FLASH";
        }
    };

    protected ImpactFlashParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);

        this.f_107219_ = false;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;

        // This is the tick limit that m_5989_ compares the counter f_107224_ against.
        this.f_107225_ = 5;

        // The size is a base of 0.05F plus 0.03F times a random float from f_107223_.
        this.f_107663_ = 0.05F + this.f_107223_.m_188501_() * 0.03F;

        this.f_107227_ = 1.0F;
        this.f_107228_ = 0.8F;
        this.f_107229_ = 0.4F;

        this.f_107230_ = 1.0F;
        this.m_108335_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ADDITIVE_FLASH;
    }

    @Override
    public void m_5989_() {
        // Only the previous-position fields are refreshed here, and the superclass tick is not
        // called, so no movement or gravity step runs.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The post-increment compares the old counter value. So alpha goes 0.8, 0.6, 0.4, 0.2 and
        // then 0.0 on ticks one to five, and m_107274_ runs on the sixth tick.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            // Fade out (alpha decrease)
            this.f_107230_ = 1.0F - (float) this.f_107224_ / (float) this.f_107225_;
        }
    }

    @Override
    protected int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        /**
         * The dx, dy and dz arguments are ignored, so the flash never moves.
         */
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            return new ImpactFlashParticle(level, x, y, z, this.sprites);
        }
    }
}
