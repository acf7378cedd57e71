// Stand-in for the game's ParticleTypes, not the real class: each constant is only an identity.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final Object f_123783_ = new Object();
    public static final Object f_123755_ = new Object();
    public static final Object f_123762_ = new Object();
}
