/*
 * Client-side spark particle that falls under gravity and drag, ricochets off blocks, and can
 * break once into smaller sparks on a hard hit. Each tick it saves the previous position, ages,
 * clears the collision-stop field by reflection, and moves. It then compares velocity before and
 * after the move to find blocked axes and bounce off them. Near the end of its life it fades and
 * shrinks to zero. Rendering lerps between the saved and current positions and draws a
 * double-sided fullbright quad, stretched along the velocity while moving.
 */
package com.obnovio.rbi.particles.Spark;

import com.obnovio.rbi.RBIConfig;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;
import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
public class SparkParticle extends TextureSheetParticle {
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Base size that splitting and the end-of-life shrink scale from; f_107663_ is recomputed from
     * it each time.
     */
    private float startSize;
    private final SpriteSet sprites;
    /**
     * Allows one split per particle; it is cleared after splitting, and children start with it
     * false.
     */
    private boolean canSplit = true;
    private static Field STOPPED_FIELD;
    static {
        try {
            try {
                STOPPED_FIELD = Particle.class.getDeclaredField("stoppedByCollision");
            } catch (NoSuchFieldException e) {
                STOPPED_FIELD = Particle.class.getDeclaredField("f_107205_"); // Запасной вариант по SRG имени
            }
            STOPPED_FIELD.setAccessible(true);
        } catch (Exception e) {
            LOGGER.error("[RBI] Критическая ошибка: Не удалось вскрыть поле stoppedByCollision!", e);
        }
    }

    protected SparkParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;

        this.m_107250_(0.01F, 0.01F);
        this.f_172258_ = 0.9F;
        this.f_107226_ = 0.6f;
        this.f_107219_ = true;

        // Configured lifetime plus a random extra from m_188503_(15), so sparks spawned together
        // die on different ticks.
        this.f_107225_ = RBIConfig.SPARK_LIFETIME.get() + this.f_107223_.m_188503_(15);

        // Рандом для фонтана
        this.f_107215_ = dx + (Math.random() - 0.5) * 0.4;
        this.f_107216_ = dy + (Math.random() - 0.5) * 0.4;
        this.f_107217_ = dz + (Math.random() - 0.5) * 0.4;

        // Размер согласно конфигу
        this.startSize = RBIConfig.SPARK_SIZE.get().floatValue() + this.f_107223_.m_188501_() * 0.03f;
        this.f_107663_ = this.startSize;

        // ЦВЕТ ИСКРЫ
        float temp = f_107223_.m_188501_();
        this.f_107227_ = 1.0F;
        this.f_107228_ = 0.6F + temp * 0.4F;
        this.f_107229_ = temp * 0.6F;
        this.f_107230_ = 1.0F;

