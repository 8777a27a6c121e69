// Stand-in for Minecraft's MapColor: the colours that the code and the stand-in's blocks name, with their RGB values.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0);          // NONE
    public static final MapColor f_283761_ = new MapColor(0xF7E9A3);   // SAND
    public static final MapColor f_283906_ = new MapColor(0xA7A7A7);   // METAL
    public static final MapColor f_283811_ = new MapColor(0xFFFFFF);   // SNOW
    public static final MapColor f_283762_ = new MapColor(0x976D4D);   // DIRT
    public static final MapColor f_283947_ = new MapColor(0x707070);   // STONE
    public static final MapColor f_283864_ = new MapColor(0x4040FF);   // WATER
    public static final MapColor f_283825_ = new MapColor(0x8F7748);   // WOOD
    public static final MapColor f_283757_ = new MapColor(0xFAEE4D);   // GOLD

    public final int f_283871_;

    private MapColor(int col) { this.f_283871_ = col; }
}
