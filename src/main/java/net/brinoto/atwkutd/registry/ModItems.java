/*
 * Registers the boards item and adds it to one creative tab.
 */
package net.brinoto.atwkutd.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "atwkutd");

    public static final RegistryObject<Item> BOARDS = ITEMS.register("boards",
            () -> new BlockItem(ModBlocks.BOARDS.get(), new Item.Properties()));

    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab whose key equals f_256788_ receives the item. Events for every other tab
        // are ignored.
        if (event.getTabKey() == CreativeModeTabs.f_256788_) {
            event.accept(BOARDS);
        }
    }
}