        this.m_108335_(sprites);
    }

    @Override public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {

        // Saved before moving so the render call can interpolate from last tick's position to this
        // one.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Post-increment compares the old age; once it reaches the lifetime the particle is
        // removed and no physics runs that tick.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // Сбрасываем флаг остановки от столкновения, чтобы искра продолжала отскакивать
        if (STOPPED_FIELD != null) {
            try {
                // Cleared every tick before moving, so a spark that hit something keeps moving and
                // can bounce again; failures are ignored.
                STOPPED_FIELD.setBoolean(this, false);
            } catch (Exception ignored) {}
        }

        // 0.04 scaled by the 0.6 set in the constructor gives 0.024 per tick.
        this.f_107216_ -= 0.04 * f_107226_;

        // Velocity is saved before m_6257_; any axis whose field differs afterwards is treated as
        // blocked.
        double moveX = this.f_107215_, moveY = this.f_107216_, moveZ = this.f_107217_;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

        // Физика: рикошеты и дробление
        float bounce = 0.9f;
        boolean hardHit = false;

        // A blocked axis reflects at 90%: moveX 0.2 becomes -0.18 and, being above 0.15, counts as
        // a hard hit.
        if (moveX != 0 && this.f_107215_ != moveX) {
            this.f_107215_ = -moveX * bounce;
            if (Math.abs(moveX) > 0.15) hardHit = true;
        }
        if (moveZ != 0 && this.f_107217_ != moveZ) {
            this.f_107217_ = -moveZ * bounce;
            if (Math.abs(moveZ) > 0.15) hardHit = true;
        }
        // Вертикальные удары
        if (moveY != 0) {
            // Проверяем, есть ли твердый блок СВЕРХУ (если мы летим вверх)
            boolean isRealCeiling = !this.f_107208_.m_8055_(BlockPos.m_274561_(this.f_107212_, this.f_107213_ + 0.01, this.f_107214_)).m_60795_();
            // Проверяем, есть ли твердый блок СНИЗУ (если мы падаем вниз)
            boolean isRealFloor = !this.f_107208_.m_8055_(BlockPos.m_274561_(this.f_107212_, this.f_107213_ - 0.01, this.f_107214_)).m_60795_();

            // Vertical bounces also require a non-empty block state 0.01 above or below the
            // current position.
            if (moveY > 0 && isRealCeiling) {
                this.f_107216_ = -moveY * bounce;
                if (Math.abs(moveY) > 0.15) hardHit = true;
            } else if (moveY < 0 && isRealFloor) {
                // Мягкая остановка для искр
                if (Math.abs(moveY) < 0.1) {
                    // Landings slower than 0.1 stop vertical motion, so only faster ones bounce.
                    this.f_107216_ = 0;
                } else {
                    this.f_107216_ = -moveY * bounce;
                    if (Math.abs(moveY) > 0.15) hardHit = true;
                }
            }
        }

        // Дробление
        if (hardHit && canSplit) {
            // Children get half the already-reflected velocity plus their own constructor jitter,
            // 40% of the parent's size, half its lifetime and its colour, and cannot split. The
            // parent shrinks to 60%, gives up its split, and gets a horizontal nudge of up to
            // ±0.1.
            int miniAmount = 1 + this.f_107223_.m_188503_(2);
            for (int i = 0; i < miniAmount; i++) {
                SparkParticle mini = new SparkParticle(this.f_107208_, this.f_107212_, this.f_107213_, this.f_107214_, this.f_107215_ * 0.5, this.f_107216_ * 0.5, this.f_107217_ * 0.5, sprites);
                mini.startSize = this.startSize * 0.4f;
                mini.f_107663_ = mini.startSize;
                mini.f_107225_ = this.f_107225_ / 2;
                mini.canSplit = false;
                mini.f_107227_ = this.f_107227_; // <--- Красный
                mini.f_107228_ = this.f_107228_; // <--- Зеленый
                mini.f_107229_ = this.f_107229_;
                Minecraft.m_91087_().f_91061_.m_107344_(mini);
            }
            this.startSize *= 0.6f;
            this.f_107663_ = this.startSize;
            this.canSplit = false;
            this.f_107215_ += (this.f_107223_.m_188501_() - 0.5f) * 0.2f;
            this.f_107217_ += (this.f_107223_.m_188501_() - 0.5f) * 0.2f;
        }

        // While f_107218_ is set, horizontal speed is cut to 70% before the 0.9 drag, 0.63 per
        // tick overall.
        if (this.f_107218_) {
            this.f_107215_ *= 0.7;
            this.f_107217_ *= 0.7;
        }

        this.f_107215_ *= f_172258_;
        this.f_107216_ *= f_172258_;
        this.f_107217_ *= f_172258_;

        // ЗАТУХАНИЕ В 0
        float lifeRatio = (float) this.f_107224_ / this.f_107225_;

        // From 70% of life, alpha drops 0.15 per tick and reaches 0 within 7 ticks. From 80%, size
        // falls linearly: with lifetime 20, age 18 gives ratio 0.9, shrinkProgress 0.5 and half
        // size.
        if (lifeRatio > 0.7f) {
            // 1. Начинаем уменьшать Alpha с 70% жизни (чтобы оно станет полностью невидимым)
            this.f_107230_ = Math.max(0.0f, this.f_107230_ - 0.15f);

            // 2. Начинаем сдуваться с 80% жизни (0.8f)
            float shrinkProgress = Math.max(0.0f, (lifeRatio - 0.8f) * 5.0f); // Коэффициент 5.0, чтобы дойти до нуля к 100%

            // 3. Размер гарантированно идет в 0.0f
            float nextSize = startSize * (1.0f - shrinkProgress);
            this.f_107663_ = Math.max(0.0f, nextSize);
        }
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 camPos = camera.m_90583_();
        // Interpolated by partialTicks and made relative to the camera, so the vertices below are
        // in camera space.
        float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.m_7096_());
        float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.m_7098_());
        float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.m_7094_());

        Vec3 right, up;
        Vec3 vel = new Vec3(this.f_107215_, this.f_107216_, this.f_107217_);
        double speed = vel.m_82553_();

        // В полёте искра вытягивается вдоль скорости, иначе — обычный билборд
        if (!this.f_107218_ && speed > 0.05) {
            float length = (float) Math.max(this.f_107663_, speed * 1.5);
            Vec3 dir = vel.m_82541_();
            Vec3 toCam = new Vec3(px, py, pz).m_82541_().m_82490_(-1);
            right = dir.m_82537_(toCam);
            // When the velocity points almost straight at the camera the cross product nearly
            // vanishes, so the y and then x axes are tried instead.
            if (right.m_82556_() < 1.0E-5) {
                right = new Vec3(0, 1, 0).m_82537_(toCam);
                if (right.m_82556_() < 1.0E-5) right = new Vec3(1, 0, 0).m_82537_(toCam);
            }
            right = right.m_82541_().m_82490_(this.f_107663_ * 0.5);
            up = dir.m_82490_(length * 0.5);
        } else {
            // Otherwise it is a square billboard of side f_107663_, built from the camera's up
            // vector and its negated left vector.
            Vector3f camUp = camera.m_253028_();
            Vector3f camLeft = camera.m_252775_();
            right = new Vec3(-camLeft.x(), -camLeft.y(), -camLeft.z()).m_82490_(this.f_107663_ * 0.5);
            up = new Vec3(camUp.x(), camUp.y(), camUp.z()).m_82490_(this.f_107663_ * 0.5);
        }

        Vec3 p1 = new Vec3(px, py, pz).m_82546_(right).m_82546_(up);
        Vec3 p2 = new Vec3(px, py, pz).m_82546_(right).m_82549_(up);
        Vec3 p3 = new Vec3(px, py, pz).m_82549_(right).m_82549_(up);
        Vec3 p4 = new Vec3(px, py, pz).m_82549_(right).m_82546_(up);

        float u0 = this.m_5970_(), u1 = this.m_5952_(), v0 = this.m_5951_(), v1 = this.m_5950_();

        // Включаем fullbright, чтобы они не уходили в тень
        int light = 0xF000F0;

        buffer.m_5483_(p1.f_82479_, p1.f_82480_, p1.f_82481_).m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(p2.f_82479_, p2.f_82480_, p2.f_82481_).m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(p3.f_82479_, p3.f_82480_, p3.f_82481_).m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(p4.f_82479_, p4.f_82480_, p4.f_82481_).m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

        // Обратная сторона, чтобы искра была видна с обеих сторон
        buffer.m_5483_(p4.f_82479_, p4.f_82480_, p4.f_82481_).m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(p3.f_82479_, p3.f_82480_, p3.f_82481_).m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(p2.f_82479_, p2.f_82480_, p2.f_82481_).m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(p1.f_82479_, p1.f_82480_, p1.f_82481_).m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
    }

    /**
     * Holds the sprite set and passes each spawn's position and velocity straight to the
     * constructor.
     */
    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }
        @Override public Particle m_6966_(SimpleParticleType t, ClientLevel l, double x, double y, double z, double dx, double dy, double dz) {
            return new SparkParticle(l, x, y, z, dx, dy, dz, sprites);
        }
    }
}
