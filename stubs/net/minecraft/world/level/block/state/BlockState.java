// Stand-in for Minecraft's BlockState: the one state of a block, answering from the block's properties and tags.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }

    private BlockBehaviour.Properties properties() { return block.f_60439_; }

    public boolean m_60795_() { return properties().isAir; }

    public FluidState m_60819_() { return properties().liquid ? FluidState.SOURCE : FluidState.EMPTY; }

    public SoundType m_60827_() { return properties().soundType; }

    public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) { return m_60827_(); }

    public MapColor m_284242_(BlockGetter level, BlockPos pos) { return properties().mapColor; }

    public int m_60791_() { return properties().lightEmission.applyAsInt(this); }

    public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }

    public boolean m_60713_(Block other) { return block == other; }

    /** Whether entities and particles collide with it: a full cube unless the block has no collision. */
    public boolean isSolid() { return properties().hasCollision; }

    @Override
    public String toString() { return "Block{" + block + "}"; }
}
