// Stand-in for Minecraft's ClientLevel: the client's blocks, and the overworld's face shading.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    /**
     * Always empty here, unlike Minecraft, which lists the level's players.
     */
    @Override
    public List<Player> m_6907_() { return List.of(); }

    @Override
    public float m_7717_(Direction direction, boolean shade) {
        if (!shade) return 1.0F;
        return switch (direction) {
            case DOWN -> 0.5F;
            case UP -> 1.0F;
            case NORTH, SOUTH -> 0.8F;
            case WEST, EAST -> 0.6F;
        };
    }
}
