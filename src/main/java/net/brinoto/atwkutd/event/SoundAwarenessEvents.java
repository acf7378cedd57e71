/*
 * Turns server-side block, projectile, explosion, note block and right-click events into noise
 * that DeadEntity mobs remember. Every handler ends in makeNoise, which finds DeadEntity mobs near
 * the position and stores that position in each one's ZombieAwarenessMemory for SOUND_TIME.
 * Jukeboxes are the only lasting source. Right-clicking one records it in the shared
 * ACTIVE_JUKEBOXES set, and the level tick handler makes noise from each recorded jukebox again
 * until a check of its block state fails.
 */
package net.brinoto.atwkutd.event;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.NoteBlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.awareness.ZombieAwarenessMemory;
import net.brinoto.atwkutd.entity.DeadEntity;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SoundAwarenessEvents {

    // Default rules:
    // 16 blocks:
    // - block broken
    // - block placed
    // - projectile impact
    // - door opened/closed
    // - trapdoor opened/closed
    //
    // 48 blocks:
    // - note block played
    //
    // 64 blocks:
    // - explosion
    // - jukebox started/still playing

    private static final double DEFAULT_SOUND_RANGE = 16.0D;
    private static final double NOTE_BLOCK_SOUND_RANGE = 48.0D;
    private static final double LOUD_SOUND_RANGE = 64.0D;

    /**
     * Duration passed to rememberSound for every sound, whichever range produced it.
     */
    private static final int SOUND_TIME = 160;

    // Active jukeboxes in the format: dimension:blockPosLong
    private static final Set<String> ACTIVE_JUKEBOXES = new HashSet<>();

    /**
     * Searches the box grown by range around the sound block, then trims it with a distance check,
     * so a mob in a corner of the box is skipped. With range 16 the m_123331_ value must not
     * exceed 256.
     */
    public static void makeNoise(ServerLevel level, BlockPos soundPos, double range) {
        List<DeadEntity> zombies = level.m_45976_(DeadEntity.class, new AABB(soundPos).m_82400_(range));

        for (DeadEntity zombie : zombies) {
            // Mobs failing m_6084_ or passing m_21224_ get no memory entry, even inside range.
            if (!zombie.m_6084_()) {
                continue;
            }

            if (zombie.m_21224_()) {
                continue;
            }

            if (zombie.m_20183_().m_123331_(soundPos) > range * range) {
                continue;
            }

            ZombieAwarenessMemory.get(zombie).rememberSound(soundPos, SOUND_TIME);
        }
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level))
            return;

        Player player = event.getPlayer();

        // Caused by a player
        if (player != null) {
            // And not a spectator
            if (!player.m_5833_()) {
                makeNoise(level, event.getPos(), DEFAULT_SOUND_RANGE);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level))
            return;

        // Caused by a spectator - we don't want this
        if (event.getEntity() instanceof Player player && player.m_5833_())
            return;

        makeNoise(level, event.getPos(), DEFAULT_SOUND_RANGE);
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel level))
            return;

        Vec3 pos = event.getExplosion().getPosition();

        // The explosion's Vec3 centre is turned into a block position before the range search.
        makeNoise(level, BlockPos.m_274446_(pos), LOUD_SOUND_RANGE);
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile().m_9236_() instanceof ServerLevel level))
            return;

        // Noise comes from the projectile's own position at impact, not from the block or entity
        // it hit.
        makeNoise(level, event.getProjectile().m_20183_(), DEFAULT_SOUND_RANGE);
    }

    @SubscribeEvent
    public static void onNoteBlockPlayed(NoteBlockEvent.Play event) {
        if (!(event.getLevel() instanceof ServerLevel level))
            return;

        makeNoise(level, event.getPos(), NOTE_BLOCK_SOUND_RANGE);
    }

    @SubscribeEvent
    public static void onDoorTrapdoorOrJukeboxUsed(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level))
            return;

        Player player = event.getEntity();
        if (player.m_5833_())
            return;

        // No check is made on whether the click changes the block, so every non-spectator click on
        // a door or trapdoor makes noise.
        BlockState state = level.m_8055_(event.getPos());

        if (state.m_60734_() instanceof DoorBlock
            || state.m_60734_() instanceof TrapDoorBlock) {
            makeNoise(level, event.getPos(), DEFAULT_SOUND_RANGE);
        }

        // Any right-click on this block is recorded, whether or not it starts playing; onLevelTick
        // drops the entry at its next check if the block state fails there.
        if (state.m_60713_(Blocks.f_50131_)) {
            ACTIVE_JUKEBOXES.add(key(level, event.getPos()));

            makeNoise(level, event.getPos(), LOUD_SOUND_RANGE);
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase of server levels counts, and level time modulo 40 limits the jukebox
        // scan to one tick in 40, e.g. times 40, 80 and 120.
        if (event.phase != TickEvent.Phase.END)
            return;

        if (!(event.level instanceof ServerLevel level))
            return;

        // Check jukebox states only every 40 ticks (2 seconds)
        if (level.m_46467_() % 40L != 0L)
            return;

        // Built the same way as key(), so only entries from this level match and the rest of each
        // string is the packed position.
        String dimensionPrefix = level.m_46472_().m_135782_() + ":";

        // An explicit iterator lets stale entries be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<String> iterator = ACTIVE_JUKEBOXES.iterator();

        while (iterator.hasNext()) {
            String savedKey = iterator.next();

            if (!savedKey.startsWith(dimensionPrefix))
                continue;

            long posLong = Long.parseLong(savedKey.substring(dimensionPrefix.length()));
            BlockPos pos = BlockPos.m_122022_(posLong);

            BlockState state = level.m_8055_(pos);

            // An entry is dropped when the block is no longer Blocks.f_50131_ or its f_54254_
            // property is absent or false. Otherwise the jukebox makes loud noise again, once
            // every 40 ticks while it lasts.
            if (!state.m_60713_(Blocks.f_50131_)
                || !state.m_61138_(JukeboxBlock.f_54254_)
                || !state.m_61143_(JukeboxBlock.f_54254_)) {
                iterator.remove();
                continue;
            }

            makeNoise(level, pos, LOUD_SOUND_RANGE);
        }
    }

    /**
     * The format is dimension id, colon, then the position long. onLevelTick parses the part after
     * the prefix with Long.parseLong, so the two must stay in step.
     */
    private static String key(ServerLevel level, BlockPos pos) {
        return level.m_46472_().m_135782_() + ":" + pos.m_121878_();
    }
}
