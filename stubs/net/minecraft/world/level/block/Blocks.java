// Stand-in for Minecraft's Blocks: the vanilla blocks that the code, the example and the tests use, each with its game sound type, map colour and tags.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each block's tags are fixed here with tagged, while Minecraft fills block tags from data packs
 * when a world loads.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_280170_().m_60910_().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_284180_(MapColor.f_283947_)));
    public static final Block f_50058_ = register("glass", new Block(Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60955_()).tagged(Tags.Blocks.GLASS));
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60918_(SoundType.f_56736_)).tagged(BlockTags.f_13090_));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60918_(SoundType.f_56743_)));
    public static final Block f_50680_ = register("bell", new Block(Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60918_(SoundType.f_56749_)));
    public static final Block f_50322_ = register("anvil", new Block(Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60918_(SoundType.f_56749_)).tagged(BlockTags.f_13033_));
    public static final Block f_50542_ = register("white_concrete", new Block(Properties.m_284310_().m_284180_(MapColor.f_283811_)));
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_284180_(MapColor.f_283864_).m_280170_().m_60910_().m_278788_()));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
