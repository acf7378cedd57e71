/*
 * Follows a corpse from the death of a DeadEntity through rot, dragging and burning. Rot is judged
 * by fly particles and Silverfish counts after set tick counts, in levels given a chosen biome
 * temperature. Dragging is tested by posting AttackEntityEvent and reading the corpse's position.
 * Burning is tested by posting EntityInteract with an item in hand, then checking which corpses
 * were removed and what the stack lost.
 */
package net.brinoto.atwkutd;

import static net.brinoto.atwkutd.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.brinoto.atwkutd.entity.CorpseEntity;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.registry.ModEntities;

class CorpseTest {
    private static CorpseEntity corpse(ServerLevel level, double x) {
        return spawn(level, ModEntities.CORPSE.get(), x, 0.5, 0);
    }

    private static ServerLevel levelAt(float temperature) {
        ServerLevel level = Host.level();
        level.biome = new Biome(temperature);
        return level;
    }

    private static boolean flies(ServerLevel level) {
        return level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123783_);
    }

    @Test
    void aKilledDeadLeavesACorpseInItsPlace() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 2.5, 3.5, 0);
        dead.m_7678_(2.5, 64, 3.5, 30, 5);
        // 100 damage kills the dead, and the corpse must take over its exact position, yaw 30 and
        // pitch 5.
        dead.m_6469_(new DamageSource(null), 100);
        assertTrue(dead.m_213877_());
        CorpseEntity corpse = all(level, CorpseEntity.class).get(0);
        assertEquals(List.of(2.5, 64.0, 3.5, 30.0, 5.0),
                List.of(corpse.m_20185_(), corpse.m_20186_(), corpse.m_20189_(), (double) corpse.m_146908_(), (double) corpse.m_146909_()));
    }

    @Test
    void corpsesRotWithFliesThenAtMostThreeMaggotsAndKeepTheirAgeWhenSaved() {
        ServerLevel level = levelAt(0.8F);
        CorpseEntity corpse = corpse(level, 0.5);
        // At temperature 0.8 flies start at rot age 12000, so none appear by tick 11999, and the
        // tag saved at that moment holds age 11999.
        tick(level, 11999);
        assertFalse(flies(level));
        CompoundTag saved = corpse.m_20240_(new CompoundTag());
        tick(level, 1);
        assertTrue(flies(level), "flies from rot age 12000");
        tick(level, 11999);
        assertEquals(List.of(), all(level, Silverfish.class));
        tick(level, 1);
        assertEquals(1, all(level, Silverfish.class).size(), "a maggot at 24000");
        // 800 more ticks leave exactly three maggots, the cap.
        tick(level, 800);
        assertEquals(3, all(level, Silverfish.class).size(), "three at most");

        ServerLevel other = levelAt(0.8F);
        corpse(other, 0.5).m_20258_(saved);
        // Loaded into a fresh level, the corpse resumes at age 11999 instead of 0, so flies show
        // within 8 ticks rather than 12000.
        tick(other, 8);
        assertTrue(flies(other), "the loaded corpse is 11999 ticks old");
    }

    @Test
    void rotSpeedFollowsTemperatureAndTheColdStopsIt() {
        // Ticks to the first flies at each temperature: hotter rots faster, with 4000 at 1.5, 6000
        // at 1.2, 12000 at 0.8 above, and 24000 at 0.3.
        Map<Float, Integer> firstFlies = Map.of(1.5F, 4000, 1.2F, 6000, 0.3F, 24000, 0.1F, 40000);
        firstFlies.forEach((temperature, ticks) -> {
            ServerLevel level = levelAt(temperature);
            corpse(level, 0.5);
            tick(level, ticks - 1);
            assertFalse(flies(level), "at " + temperature);
            // Below 0.15 rot stops, so at 0.1 the test only checks that no flies appear within
            // 39999 ticks.
            if (temperature < 0.15F) return;
            tick(level, 1);
            assertTrue(flies(level), "at " + temperature);
        });
    }

    @Test
    void peacefulRemovesCorpses() {
        ServerLevel level = level();
        level.difficulty = Difficulty.PEACEFUL;
        CorpseEntity corpse = corpse(level, 0.5);
        // On peaceful the corpse is removed on its first tick.
        tick(level, 1);
        assertTrue(corpse.m_213877_());
    }

    @Test
    void aLeftClickDragsTheCorpseOneBlockTowardThePlayerOntoTheGround() {
        ServerLevel level = level();
        set(level, 0, 63, 1, STONE.m_49966_());
        CorpseEntity corpse = corpse(level, 0.5);
        ServerPlayer player = player(level, 0.5, 5.5, 180, 0);
        // With stone ground at (0, 63, 1) and the player at z 5.5 facing -z, the event comes back
        // cancelled. The corpse moves from z 0.5 to 1.5, one block nearer the player, and rests at
        // y 64 on top of the stone.
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, corpse)), "the hit itself is cancelled");
        assertEquals(List.of(0.5, 64.0, 1.5), List.of(corpse.m_20185_(), corpse.m_20186_(), corpse.m_20189_()));
        assertEquals(180.0F, corpse.m_146908_(), 1e-4, "the renderer lays it head first toward the player");
        assertTrue(corpse.isBeingDragged());
        tick(level, 10);
        assertFalse(corpse.isBeingDragged(), "the drag pose lasts 10 ticks");
    }

    @Test
    void aDraggedCorpseStepsUpOrDropsDownOrKeepsItsHeight() {
        // Ground y to corpse y after one drag: a block at 64 lifts the corpse to 65, ground at 60
        // lowers it to 61, and ground at 50 is too far down, so it stays at 64.
        Map<Integer, Double> heightByGround = Map.of(64, 65.0, 60, 61.0, 50, 64.0);
        heightByGround.forEach((groundY, height) -> {
            ServerLevel level = level();
            set(level, 0, groundY, 1, STONE.m_49966_());
            CorpseEntity corpse = corpse(level, 0.5);
            MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player(level, 0.5, 5.5, 180, 0), corpse));
            assertEquals(height, corpse.m_20186_(), "ground at " + groundY);
        });
    }

    @Test
    void fuelBurnsEveryCorpseWithinThreeBlocks() {
        ServerLevel level = level();
        CorpseEntity clicked = corpse(level, 0.5), near = corpse(level, 3.5), far = corpse(level, 8.5);
        ServerPlayer player = player(level, 0.5, 3.5, 180, 0);
        ItemStack coal = new ItemStack(Items.f_42413_, 5);
        player.m_21008_(InteractionHand.MAIN_HAND, coal);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, clicked)));
        // near stands 3 blocks from the clicked corpse and burns too, while far, at 8, does not.
        // The whole burn costs a single item from the stack of 5.
        assertEquals(List.of(true, true, false), List.of(clicked.m_213877_(), near.m_213877_(), far.m_213877_()));
        assertEquals(4, coal.m_41613_());
    }

    @Test
    void burningCostsOneFuelOrOneUseNothingInCreativeAndOtherItemsDoNothing() {
        record Click(Item item, boolean creative, boolean burns, int countLeft, int damage) { }
        // Each row gives the item, the creative flag, whether the corpse burns, and the count and
        // damage left on a stack of 2. A plain item does nothing, f_42414_ loses one, f_42409_
        // takes one point of damage instead, and creative costs neither.
        for (Click click : List.of(new Click(Items.f_42414_, false, true, 1, 0), new Click(Items.f_42409_, false, true, 2, 1),
                new Click(Items.f_42413_, true, true, 2, 0), new Click(Items.f_42409_, true, true, 2, 0),
                new Click(new Item(new Item.Properties()), false, false, 2, 0))) {
            ServerLevel level = level();
            CorpseEntity corpse = corpse(level, 0.5);
            ServerPlayer player = player(level, 0.5, 3.5, 180, 0);
            player.creative = click.creative;
            ItemStack stack = new ItemStack(click.item, 2);
            player.m_21008_(InteractionHand.MAIN_HAND, stack);
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, corpse));
            assertEquals(List.of(click.burns, click.countLeft, click.damage), List.of(corpse.m_213877_(), stack.m_41613_(), stack.m_41773_()), click.toString());
        }
    }
}
