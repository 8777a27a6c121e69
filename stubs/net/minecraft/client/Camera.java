// Stand-in for Minecraft's Camera: a position and its up and left vectors.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
    private final Vector3f left = new Vector3f(1.0F, 0.0F, 0.0F);

    public void setPosition(Vec3 position) { this.position = position; }

    public Vec3 m_90583_() { return position; }

    public Vector3f m_253028_() { return up; }

    public Vector3f m_252775_() { return left; }
}
