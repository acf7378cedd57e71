// Stand-in for the game's Goal, not the real class: goals here only hold their arguments; nothing runs them.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
