/*
 * Models a corpse that rots over time on the server, showing flies and then spawning tagged
 * silverfish as maggots around itself. Each server update advances ageTicks, counts down the
 * synced drag-pose counter, then asks tickFlies and tickMaggots to act. Both compare a rot age,
 * which is ageTicks scaled by the local biome temperature, against their start thresholds. Maggots
 * carry the corpse UUID in their persistent data so countOwnedMaggots can cap how many each corpse
 * keeps alive nearby.
 */
package net.brinoto.atwkutd.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.network.NetworkHooks;

public class CorpseEntity extends Entity {
	/**
	 * These thresholds are compared against getAdjustedRotAge, not raw ageTicks; at rot speed 2.0
	 * flies begin once ageTicks reaches 6,000 and maggots at 12,000.
	 */
	private static final int FLIES_START_TIME = 12_000;
	private static final int MAGGOT_START_TIME = 24_000;
	/**
	 * Intervals test f_19797_ rather than ageTicks, so flies fire when that counter is a multiple
	 * of 8 and maggot spawns are tried at multiples of 200.
	 */
	private static final int FLY_INTERVAL = 8;
	private static final int MAGGOT_INTERVAL = 200;
	private static final int MAX_MAGGOTS_PER_CORPSE = 3;
	/**
	 * Persistent-data key holding the spawning corpse's UUID; countOwnedMaggots matches it to
	 * enforce the per-corpse cap.
	 */
	private static final String MAGGOT_OWNER = "ATWKUTD_MaggotOwner";

	/**
	 * Synced so clients can see the drag state; a value above zero means dragged, and it is not
	 * written by m_7380_, so it starts again at 0 after loading.
	 */
	private static final EntityDataAccessor<Integer> DRAG_POSE_TICKS =
			SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135028_);

	private int ageTicks;

	public CorpseEntity(EntityType<?> type, Level level) {
		super(type, level);
		this.f_19794_ = false;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Everything below runs only on the server, so client copies never age or spawn anything
		// themselves.
		if (!(m_9236_() instanceof ServerLevel serverLevel))
			return;

		// On peaceful the corpse calls m_146870_ and returns before aging, so it never reaches the
		// rot stages.
		if (serverLevel.m_46791_() == Difficulty.PEACEFUL) {
			m_146870_();
			return;
		}

		ageTicks++;
		// Count down drag pose
		tickDragPose();

		tickFlies(serverLevel);
		tickMaggots(serverLevel);
	}

	private void tickDragPose() {
		int ticks = this.f_19804_.m_135370_(DRAG_POSE_TICKS);
		if (ticks > 0)
			this.f_19804_.m_135381_(DRAG_POSE_TICKS, ticks - 1);
	}

	private void tickFlies(ServerLevel level) {
		if (getAdjustedRotAge(level) < FLIES_START_TIME)
			return;

		if (f_19797_ % FLY_INTERVAL != 0)
			return;

		level.m_8767_(ParticleTypes.f_123783_, m_20185_(), m_20186_() + 0.35, m_20189_(), 6, 0.45, 0.18, 0.45, 0.01);
		// Pitch varies from 1.0 up to just under 1.3 because m_188501_ yields a float in [0, 1).
		level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11691_, SoundSource.HOSTILE, 0.62F, 1.0F + level.f_46441_.m_188501_() * 0.3F);
	}

	private void tickMaggots(ServerLevel level) {
		if (getAdjustedRotAge(level) < MAGGOT_START_TIME)
			return;

		if (f_19797_ % MAGGOT_INTERVAL != 0)
			return;

		// Counting before spawning keeps at most three live maggots per corpse; when one dies, a
		// replacement can appear on a later 200-tick boundary.
		if (countOwnedMaggots(level) >= MAX_MAGGOTS_PER_CORPSE)
			return;

		Silverfish maggot = EntityType.f_20523_.m_20615_(level);
		if (maggot == null)
			return;

		// Each horizontal offset lies in [-0.4, 0.4), placing the maggot within the corpse's
		// 0.6-wide footprint at a random yaw.
		maggot.m_7678_(m_20185_() + randomOffset(), m_20186_(), m_20189_() + randomOffset(), f_19796_.m_188501_() * 360.0F, 0.0F);
		maggot.getPersistentData().m_128379_("ATWKUTD_Maggot", true);
		maggot.getPersistentData().m_128362_(MAGGOT_OWNER, m_20148_());
		maggot.m_21530_();
		level.m_7967_(maggot);
	}

	private int countOwnedMaggots(ServerLevel level) {
		UUID corpseId = m_20148_();
		// Only silverfish within 32 blocks of the corpse's box are seen, so maggots that wander
		// farther stop counting toward the cap.
		return level.m_6443_(Silverfish.class, m_20191_().m_82400_(32.0),
						silverfish -> {
							CompoundTag data = silverfish.getPersistentData();
							return data.m_128471_("ATWKUTD_Maggot")
									&& data.m_128403_(MAGGOT_OWNER)
									&& data.m_128342_(MAGGOT_OWNER).equals(corpseId);
						})
				.size();
	}

	private double randomOffset() {
		return (f_19796_.m_188500_() - 0.5) * 0.8;
	}

	@Override
	public boolean m_6087_() {
		return true;
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return EntityDimensions.m_20395_(0.6F, 0.25F);
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(DRAG_POSE_TICKS, 0);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		this.ageTicks = tag.m_128451_("AgeTicks");
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("AgeTicks", this.ageTicks);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public void setDragPoseTicks(int ticks) {
		this.f_19804_.m_135381_(DRAG_POSE_TICKS, ticks);
	}

	public boolean isBeingDragged() {
		return this.f_19804_.m_135370_(DRAG_POSE_TICKS) > 0;
	}

	private long getAdjustedRotAge(ServerLevel level) {
		float temperature = getCorpseTemperature(level, m_20183_());
		// Below 0.15 the rot age is zero, so flies and maggots never appear, yet ageTicks keeps
		// growing; after moving to a warmer biome the multiplier applies to the whole accumulated
		// age at once.
		if (temperature < 0.15F)
			return 0L;
		return (long) (this.ageTicks * getRotSpeed(temperature));
	}

	private float getCorpseTemperature(ServerLevel level, BlockPos pos) {
		Biome biome = level.m_204166_(pos).m_203334_();
		return biome.m_47554_();
	}

	/**
	 * Example: temperature 0.8 gives speed 1.0, so maggots need 24,000 ageTicks; temperature 0.3
	 * gives 0.5, doubling that to 48,000.
	 */
	private double getRotSpeed(float temperature) {
		if (temperature >= 1.5F)
			return 3.0D;
		if (temperature >= 1.0F)
			return 2.0D;
		if (temperature >= 0.5F)
			return 1.0D;
		return 0.5D;
	}
}
