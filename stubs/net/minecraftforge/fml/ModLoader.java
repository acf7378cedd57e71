// Stand-in for FML's mod loading, not the real loader: finds the mod by mods.toml and annotations, then posts
// the loading events in the game's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TAB_CONTENTS = new HashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();
    private static final List<Class<?>> FORGE_SUBSCRIBERS = new ArrayList<>();

    /** Loads the mod as the given side would; a second load replaces what the first one registered. */
    public static Object load(Dist dist) throws ReflectiveOperationException, IOException, URISyntaxException {
        FORGE_SUBSCRIBERS.forEach(MinecraftForge.EVENT_BUS::unregister);
        FORGE_SUBSCRIBERS.clear();
        TAB_CONTENTS.clear();
        RENDERERS.clear();

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        String modId;
        try (InputStream in = modsToml.openStream()) {
            // Only the first modId is read; FML loads every [[mods]] entry.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            modId = m.group(1);
        }
        // Path.of fails on a jar URI, so mods.toml must sit in a folder; FML also reads jars.
        List<Class<?>> classes = scan(Path.of(modsToml.toURI()).getParent().getParent(), loader);

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        Object mod = null;
        for (Class<?> c : classes) {
            Mod annotation = c.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) mod = c.getConstructor().newInstance();
        }
        if (mod == null) throw new IllegalStateException("No @Mod class for " + modId);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !List.of(subscriber.value()).contains(dist)) continue;
            if (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) {
                modBus.register(c);
            } else {
                MinecraftForge.EVENT_BUS.register(c);
                FORGE_SUBSCRIBERS.add(c);
            }
        }

        // Only these three registries get a RegisterEvent; Forge posts one for every registry.
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            TAB_CONTENTS.put(tab, event.entries);
        }
        // Neither FMLClientSetupEvent nor FMLDedicatedServerSetupEvent is posted, unlike FML.
        if (dist == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(event);
            RENDERERS.putAll(event.renderers);
        }
        return mod;
    }

    /** Every class under the class path folder that holds mods.toml, sorted by name. */
    private static List<Class<?>> scan(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        return classes;
    }
}
