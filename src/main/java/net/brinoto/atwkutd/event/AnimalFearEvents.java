/*
 * Makes each Animal that joins a level whose m_5776_ check is false flee from DeadEntity
 * instances. It does this by adding an AvoidEntityGoal to the animal's f_21345_ goal set when the
 * Forge join event fires.
 */
package net.brinoto.atwkutd.event;

import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.entity.DeadEntity;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnimalFearEvents {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof Animal animal) {
            // Priority 1, with a 16-block range and speed factors of 1.2 and 1.5.
            animal.f_21345_.m_25352_(
                    1,
                    new AvoidEntityGoal<>(animal, DeadEntity.class, 16.0F, 1.2D, 1.5D)
            );
        }
    }
}
