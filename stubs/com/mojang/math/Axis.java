// Stand-in for the game's Axis, not the real interface: rotations about the positive X and Y axes.
package com.mojang.math;

import org.joml.Quaternionf;

import net.minecraft.util.Mth;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * Mth.DEG_TO_RAD);
    }
}
