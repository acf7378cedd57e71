// Stand-in for the game's SoundType, not the real class: a block's break and step sounds.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(new SoundEvent("block.stone.break"), new SoundEvent("block.stone.step"));
    public static final SoundType f_56748_ = new SoundType(new SoundEvent("block.wood.break"), new SoundEvent("block.wood.step"));

    private final SoundEvent breakSound;
    private final SoundEvent stepSound;

    public SoundType(SoundEvent breakSound, SoundEvent stepSound) {
        this.breakSound = breakSound;
        this.stepSound = stepSound;
    }

    public SoundEvent m_56775_() { return breakSound; }
    public SoundEvent m_56776_() { return stepSound; }
}
