/*
 * Replaces 11 listed entity types with DeadEntity mobs as they join a server level. The join event
 * for a listed entity is cancelled. A new DeadEntity is then created at the same position and
 * rotation, run through m_6518_ as MOB_SUMMONED, sometimes marked as a crawler, and added to the
 * level.
 */
package net.brinoto.atwkutd.event;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.registry.ModEntities;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpawnReplacementEvents {

    private static final Set<EntityType<?>> REPLACED_HOSTILES = Set.of(
            EntityType.f_20501_,
            EntityType.f_20458_,
            EntityType.f_20562_,
            EntityType.f_20524_,
            EntityType.f_20481_,
            EntityType.f_20558_,
            EntityType.f_20479_,
            EntityType.f_20554_,
            EntityType.f_20566_,
            EntityType.f_20495_,
            EntityType.f_20526_
    );

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }

        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        // The added DeadEntity fires this event again, and this check keeps it from being replaced
        // in turn.
        if (event.getEntity() instanceof DeadEntity) {
            return;
        }

        if (!REPLACED_HOSTILES.contains(event.getEntity().m_6095_())) {
            return;
        }

        // Cancelled before creation, so if m_20615_ returns null the original mob is lost and
        // nothing spawns.
        event.setCanceled(true);

        DeadEntity dead = ModEntities.DEAD.get().m_20615_(level);

        if (dead == null) {
            return;
        }

        // Copies the three coordinates and the m_146908_ and m_146909_ values of the replaced
        // entity.
        dead.m_7678_(
                event.getEntity().m_20185_(),
                event.getEntity().m_20186_(),
                event.getEntity().m_20189_(),
                event.getEntity().m_146908_(),
                event.getEntity().m_146909_()
        );

        dead.m_6518_(
                level,
                level.m_6436_(dead.m_20183_()),
                MobSpawnType.MOB_SUMMONED,
                null,
                null
        );

        // 8% chance to spawn as a crawler.
        if (level.f_46441_.m_188501_() < 0.08F) {
            dead.setCrawler(true);
        }

        // Added last, once position, setup and crawler flag are all set.
        level.m_7967_(dead);
    }
}
