// Stand-in for Minecraft's SoundType: the sound groups that the code and the stand-in's blocks name, each with its break sound.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = of("wood");
    public static final SoundType f_56739_ = of("gravel");
    public static final SoundType f_56742_ = of("stone");
    public static final SoundType f_56743_ = of("metal");
    public static final SoundType f_56744_ = of("glass");
    public static final SoundType f_56746_ = of("sand");
    public static final SoundType f_56749_ = of("anvil");
    public static final SoundType f_56763_ = of("stem");
    public static final SoundType f_244244_ = of("bamboo_wood");
    public static final SoundType f_271497_ = of("cherry_wood");

    private final SoundEvent breakSound;

    /**
     * Only the break sound is kept in this stub; the game's SoundType also carries volume, pitch,
     * and step, place, hit and fall sounds.
     */
    public SoundType(SoundEvent breakSound) { this.breakSound = breakSound; }

    private static SoundType of(String name) {
        return new SoundType(SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + name + ".break")));
    }

    public SoundEvent m_56775_() { return breakSound; }
}
