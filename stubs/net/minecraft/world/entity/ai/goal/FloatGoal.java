// Stand-in for the game's FloatGoal, not the real class: holds its mob.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }
}
