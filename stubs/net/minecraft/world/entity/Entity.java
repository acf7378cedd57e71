// Stand-in for the game's Entity, not the real class: position, rotation, size, synched data and removal.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final CompoundTag persistentData = new CompoundTag();
    public int f_19797_;
    public float f_19859_;
    public boolean f_19794_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private EntityDimensions dimensions;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.dimensions();
        m_8097_();
    }

    /** Defines the synched values; runs inside the constructor. None here. */
    protected void m_8097_() {
    }

    /** Reads what m_7380_ writes. Nothing here. */
    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    public void m_8119_() {
        // The game's Entity.tick runs the base tick, with fire and water handling, and the level
        // raises this counter before each tick; here tick only raises it.
        f_19797_++;
    }

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274446_(m_20182_()); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yaw;
        this.xRot = pitch;
        this.f_19859_ = yaw;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public EntityDimensions m_6972_(Pose pose) { return type.dimensions(); }
    public void m_6210_() { dimensions = m_6972_(Pose.STANDING); }
    public float m_20205_() { return dimensions.width(); }
    public float m_20206_() { return dimensions.height(); }
    public float m_20192_() { return dimensions.height() * 0.85F; }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    public AABB m_20191_() {
        double half = dimensions.width() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + dimensions.height(), z + half);
    }

    /** The unit vector of the pitch and yaw: yaw 0 looks toward +z, yaw 90 toward -x. */
    public Vec3 m_20154_() {
        float pitch = xRot * Mth.DEG_TO_RAD, yaw = yRot * Mth.DEG_TO_RAD;
        return new Vec3(-Mth.m_14031_(yaw) * Mth.m_14089_(pitch), -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * Mth.m_14089_(pitch));
    }

    public double m_20275_(double ox, double oy, double oz) {
        return (x - ox) * (x - ox) + (y - oy) * (y - oy) + (z - oz) * (z - oz);
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_142687_(RemovalReason reason) { removalReason = reason; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public boolean m_6087_() { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always under NEUTRAL; the game's Entity uses getSoundSource, which monsters override to
        // HOSTILE, and plays nothing for a silent entity.
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // Volume 0.15 and pitch 1 are fixed here; the game's Entity scales by the sound type's own
        // volume and pitch.
        m_5496_(state.getSoundType(level, pos, this).m_56776_(), 0.15F, 1.0F);
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /** Saves what the entity's own m_7380_ writes. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // The game's Entity also saves position, motion, rotation, UUID and persistent data; here
        // only subclass data is saved, and m_20258_ likewise loads only that.
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7378_(tag);
    }

    public enum RemovalReason { KILLED, DISCARDED }
}
