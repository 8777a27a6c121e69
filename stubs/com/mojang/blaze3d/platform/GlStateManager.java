// Stand-in for Mojang's GlStateManager: the blend factors that the code names.
package com.mojang.blaze3d.platform;

/**
 * Three factors only; Mojang's enums list more.
 */
public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA, ONE_MINUS_SRC_ALPHA }

    public enum DestFactor { ONE, SRC_ALPHA, ONE_MINUS_SRC_ALPHA }
}
