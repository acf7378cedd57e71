/*
 * Exercises how a DeadEntity becomes aware of things. It notices a player after a delay that grows
 * with distance, and only within a view cone and a line of sight that glass does not break; it
 * then chases and hits. It searches where a lost target was last seen, follows noises posted as
 * Forge events each within its own range, keeps answering a playing jukebox and, at night, heads
 * for light. Every test builds a fresh level with the Host helpers and advances it with tick. It
 * then reads ZombieAwarenessMemory.get(dead) for the objective and pending sound, and m_21573_()
 * for where and how fast the dead is sent.
 */
package net.brinoto.atwkutd;

import static net.brinoto.atwkutd.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.NoteBlockEvent;
import net.brinoto.atwkutd.awareness.ZombieAwarenessMemory;
import net.brinoto.atwkutd.awareness.ZombieObjectiveType;
import net.brinoto.atwkutd.entity.DeadEntity;

class AwarenessTest {

    @Test
    void deadNoticeAfterADistanceDelayThenChaseAndHit() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        ServerPlayer player = player(level, 0.5, 24.5, 180, 0);
        tick(level, 31);
        // Tick 31 is one short: at 24 blocks the notice lands on tick 32 exactly, which the next
        // assertion confirms.
        assertNull(dead.m_5448_(), "24 blocks away takes 32 ticks to notice");
        tick(level, 1);
        assertSame(player, dead.m_5448_());
        assertTrue(ZombieAwarenessMemory.get(dead).objectiveIs(ZombieObjectiveType.TARGET));
        // The chase goal is the player's block: (0.5, 24.5) floored to x 0, z 24, at ground height
        // 64.
        assertEquals(new BlockPos(0, 64, 24), dead.m_21573_().target, "chases");

