/*
 * Covers how DeadEntity enters the world and behaves as a mob. A zombie added to a server level is
 * turned into a dead with random m_6100_, height scale and speed, and save and load keep those
 * values. Crawling depends on the ceiling's block, and the synced target and m_21532_ follow the
 * objective and the target. Animals and zombies get new goals, on server levels only.
 */
package net.brinoto.atwkutd;

import static net.brinoto.atwkutd.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.path.BreakableAwareNavigation;

class DeadEntityTest {
    @Test
    void hostileMobsBecomeTheDeadOnServerLevelsOnly() {
        ServerLevel level = level();
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_7678_(3.5, 64, 4.5, 45, 10);
        // m_7967_ returns false because the zombie is replaced, and the dead that appears instead
        // keeps its position, yaw 45 and pitch 10.
        assertFalse(level.m_7967_(zombie), "the zombie itself does not join");
        DeadEntity dead = all(level, DeadEntity.class).get(0);
        assertEquals(List.of(3.5, 64.0, 4.5, 45.0, 10.0),
                List.of(dead.m_20185_(), dead.m_20186_(), dead.m_20189_(), (double) dead.m_146908_(), (double) dead.m_146909_()));
        // Ranges picked at creation: m_6100_ in [0.75, 1.37), height scale in [0.85, 1.0),
        // m_20206_ equal to 0.99 times the scale, and base speed within 0.23 × [0.7, 1.3).
        assertTrue(dead.m_6100_() >= 0.75F && dead.m_6100_() < 1.37F);
        assertTrue(dead.getHeightScale() >= 0.85F && dead.getHeightScale() < 1.0F);
        assertEquals(0.99F * dead.getHeightScale(), dead.m_20206_(), 1e-6);
        double speed = dead.m_21051_(Attributes.f_22279_).m_22115_();
        assertTrue(speed >= 0.23 * 0.7 && speed < 0.23 * 1.3);
        assertInstanceOf(BreakableAwareNavigation.class, dead.m_21573_());

        // A non-zombie is added as it is. On a client level the zombie is kept and no dead is
        // made.
        assertTrue(level.m_7967_(EntityType.f_20523_.m_20615_(level)), "a silverfish stays");
        ClientLevel client = new ClientLevel();
        assertTrue(client.m_7967_(EntityType.f_20501_.m_20615_(client)));
        assertEquals(List.of(), all(client, DeadEntity.class));
    }

    @Test
    void theDeadKeepTheirVoiceHeightAndCrawlWhenSavedAndLoaded() {
        ServerLevel level = level();
        level.m_7967_(EntityType.f_20501_.m_20615_(level));
        DeadEntity dead = all(level, DeadEntity.class).get(0);
        dead.setCrawler(true);
        CompoundTag saved = dead.m_20240_(new CompoundTag());
        DeadEntity loaded = dead(level(), 0.5, 0.5, 0);
        // Loading the tag into a fresh dead must copy all four values.
        loaded.m_20258_(saved);
        assertEquals(List.of(dead.m_6100_(), dead.getHeightScale(), dead.m_20206_(), true),
                List.of(loaded.m_6100_(), loaded.getHeightScale(), loaded.m_20206_(), loaded.isCrawler()));

        DeadEntity older = dead(level(), 0.5, 0.5, 0);
        older.m_20258_(new CompoundTag());
        // With an empty tag the defaults hold: m_6100_ is 1.0 and m_20206_ is 0.99, matching a
        // height scale of 1.
        assertEquals(List.of(1.0F, 0.99F), List.of(older.m_6100_(), older.m_20206_()), "a save without them keeps the defaults");
    }

