// Stand-in for the game's ItemStack, not the real class: an item with a count and damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_150930_(Item other) { return count > 0 && item == other; }
    public int m_41613_() { return count; }
    public int m_41773_() { return damage; }
    public void m_41774_(int amount) { count -= amount; }

    /** Adds damage to a damageable item; at its durability one item breaks and onBroken is told. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item == null || item.maxDamage <= 0) return;
        damage += amount;
        if (damage >= item.maxDamage) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }
}
