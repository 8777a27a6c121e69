/*
 * Spawns impact smoke on the server side. It runs only when smoke is enabled and EffectRules
 * returns SmokeParams for the block that was hit. The spawn point and the base motion both point
 * out of the hit face. The handler then sends the same batch of BULLET_HOLE_SMOKE particles to
 * each player within the configured squared distance.
 */
package com.obnovio.rbi.particles.ImpactSmoke;

import com.obnovio.rbi.RBIConfig;
import com.obnovio.rbi.logic.EffectRules;
import com.obnovio.rbi.particles.ModParticles;

import java.util.Random;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ImpactSmokeHandler {

    private static final Random RANDOM = new Random();

    public static void createSmokeParticle(Vec3 hitPos, Direction face, Level level, BlockState state) {
        if (!RBIConfig.SMOKE_ENABLE.get()) return;

        EffectRules.SmokeParams params = EffectRules.getParams(state, EffectRules.SmokeParams.class);
        if (params == null) return; // Do nothing

        // The spawn point is nudged 0.1 out of the hit face. For a hit on the UP face at y=64.0,
        // py becomes 64.1.
        double px = hitPos.f_82479_ + face.m_122429_() * 0.1;
        double py = hitPos.f_82480_ + face.m_122430_() * 0.1;
        double pz = hitPos.f_82481_ + face.m_122431_() * 0.1;

        double smokeSpeed = 0.15;
        double sX = face.m_122429_() * smokeSpeed;
        double sY = face.m_122430_() * smokeSpeed;
        double sZ = face.m_122431_() * smokeSpeed;

        // An amount of -1 means the config value is used, plus a random extra. For example, with
        // SMOKE_AMOUNT 4 and SMOKE_RAND_AMOUNT 3 you get 4 to 6 particles. Math.max keeps
        // nextInt's bound at least 1 even when the setting is 0.
        int smokeAmount = (params.amount() == -1)
                ? RBIConfig.SMOKE_AMOUNT.get() + RANDOM.nextInt(Math.max(1, RBIConfig.SMOKE_RAND_AMOUNT.get()))
                : params.amount();
        RBIConfig.SmokeDistance smokeDistance = RBIConfig.SMOKE_DISTANCE.get();
        double maxDistanceSqr = smokeDistance.distanceSqr;

        // The cast requires a server-side level; a client Level would throw ClassCastException
        // here.
        ServerLevel serverLevel = (ServerLevel) level;

        for (ServerPlayer player : serverLevel.m_6907_()) {
            // The player's distance is already squared, so it is compared with distanceSqr and no
            // square root is needed.
            if (player.m_20275_(px, py, pz) <= maxDistanceSqr) { // squared!!
                for (int i = 0; i < smokeAmount; i++) {

                    // Each particle gets its own speed, from 0.3 up to but not including 2.5.
                    double speedMultiplier = 0.3 + (RANDOM.nextDouble() * 2.2);

                    serverLevel.m_8624_(player,
                            ModParticles.BULLET_HOLE_SMOKE.get(),
                            smokeDistance != RBIConfig.SmokeDistance.STANDARD, // force flag for long distance
                            px, py, pz,
                            0,
                            sX, sY, sZ,
                            speedMultiplier
                    );
                }
            }
        }
    }
}