    @Test
    void crawlsUnderALowCeilingButNotUnderBoardsDoorsTrapdoorsOrLadders() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        Map<BlockState, Boolean> crawlsUnder = Map.of(STONE.m_49966_(), true, boards(), false,
                DOOR.m_49966_(), false, TRAPDOOR.m_49966_(), false,
                new LadderBlock(Properties.m_284310_()).m_49966_(), false,
                new Block(Properties.m_284310_().m_60910_()).m_49966_(), false);
        // Map.of has no fixed iteration order, so each entry overwrites the same ceiling block at
        // y 65 and ticks once, making every result depend only on the block just placed.
        crawlsUnder.forEach((ceiling, crawls) -> {
            set(level, 0, 65, 0, ceiling);
            tick(level, 1);
            assertEquals(crawls, dead.isCrawling(), ceiling.m_60734_().getClass().getSimpleName());
        });
        // A crawler crawls whatever the ceiling is, including blocks it would otherwise stand
        // under.
        dead.setCrawler(true);
        tick(level, 1);
        assertTrue(dead.isCrawling(), "a crawler crawls under boards too");
    }

    @Test
    void theTargetIsPublishedOnlyUnderATargetObjective() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 0.5, 0);
        ServerPlayer player = player(level, 0.5, 3.5, 180, 0);
        // At 3 blocks, 8 ticks are enough to see the player and publish it.
        tick(level, 8);
        assertSame(player, dead.getSyncedTarget());
        set(level, 0, 64, 2, STONE.m_49966_());
        set(level, 0, 65, 2, STONE.m_49966_());
        // A two-high stone wall at z 2 turns the objective into a search, so the held target stays
        // but the published one clears.
        tick(level, 1);
        assertSame(player, dead.m_5448_(), "still held while it searches");
        assertNull(dead.getSyncedTarget());
    }

    @Test
    void theDeadStayWhenTheyHuntAPlayerOnly() {
        ServerLevel level = level();
        DeadEntity hunter = dead(level, 0.5, 0.5, 0);
        DeadEntity grazer = dead(level, 10.5, 0.5, 0);
        hunter.m_6710_(player(level, 0.5, 30.5, 0, 0));
        grazer.m_6710_(spawn(level, EntityType.f_20510_, 10.5, 30.5, 0));
        // m_21532_ is true for the dead whose target is a player and false for the one whose
        // target is an f_20510_.
        assertTrue(hunter.m_21532_());
        assertFalse(grazer.m_21532_());
    }

    @Test
    void animalsFleeTheDeadAndZombiesHuntAnimals() {
        ServerLevel level = level();
        Animal animal = spawn(level, EntityType.f_20510_, 0.5, 0.5, 0);
        GoalSelector.Entry fear = animal.f_21345_.goals.get(0);
        // The avoid goal is the first entry, at priority 1: flee any DeadEntity within 16 at speed
        // 1.2 walking and 1.5 sprinting.
        assertEquals(1, fear.priority());
        AvoidEntityGoal<?> avoid = (AvoidEntityGoal<?>) fear.goal();
        assertEquals(List.of(DeadEntity.class, 16.0F, 1.2, 1.5),
                List.of(avoid.avoidClass, avoid.maxDistance, avoid.walkSpeedModifier, avoid.sprintSpeedModifier));

        Zombie zombie = spawn(level, EntityType.f_20501_, 5.5, 0.5, 0);
        GoalSelector.Entry hunt = zombie.f_21346_.goals.get(0);
        // Zombies get, as their first target entry at priority 3, a goal aimed at animals that
        // requires sight.
        assertEquals(3, hunt.priority());
        NearestAttackableTargetGoal<?> goal = (NearestAttackableTargetGoal<?>) hunt.goal();
        assertEquals(Animal.class, goal.targetType);
        assertTrue(goal.mustSee);

        ClientLevel client = new ClientLevel();
        // Empty goal lists show that nothing is added on a client level, nor to a non-zombie's
        // target goals.
        assertEquals(List.of(), spawn(client, EntityType.f_20510_, 0.5, 0.5, 0).f_21345_.goals);
        assertEquals(List.of(), spawn(client, EntityType.f_20501_, 0.5, 0.5, 0).f_21346_.goals);
        assertEquals(List.of(), spawn(level, EntityType.f_20523_, 0.5, 0.5, 0).f_21346_.goals, "not a zombie");
    }
}
