/*
 * Makes zombies hunt animals: when a Zombie joins a level whose m_5776_ check is false, a
 * NearestAttackableTargetGoal for Animal is added to its f_21346_ target selector.
 */
package net.brinoto.atwkutd.event;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnimalTargetEvents {

    @SubscribeEvent
    public static void onZombieJoinLevel(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Zombie zombie) {
            if (zombie.m_9236_().m_5776_()) return;

            // Priority 3. The true flag requires an animal to be visible before it can be picked
            // as a target.
            zombie.f_21346_.m_25352_(
                    3,
                    new NearestAttackableTargetGoal<>(zombie, Animal.class, true)
            );
        }
    }
}
