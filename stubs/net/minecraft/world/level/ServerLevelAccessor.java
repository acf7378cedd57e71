// Stand-in for the game's ServerLevelAccessor, not the real interface.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
