/*
 * Ground navigation whose path finder uses BreakableAwareNodeEvaluator in place of the inherited
 * evaluator.
 */
package net.brinoto.atwkutd.path;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;

public class BreakableAwareNavigation extends GroundPathNavigation {
    public BreakableAwareNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        // Install our custom node evaluator
        this.f_26508_ = new BreakableAwareNodeEvaluator();
        this.f_26508_.m_77351_(true);
        this.f_26508_.m_77355_(false);
        this.f_26508_.m_77358_(true);
        return new PathFinder(this.f_26508_, maxVisitedNodes);
    }
}
