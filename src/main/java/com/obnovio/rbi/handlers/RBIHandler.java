/*
 * Reads the block state at the hit position once and passes the same hit point, face and state to
 * the smoke, spark and debris spawners in that order. It is the common target of the three
 * integration listeners.
 */
package com.obnovio.rbi.handlers;

import com.obnovio.rbi.particles.ImpactSmoke.ImpactSmokeHandler;
import com.obnovio.rbi.particles.Spark.SparkHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class RBIHandler {
	public static void createEffects(Vec3 hitPos, Direction face, Level level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		ImpactSmokeHandler.createSmokeParticle(hitPos, face, level, state);
		SparkHandler.createSparks(hitPos, face, level, state);
		DebrisHandler.createDebris(hitPos, face, level, state);
	}
}
