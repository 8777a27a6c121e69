/*
 * Registers, on the client, how the mod's four particle types become particles and which extra
 * shard models get loaded. Forge calls both handlers while the client loads. Three types get
 * sprite-set providers that build their particle from that type's sprites. Debris gets a special
 * provider with no sprites, and seven shard models are added so they are baked and can be looked
 * up later.
 */
package com.obnovio.rbi.events;

import com.obnovio.rbi.RBI;
import com.obnovio.rbi.particles.Flash.ImpactFlashParticle;
import com.obnovio.rbi.particles.ImpactSmoke.ImpactSmokeParticle;
import com.obnovio.rbi.particles.ModParticles;
import com.obnovio.rbi.particles.Spark.SparkParticle;
import com.obnovio.rbi.render.DebrisRender;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bound to the mod event bus and to the client side only, so neither handler runs on a dedicated
 * server.
 */
@Mod.EventBusSubscriber(modid = RBI.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {
	@SubscribeEvent
	public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
	    event.registerSpriteSet(ModParticles.BULLET_HOLE_SMOKE.get(), ImpactSmokeParticle.Provider::new);
	    event.registerSpriteSet(ModParticles.SPARK.get(), SparkParticle.Provider::new);
	    event.registerSpriteSet(ModParticles.IMPACT_FLASH.get(), ImpactFlashParticle.Provider::new);
	    // У осколков нет спрайтов: они берут текстуру блока
	    event.registerSpecial(ModParticles.DEBRIS.get(), new DebrisRender.Provider());
	}

	// Модели осколков rbi:item/shards/shard2 … shard8, которые запрашивает DebrisRender
	@SubscribeEvent
	public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
	    for (int i = 2; i <= 8; i++) {
	        event.register(new ResourceLocation(RBI.MODID, "item/shards/shard" + i));
	    }
	}
}
