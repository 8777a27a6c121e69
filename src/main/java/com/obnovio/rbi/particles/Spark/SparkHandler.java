/*
 * Spawns a spark burst at a block hit point on the server. It runs only if the config switch is on
 * and a per-block-state chance roll passes. The point is pushed 0.1 off the struck face, a
 * short-lived IMPACT_LIGHT block may be placed there, and each player in range is sent one flash
 * plus a random number of sparks thrown out along the face normal.
 */
package com.obnovio.rbi.particles.Spark;

import com.obnovio.rbi.RBIConfig;
import com.obnovio.rbi.blocks.ModBlocks;
import com.obnovio.rbi.logic.EffectRules;
import com.obnovio.rbi.particles.ModParticles;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SparkHandler {
    private static final Random RANDOM = new Random();

    public static void createSparks(Vec3 hitPos, Direction face, Level level, BlockState state) {
        if (!RBIConfig.SPARK_ENABLE.get()) return;

        // ПОЛУЧАЕМ ПАРАМЕТРЫ
        EffectRules.SparkParams params = EffectRules.getParams(state, EffectRules.SparkParams.class);

        // ПРОВЕРКА ШАНСА: Если правил нет или шанс выпал НЕ в нашу пользу — выходим!
        if (params == null || params.chance() < RANDOM.nextFloat()) return;

        if (level.f_46443_) return;
        ServerLevel serverLevel = (ServerLevel) level;

        double px = hitPos.f_82479_ + face.m_122429_() * 0.1;
        double py = hitPos.f_82480_ + face.m_122430_() * 0.1;
        double pz = hitPos.f_82481_ + face.m_122431_() * 0.1;

        // Временный источник света в точке удара
        BlockPos lightPos = BlockPos.m_274561_(px, py, pz);
        if (serverLevel.m_8055_(lightPos).m_60795_()) {
            serverLevel.m_7731_(lightPos, ModBlocks.IMPACT_LIGHT.get().m_49966_(), 3);
            serverLevel.m_186460_(lightPos, ModBlocks.IMPACT_LIGHT.get(), 5);
        }

        double speedMult = 0.25;
        double sX = face.m_122429_() * speedMult;
        double sY = face.m_122430_() * speedMult;
        double sZ = face.m_122431_() * speedMult;

        // Math.max keeps the nextInt bound at least 1, since nextInt rejects 0 or less; with
        // SPARK_AMOUNT 8 and SPARK_RAND_AMOUNT 5 the count is 8 to 12.
        int sparkAmount = RBIConfig.SPARK_AMOUNT.get() + RANDOM.nextInt(Math.max(1, RBIConfig.SPARK_RAND_AMOUNT.get()));
        var sparkDistance = RBIConfig.SMOKE_DISTANCE.get();
        double maxDistanceSqr = sparkDistance.distanceSqr;

            for(ServerPlayer player : serverLevel.m_6907_()) {
                if (player.m_20275_(px, py, pz) <= maxDistanceSqr) {
                    serverLevel.m_8624_(player, ModParticles.IMPACT_FLASH.get(), sparkDistance != RBIConfig.SmokeDistance.STANDARD, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);

                    for (int i = 0; i < sparkAmount; ++i) {
                        double speedMultiplier = 0.3 + RANDOM.nextDouble() * 2.2;

                        // With a count of 0, sX, sY and sZ act as a direction scaled by
                        // speedMultiplier, so each spark leaves along the normal at 0.075 to 0.625
                        // per tick.
                        serverLevel.m_8624_(player, ModParticles.SPARK.get(), sparkDistance != RBIConfig.SmokeDistance.STANDARD, px, py, pz, 0, sX, sY, sZ, speedMultiplier);
                    }
                }
            }
    }
}
