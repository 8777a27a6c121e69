/*
 * Classifies a block state as glass, wood or metal for EffectRules, comparing it against block
 * tags and sound types. The tests are independent, so a state can pass several, and EffectRules'
 * rule order decides which one wins.
 */
package com.obnovio.rbi.logic;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

public class BlocksInteraction {
	public static boolean isGlass(BlockState state) {
		return state.m_60827_() == SoundType.f_56744_ || state.m_204336_(Tags.Blocks.GLASS);
	}

	public static boolean isWood(BlockState state) {
		return state.m_204336_(BlockTags.f_13090_)
				|| state.m_204336_(BlockTags.f_13106_)
				|| state.m_204336_(BlockTags.f_13096_)
				|| state.m_60827_() == SoundType.f_56736_
				|| state.m_60827_() == SoundType.f_56763_
				|| state.m_60827_() == SoundType.f_271497_
				|| state.m_60827_() == SoundType.f_244244_;
	}

	public static boolean isMetal(BlockState state) {
		if (state.m_204336_(BlockTags.f_13033_)
			|| state.m_60713_(Blocks.f_50680_))
			return true;
		// Falls back to a text path read from the sound type and matches by substring, so any path
		// containing, say, copper counts as metal.
		String path = state.m_60827_().m_56775_().m_11660_().m_135815_();
		return path.contains("metal")
			|| path.contains("copper")
			|| path.contains("chain")
			|| path.contains("iron")
			|| path.contains("anvil")
			|| path.contains("netherite");
	}
}
