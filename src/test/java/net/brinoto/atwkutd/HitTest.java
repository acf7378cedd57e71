/*
 * Tests server-side hits on a DeadEntity. A swing that passes over a crawling dead is moved onto
 * it. A HitDeadPacket request, fed through ModNetworking.CHANNEL as if sent by the player, lands
 * only when the view ray meets the dead, the dead is close enough and attack strength has
 * recovered.
 */
package net.brinoto.atwkutd;

import static net.brinoto.atwkutd.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.network.HitDeadPacket;
import net.brinoto.atwkutd.network.ModNetworking;

class HitTest {
    @Test
    void aSwingAboveACrawlingDeadLandsOnItInsteadOfWhatItPassedTo() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 3.5, 0);
        dead.setCrawler(true);
        Animal animal = spawn(level, EntityType.f_20510_, 0.5, 8.5, 0);
        ServerPlayer player = player(level, 0.5, 0.5, 0, 8);
        // Looking down at pitch 8, the ray passes over the crawler's 0.99-high box but would cross
        // a 1.8-high one. The swing at the animal therefore hits the dead for 1 and leaves the
        // animal at 10.
        player.m_5706_(animal);
        assertEquals(19.0F, dead.m_21223_(), "the ray passes over its 0.99 box but through the 1.8 one");
        assertEquals(10.0F, animal.m_21223_());

        player.m_7678_(0.5, 64, 0.5, 90, 8);
        player.m_5706_(animal);
        assertEquals(9.0F, animal.m_21223_(), "looking away, the swing is its own");
    }

    @Test
    void aHitRequestLandsOnlyWhenTheRayDistanceAndAttackStrengthAllow() {
        ServerLevel level = level();
        DeadEntity dead = dead(level, 0.5, 3.5, 0);
        ServerPlayer player = player(level, 0.5, 0.5, 0, 0);
        tick(level, 5);
        request(player, dead);
        assertEquals(19.0F, dead.m_21223_());
        request(player, dead);
        assertEquals(19.0F, dead.m_21223_(), "attack strength spent");
        tick(level, 5);
        player.m_7678_(0.5, 64, 0.5, 90, 0);
        request(player, dead);
        assertEquals(19.0F, dead.m_21223_(), "the ray misses");
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        dead.m_7678_(0.5, 64, 6.7, 0, 0);
        request(player, dead);
        // At z 6.7 the ray reaches the box, but the dead stands 6.2 away, which is too far. At z
        // 6.4, 5.9 away, the hit lands.
        assertEquals(19.0F, dead.m_21223_(), "the ray reaches its box but it stands 6.2 away");
        dead.m_7678_(0.5, 64, 6.4, 0, 0);
        request(player, dead);
        assertEquals(18.0F, dead.m_21223_());
    }

    private static void request(ServerPlayer player, DeadEntity dead) {
        // The packet is encoded and handed to receive with the player, so both the codec and the
        // handler run.
        ModNetworking.CHANNEL.receive(ModNetworking.CHANNEL.encodeMessage(new HitDeadPacket(dead.m_19879_())), player);
    }
}
