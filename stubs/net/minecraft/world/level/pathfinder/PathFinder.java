// Stand-in for the game's PathFinder, not the real class: a straight line at the mob's feet, ended by a BLOCKED block.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;

public class PathFinder {
    private final WalkNodeEvaluator evaluator;
    private final int maxVisitedNodes;

    public PathFinder(WalkNodeEvaluator evaluator, int maxVisitedNodes) {
        this.evaluator = evaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    /** The blocks walked from the mob toward the target; the first one is the mob's own. */
    public List<BlockPos> findPath(PathNavigationRegion region, Mob mob, BlockPos target) {
        evaluator.m_6028_(region, mob);
        BlockPos start = mob.m_20183_();
        List<BlockPos> nodes = new ArrayList<>(List.of(start));
        int dx = target.m_123341_() - start.m_123341_(), dz = target.m_123343_() - start.m_123343_();
        int steps = Math.max(Math.abs(dx), Math.abs(dz));
        for (int i = 1; i <= Math.min(steps, maxVisitedNodes); i++) {
            BlockPos next = start.m_7918_(Math.round((float) dx * i / steps), 0, Math.round((float) dz * i / steps));
            if (evaluator.m_7209_(region, next.m_123341_(), next.m_123342_(), next.m_123343_(), mob) == BlockPathTypes.BLOCKED) break;
            nodes.add(next);
        }
        return nodes;
    }
}
