// Stand-in for Minecraft's BlockTags: the tags that the code names.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13090_ = TagKey.of("planks");
    public static final TagKey<Block> f_13106_ = TagKey.of("logs");
    public static final TagKey<Block> f_13096_ = TagKey.of("wooden_slabs");
    public static final TagKey<Block> f_13033_ = TagKey.of("anvil");
    public static final TagKey<Block> f_144274_ = TagKey.of("dirt");
}
