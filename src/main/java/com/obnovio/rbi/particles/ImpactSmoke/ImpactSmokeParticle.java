/*
 * Defines the client smoke puff spawned at bullet impacts. The constructor steps back against the
 * particle's motion to find the block it came from. It then reads that block's SmokeParams, using
 * RBIConfig for any field set to -1. It also builds a tint by blending the block's map color, or a
 * color chosen from its sound type, with random grey. Each tick grows the size on an ease-out
 * curve, fades alpha over the second half of the life, and can add a constant wind push.
 */
package com.obnovio.rbi.particles.ImpactSmoke;

import com.obnovio.rbi.RBIConfig;
import com.obnovio.rbi.logic.EffectRules;
import com.obnovio.rbi.particles.render.ModParticleRenderTypes;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class ImpactSmokeParticle extends TextureSheetParticle {

    private final float startQuadSize;
    private final float maxQuadSize;
    private final float customAlpha;

    protected ImpactSmokeParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z, dx, dy, dz);

        // Base
        this.f_172258_ = 0.6F + (this.f_107223_.m_188501_() * 0.23F);
        this.f_107226_ = 0.01F; // gravity

        // Initial velocity with a small random jitter
        this.f_107215_ = dx + (Math.random() - 0.5) * 0.015;
        this.f_107216_ = dy + (Math.random() - 0.5) * 0.015;
        this.f_107217_ = dz + (Math.random() - 0.5) * 0.015;

        // Block the particle is attached to (opposite to its motion)

        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double nx = length != 0 ? dx / length : 0;
        double ny = length != 0 ? dy / length : 0;
        double nz = length != 0 ? dz / length : 0;

        // The position is moved 0.2 back against the motion. Smoke rising from a top face at
        // y=64.1 samples y=63.9, which is the block below.
        BlockPos attachedPos = BlockPos.m_274561_(x - nx * 0.2, y - ny * 0.2, z - nz * 0.2);
        BlockState state = level.m_8055_(attachedPos);

        // Get color
        int color = state.m_284242_(level, attachedPos).f_283871_;

        // Get per-block params from EffectRules
        EffectRules.SmokeParams params = EffectRules.getParams(state, EffectRules.SmokeParams.class);

        // A value of -1 in any SmokeParams field means unset, and the config value is used
        // instead. For example, a lifetime of 40 adds a random value bounded by 20.
        this.f_107225_ = (params != null && params.lifetime() != -1)
                ? params.lifetime() + this.f_107223_.m_188503_(params.lifetime() / 2)
                : RBIConfig.SMOKE_LIFETIME.get() + this.f_107223_.m_188503_(20);

        // SIZE LOGIC
        // Get start size
        float startSize = (params != null && params.startSize() != -1.0F)
                ? params.startSize()
                : RBIConfig.SMOKE_START_SIZE.get().floatValue();

        // Get max available size
        float maxSize = (params != null && params.maxSize() != -1.0F)
                ? params.maxSize()
                : RBIConfig.SMOKE_MAX_SIZE.get().floatValue();

        // Apply config
        this.startQuadSize = startSize + (this.f_107223_.m_188501_() * 0.05F);
        // maxSize works as a factor on the start size, not as an absolute size. For example, a
        // start of 0.5 with maxSize 3 and a random value of 0.4 gives 0.5 × 3.4 = 1.7.
        this.maxQuadSize = this.startQuadSize * (maxSize + this.f_107223_.m_188501_());

        this.f_107663_ = this.startQuadSize;

        // Alpha
        this.customAlpha = (params != null && params.alpha() != -1.0F) ? params.alpha() : 0.85F;

        // Standard block color logic

        if (state.m_204336_(BlockTags.f_144274_)) {
            color = MapColor.f_283762_.f_283871_;
        }

        // If map color is not available, get sound type
        if (color == 0 || color == MapColor.f_283808_.f_283871_) {
            SoundType sound = state.getSoundType(level, attachedPos, null);

            if (sound == SoundType.f_56736_ || sound == SoundType.f_56763_) {
                color = MapColor.f_283825_.f_283871_;
            } else {
                String soundId = sound.m_56775_().m_11660_().m_135815_();
                if (soundId.contains("metal")) {
                    color = MapColor.f_283906_.f_283871_;
                } else if (sound == SoundType.f_56746_ || sound == SoundType.f_56739_) {
                    color = MapColor.f_283761_.f_283871_;
                } else {
                    color = MapColor.f_283947_.f_283871_;
                }
            }
        }

        // COLOR LOGIC
        float blockR = ((color >> 16) & 0xFF) / 255.0F;
        float blockG = ((color >> 8) & 0xFF) / 255.0F;
        float blockB = (color & 0xFF) / 255.0F;

        float baseDarkness = 0.3F + (this.f_107223_.m_188501_() * 0.2F);

        float blendFactor = RBIConfig.SMOKE_COLOR_BLEND.get().floatValue();

        // This is a linear mix from random grey (0.3 to 0.5) toward the block color. For example,
        // darkness 0.4, a blend of 0.5 and blockR 1.0 give 0.7.
        this.f_107227_ = (baseDarkness * (1.0F - blendFactor)) + (blockR * blendFactor);
        this.f_107228_ = (baseDarkness * (1.0F - blendFactor)) + (blockG * blendFactor);
        this.f_107229_ = (baseDarkness * (1.0F - blendFactor)) + (blockB * blendFactor);

        // This starting alpha holds only until the first tick, which replaces it with customAlpha.
        this.f_107230_ = 0.8F;

        this.m_108335_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ModParticleRenderTypes.SOLID_TRANSLUCENT;
    }

    @Override
    public void m_5989_() {
        // The superclass tick runs first, so the changes below take effect on the next movement
        // step.
        super.m_5989_();

        // Wind drift
        double strength = RBIConfig.SMOKE_WIND_STRENGTH.get();

        // Only when wind is enabled
        if (strength > 0) {
            // The wind direction is fixed. At strength 1 it adds 0.02 to x motion and 0.006 to z
            // motion every tick, and these additions build up over the particle's life.
            double windDirX = 1.0;
            double windDirZ = 0.3;
            this.f_107215_ += windDirX * strength * 0.02;
            this.f_107217_ += windDirZ * strength * 0.02;
        }

        // Progress
        float progress = (float) this.f_107224_ / (float) this.f_107225_;

        // Quadratic curve
        float growthCurve = progress * (2.0F - progress);

        this.f_107663_ = this.startQuadSize + (this.maxQuadSize - this.startQuadSize) * growthCurve;

        float fadeStart = 0.5F;
        // Alpha stays at customAlpha until halfway through, then falls linearly. At progress 0.75
        // it is half of customAlpha.
        if (progress > fadeStart) {
            float fadeDuration = 1.0F - fadeStart;
            this.f_107230_ = this.customAlpha * ((1.0F - progress) / fadeDuration);
        } else {
            this.f_107230_ = this.customAlpha;
        }
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            return new ImpactSmokeParticle(level, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
