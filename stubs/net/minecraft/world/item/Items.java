// Stand-in for the game's Items, not the real class: the items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42413_ = new Item(new Item.Properties()); // coal
    public static final Item f_42414_ = new Item(new Item.Properties()); // charcoal
    public static final Item f_42409_ = new Item(new Item.Properties().m_41503_(64)); // flint and steel
}
