/*
 * Listens for ProjectileHitEvent.HitBlock and forwards its hit point, face and block position with
 * the projectile's level to RBIHandler.createEffects. The listener is an instance method, so it
 * runs only once an instance is registered on the event bus.
 */
package com.obnovio.rbi.integrations;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.obnovio.rbi.handlers.RBIHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SbwIntegrationHandler {
	@SubscribeEvent
	public void onBulletHitBlock(ProjectileHitEvent.HitBlock event) {
		// Skips the hit when m_5776_ is true for the projectile's level; DebrisHandler repeats
		// this check.
		if (event.getProjectile().m_9236_().m_5776_()) return;

		BlockPos hitBlockPos = event.getPos();
		Vec3 hitPos = event.getHitVec();
		Direction face = event.getFace();


		RBIHandler.createEffects(hitPos, face, event.getProjectile().m_9236_(), hitBlockPos);
	}
}
