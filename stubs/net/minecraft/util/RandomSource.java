// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216335_(long seed) { return new JavaRandom(new Random(seed)); }

    static RandomSource m_216327_() { return new JavaRandom(new Random()); }

    float m_188501_();

    int m_188503_(int bound);

    record JavaRandom(Random random) implements RandomSource {
        public float m_188501_() { return random.nextFloat(); }

        public int m_188503_(int bound) { return random.nextInt(bound); }
    }
}
