/*
 * Spawns debris particles on the server where a hit lands on a block, sending them to each nearby
 * player one by one. Nothing happens unless the debris switch is on and the block's first matching
 * EffectRules rule carries DebrisParams. Particle count and range come from RBIConfig, and each
 * velocity is pushed outward from the hit face.
 */
package com.obnovio.rbi.handlers;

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

public class DebrisHandler {
	private static final Random RANDOM = new Random();

	// Спавнит разлет осколков при попадании
	public static void createDebris(Vec3 hitPos, Direction face, Level level, BlockState state) {
		if (!RBIConfig.DEBRIS_ENABLE.get()) return;

		// Null means the matching rule has no debris entry, as with the metal rule, which holds
		// only smoke and sparks.
		EffectRules.DebrisParams params = EffectRules.getParams(state, EffectRules.DebrisParams.class);
		if (params == null) return;

		if (level.m_5776_() || !(level instanceof ServerLevel serverLevel)) return;

		double x = hitPos.f_82479_;
		double y = hitPos.f_82480_;
		double z = hitPos.f_82481_;

		double nx = face.m_122429_();
		double ny = face.m_122430_();
		double nz = face.m_122431_();

		// The result is DEBRIS_AMOUNT plus 0 to RAND-1, and Math.max keeps nextInt's bound at
		// least 1 so that a zero setting does not throw. For example, amount 5 with rand 3 gives 5
		// to 7.
		int baseAmount = RBIConfig.DEBRIS_AMOUNT.get() + RANDOM.nextInt(Math.max(1, RBIConfig.DEBRIS_RAND_AMOUNT.get()));
		// The range check reuses the smoke distance setting.
		double maxDistSqr = RBIConfig.SMOKE_DISTANCE.get().distanceSqr; 

		// Отправляем частицы каждому игроку уровня в пределах дистанции
		for (ServerPlayer player : serverLevel.m_6907_()) {
			if (player.m_20275_(x, y, z) <= maxDistSqr) {
				for (int i = 0; i < baseAmount; ++i) {
					double ox = RANDOM.nextGaussian() * 0.15;
					double oy = RANDOM.nextGaussian() * 0.15;
					double oz = RANDOM.nextGaussian() * 0.15;

					// Each jitter component that opposes the face normal is flipped so that it
					// cannot point back into the block; axes where the normal is 0 keep their
					// sign.
					if (nx * ox < 0) ox = -ox;
					if (ny * oy < 0) oy = -oy;
					if (nz * oz < 0) oz = -oz;

					// The scale runs from 0.8 up to 0.8 plus the multiplier.
					double speedVar = 0.8 + RANDOM.nextDouble() * RBIConfig.DEBRIS_SPEED_MULTIPLIER.get();

					// Velocity is 0.2 along the normal plus jitter. For example, a top face
					// (0,1,0) with speedVar 1.0 gives vy of at least 0.2.
					double vx = (nx * 0.2 + ox) * speedVar;
					double vy = (ny * 0.2 + oy) * speedVar;
					double vz = (nz * 0.2 + oz) * speedVar;

					// Отправляем команду спавна на клиент. Параметр longDistance (третий) = true
					// увеличивает дальность, на которой игрок получает частицу
					serverLevel.m_8624_(player, ModParticles.DEBRIS.get(),
							true, x, y, z, 0,
							vx, vy, vz, 1.0);
				}
			}
		}
	}
}
