// Stand-in for Minecraft's SimpleBakedModel: quads with no cull face, quads by the face that culls them, and a particle sprite.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> unculledFaces = new ArrayList<>();
    private final Map<Direction, List<BakedQuad>> culledFaces = new EnumMap<>(Direction.class);
    private final TextureAtlasSprite particleIcon;

    public SimpleBakedModel(TextureAtlasSprite particleIcon) { this.particleIcon = particleIcon; }

    /** A cube with the sprite on each face, each culled by its own face: what a full block's model is. */
    public static SimpleBakedModel cube(TextureAtlasSprite sprite) {
        SimpleBakedModel model = new SimpleBakedModel(sprite);
        for (Direction face : Direction.values()) {
            model.add(face, face, new float[] {0, 0, 0}, new float[] {16, 16, 16}, new float[] {0, 0, 16, 16}, sprite, -1);
        }
        return model;
    }

    /** Bakes one face of a box given in 0-16 model units, with its uv in 0-16 sprite units, in the vertex order the game uses. */
    public void add(Direction cullFace, Direction face, float[] from, float[] to, float[] uv, TextureAtlasSprite sprite, int tintIndex) {
        // Corners come straight from from and to here, with none of the element rotation or
        // rescaling that the game's face baking applies.
        float x0 = from[0] / 16, y0 = from[1] / 16, z0 = from[2] / 16, x1 = to[0] / 16, y1 = to[1] / 16, z1 = to[2] / 16;
        float[][] corners = switch (face) {
            case DOWN -> new float[][] {{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}};
            case UP -> new float[][] {{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}};
            case NORTH -> new float[][] {{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}};
            case SOUTH -> new float[][] {{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}};
            case WEST -> new float[][] {{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}};
            case EAST -> new float[][] {{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}};
        };
        float[][] uvs = {{uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}, {uv[2], uv[1]}};
        int[] vertices = new int[32];
        for (int i = 0; i < 4; i++) {
            vertices[i * 8] = Float.floatToRawIntBits(corners[i][0]);
            vertices[i * 8 + 1] = Float.floatToRawIntBits(corners[i][1]);
            vertices[i * 8 + 2] = Float.floatToRawIntBits(corners[i][2]);
            vertices[i * 8 + 3] = -1;
            vertices[i * 8 + 4] = Float.floatToRawIntBits(sprite.m_118409_() + (sprite.m_118410_() - sprite.m_118409_()) * uvs[i][0] / 16);
            vertices[i * 8 + 5] = Float.floatToRawIntBits(sprite.m_118411_() + (sprite.m_118412_() - sprite.m_118411_()) * uvs[i][1] / 16);
        }
        // Every quad is baked with shading on here, while the game takes the element's shade flag
        // from its JSON.
        BakedQuad quad = new BakedQuad(vertices, tintIndex, face, sprite, true);
        if (cullFace == null) unculledFaces.add(quad);
        else culledFaces.computeIfAbsent(cullFace, d -> new ArrayList<>()).add(quad);
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        return side == null ? unculledFaces : culledFaces.getOrDefault(side, List.of());
    }

    @Override
    public TextureAtlasSprite m_6160_() { return particleIcon; }
}
