// Stand-in for the game's PathNavigation, not the real class: asks its PathFinder for a path; nothing moves the mob.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    private final Mob mob;
    private final Level level;
    private final PathFinder pathFinder;
    protected WalkNodeEvaluator f_26508_;
    private List<BlockPos> path;
    public BlockPos target;
    public double speed;
    public boolean reached;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
        this.pathFinder = m_5532_(Mth.m_14107_(mob.m_21051_(Attributes.f_22277_).m_22115_() * 16.0));
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = BlockPos.m_274446_(new Vec3(x, y, z));
        this.speed = speed;
        this.path = pathFinder.findPath(new PathNavigationRegion(level), mob, target);
        BlockPos end = path.get(path.size() - 1);
        this.reached = end.m_123341_() == target.m_123341_() && end.m_123343_() == target.m_123343_();
        return true;
    }

    /** Done with no path, after a stop, or once the mob stands on or beside the path's end. */
    public boolean m_26571_() {
        return path == null || mob.m_20183_().m_123331_(path.get(path.size() - 1)) <= 1.0;
    }

    public void m_26573_() {
        path = null;
    }
}
