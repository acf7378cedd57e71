/*
 * Keeps per-zombie awareness state in a static HashMap keyed by the zombie's m_20148_ value. An
 * entry is created on the first get and stays until remove is called for that zombie. Each entry
 * holds one objective with a position and tick count, pending sound and light cues with their own
 * counters, sighting data, and cooldowns. Nothing here counts down, so callers must decrement the
 * tick fields themselves. Stored positions pass through m_7949_ first.
 */
package net.brinoto.atwkutd.awareness;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.brinoto.atwkutd.entity.DeadEntity;

public class ZombieAwarenessMemory {
    private static final Map<UUID, ZombieAwarenessMemory> MEMORY = new HashMap<>();

    public ZombieObjectiveType objectiveType;
    public BlockPos objectivePos;
    public int objectiveTicks;

    public BlockPos lastSeenPos;
    public int unseenTicks;

    public int noticeTicks;

    public BlockPos pendingSoundPos;
    public int pendingSoundTicks;

    public BlockPos pendingLightPos;
    public int pendingLightTicks;

    public LivingEntity noticedEntity;
    public BlockPos currentBreakPos;

    public int repathCooldown;
    public int attackCooldown;

    public static ZombieAwarenessMemory get(DeadEntity zombie) {
        return MEMORY.computeIfAbsent(zombie.m_20148_(), id -> new ZombieAwarenessMemory());
    }

    public static void remove(DeadEntity zombie) {
        MEMORY.remove(zombie.m_20148_());
    }

    /**
     * An objective counts only while type and position are set and ticks are positive, so a
     * countdown reaching 0 ends it without clearing the fields.
     */
    public boolean hasObjective() {
        return this.objectiveType != null
                && this.objectivePos != null
                && this.objectiveTicks > 0;
    }

    public boolean objectiveIs(ZombieObjectiveType type) {
        return this.objectiveType == type && this.hasObjective();
    }

    /**
     * A null pos is stored as null, which keeps hasObjective false even with a positive duration.
     */
    public void setObjective(ZombieObjectiveType type, BlockPos pos, int durationTicks) {
        this.objectiveType = type;
        this.objectivePos = pos == null ? null : pos.m_7949_();
        this.objectiveTicks = durationTicks;
    }

    public void clearObjective() {
        this.objectiveType = null;
        this.objectivePos = null;
        this.objectiveTicks = 0;
    }

    /**
     * Overwrites any earlier pending sound, so only the latest cue is kept. rememberLight behaves
     * the same way.
     */
    public void rememberSound(BlockPos pos, int durationTicks) {
        this.pendingSoundPos = pos == null ? null : pos.m_7949_();
        this.pendingSoundTicks = durationTicks;
    }

    public void rememberLight(BlockPos pos, int durationTicks) {
        this.pendingLightPos = pos == null ? null : pos.m_7949_();
        this.pendingLightTicks = durationTicks;
    }

    public void clearSound() {
        this.pendingSoundTicks = 0;
        this.pendingSoundPos = null;
    }

    public void clearLight() {
        this.pendingLightTicks = 0;
        this.pendingLightPos = null;
    }
}
