// Stand-in for the game's CollisionContext, not the real interface: no entity-specific context.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        return new CollisionContext() { };
    }
}
