// Stand-in for the game's RandomSource, not the real interface: a java.util.Random underneath.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource m_216335_(long seed) { return new RandomSource(new Random(seed)); }
    public static RandomSource m_216327_() { return new RandomSource(new Random()); }

    public float m_188501_() { return random.nextFloat(); }
    public double m_188500_() { return random.nextDouble(); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
}
