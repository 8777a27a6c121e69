/*
 * Defines a block that is never drawn. Its properties start from a copy of Blocks.f_50016_ and
 * take a constant 10 from m_60953_. When the server calls m_213897_ on it, the block calls m_7471_
 * on its own position.
 */
package com.obnovio.rbi.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ImpactLightBlock extends Block {
	public ImpactLightBlock() {
		// The lambda ignores the state, so every state of this block gets the same value 10.
		super(BlockBehaviour.Properties.m_60926_(Blocks.f_50016_).m_60953_(state -> 10).m_60910_().m_60955_().m_280170_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		world.m_7471_(pos, false);
	}
}
