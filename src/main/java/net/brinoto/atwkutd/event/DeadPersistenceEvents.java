/*
 * When a DeadEntity changes its target to a Player, m_21530_ is called on it. Any other new
 * target, including none, leaves it unchanged.
 */
package net.brinoto.atwkutd.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.entity.DeadEntity;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DeadPersistenceEvents {

    @SubscribeEvent
    public static void onDeadTargetsPlayer(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof DeadEntity dead)) return;

        if (event.getNewTarget() instanceof Player) {
            dead.m_21530_();
        }
    }
}
