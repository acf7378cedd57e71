/*
 * Checks the client side: the attack key sending a hit to a DeadEntity under the crosshair, and
 * the poses that the DEAD and CORPSE renderers give their models. renderer() builds a renderer
 * through a context that stores the baked model in root. part, up and pose then read that model,
 * so renderer must run before them, and they reflect the last renderer built and the last draw.
 */
package net.brinoto.atwkutd;

import static net.brinoto.atwkutd.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.brinoto.atwkutd.entity.CorpseEntity;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.registry.ModEntities;

class ClientTest {
    /**
     * Null until renderer runs, and replaced by each renderer call.
     */
    private ModelPart root;

    @Test
    void theAttackKeyHitsADeadOnTheCrosshairUnlessAWallHidesItsMiddle() {
        level();
        ClientLevel level = new ClientLevel();
        Player player = new Player(level);
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        level.m_7967_(player);
        DeadEntity dead = dead(level, 0.5, 3.5, 0);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = player;
        minecraft.f_91073_ = level;
        minecraft.f_91072_ = new MultiPlayerGameMode();
        // The key event comes back cancelled, since post returns true, and the dead 3 blocks ahead
        // loses one health.
        assertTrue(MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true)));
        assertEquals(19.0F, dead.m_21223_());

        set(level, 0, 65, 2, STONE.m_49966_());
        // A stone block at y 65, z 2 now hides the dead's middle, so the event passes uncancelled
        // and health stays at 19.
        assertFalse(MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true)));
        assertEquals(19.0F, dead.m_21223_());
    }

    @Test
    void theDeadReachForTheirTargetUnlessTheyCrawlWhichTipsThem() {
        ServerLevel level = level();
        spawn(level, EntityType.f_20501_, 0.5, 0.5, 0);
        DeadEntity dead = all(level, DeadEntity.class).get(0);
        dead.setCrawler(false);
        // The y is chosen so that y + 0.9 is the dead's mid-height, which the assertions call
        // level with it. At +3 x and +3 z, the head turns by -45 degrees.
        player(level, 3.5, 3.5, 0, 0).m_7678_(3.5, 64 + dead.m_20206_() / 2 - 0.9, 3.5, 0, 0);
        tick(level, 10);
        assertNotNull(dead.getSyncedTarget());
        EntityRenderer<DeadEntity> renderer = renderer(ModEntities.DEAD.get());
        draw(renderer, dead);
        assertEquals(-45.0F, Math.toDegrees(part("head").f_104204_), 1e-3, "the head turns to the target");
        assertEquals(-Math.PI / 2 + 0.25, part("right_arm").f_104203_, 1e-5, "arms reach out to a target level with it");
        assertEquals(dead.getHeightScale(), up("body").y, 1e-5, "upright, scaled");

        dead.setCrawler(true);
        tick(level, 1);
        draw(renderer, dead);
        assertEquals(0.0F, part("right_arm").f_104203_, "crawlers keep the base pose");
        // Crawling lays the body's up axis flat (y 0), while its length still equals the height
        // scale.
        assertEquals(0.0, up("body").y, 1e-5, "tipped");
        assertEquals(dead.getHeightScale(), up("body").length(), 1e-5);
    }

    @Test
    void corpsesLieFlatInAPoseOfTheirOwnAndRaiseTheirArmsWhenDragged() {
        ServerLevel level = level();
        CorpseEntity corpse = spawn(level, ModEntities.CORPSE.get(), 0.5, 0.5, 0);
        CorpseEntity other = spawn(level, ModEntities.CORPSE.get(), 5.5, 0.5, 0);
        EntityRenderer<CorpseEntity> renderer = renderer(ModEntities.CORPSE.get());
        draw(renderer, corpse);
        List<Float> pose = pose();
        assertEquals(0.0, up("body").y, 1e-5, "flat");
        draw(renderer, other);
        // Another corpse gets a different pose, but redrawing the first gives back the same
        // angles, so each corpse keeps its own pose between draws.
        assertNotEquals(pose, pose());
        draw(renderer, corpse);
        assertEquals(pose, pose());

        corpse.setDragPoseTicks(10);
        draw(renderer, corpse);
        assertEquals(-2.9F, part("right_arm").f_104203_);
        assertEquals(-2.9F, part("left_arm").f_104203_);
        assertEquals(pose.subList(6, 12), pose().subList(6, 12), "the legs keep their pose");
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        // The unchecked cast is needed because the provider comes out of RENDERERS untyped. The
        // anonymous context saves each ModelPart it returns into root.
        return ((EntityRendererProvider<T>) ModLoader.RENDERERS.get(type)).m_174009_(new EntityRendererProvider.Context() {
            @Override
            public ModelPart m_174023_(ResourceLocation layer) {
                return root = super.m_174023_(layer);
            }
        });
    }

    private static <T extends Entity> void draw(EntityRenderer<T> renderer, T entity) {
        // A fresh PoseStack per draw keeps earlier transforms out of the next one, and the buffer
        // source returns null for every render type.
        renderer.m_7392_(entity, entity.m_146908_(), 0.0F, new PoseStack(), type -> null, 0);
    }

    private ModelPart part(String name) {
        return root.m_171324_(name);
    }

    /** Where the part's own up axis pointed in the world when it was drawn. */
    private Vector3f up(String name) {
        // transformDirection ignores translation, so the result keeps only rotation and scale: its
        // y shows the tilt and its length the part's scale.
        return part(name).lastPose.transformDirection(new Vector3f(0, 1, 0));
    }

    private List<Float> pose() {
        List<Float> angles = new ArrayList<>();
        // Fifteen angles, three per part in this order, which makes indices 6 to 11 the two legs.
        for (String name : List.of("right_arm", "left_arm", "right_leg", "left_leg", "head")) {
            angles.addAll(List.of(part(name).f_104203_, part(name).f_104204_, part(name).f_104205_));
        }
        return angles;
    }
}
