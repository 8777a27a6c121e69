/*
 * Forwards AmmoHitBlockEvent to RBIHandler.createEffects using the event's level and
 * BlockHitResult, and skips the event when that level reports m_5776_. No type check is needed
 * because the event already supplies a block hit.
 */
package com.obnovio.rbi.integrations;

import com.obnovio.rbi.handlers.RBIHandler;
import com.tacz.guns.api.event.server.AmmoHitBlockEvent;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TaczIntegrationHandler {
	@SubscribeEvent
	public void onAmmoHitBlock(AmmoHitBlockEvent event) {
		Level level = event.getLevel();
		if (level.m_5776_()) return;

		BlockHitResult hitResult = event.getHitResult();
		Vec3 hitPos = hitResult.m_82450_();
		Direction face = hitResult.m_82434_();

		RBIHandler.createEffects(hitPos, face, level, hitResult.m_82425_());
	}
}
