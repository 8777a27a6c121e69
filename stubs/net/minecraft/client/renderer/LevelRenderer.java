// Stand-in for Minecraft's LevelRenderer: packed light of a position, full sky light plus the light its block gives.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class LevelRenderer {
    public static int m_109541_(BlockAndTintGetter level, BlockPos pos) {
        return 15 << 20 | level.m_8055_(pos).m_60791_() << 4;
    }
}
