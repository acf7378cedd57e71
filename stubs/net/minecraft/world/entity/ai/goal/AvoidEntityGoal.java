// Stand-in for the game's AvoidEntityGoal, not the real class: holds its arguments.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    public final Mob mob;
    public final Class<T> avoidClass;
    public final float maxDistance;
    public final double walkSpeedModifier;
    public final double sprintSpeedModifier;

    /**
     * Takes any Mob; the game's AvoidEntityGoal needs a PathfinderMob.
     */
    public AvoidEntityGoal(Mob mob, Class<T> avoidClass, float maxDistance, double walkSpeedModifier, double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDistance = maxDistance;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
    }
}
