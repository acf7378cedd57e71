// Stand-in for the game's Player, not the real class: game mode flags, reach, attack strength and attacks.
package net.minecraft.world.entity.player;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class Player extends LivingEntity {
    /** Ticks for a full attack strength, that of a bare hand. */
    private static final float ATTACK_DELAY = 5.0F;

    public boolean spectator;
    public boolean creative;
    private int attackStrengthTicker;

    public Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        attackStrengthTicker++;
    }

    public boolean m_5833_() { return spectator; }
    public boolean m_7500_() { return creative; }
    public double getBlockReach() { return creative ? 5.0 : 4.5; }

    @Override
    public float m_20192_() { return 1.62F; }

    public float m_36403_(float partialTick) {
        return Mth.m_14036_((attackStrengthTicker + partialTick) / ATTACK_DELAY, 0.0F, 1.0F);
    }

    /** Posts AttackEntityEvent; unless it is cancelled, hurts the target by ATTACK_DAMAGE. */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        target.m_6469_(new DamageSource(this), (float) m_21133_(Attributes.f_22281_));
        attackStrengthTicker = 0;
    }
}
