// Stand-in for Minecraft's Particle: its fields, a tick with gravity and friction, and a move that stops at solid blocks.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    private static final double EPSILON = 1.0E-7;

    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    private final double[] f_107207_ = new double[6];
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    private boolean f_107205_;
    protected boolean f_107220_;
    protected float f_107221_ = 0.6F;
    protected float f_107222_ = 1.8F;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F, f_107230_ = 1.0F;
    protected float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107250_(0.2F, 0.2F);
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd + (Math.random() * 2.0 - 1.0) * 0.4F;
        this.f_107216_ = yd + (Math.random() * 2.0 - 1.0) * 0.4F;
        this.f_107217_ = zd + (Math.random() * 2.0 - 1.0) * 0.4F;
        double speed = (Math.random() + Math.random() + 1.0) * 0.15F;
        double length = Math.sqrt(f_107215_ * f_107215_ + f_107216_ * f_107216_ + f_107217_ * f_107217_);
        this.f_107215_ = f_107215_ / length * speed * 0.4F;
        this.f_107216_ = f_107216_ / length * speed * 0.4F + 0.1F;
        this.f_107217_ = f_107217_ / length * speed * 0.4F;
    }

    public void m_5989_() {
        this.f_107209_ = f_107212_;
        this.f_107210_ = f_107213_;
        this.f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
        if (f_107218_) {
            f_107215_ *= 0.7F;
            f_107217_ *= 0.7F;
        }
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks);

    public abstract ParticleRenderType m_7556_();

    public void m_107274_() { f_107220_ = true; }

    public boolean m_107276_() { return !f_107220_; }

    public void m_107250_(float width, float height) {
        if (width != f_107221_ || height != f_107222_) {
            f_107221_ = width;
            f_107222_ = height;
            double[] bb = f_107207_;
            double cx = (bb[0] + bb[3]) / 2, cz = (bb[2] + bb[5]) / 2;
            setBoundingBox(cx - width / 2.0, bb[1], cz - width / 2.0, cx + width / 2.0, bb[1] + height, cz + width / 2.0);
        }
    }

    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        float half = f_107221_ / 2.0F;
        setBoundingBox(x - half, y, z - half, x + half, y + f_107222_, z + half);
    }

    private void setBoundingBox(double... box) { System.arraycopy(box, 0, f_107207_, 0, 6); }

    /** Moves by the given amount, cut short where the box would enter a solid block: Y first, then X, then Z. */
    public void m_6257_(double dx, double dy, double dz) {
        if (f_107205_) return;
        double ox = dx, oy = dy, oz = dz;
        if (f_107219_ && (dx != 0.0 || dy != 0.0 || dz != 0.0)) {
            dy = collide(1, dy);
            dx = collide(0, dx);
            dz = collide(2, dz);
        }
        double[] bb = f_107207_;
        f_107212_ = (bb[0] + bb[3]) / 2.0;
        f_107213_ = bb[1];
        f_107214_ = (bb[2] + bb[5]) / 2.0;
        if (!f_107219_) {
            m_107264_(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz);
        }
        if (Math.abs(oy) >= 1.0E-5 && Math.abs(dy) < 1.0E-5) f_107205_ = true;
        f_107218_ = oy != dy && oy < 0.0;
        if (ox != dx) f_107215_ = 0.0;
        if (oz != dz) f_107217_ = 0.0;
    }

    /**
     * Any block whose state reports isSolid() stops the box as a whole cube in this stub;
     * Minecraft collides the box against each block's collision shape, so partial blocks such as
     * slabs stop particles at other heights.
     */
    private double collide(int axis, double delta) {
        if (delta == 0.0) return 0.0;
        double[] bb = f_107207_;
        double[] lo = {bb[0], bb[1], bb[2]}, hi = {bb[3], bb[4], bb[5]};
        if (delta < 0) lo[axis] += delta; else hi[axis] += delta;
        for (int x = (int) Math.floor(lo[0]); x < hi[0]; x++) {
            for (int y = (int) Math.floor(lo[1]); y < hi[1]; y++) {
                for (int z = (int) Math.floor(lo[2]); z < hi[2]; z++) {
                    if (!f_107208_.m_8055_(new BlockPos(x, y, z)).isSolid()) continue;
                    int[] cell = {x, y, z};
                    boolean overlaps = true;
                    for (int other = 0; other < 3; other++) {
                        if (other != axis && (cell[other] >= bb[other + 3] - EPSILON || cell[other] + 1 <= bb[other] + EPSILON)) overlaps = false;
                    }
                    if (!overlaps) continue;
                    if (delta > 0 && cell[axis] >= bb[axis + 3] - EPSILON) delta = Math.min(delta, cell[axis] - bb[axis + 3]);
                    if (delta < 0 && cell[axis] + 1 <= bb[axis] + EPSILON) delta = Math.max(delta, cell[axis] + 1 - bb[axis]);
                }
            }
        }
        bb[axis] += delta;
        bb[axis + 3] += delta;
        return delta;
    }

    /**
     * This stub always asks LevelRenderer; Minecraft returns 0 when the chunk at the position is
     * not loaded.
     */
    protected int m_6355_(float partialTick) {
        return LevelRenderer.m_109541_(f_107208_, BlockPos.m_274561_(f_107212_, f_107213_, f_107214_));
    }
}
