// Stand-in for the game's ServerLevel, not the real class: a server-side level that keeps the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<Particles> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public int m_8767_(Object type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        return count;
    }

    public record Particles(Object type, double x, double y, double z, int count) {
    }
}
