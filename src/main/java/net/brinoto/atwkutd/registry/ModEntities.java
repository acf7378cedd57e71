/*
 * Registers two entity types, Dead as MONSTER and Corpse as MISC, each built by its supplier when
 * the registry fires.
 */
package net.brinoto.atwkutd.registry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.brinoto.atwkutd.entity.CorpseEntity;
import net.brinoto.atwkutd.entity.DeadEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "atwkutd");

    public static final RegistryObject<EntityType<DeadEntity>> DEAD =
            ENTITIES.register("dead", () -> EntityType.Builder.m_20704_(DeadEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 0.99f).m_20702_(8).m_20712_("dead"));

    public static final RegistryObject<EntityType<CorpseEntity>> CORPSE =
            ENTITIES.register("corpse", () -> EntityType.Builder.m_20704_(CorpseEntity::new, MobCategory.MISC).m_20699_(0.6f, 0.25f).m_20702_(8).m_20712_("corpse"));
}
