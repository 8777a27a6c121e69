// Stand-in for Mojang's VertexFormat: its size in ints.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final int integerSize;

    public VertexFormat(int integerSize) { this.integerSize = integerSize; }

    public int m_86017_() { return integerSize; }

    public enum Mode { QUADS }
}
