/*
 * Places a dead at block z 0 facing yaw 0, an obstacle at z 1 or 3 and a lure at z 6, ticks, and
 * checks the result. It covers boards breaking after a fixed number of hits, the order in which
 * blocks are chosen, progress reset on break, placement or opening, and which walls a path may
 * cross, reading crack and sound records straight from the level.
 */
package net.brinoto.atwkutd;

import static net.brinoto.atwkutd.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.brinoto.atwkutd.awareness.ZombieAwarenessMemory;
import net.brinoto.atwkutd.entity.DeadEntity;

/** Each test works at its own x, since break progress is kept across levels of one dimension. */
class ObstructionTest {
    /**
     * The tests expect this state to be neither chosen for breaking nor crossed by a path.
     */
    private static final BlockState OPEN_DOOR = DOOR.m_49966_().m_61124_(BlockStateProperties.f_61446_, true);

    /** A jukebox that plays at pos, clicked once: a noise that lasts. */
    private static void lure(ServerLevel level, BlockPos pos) {
        level.m_46597_(pos, Blocks.f_50131_.m_49966_().m_61124_(JukeboxBlock.f_54254_, true));
        // As in Host.noise, the clicking player is never added to the level, so only the event can
        // reach the dead.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(new ServerPlayer(level), InteractionHand.MAIN_HAND, pos));
    }

    private static List<Integer> cracks(Level level, BlockPos pos) {
        return level.cracks.stream().filter(c -> c.pos().equals(pos)).map(Level.Crack::stage).toList();
    }

    private static int lastCrack(Level level, BlockPos pos) {
        List<Integer> stages = cracks(level, pos);
        // With no crack at pos this index is -1, so get throws and the test fails.
        return stages.get(stages.size() - 1);
    }

    @Test
    void deadBreakBoardsInTheirWayShowingCracksEveryTenHits() {
        // Expected numbers fit one hit per tick, stage = hits / 120 rounded down, a crack sent
        // every tenth hit and 1200 hits to break: 10 hits give stage 0 and 120 give stage 1.
        ServerLevel level = level();
        dead(level, 100.5, 0.5, 0);
        BlockPos pos = new BlockPos(100, 64, 1);
        level.m_46597_(pos, boards());
        lure(level, new BlockPos(100, 64, 6));
        tick(level, 9);
        assertEquals(List.of(), cracks(level, pos));
        tick(level, 1);
        assertEquals(List.of(0), cracks(level, pos));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12599_), "the hit is heard");
        // Ticks so far: 10 + 110 = 120, then 120 + 1079 = 1199, one short of breaking.
        tick(level, 110);
        assertEquals(1, lastCrack(level, pos), "stage 1 at 120 hits");
        tick(level, 1079);
        assertSame(boards().m_60734_(), level.m_8055_(pos).m_60734_());
        tick(level, 1);
        assertTrue(level.m_8055_(pos).m_60795_(), "destroyed at 1200 hits");
        assertEquals(-1, lastCrack(level, pos));
    }

    @Test
    void boardsComeFirstThenClosedDoorsThenTrapdoorsThenGlassOrABoardBesideIt() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 200.5, 0.5, 0);
        ZombieAwarenessMemory memory = ZombieAwarenessMemory.get(dead);
        lure(level, new BlockPos(200, 64, 6));
        set(level, 200, 64, 1, GLASS.m_49966_());
        set(level, 200, 65, 1, TRAPDOOR.m_49966_());
        set(level, 200, 66, 1, DOOR.m_49966_());
        tick(level, 1);
        assertEquals(new BlockPos(200, 66, 1), memory.currentBreakPos);
        set(level, 200, 66, 1, OPEN_DOOR);
        tick(level, 1);
        assertEquals(new BlockPos(200, 65, 1), memory.currentBreakPos);
        set(level, 200, 65, 1, TRAPDOOR.m_49966_().m_61124_(BlockStateProperties.f_61446_, true));
        tick(level, 1);
        assertEquals(new BlockPos(200, 64, 1), memory.currentBreakPos);
        set(level, 201, 64, 1, boards());
        tick(level, 1);
        assertEquals(new BlockPos(201, 64, 1), memory.currentBreakPos, "the board beside the glass");
        set(level, 200, 66, 0, boards());
        tick(level, 1);
        assertEquals(new BlockPos(200, 66, 0), memory.currentBreakPos, "a board among the six checked");
    }

    @Test
    void progressIsClearedWhenTheBlockIsBrokenPlacedOrOpened() {
        // A break event with no player, a place event with no entity, and a door held open for 20
        // ticks then closed; each runs in a fresh level at x 300, 400 and 500.
        List<BiConsumer<ServerLevel, BlockPos>> clearers = List.of(
                (level, pos) -> MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, AIR, null)),
                (level, pos) -> MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, AIR, null)),
                (level, pos) -> {
                    level.m_46597_(pos, OPEN_DOOR);
                    tick(level, 20);
                    level.m_46597_(pos, DOOR.m_49966_());
                });
        int x = 300;
        for (BiConsumer<ServerLevel, BlockPos> clear : clearers) {
            ServerLevel level = level();
            BlockPos door = new BlockPos(x, 64, 1);
            dead(level, x + 0.5, 0.5, 0);
            level.m_46597_(door, DOOR.m_49966_());
            lure(level, new BlockPos(x, 64, 6));
            // 125 hits put the door at stage 1, so a new crack reading 0 can only come from a
            // count that restarted; kept progress would read 130 / 120 = 1.
            tick(level, 125);
            assertEquals(1, lastCrack(level, door));
            clear.accept(level, door);
            assertEquals(-1, lastCrack(level, door));
            int shown = cracks(level, door).size();
            // Ticks until a new crack is logged, capped at 100 so that without one the loop ends
            // and lastCrack still reads -1.
            for (int i = 0; i < 100 && cracks(level, door).size() == shown; i++) level.tick();
            assertEquals(0, lastCrack(level, door), "counting starts again");
            x += 100;
        }
    }

    @Test
    void pathsRunThroughGlassClosedDoorsAndBoardsButNotStone() {
        // The wall sits at z 3, between the dead and the noise at z 6. After one tick reached must
        // be true only for glass, the closed door and boards.
        Map<BlockState, Boolean> passes = Map.of(GLASS.m_49966_(), true, DOOR.m_49966_(), true, boards(), true,
                STONE.m_49966_(), false, OPEN_DOOR, false);
        passes.forEach((wall, through) -> {
            ServerLevel level = level();
            DeadEntity dead = dead(level, 0.5, 0.5, 0);
            set(level, 0, 64, 3, wall);
            noise(level, new BlockPos(0, 64, 6));
            tick(level, 1);
            assertEquals(new BlockPos(0, 64, 6), dead.m_21573_().target);
            assertEquals(through, dead.m_21573_().reached, wall.m_60734_().getClass().getSimpleName());
        });
    }
}
