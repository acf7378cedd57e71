/*
 * Lets DeadEntity mobs break blocks standing between them and the objective in their
 * ZombieAwarenessMemory. Each tryBreakBlockingObstruction call picks one obstruction near the mob,
 * stops its navigation, makes it look at the block and adds one damage point. Damage per block is
 * kept in the static BREAK_PROGRESS map, keyed by dimension and packed position. Every tenth point
 * plays sounds and updates the crack overlay, and at BREAK_TIME the block is destroyed. A level
 * tick handler refreshes or drops entries every 20 ticks, and break or place events clear them.
 */
package net.brinoto.atwkutd.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.awareness.ZombieAwarenessMemory;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.registry.ModBlocks;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ObstructionBreakEvents {
    /**
     * 1200 damage points break a block. At one successful call per tick, that takes 60 seconds.
     */
    private static final int BREAK_TIME = 20 * 60;
    /**
     * A squared distance of 4 means the block centre must be within 2 blocks.
     */
    private static final int BREAK_RANGE_SQR = 4;
    /**
     * Shared by all levels and mobs and held only in memory. Several mobs working on the same
     * block add to one counter.
     */
    private static final Map<String, Integer> BREAK_PROGRESS = new HashMap<>();

    public static boolean tryBreakBlockingObstruction(ServerLevel level, DeadEntity zombie, ZombieAwarenessMemory memory) {
        // With no objective, currentBreakPos is cleared and false reports that nothing is being
        // broken.
        if (!memory.hasObjective()) {
            memory.currentBreakPos = null;
            return false;
        }

        BlockPos obstructionPos = findBlockingObstruction(level, zombie, memory.objectivePos);

        if (obstructionPos == null) {
            memory.currentBreakPos = null;
            return false;
        }

        memory.currentBreakPos = obstructionPos;

        // Stops the mob's path and zeroes its first and third motion components while keeping the
        // middle one, then turns its look toward the block centre.
        zombie.m_21573_().m_26573_();
        zombie.m_20334_(0.0, zombie.m_20184_().f_82480_, 0.0);
        zombie.m_21563_().m_24946_(
                obstructionPos.m_123341_() + 0.5D,
                obstructionPos.m_123342_() + 0.5D,
                obstructionPos.m_123343_() + 0.5D
        );

        // Returns true even when this hit does not finish the block.
        damageBlock(level, zombie, obstructionPos);
        return true;
    }

    private static BlockPos findBlockingObstruction(ServerLevel level, DeadEntity zombie, BlockPos objectivePos) {
        if (objectivePos == null) return null;

        BlockPos base = zombie.m_20183_();

        // dx and dz are each -1, 0 or 1 and point one block toward the objective. An objective at
        // +5, +3 gives a diagonal forward block at +1, +1.
        int dx = Integer.compare(objectivePos.m_123341_(), base.m_123341_());
        int dz = Integer.compare(objectivePos.m_123343_(), base.m_123343_());

        // Standing on the objective's column: fall back to the facing direction
        if (dx == 0 && dz == 0) {
            // Converts the yaw from degrees to radians (0.017453292 ≈ π/180) so that sine and
            // cosine give the facing direction on the horizontal plane.
            float yaw = zombie.m_146908_() * 0.017453292F;
            double lookX = -Math.sin(yaw);
            double lookZ = Math.cos(yaw);

            // Only one axis is kept: the larger look component wins and ties go to z. Example: yaw
            // 90 gives lookX = -1 and lookZ ≈ 0, so dx = -1 and dz = 0.
            dx = Math.abs(lookX) > Math.abs(lookZ) ? (lookX > 0.0D ? 1 : -1) : 0;
            dz = Math.abs(lookZ) >= Math.abs(lookX) ? (lookZ > 0.0D ? 1 : -1) : 0;
        }

        BlockPos forward = base.m_7918_(dx, 0, dz);

        // Three heights (feet, +1, +2) in the forward column, then the same three heights in the
        // mob's own column, in that order.
        BlockPos[] checks = {
                forward,
                forward.m_7494_(),
                forward.m_6630_(2),
                base,
                base.m_7494_(),
                base.m_6630_(2)
        };

        for (BlockPos pos : checks) {
            // Boards in any of the six spots take priority over every other kind of obstruction.
            if (level.m_8055_(pos).m_60713_(ModBlocks.BOARDS.get())) {
                return pos.m_7949_();
            }
        }

        for (BlockPos pos : checks) {
            BlockState state = level.m_8055_(pos);

            // A door counts only when its state carries the f_61446_ property and the value is
            // false. Trapdoors follow the same rule in the next loop.
            if (state.m_60734_() instanceof DoorBlock && state.m_61138_(BlockStateProperties.f_61446_)) {
                if (!state.m_61143_(BlockStateProperties.f_61446_)) {
                    return pos.m_7949_();
                }
            }
        }

        for (BlockPos pos : checks) {
            BlockState state = level.m_8055_(pos);

            if (state.m_60734_() instanceof TrapDoorBlock && state.m_61138_(BlockStateProperties.f_61446_)) {
                if (!state.m_61143_(BlockStateProperties.f_61446_)) {
                    return pos.m_7949_();
                }
            }
        }

        // Only glass, stained glass, panes or iron bars can reach this point. The first one found
        // is redirected to a neighbouring board if one exists, so boards near a window are broken
        // before the window itself.
        for (BlockPos pos : checks) {
            BlockState state = level.m_8055_(pos);
            if (!isBreakableObstruction(state)) continue;

            BlockPos nearbyBoard = findNearbyBoard(level, pos);
            if (nearbyBoard != null) {
                return nearbyBoard;
            }

            // With no board nearby, the obstruction itself becomes the target. Only the first
            // breakable spot in check order is considered.
            return pos.m_7949_();
        }

        return null;
    }

    private static boolean isStillValidBreakTarget(ServerLevel level, DeadEntity zombie, BlockPos pos) {
        BlockState state = level.m_8055_(pos);

        if (!isBreakableObstruction(state)) {
            return false;
        }

        // Example: a block centre 1.5 blocks away gives 2.25, which is within the limit of 4.
        return zombie.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= BREAK_RANGE_SQR;
    }

    private static void damageBlock(ServerLevel level, DeadEntity zombie, BlockPos pos) {
        String key = key(level, pos);

        // A missing entry starts at 0, so the first hit stores 1.
        int progress = BREAK_PROGRESS.getOrDefault(key, 0) + 1;
        BREAK_PROGRESS.put(key, progress);

        // Sounds and the overlay update only every tenth point. Example: progress 600 shows stage
        // 600*10/1200 = 5.
        if (progress % 10 == 0) {
            playBreakSounds(level, zombie, pos);
            level.m_6801_(crackId(level, pos), pos, crackStage(progress));
        }

        // The overlay is cleared with stage -1 and m_46961_ is called with true. The entry is then
        // removed, so a new block at the same spot starts from zero.
        if (progress >= BREAK_TIME) {
            level.m_6801_(crackId(level, pos), pos, -1);
            level.m_46961_(pos, true);
            BREAK_PROGRESS.remove(key);
        }
    }

    public static boolean isBreakableObstruction(BlockState state) {
        // Doors and trapdoors qualify only with a false f_61446_ value, and they never fall
        // through to the list below.
        if (state.m_60734_() instanceof DoorBlock || state.m_60734_() instanceof TrapDoorBlock) {
            return state.m_61138_(BlockStateProperties.f_61446_)
                    && !state.m_61143_(BlockStateProperties.f_61446_);
        }

        return state.m_60734_() instanceof GlassBlock
                || state.m_60734_() instanceof StainedGlassBlock
                || state.m_60734_() instanceof StainedGlassPaneBlock
                || state.m_60734_() instanceof IronBarsBlock
                || state.m_60713_(ModBlocks.BOARDS.get());
    }

    private static void playBreakSounds(ServerLevel level, DeadEntity zombie, BlockPos pos) {
        // Plays one fixed sound in the HOSTILE category and the block's own sound in the BLOCKS
        // category. Both use pitch 0.85 plus a random value scaled by 0.25.
        level.m_5594_(
                null,
                pos,
                SoundEvents.f_12599_,
                SoundSource.HOSTILE,
                0.8F,
                0.85F + level.f_46441_.m_188501_() * 0.25F
        );

        BlockState state = level.m_8055_(pos);
        level.m_5594_(
                null,
                pos,
                state.getSoundType(level, pos, zombie).m_56775_(),
                SoundSource.BLOCKS,
                0.7F,
                0.85F + level.f_46441_.m_188501_() * 0.25F
        );
    }

    // Progress key: "<dimension>:<packed block position>"
    private static String key(ServerLevel level, BlockPos pos) {
        return level.m_46472_().m_135782_().toString() + ":" + pos.m_121878_();
    }

    private static int crackId(ServerLevel level, BlockPos pos) {
        // The key's hashCode gives the same block the same overlay id every time, so later stages
        // replace or clear the earlier overlay.
        return key(level, pos).hashCode();
    }

    private static int crackStage(int progress) {
        // Integer division floors the stage: progress 119 gives 1190/1200 = 0, and 120 gives 1.
        // min caps the result at 9, even at 1200, where the division would give 10.
        return Math.min(9, (progress * 10) / BREAK_TIME);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs only at the END phase, only on server levels and only when the game time is a
        // multiple of 20.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        if (level.m_46467_() % 20L != 0L) return;

        String dimensionPrefix = level.m_46472_().m_135782_().toString() + ":";
        Iterator<Map.Entry<String, Integer>> iterator = BREAK_PROGRESS.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            String savedKey = entry.getKey();

            // The map is shared across dimensions, so entries from other levels are skipped by
            // their prefix.
            if (!savedKey.startsWith(dimensionPrefix)) continue;

            // What follows the prefix is the packed long written by key, which is turned back into
            // a position.
            long posLong = Long.parseLong(savedKey.substring(dimensionPrefix.length()));
            BlockPos pos = BlockPos.m_122022_(posLong);

            BlockState state = level.m_8055_(pos);
            // Entries whose block no longer qualifies lose their overlay and are removed through
            // the iterator, which avoids a concurrent-modification error while the loop runs.
            if (!isBreakableObstruction(state)) {
                level.m_6801_(crackId(level, pos), pos, -1);
                iterator.remove();
                continue;
            }

            // Otherwise the stage for the stored progress is sent again.
            level.m_6801_(crackId(level, pos), pos, crackStage(entry.getValue()));
        }
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // A block broken at a stored spot resets that spot's progress, so a later block there does
        // not inherit old damage.
        clearSavedDamage(level, event.getPos());
    }

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Placing a block by an entity clears the stored damage in the same way.
        clearSavedDamage(level, event.getPos());
    }

    private static void clearSavedDamage(ServerLevel level, BlockPos pos) {
        BREAK_PROGRESS.remove(key(level, pos));
        level.m_6801_(crackId(level, pos), pos, -1);
    }

    private static BlockPos findNearbyBoard(ServerLevel level, BlockPos center) {
        // Checked in order: the center, the blocks above and below, the four positions from
        // m_122012_, m_122019_, m_122029_ and m_122024_, then each of those four one level up. The
        // first board found wins.
        BlockPos[] positions = {
                center,
                center.m_7494_(),
                center.m_7495_(),

                center.m_122012_(),
                center.m_122019_(),
                center.m_122029_(),
                center.m_122024_(),

                center.m_122012_().m_7494_(),
                center.m_122019_().m_7494_(),
                center.m_122029_().m_7494_(),
                center.m_122024_().m_7494_()
        };

        for (BlockPos pos : positions) {
            if (level.m_8055_(pos).m_60713_(ModBlocks.BOARDS.get())) {
                return pos.m_7949_();
            }
        }

        return null;
    }
}
