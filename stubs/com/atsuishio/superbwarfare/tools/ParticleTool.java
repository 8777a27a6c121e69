// Stand-in for Superb Warfare's ParticleTool: sends a particle to one viewer (the method that the mixin cancels).
package com.atsuishio.superbwarfare.tools;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class ParticleTool {
    public static <T extends ParticleOptions> void sendParticle(ServerLevel level, T particle, double x, double y, double z, int count,
                                                                double xOffset, double yOffset, double zOffset, double speed, boolean force, ServerPlayer viewer) {
        level.m_8624_(viewer, particle, force, x, y, z, count, xOffset, yOffset, zOffset, speed);
    }
}
