// Stand-in for Minecraft's Mth: the helper that the code calls.
package net.minecraft.util;

public class Mth {
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
}
