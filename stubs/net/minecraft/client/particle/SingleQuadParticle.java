// Stand-in for Minecraft's SingleQuadParticle: one quad facing the camera.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        this.f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    public float m_5902_(float partialTicks) { return f_107663_; }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 cam = camera.m_90583_();
        float px = (float) (Mth.m_14139_(partialTicks, f_107209_, f_107212_) - cam.m_7096_());
        float py = (float) (Mth.m_14139_(partialTicks, f_107210_, f_107213_) - cam.m_7098_());
        float pz = (float) (Mth.m_14139_(partialTicks, f_107211_, f_107214_) - cam.m_7094_());
        // This stub lays the corners along the camera's left and up vectors with no roll;
        // Minecraft rotates them by the camera's rotation and the particle's roll angle.
        Vector3f left = camera.m_252775_(), up = camera.m_253028_();
        float size = m_5902_(partialTicks);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[][] uvs = {{m_5952_(), m_5950_()}, {m_5952_(), m_5951_()}, {m_5970_(), m_5951_()}, {m_5970_(), m_5950_()}};
        int light = m_6355_(partialTicks);
        for (int i = 0; i < 4; i++) {
            float cx = -corners[i][0] * size, cy = corners[i][1] * size;
            buffer.m_5483_(px + left.x() * cx + up.x() * cy, py + left.y() * cx + up.y() * cy, pz + left.z() * cx + up.z() * cy)
                    .m_7421_(uvs[i][0], uvs[i][1]).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }

    protected abstract float m_5970_();

    protected abstract float m_5952_();

    protected abstract float m_5951_();

    protected abstract float m_5950_();
}
