/*
 * Gives DeadEntity targets a standing-height hurtbox for player attacks. When a player's attack
 * hits something other than a DeadEntity, the look ray is cast out to block reach. If the ray
 * crosses the 0.6-wide, 1.8-tall box of a nearby DeadEntity, the original attack is canceled and
 * redirected to the closest such entity.
 */
package net.brinoto.atwkutd.event;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.entity.DeadEntity;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DeadAttackEvents {

    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        Entity directlyHit = event.getTarget();
        // A direct hit already reaches the DeadEntity, so no redirect is needed.
        if (directlyHit instanceof DeadEntity) return;

        DeadEntity dead = findDeadInTallHurtbox(player);
        if (dead == null) return;

        event.setCanceled(true);
        // Runs the player's m_5706_ on the DeadEntity that was found, in place of the canceled
        // hit.
        player.m_5706_(dead);
    }

    // Finds the nearest dead whose standing-height hurtbox is crossed by the player's line of sight.
    private static DeadEntity findDeadInTallHurtbox(Player player) {
        double reach = player.getBlockReach();

        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        Vec3 end = eye.m_82549_(look.m_82490_(reach));

        // The candidate box is the player's box stretched along the whole look ray and padded by
        // one block. This keeps the list small while still covering every point the ray can reach.
        AABB searchBox = player.m_20191_()
                .m_82369_(look.m_82490_(reach))
                .m_82400_(1.0D);

        return player.m_9236_()
                .m_45976_(DeadEntity.class, searchBox)
                .stream()
                .filter(dead -> getTallHurtbox(dead).m_82371_(eye, end).isPresent())
                .min(Comparator.comparingDouble(player::m_20280_))
                .orElse(null);
    }

    /**
     * The box is centred on the entity's position: 0.3 to each side horizontally and 1.8 up from
     * its base, whatever the entity's real box is.
     */
    private static AABB getTallHurtbox(DeadEntity dead) {
        double radius = 0.3D;
        double height = 1.8D;

        return new AABB(
                dead.m_20185_() - radius,
                dead.m_20186_(),
                dead.m_20189_() - radius,
                dead.m_20185_() + radius,
                dead.m_20186_() + height,
                dead.m_20189_() + radius
        );
    }
}
