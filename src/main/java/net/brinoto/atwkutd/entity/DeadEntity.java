/*
 * Defines a monster whose voice pitch, body height and movement speed are randomized when it
 * spawns and restored from its save data. The server works out whether it is chasing a target
 * through ZombieAwarenessMemory and publishes that target's id over synced data, which
 * getSyncedTarget resolves on either side. Each update also decides whether it crawls, either
 * because it is flagged as a crawler or because a solid block sits above its head, refreshing its
 * dimensions when that changes. Pathing goes through BreakableAwareNavigation.
 */
package net.brinoto.atwkutd.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.brinoto.atwkutd.awareness.ZombieAwarenessMemory;
import net.brinoto.atwkutd.awareness.ZombieObjectiveType;
import net.brinoto.atwkutd.path.BreakableAwareNavigation;
import net.brinoto.atwkutd.registry.ModBlocks;

public class DeadEntity extends Monster {
	/**
	 * Local mirror of the crawl decision, not synced or saved; updateCrawlingState recomputes it
	 * on every update on both sides.
	 */
	private boolean crawling;

	public DeadEntity(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}

	public boolean isCrawling() {
		return this.crawling;
	}

	private static final EntityDataAccessor<Integer> TARGET_ID =
			SynchedEntityData.m_135353_(
					DeadEntity.class,
					EntityDataSerializers.f_135028_
			);

	private static final EntityDataAccessor<Float> VOICE_PITCH =
			SynchedEntityData.m_135353_(
					DeadEntity.class,
					EntityDataSerializers.f_135029_
			);
	private static final EntityDataAccessor<Boolean> CRAWLER =
			SynchedEntityData.m_135353_(DeadEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Float> HEIGHT_SCALE =
			SynchedEntityData.m_135353_(DeadEntity.class, EntityDataSerializers.f_135029_);

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// Only the server decides the target; clients receive it through TARGET_ID.
		if (!m_9236_().m_5776_()) {
			ZombieAwarenessMemory memory = ZombieAwarenessMemory.get(this);

			LivingEntity attackTarget = this.m_5448_();
			// A target counts only while the awareness memory holds an active TARGET objective, so
			// an attack target held during another objective is not published.
			boolean shouldTrackTarget =
					attackTarget != null
							&& memory.objectiveType == ZombieObjectiveType.TARGET
							&& memory.hasObjective();

			// Zero stands for no target, matching the check in getSyncedTarget.
			this.f_19804_.m_135381_(
					TARGET_ID,
					shouldTrackTarget ? attackTarget.m_19879_() : 0
			);
		}

		// Runs on client and server alike, so each side derives the crawl state from the synced
		// CRAWLER flag and its own view of the blocks.
		updateCrawlingState();
	}

	private void updateCrawlingState() {
		boolean isCrawling = this.isCrawler() || this.hasLowCeiling();
		// Dimensions are refreshed only when the state flips, not on every update.
		if (this.crawling != isCrawling) {
			this.crawling = isCrawling;
			this.m_6210_();
		}
	}

	public boolean isCrawler() {
		return this.f_19804_.m_135370_(CRAWLER);
	}

	public void setCrawler(boolean crawler) {
		this.f_19804_.m_135381_(CRAWLER, crawler);
		this.m_6210_();
	}

	private boolean hasLowCeiling() {
		// Checks the single block directly above the block at the mob's feet.
		BlockPos headPos = this.m_20183_().m_7494_();
		BlockState state = this.m_9236_().m_8055_(headPos);

		if (isIgnoredCrawlBlock(state)) {
			return false;
		}

		// Any non-empty collision shape counts as a low ceiling, so a slab above the head makes
		// the mob crawl.
		return !state.m_60812_(this.m_9236_(), headPos).m_83281_();
	}

	private boolean isIgnoredCrawlBlock(BlockState state) {
		// These blocks have collision shapes but are excluded, so boards, doors, trapdoors and
		// ladders overhead never trigger crawling.
		return state.m_60713_(ModBlocks.BOARDS.get())
				|| state.m_60734_() instanceof DoorBlock
				|| state.m_60734_() instanceof TrapDoorBlock
				|| state.m_60734_() instanceof LadderBlock;
	}

