/*
 * Holds the deferred block register keyed by RBI.MODID, with impact_light built from
 * ImpactLightBlock's constructor; register must be given the mod event bus for the entries to be
 * added.
 */
package com.obnovio.rbi.blocks;

import com.obnovio.rbi.RBI;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, RBI.MODID);

	/**
	 * The block behind IMPACT_LIGHT can only be resolved after the register has fired on that bus.
	 */
	public static final RegistryObject<Block> IMPACT_LIGHT = BLOCKS.register("impact_light", ImpactLightBlock::new);

	public static void register(IEventBus eventBus) {
		BLOCKS.register(eventBus);
	}
}
