// Stand-in for the game's Item, not the real class: an item with its durability.
package net.minecraft.world.item;

public class Item {
    final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    public static class Properties {
        private int maxDamage;

        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            return this;
        }
    }
}
