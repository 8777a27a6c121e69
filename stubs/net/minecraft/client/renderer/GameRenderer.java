// Stand-in for Minecraft's GameRenderer: the particle shader's getter.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance PARTICLE_SHADER = new ShaderInstance();

    public static ShaderInstance m_172649_() { return PARTICLE_SHADER; }
}
