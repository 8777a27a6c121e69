/*
 * On the client only, empties DebrisRender's queue when the local player logs out, so queued
 * entries from one session do not carry into the next.
 */
package com.obnovio.rbi.events;

import com.obnovio.rbi.RBI;
import com.obnovio.rbi.render.DebrisRender;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RBI.MODID, value = Dist.CLIENT)
public class ClientEvents {
	@SubscribeEvent
	public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
	    DebrisRender.clearQueue();
	}
}
