// Stand-in for Mojang's DefaultVertexFormat: BLOCK (position, colour, uv, light, normal) and PARTICLE (position, uv, colour, light).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85811_ = new VertexFormat(8);
    public static final VertexFormat f_85813_ = new VertexFormat(7);
}
