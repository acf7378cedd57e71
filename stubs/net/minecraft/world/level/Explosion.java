// Stand-in for the game's Explosion, not the real class: where it went off.
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Vec3 position;

    public Explosion(Level level, double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public Vec3 getPosition() {
        return position;
    }
}
