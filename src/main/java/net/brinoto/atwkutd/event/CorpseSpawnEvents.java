/*
 * Swaps a dying DeadEntity for a CorpseEntity. On a LivingDeathEvent in a ServerLevel, a corpse is
 * created from ModEntities.CORPSE, placed at the body's position with both of its rotation values
 * and added to the level. The DeadEntity is then removed with reason KILLED.
 */
package net.brinoto.atwkutd.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.entity.CorpseEntity;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.registry.ModEntities;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CorpseSpawnEvents {

    @SubscribeEvent
    public static void onDeadDies(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof DeadEntity dead)) return;
        if (!(dead.m_9236_() instanceof ServerLevel level)) return;

        CorpseEntity corpse = ModEntities.CORPSE.get().m_20615_(level);
        // Creation can return null, in which case no corpse is spawned and the DeadEntity is left
        // to its normal death.
        if (corpse == null) return;

        corpse.m_7678_(
                dead.m_20185_(),
                dead.m_20186_(),
                dead.m_20189_(),
                dead.m_146908_(),
                dead.m_146909_()
        );

        level.m_7967_(corpse);
        // Removal comes after the corpse has been added, so the corpse is already in the level
        // when the body disappears.
        dead.m_142687_(Entity.RemovalReason.KILLED);
    }
}
