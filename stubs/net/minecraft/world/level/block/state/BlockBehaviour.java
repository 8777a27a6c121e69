// Stand-in for Minecraft's BlockBehaviour: a block's properties and the behaviour that the code overrides.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /**
     * Holds only sound, map colour, light, collision, occlusion and the replaceable, liquid and
     * air flags, while Minecraft's Properties also carry strength, friction, drops and more.
     */
    public static class Properties {
        SoundType soundType = SoundType.f_56742_;
        MapColor mapColor = MapColor.f_283808_;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean replaceable;
        boolean liquid;
        boolean isAir;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.f_60439_, copy = new Properties();
            copy.soundType = from.soundType;
            copy.mapColor = from.mapColor;
            copy.lightEmission = from.lightEmission;
            copy.hasCollision = from.hasCollision;
            copy.canOcclude = from.canOcclude;
            copy.replaceable = from.replaceable;
            copy.liquid = from.liquid;
            copy.isAir = from.isAir;
            return copy;
        }

        public Properties m_60918_(SoundType soundType) { this.soundType = soundType; return this; }

        public Properties m_284180_(MapColor mapColor) { this.mapColor = mapColor; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }

        public Properties m_60910_() { this.hasCollision = false; this.canOcclude = false; return this; }

        public Properties m_60955_() { this.canOcclude = false; return this; }

        public Properties m_280170_() { this.replaceable = true; return this; }

        public Properties m_278788_() { this.liquid = true; return this; }

        public Properties air() { this.isAir = true; return this; }
    }
}