        // Moved to z 1.5, one block from the dead, the player takes a hit of 3 on the next tick.
        // After 19 more ticks health is still 17, and on the 20th it falls to 14.
        player.m_7678_(0.5, 64, 1.5, 180, 0);
        tick(level, 1);
        assertEquals(17.0F, player.m_21223_(), "hit in reach");
        tick(level, 19);
        assertEquals(17.0F, player.m_21223_());
        tick(level, 1);
        assertEquals(14.0F, player.m_21223_(), "again 20 ticks later");
    }

    @Test
    void seesAheadOrRightBehindItAndThroughGlassButNotBoardsOrStone() {
        // The dead faces +z. A player 5 blocks behind it goes unseen, but one 1.5 blocks behind is
        // still noticed. A two-high wall at z 3 hides a player at z 5.5 unless the wall is glass.
        assertNull(notices(-4.5, null), "behind it");
        assertNotNull(notices(-1.0, null), "right behind it");
        assertNotNull(notices(5.5, GLASS.m_49966_()));
        assertNull(notices(5.5, boards()));
        assertNull(notices(5.5, STONE.m_49966_()));
    }

    @Test
    void creativeAndSpectatorPlayersAreUnseen() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        // The creative and spectator flags are set after spawning, and neither player is picked up
        // even at 3 blocks over 60 ticks.
        player(level, 0.5, 3.5, 180, 0).creative = true;
        player(level, 1.5, 3.5, 180, 0).spectator = true;
        tick(level, 60);
        assertNull(dead.m_5448_());
    }

    @Test
    void aLostTargetIsSearchedForWhereItWasLastSeen() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        ServerPlayer player = player(level, 0.5, 5.5, 180, 0);
        tick(level, 20);
        // The player steps to z 8.5 while a stone wall at z 3 cuts the line of sight. The search
        // point must therefore be the last seen block (0, 64, 5), not the new one at z 8.
        player.m_7678_(0.5, 64, 8.5, 180, 0);
        set(level, 0, 64, 3, STONE.m_49966_());
        set(level, 0, 65, 3, STONE.m_49966_());
        tick(level, 1);
        ZombieAwarenessMemory memory = ZombieAwarenessMemory.get(dead);
        assertTrue(memory.objectiveIs(ZombieObjectiveType.SEARCH));
        assertEquals(new BlockPos(0, 64, 5), memory.objectivePos);
    }

    /** The player at z that a dead facing +z targets within 60 ticks, with a wall at z 3 when one is given. */
    private static ServerPlayer notices(double z, BlockState wall) {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        if (wall != null) {
            set(level, 0, 64, 3, wall);
            set(level, 0, 65, 3, wall);
        }
        player(level, 0.5, z, 0, 0);
        tick(level, 60);
        return (ServerPlayer) dead.m_5448_();
    }

    @Test
    void deadFollowANoiseWithinItsRange() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        // The noise is posted 10 blocks away. One tick later the dead heads for that exact block
        // at speed 1.0, faster than the 0.8 used for light below.
        noise(level, new BlockPos(0, 64, 10));
        tick(level, 1);
        ZombieAwarenessMemory memory = ZombieAwarenessMemory.get(dead);
        assertTrue(memory.objectiveIs(ZombieObjectiveType.SOUND));
        assertEquals(new BlockPos(0, 64, 10), dead.m_21573_().target);
        assertEquals(1.0, dead.m_21573_().speed);
    }

    @Test
    void eachNoiseIsHeardWithinItsOwnRange() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        ZombieAwarenessMemory memory = ZombieAwarenessMemory.get(dead);
        ServerPlayer player = new ServerPlayer(level);
        EntityType<Projectile> arrow = EntityType.Builder.m_20704_(Projectile::new, MobCategory.MISC).m_20712_("arrow");
        record Noise(int range, BlockState block, Function<BlockPos, Event> event) { }
        List<Noise> noises = List.of(
                new Noise(16, AIR, pos -> new BlockEvent.BreakEvent(level, pos, AIR, player)),
                new Noise(16, AIR, pos -> new BlockEvent.EntityPlaceEvent(level, pos, AIR, null)),
                new Noise(16, AIR, pos -> {
                    Projectile projectile = arrow.m_20615_(level);
                    // The impact event carries only the projectile, so the projectile is placed at
                    // the tested block's centre to give the noise its position.
                    projectile.m_7678_(0.5, 64, pos.m_123343_() + 0.5, 0, 0);
                    return new ProjectileImpactEvent(projectile);
                }),
                new Noise(16, DOOR.m_49966_(), pos -> new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)),
                new Noise(16, TRAPDOOR.m_49966_(), pos -> new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)),
                new Noise(48, AIR, pos -> new NoteBlockEvent.Play(level, pos, AIR)),
                new Noise(64, AIR, pos -> new ExplosionEvent.Detonate(level, new Explosion(level, 0.5, 64.5, pos.m_123343_() + 0.5))),
                new Noise(64, Blocks.f_50131_.m_49966_(), pos -> new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)));
        for (Noise noise : noises) {
            // Each source is posted once at range + 1, where it must be ignored, and once at its
            // range, where it must be recorded, so every range is inclusive.
            for (int z : new int[] {noise.range + 1, noise.range}) {
                BlockPos pos = new BlockPos(0, 64, z);
                // The row's block is set before posting so that right-click handlers see a door,
                // trapdoor or other block there. Rows with AIR leave the position empty.
                level.m_46597_(pos, noise.block);
                // Clearing before each post stops a result left over from the previous post from
                // passing the check.
                memory.clearSound();
                MinecraftForge.EVENT_BUS.post(noise.event.apply(pos));
                assertEquals(z == noise.range ? pos : null, memory.pendingSoundPos, noise.block + " " + z);
            }
        }
    }

    @Test
    void spectatorsAndClientLevelsMakeNoNoise() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        ServerPlayer spectator = new ServerPlayer(level);
        spectator.spectator = true;
        BlockPos pos = new BlockPos(0, 64, 5);
        level.m_46597_(pos, DOOR.m_49966_());
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, AIR, spectator));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, AIR, spectator));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(spectator, InteractionHand.MAIN_HAND, pos));
        ClientLevel client = new ClientLevel();
        DeadEntity clientDead = dead(client, 0.5, 0.5, 0);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(client, pos, AIR, new Player(client)));
        assertNull(ZombieAwarenessMemory.get(dead).pendingSoundPos);
        assertNull(ZombieAwarenessMemory.get(clientDead).pendingSoundPos);
    }

    @Test
    void aPlayingJukeboxKeepsCallingUntilItStops() {
        ServerLevel level = level();
        ZombieAwarenessMemory memory = ZombieAwarenessMemory.get(dead(level, 0.5, 0.5, 0));
        BlockPos pos = new BlockPos(0, 64, 30);
        BlockState playing = Blocks.f_50131_.m_49966_().m_61124_(JukeboxBlock.f_54254_, true);
        level.m_46597_(pos, playing);
        // The click starts tracking a playing jukebox 30 blocks away. The repeat falls 40 ticks
        // after the click, so clearing at tick 39 proves the position is written again on tick 40.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(new ServerPlayer(level), InteractionHand.MAIN_HAND, pos));
        tick(level, 39);
        memory.clearSound();
        tick(level, 1);
        assertEquals(pos, memory.pendingSoundPos, "called again on the 40th tick");

        // Swapping in the same block without the playing property stops the calls. Once stopped,
        // playing again without a new click is not picked up.
        level.m_46597_(pos, Blocks.f_50131_.m_49966_());
        memory.clearSound();
        tick(level, 40);
        assertNull(memory.pendingSoundPos, "stopped");
        level.m_46597_(pos, playing);
        tick(level, 40);
        assertNull(memory.pendingSoundPos, "no longer tracked once it stopped");
    }

    @Test
    void atNightTheDeadFollowTheBrightestScoringLight() {
        ServerLevel level = level();
        // skyDarken 11 makes it night for the light search.
        level.skyDarken = 11;
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        set(level, 10, 64, 0, Blocks.f_50081_.m_49966_());
        set(level, 0, 64, -30, Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.f_51227_, true));
        // A lit campfire 30 blocks away outscores the block 10 blocks away, so distance alone does
        // not pick the light, and the dead go there at speed 0.8.
        tick(level, 1);
        ZombieAwarenessMemory memory = ZombieAwarenessMemory.get(dead);
        assertTrue(memory.objectiveIs(ZombieObjectiveType.LIGHT));
        assertEquals(new BlockPos(0, 64, -30), memory.objectivePos, "the fire beats the nearer torch");
        assertEquals(0.8, dead.m_21573_().speed);
    }

    @Test
    void anUnlitCampfireIsNoFireAndDaylightOutshinesTorches() {
        ServerLevel night = level();
        night.skyDarken = 11;
        DeadEntity dead = dead(night, 0.5, 0.5, 0);
        set(night, 10, 64, 0, Blocks.f_50081_.m_49966_());
        set(night, 0, 64, -5, Blocks.f_50683_.m_49966_());
        // This campfire lacks the lit property, so although it is only 5 blocks away it loses to
        // the block at x 10. In the day level, where skyDarken is left alone, the same block gives
        // no objective at all.
        tick(night, 1);
        assertEquals(new BlockPos(10, 64, 0), ZombieAwarenessMemory.get(dead).objectivePos);

        ServerLevel day = level();
        DeadEntity idle = dead(day, 0.5, 0.5, 0);
        set(day, 10, 64, 0, Blocks.f_50081_.m_49966_());
        tick(day, 1);
        assertFalse(ZombieAwarenessMemory.get(idle).hasObjective());
    }
}
