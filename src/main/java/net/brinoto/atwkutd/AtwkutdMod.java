/*
 * Registers the mod's content and hooks on the Forge mod event bus when the mod is constructed.
 * The block, item and entity deferred registers are attached first. Listeners are then added that
 * feed ModItems.addCreative, give the DEAD entity type its attributes and set up networking during
 * common setup. The nested client-only subscriber binds a renderer to each of the DEAD and CORPSE
 * types.
 */
package net.brinoto.atwkutd;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.brinoto.atwkutd.client.renderer.CorpseRenderer;
import net.brinoto.atwkutd.client.renderer.DeadRenderer;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.network.ModNetworking;
import net.brinoto.atwkutd.registry.ModBlocks;
import net.brinoto.atwkutd.registry.ModEntities;
import net.brinoto.atwkutd.registry.ModItems;

@Mod("atwkutd")
public class AtwkutdMod {
    public AtwkutdMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);

        modEventBus.addListener(ModItems::addCreative);
        // ModEntities.DEAD.get() sits inside the listener, so the entity type is resolved when the
        // attribute event fires after registration rather than while the constructor runs.
        modEventBus.addListener((EntityAttributeCreationEvent event) ->
                event.put(ModEntities.DEAD.get(), DeadEntity.createAttributes().m_22265_()));
        modEventBus.addListener((FMLCommonSetupEvent event) -> ModNetworking.register());
    }

    /**
     * Dist.CLIENT keeps this subscriber and its renderer classes off dedicated servers, and
     * Bus.MOD is used because renderer registration is a mod-bus event.
     */
    @Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.DEAD.get(), DeadRenderer::new);
            event.registerEntityRenderer(ModEntities.CORPSE.get(), CorpseRenderer::new);
        }
    }
}
