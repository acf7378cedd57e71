// Stand-in for the game's LivingEntity, not the real class: attributes, health, death, hands and its tick event.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    public float f_20883_;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        attributes = supplier.createInstances();
        health = (float) m_21133_(Attributes.f_22276_);
    }

    /** Posts LivingTickEvent first; a cancelled event skips the rest of the tick. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    /**
     * A missing attribute throws NullPointerException here; the game's LivingEntity throws
     * IllegalArgumentException.
     */
    public double m_21133_(Attribute attribute) { return attributes.get(attribute).m_22135_(); }
    public float m_21223_() { return health; }
    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_21224_()) return false;
        // Damage applies in full, with none of the game's armor, invulnerable time or Forge attack
        // and hurt events.
        health = Math.max(0.0F, health - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        // The result is ignored; in the game a cancelled death event stops the death, which
        // otherwise also drops loot.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    public void m_6674_(InteractionHand hand) { swinging = true; }
    public boolean m_6067_() { return m_9236_().m_8055_(m_20183_()).m_60734_() instanceof LadderBlock; }
    public float m_6100_() { return 1.0F + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F; }
    protected SoundEvent m_7515_() { return null; }
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    /** Tells watching clients that the item in that hand broke; there are no clients to tell here. */
    public void m_21190_(InteractionHand hand) {
    }
}
