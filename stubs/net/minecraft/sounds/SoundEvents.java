// Stand-in for the game's SoundEvents, not the real class: the sounds the mod names, each named by its field.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11678_ = new SoundEvent("f_11678_");
    public static final SoundEvent f_11691_ = new SoundEvent("f_11691_");
    public static final SoundEvent f_11784_ = new SoundEvent("f_11784_");
    public static final SoundEvent f_11937_ = new SoundEvent("f_11937_");
    public static final SoundEvent f_12598_ = new SoundEvent("f_12598_");
    public static final SoundEvent f_12599_ = new SoundEvent("f_12599_");
    public static final SoundEvent f_12603_ = new SoundEvent("f_12603_");
    public static final SoundEvent f_12608_ = new SoundEvent("f_12608_");
    public static final SoundEvent f_12614_ = new SoundEvent("f_12614_");
}
