// Stand-in for Mojang's Tesselator: end() "draws" what the builder holds by counting its vertices.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder(256);
    private int drawnVertices;

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    public void m_85914_() {
        drawnVertices += builder.vertices.size();
        builder.vertices.clear();
    }

    public int drawnVertices() { return drawnVertices; }
}
