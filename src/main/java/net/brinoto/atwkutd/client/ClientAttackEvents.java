/*
 * Client-side attack-input handler that lets a DeadEntity be hit anywhere in a standing-size box.
 * It searches near the f_91074_ entity for dead entities whose 0.6-wide, 1.8-tall box crosses the
 * 6-unit eye ray. It then keeps those with no block collider between the eye and the body's
 * center, and picks the nearest by m_20280_. If one is found, the vanilla attack input is canceled
 * and f_91072_ attacks that entity directly, followed by a main-hand swing.
 */
package net.brinoto.atwkutd.client;

import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.entity.DeadEntity;

@Mod.EventBusSubscriber(
        modid = "atwkutd",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public class ClientAttackEvents {
    @SubscribeEvent
    public static void onAttack(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack()) return;

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) return;

        DeadEntity dead = findDeadInTallHurtbox(minecraft);

        if (dead == null) return;

        // Checked only after a target is found, so the event is canceled only when the attack can
        // actually be sent. Otherwise vanilla handling proceeds.
        if (minecraft.f_91072_ == null) return;

        // Canceling stops the default attack from also running on whatever the vanilla ray hit.
        event.setCanceled(true);

        minecraft.f_91072_.m_105223_(minecraft.f_91074_, dead);
        minecraft.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
    }

    // Nearest visible dead entity whose full-height hurtbox lies on the player's line of sight
    private static DeadEntity findDeadInTallHurtbox(Minecraft minecraft) {
        Vec3 eye = minecraft.f_91074_.m_146892_();
        Vec3 look = minecraft.f_91074_.m_20154_();
        Vec3 end = eye.m_82549_(look.m_82490_(6.0D));

        // The search box is the bounding box extended by the 6-unit look vector and padded by 1.0,
        // wide enough to catch entities whose tall box touches the ray.
        AABB searchBox = minecraft.f_91074_
                .m_20191_()
                .m_82369_(look.m_82490_(6.0D))
                .m_82400_(1.0D);

        // The cheap ray-versus-box test runs before the block raycast, so line of sight is only
        // traced for candidates already on the ray.
        return minecraft.f_91073_.m_45976_(
                        DeadEntity.class,
                        searchBox
                )
                .stream()
                .filter(dead -> getTallHurtbox(dead)
                        .m_82371_(eye, end)
                        .isPresent())
                .filter(dead -> hasLineOfSight(minecraft, eye, dead))
                .min(Comparator.comparingDouble(dead -> dead.m_20280_(minecraft.f_91074_)))
                .orElse(null);
    }

    private static boolean hasLineOfSight(
            Minecraft minecraft,
            Vec3 eye,
            DeadEntity dead
    ) {
        // Aims at half of m_20206_ above the entity's position, which is the body's center.
        Vec3 target = dead.m_20182_().m_82520_(0.0D, dead.m_20206_() * 0.5D, 0.0D);

        HitResult result = minecraft.f_91073_.m_45547_(
                new ClipContext(
                        eye,
                        target,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        minecraft.f_91074_
                )
        );

        // Only a MISS against block colliders counts, with fluids ignored. A wall between the eye
        // and the body center rejects the target even when the box lies on the ray.
        return result.m_6662_() == HitResult.Type.MISS;
    }

    private static AABB getTallHurtbox(DeadEntity dead) {
        // The box size is fixed and ignores the entity's own size or pose. For an entity at x=10,
        // y=64, the box spans x 9.7–10.3 and y 64–65.8.
        return new AABB(
                dead.m_20185_() - 0.3D,
                dead.m_20186_(),
                dead.m_20189_() - 0.3D,
                dead.m_20185_() + 0.3D,
                dead.m_20186_() + 1.8D,
                dead.m_20189_() + 0.3D
        );
    }
}
