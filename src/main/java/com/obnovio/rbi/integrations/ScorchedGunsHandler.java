/*
 * Handles GunProjectileHitEvent by taking the block hit out of its ray trace and passing point,
 * face, position and the projectile's level to RBIHandler.createEffects. Being an instance-method
 * listener, it runs only if an instance is registered on the event bus.
 */
package com.obnovio.rbi.integrations;

import com.obnovio.rbi.handlers.RBIHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.event.GunProjectileHitEvent;

public class ScorchedGunsHandler {
	@SubscribeEvent
	public void onScorchedGunHit(GunProjectileHitEvent event) {
		ProjectileEntity projectile = event.getProjectile();
		Level level = projectile.m_9236_();
		if (level.m_5776_()) return;

		HitResult hitResult = event.getRayTrace();
		// Entity and miss results stop here, because only a block hit carries a face and a block
		// position.
		if (hitResult.m_6662_() != HitResult.Type.BLOCK) return;

		// The type check alone gives no typed variable, and the pattern match supplies one.
		if (hitResult instanceof BlockHitResult blockHit) {
			Vec3 hitPos = blockHit.m_82450_();
			Direction face = blockHit.m_82434_();
			BlockPos pos = blockHit.m_82425_();
			
			RBIHandler.createEffects(hitPos, face, level, pos);
		}
	}
}