	@Override
	public boolean m_6067_() {
		// Reports true whenever crawling, otherwise whatever the superclass decides.
		return this.crawling || super.m_6067_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		float heightScale = this.f_19804_.m_135370_(HEIGHT_SCALE);
		// Only the height scales; for example a scale of 0.9 gives 0.6 by 0.891.
		return EntityDimensions.m_20395_(0.6F, 0.99F * heightScale);
	}

	@Override
	public SpawnGroupData m_6518_(
			ServerLevelAccessor level,
			DifficultyInstance difficulty,
			MobSpawnType spawnType,
			SpawnGroupData spawnGroupData,
			CompoundTag tag
	) {
		SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnGroupData, tag);

		// Pitch lands in [0.75, 1.37) and height scale in [0.85, 1.0).
		float voicePitch = 0.75F + this.f_19796_.m_188501_() * 0.62F;
		this.f_19804_.m_135381_(VOICE_PITCH, voicePitch);

		float heightScale = 0.85F + this.f_19796_.m_188501_() * 0.15F;
		// The multiplier in [0.7, 1.3) scales the current base speed; from the 0.23 set in
		// createAttributes that gives between 0.161 and about 0.299.
		double speedMod = (0.7D + this.f_19796_.m_188500_() * 0.6D);
		AttributeInstance moveSpeed =
				this.m_21051_(Attributes.f_22279_);
		if (moveSpeed != null) {
			moveSpeed.m_22100_(moveSpeed.m_22115_() * speedMod);
		}
		// The scale must be stored before m_6210_ so the refreshed dimensions use the new height.
		this.f_19804_.m_135381_(HEIGHT_SCALE, heightScale);
		this.m_6210_();

		return data;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Pitch and scale are saved so a reloaded mob keeps the values rolled at spawn.
		tag.m_128350_("VoicePitch", this.m_6100_());
		tag.m_128350_("HeightScale", this.getHeightScale());
		tag.m_128379_("Crawler", this.isCrawler());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// A save from before these keys keeps the 1.0 defaults.
		if (tag.m_128441_("VoicePitch")) {
			this.f_19804_.m_135381_(VOICE_PITCH, tag.m_128457_("VoicePitch"));
			this.f_19804_.m_135381_(HEIGHT_SCALE, tag.m_128457_("HeightScale"));
		}
		// setCrawler refreshes the dimensions for the loaded scale.
		this.setCrawler(tag.m_128471_("Crawler"));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Base values the random speed multiplier in m_6518_ later scales.
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 20.0D)
				.m_22268_(Attributes.f_22279_, 0.23D)
				.m_22268_(Attributes.f_22281_, 3.0D)
				.m_22268_(Attributes.f_22277_, 35.0D);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(TARGET_ID, 0);
		// Pitch and scale stay at 1.0 until m_6518_ picks random values or m_7378_ loads them.
		this.f_19804_.m_135372_(VOICE_PITCH, 1.0F);
		this.f_19804_.m_135372_(CRAWLER, false);
		this.f_19804_.m_135372_(HEIGHT_SCALE, 1.0F);
	}

	/** Returns the target entity synced to the client, or null if none. */
	public LivingEntity getSyncedTarget() {
		int id = this.f_19804_.m_135370_(TARGET_ID);
		if (id == 0) return null;
		Entity entity = this.m_9236_().m_6815_(id);
		return entity instanceof LivingEntity living ? living : null;
	}

	// ===== Sounds =====
	@Override
	protected SoundEvent m_7515_() {
		return SoundEvents.f_12598_;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSourceIn) {
		return SoundEvents.f_12608_;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_12603_;
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
		// Footsteps are quiet and reuse the voice pitch, so a higher-voiced mob also has
		// higher-pitched steps.
		this.m_5496_(SoundEvents.f_12614_, 0.15F, this.m_6100_());
	}

	@Override
	public float m_6100_() {
		return this.f_19804_.m_135370_(VOICE_PITCH);
	}

	public float getHeightScale() {
		return this.f_19804_.m_135370_(HEIGHT_SCALE);
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		// Replaces the default navigation for every instance, since this is the navigation created
		// for the mob.
		return new BreakableAwareNavigation(this, level);
	}
}
