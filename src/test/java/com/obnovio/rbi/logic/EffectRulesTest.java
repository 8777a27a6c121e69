/*
 * Checks EffectRules.getParams, which returns the parameters of one effect kind for a block state,
 * or null when that kind doesn't apply. Glass, wood and stone get smoke and debris, metal-like
 * blocks get smoke and sparks, and air and the fluid get nothing. It runs without GameTest, on
 * vanilla blocks alone.
 */
package com.obnovio.rbi.logic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class EffectRulesTest {
    /**
     * A plain block whose only metal trait is its sound type, to show the sound alone makes a
     * block count as metal.
     */
    private static final Block METAL_SOUNDING = new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_));

    private static <T extends EffectRules.IEffectParams> T params(Block block, Class<T> type) {
        return EffectRules.getParams(block.m_49966_(), type);
    }

    @Test
    void glassWoodAndStoneGetSmokeAndDebris() {
        for (Block block : List.of(Blocks.f_50058_, Blocks.f_50705_, Blocks.f_50069_)) {
            // Non-metal smoke has lifetime -1, where metal smoke gets 15.
            assertEquals(-1, params(block, EffectRules.SmokeParams.class).lifetime(), block::toString);
            assertNotNull(params(block, EffectRules.DebrisParams.class), block::toString);
            assertNull(params(block, EffectRules.SparkParams.class), block::toString);
        }
        assertTrue(BlocksInteraction.isGlass(Blocks.f_50058_.m_49966_()));
        assertTrue(BlocksInteraction.isWood(Blocks.f_50705_.m_49966_()));
    }

    @Test
    void ironBellAnvilAndMetalSoundsGetSmokeAndSparksButNoDebris() {
        for (Block block : List.of(Blocks.f_50075_, Blocks.f_50680_, Blocks.f_50322_, METAL_SOUNDING)) {
            assertEquals(15, params(block, EffectRules.SmokeParams.class).lifetime(), block::toString);
            // Spark chance is 1.0 for every metal block tested.
            assertEquals(1.0f, params(block, EffectRules.SparkParams.class).chance(), block::toString);
            assertNull(params(block, EffectRules.DebrisParams.class), block::toString);
        }
        assertFalse(BlocksInteraction.isMetal(Blocks.f_50058_.m_49966_()));
    }

    @Test
    void airAndFluidsGetNothing() {
        for (BlockState state : List.of(Blocks.f_50016_.m_49966_(), Blocks.f_49990_.m_49966_())) {
            assertNull(EffectRules.getParams(state, EffectRules.SmokeParams.class));
            assertNull(EffectRules.getParams(state, EffectRules.DebrisParams.class));
            assertNull(EffectRules.getParams(state, EffectRules.SparkParams.class));
        }
    }
}
