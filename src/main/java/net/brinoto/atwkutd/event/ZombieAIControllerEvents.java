/*
 * Runs a per-tick controller for every server-side DeadEntity, keeping its state across ticks in a
 * ZombieAwarenessMemory. Each tick the memory's counters are counted down, an objective is picked
 * in priority order (a noticed visible target, a short search of the last seen position, an
 * ongoing search, a pending sound, a light), and then that objective is acted on by attacking,
 * arriving, breaking an obstruction through ObstructionBreakEvents, or pathing. Sight needs a
 * distance limit, a horizontal view cone and a clear block scan along at least one of several
 * rays. The order timers, then choice, then execution matters because each step reads what the
 * previous one left in the memory.
 */
package net.brinoto.atwkutd.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.awareness.ZombieAwarenessMemory;
import net.brinoto.atwkutd.awareness.ZombieObjectiveType;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.registry.ModBlocks;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZombieAIControllerEvents {

    /**
     * Caps sight distance in canSeeTarget, sizes the animal search box and scales the notice
     * delay.
     */
    private static final double VISION_RANGE = 48.0D;
    /**
     * Minimum dot product between the horizontal facing and the horizontal direction to the
     * target; 0.10 accepts directions up to about 84 degrees either side, a cone of roughly 168
     * degrees.
     */
    private static final double VISION_DOT = 0.10D;

    /**
     * While a living current target has gone unseen for fewer than this many ticks, its last seen
     * position is searched.
     */
    private static final int LOSE_SIGHT_TIME = 40;
    private static final int SEARCH_TIME = 160;

    private static final int LIGHT_TIME = 200;
    /**
     * The light scan only runs when f_19797_ is a multiple of this, because each scan visits a
     * large box of blocks.
     */
    private static final int LIGHT_CHECK_INTERVAL = 80;
    private static final double LIGHT_RANGE = 64.0D;

    private static final double MOVE_SPEED = 1.0D;
    private static final double LIGHT_SPEED = 0.8D;

    private static final double ARRIVAL_DISTANCE = 2.0D;

    @SubscribeEvent
    public static void onDeadTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof DeadEntity zombie)) return;
        if (!(zombie.m_9236_() instanceof ServerLevel level)) return;

        // When m_6084_ is false or m_21224_ is true, the memory entry is removed and no objective
        // logic runs.
        if (!zombie.m_6084_() || zombie.m_21224_()) {
            ZombieAwarenessMemory.remove(zombie);
            return;
        }

        ZombieAwarenessMemory memory = ZombieAwarenessMemory.get(zombie);
        // Counting down first lets an expired sound, light or objective be dropped before
        // chooseObjective reads it in the same tick.
        tickTimers(memory);

        chooseObjective(level, zombie, memory);
        executeObjective(level, zombie, memory);
    }

    /**
     * Each counter stops at zero; a sound, light or objective is cleared on the tick its counter
     * reaches zero, e.g. objectiveTicks 1 becomes 0 and the objective and break position are
     * cleared at once.
     */
    private static void tickTimers(ZombieAwarenessMemory m) {
        if (m.objectiveTicks > 0) {
            m.objectiveTicks--;
        }

        if (m.pendingSoundTicks > 0) {
            m.pendingSoundTicks--;
        }

        if (m.pendingLightTicks > 0) {
            m.pendingLightTicks--;
        }

        if (m.repathCooldown > 0) {
            m.repathCooldown--;
        }

        if (m.attackCooldown > 0) {
            m.attackCooldown--;
        }

        if (m.pendingSoundTicks <= 0) {
            m.clearSound();
        }

        if (m.pendingLightTicks <= 0) {
            m.clearLight();
        }

        if (m.objectiveTicks <= 0) {
            m.clearObjective();
            // Resetting the break position keeps a block picked for an expired objective from
            // being reused.
            m.currentBreakPos = null;
        }
    }

    /**
     * Only the first matching rule sets an objective; sound beats light, and an active SEARCH or
     * SOUND objective blocks the lower rules.
     */
    private static void chooseObjective(ServerLevel level, DeadEntity zombie, ZombieAwarenessMemory m) {
        LivingEntity visibleTarget = findVisibleTarget(level, zombie);

        if (visibleTarget != null) {
            setTargetObjective(zombie, m, visibleTarget);
            return;
        }

        LivingEntity current = zombie.m_5448_();
        if (current != null && current.m_6084_()) {
            // unseenTicks is only reset to zero once a target is noticed again in
            // setTargetObjective.
            m.unseenTicks++;

            if (m.unseenTicks < LOSE_SIGHT_TIME && m.lastSeenPos != null) {
                m.setObjective(ZombieObjectiveType.SEARCH, m.lastSeenPos, SEARCH_TIME);
                m.currentBreakPos = null;
                return;
            }
        }

        // With noticedEntity set to null, the next sighting restarts the notice count at zero in
        // setTargetObjective.
        m.noticeTicks = Math.max(0, m.noticeTicks - 2);
        m.noticedEntity = null;

        if (m.objectiveIs(ZombieObjectiveType.SEARCH)) {
            return;
        }

        // The sound objective's lifetime tracks the remaining sound ticks, so it ends when the
        // sound memory does.
        if (m.pendingSoundTicks > 0 && m.pendingSoundPos != null) {
            m.setObjective(ZombieObjectiveType.SOUND, m.pendingSoundPos, m.pendingSoundTicks);
            return;
        }

        if (m.objectiveIs(ZombieObjectiveType.SOUND)) {
            return;
        }

        // A new light is only sought when none is pending and nothing else is being pursued.
        if (m.pendingLightTicks <= 0 && !m.hasObjective() && zombie.f_19797_ % LIGHT_CHECK_INTERVAL == 0) {
            BlockPos lightPos = findAttractiveLight(level, zombie);

            if (lightPos != null) {
                m.rememberLight(lightPos, LIGHT_TIME);
            }
        }

        if (m.pendingLightTicks > 0 && m.pendingLightPos != null) {
            m.setObjective(ZombieObjectiveType.LIGHT, m.pendingLightPos, m.pendingLightTicks);
        }
    }

    /**
     * Notice ticks build up only while the same entity stays visible; a different entity restarts
     * them at zero. lastSeenPos is updated on every sighting, even before the target is noticed.
     * Until the count reaches the required value no objective is set here.
     */
    private static void setTargetObjective(DeadEntity zombie, ZombieAwarenessMemory m, LivingEntity target) {
        double distance = zombie.m_20270_(target);
        int requiredNoticeTicks = getRequiredNoticeTicks(distance);

        if (m.noticedEntity != target) {
            m.noticedEntity = target;
            m.noticeTicks = 0;
        }

        m.noticeTicks++;
        m.lastSeenPos = target.m_20183_();

        if (m.noticeTicks >= requiredNoticeTicks) {
            zombie.m_6710_(target);

            m.unseenTicks = 0;
            // Clamping keeps the count from growing, so a continuously seen target stays noticed
            // without overflow.
            m.noticeTicks = requiredNoticeTicks;

            m.clearSound();
            m.clearLight();
            m.currentBreakPos = null;

            m.setObjective(
                    ZombieObjectiveType.TARGET,
                    target.m_20183_(),
                    20
            );
        }
    }

    /**
     * Attacking comes first, then arrival, then obstruction breaking, then pathing; the first step
     * that reports success ends the tick.
     */
    private static void executeObjective(ServerLevel level, DeadEntity zombie, ZombieAwarenessMemory m) {
        if (!m.hasObjective()) {
            return;
        }

        if (m.objectiveType == ZombieObjectiveType.TARGET && zombie.m_5448_() != null) {
            LivingEntity target = zombie.m_5448_();
            // The position follows the target and the lifetime is renewed to 20 each tick, so a
            // TARGET objective lasts as long as m_5448_ returns a target.
            m.objectivePos = target.m_20183_().m_7949_();
            m.objectiveTicks = 20;

            if (tickAttack(zombie, m)) {
                return;
            }
        }

        if (handleArrival(zombie, m)) {
            return;
        }

        if (ObstructionBreakEvents.tryBreakBlockingObstruction(level, zombie, m)) {
            return;
        }

        moveToObjective(zombie, m);
    }

    /**
     * Reach is 1 plus the zombie's m_20205_ value, compared squared against m_20280_; e.g. 0.6
     * gives reach 1.6 and reachSqr 2.56. A hit sets a 20-tick cooldown and needs a clear line of
     * sight.
     */
    private static boolean tickAttack(DeadEntity zombie, ZombieAwarenessMemory m) {
        LivingEntity target = zombie.m_5448_();
        if (target == null || !target.m_6084_() || m.attackCooldown > 0) {
            return false;
        }

        double reach = 1.0D + zombie.m_20205_();
        double reachSqr = reach * reach;

        if (zombie.m_20280_(target) > reachSqr || !hasLineOfSight(zombie, target)) {
            return false;
        }

        zombie.m_7327_(target);
        zombie.m_6674_(InteractionHand.MAIN_HAND);
        m.attackCooldown = 20;

        return true;
    }

    // Farther targets take longer to notice: 5 ticks up close, 60 ticks at the edge of vision range.
    private static int getRequiredNoticeTicks(double distance) {
        double clamped = Mth.m_14008_(distance, 0.0D, VISION_RANGE);
        // Example: distance 24 gives 24/48 = 0.5, interpolated to 32.5 and cast down to 32 ticks.
        return (int) Mth.m_14139_(clamped / VISION_RANGE, 5.0D, 60.0D);
    }

    /**
     * Returns the nearest entity that passes canSeeTarget among all players from m_6907_ and
     * animals in the box grown by VISION_RANGE; players are checked first and the strict
     * comparison keeps the earlier one on a tie, so a player wins over an equally distant animal.
     */
    private static LivingEntity findVisibleTarget(ServerLevel level, DeadEntity zombie) {
        LivingEntity best = null;
        double bestDistance = Double.MAX_VALUE;

        for (Player player : level.m_6907_()) {
            if (!canSeeTarget(zombie, player)) {
                continue;
            }

            double distance = zombie.m_20270_(player);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = player;
            }
        }

        for (Animal animal : level.m_45976_(
                Animal.class,
                zombie.m_20191_().m_82400_(VISION_RANGE)
        )) {
            if (!canSeeTarget(zombie, animal)) {
                continue;
            }

            double distance = zombie.m_20270_(animal);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = animal;
            }
        }

        return best;
    }

    private static boolean canSeeTarget(DeadEntity zombie, LivingEntity target) {
        if (!target.m_6084_()) {
            return false;
        }

        // Players for whom m_7500_ or m_5833_ is true are never seen.
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) {
            return false;
        }

        double distance = zombie.m_20270_(target);
        if (distance > VISION_RANGE) {
            return false;
        }

        // Within 1.75 the cone check is skipped, so an entity right behind or beside the zombie is
        // still seen.
        if (distance <= 1.75D) {
            return hasLineOfSight(zombie, target);
        }

        return isInVisionCone(zombie, target) && hasLineOfSight(zombie, target);
    }

    /**
     * Only the zombie's yaw is used and both vectors are flattened, so height difference and pitch
     * do not affect the cone test.
     */
    private static boolean isInVisionCone(DeadEntity zombie, Entity target) {
        Vec3 eye = zombie.m_20182_().m_82520_(0.0D, zombie.m_20192_(), 0.0D);
        Vec3 targetPos = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);

        Vec3 toTarget = targetPos.m_82546_(eye).m_82541_();

        float yawRad = zombie.m_146908_() * ((float) Math.PI / 180F);
        Vec3 look = new Vec3(-Mth.m_14031_(yawRad), 0.0D, Mth.m_14089_(yawRad)).m_82541_();

        Vec3 flatToTarget = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_).m_82541_();

        return look.m_82526_(flatToTarget) >= VISION_DOT;
    }

    /**
     * Five rays join points at 35, 60 and 85 percent of each entity's height; one clear ray is
     * enough, so partial cover does not hide a target.
     */
    private static boolean hasLineOfSight(DeadEntity zombie, Entity target) {
        double zombieHeight = zombie.m_20206_();
        double targetHeight = target.m_20206_();

        Vec3 zombieLow = zombie.m_20182_().m_82520_(0.0D, zombieHeight * 0.35D, 0.0D);
        Vec3 zombieMid = zombie.m_20182_().m_82520_(0.0D, zombieHeight * 0.60D, 0.0D);
        Vec3 zombieEye = zombie.m_20182_().m_82520_(0.0D, zombieHeight * 0.85D, 0.0D);

        Vec3 targetLow = target.m_20182_().m_82520_(0.0D, targetHeight * 0.35D, 0.0D);
        Vec3 targetMid = target.m_20182_().m_82520_(0.0D, targetHeight * 0.60D, 0.0D);
        Vec3 targetHigh = target.m_20182_().m_82520_(0.0D, targetHeight * 0.85D, 0.0D);

        return canSeePoint(zombie, zombieLow, targetLow)
                || canSeePoint(zombie, zombieLow, targetMid)
                || canSeePoint(zombie, zombieMid, targetMid)
                || canSeePoint(zombie, zombieEye, targetMid)
                || canSeePoint(zombie, zombieEye, targetHigh);
    }

    /**
     * Samples every 0.25 blocks from 0.5 after the start to before 0.5 short of the end; e.g.
     * distance 3 samples 0.5 through 2.25, eight points, and any distance up to 1 samples nothing
     * and returns true.
     */
    private static boolean canSeePoint(DeadEntity zombie, Vec3 from, Vec3 to) {
        Vec3 diff = to.m_82546_(from);
        double distance = diff.m_82553_();

        if (distance <= 0.0D) {
            return true;
        }

        Vec3 direction = diff.m_82541_();

        for (double traveled = 0.5D; traveled < distance - 0.5D; traveled += 0.25D) {
            Vec3 checkPos = from.m_82549_(direction.m_82490_(traveled));
            BlockPos blockPos = BlockPos.m_274446_(checkPos);

            BlockState state = zombie.m_9236_().m_8055_(blockPos);

            // States passing m_60795_, or whose m_60812_ shape reports m_83281_, never block
            // sight.
            if (state.m_60795_() ||
                    state.m_60812_(zombie.m_9236_(), blockPos).m_83281_()) {
                continue;
            }

            // BOARDS are tested before the transparency rule so they always block sight.
            if (state.m_60713_(ModBlocks.BOARDS.get())) {
                return false;
            }

            if (!isTransparentForVision(state)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A state is see-through if m_60815_ is false or its block is one of the listed classes; doors
     * and trapdoors pass whatever their state.
     */
    private static boolean isTransparentForVision(BlockState state) {
        return !state.m_60815_()
                || state.m_60734_() instanceof GlassBlock
                || state.m_60734_() instanceof StainedGlassBlock
                || state.m_60734_() instanceof StainedGlassPaneBlock
                || state.m_60734_() instanceof IronBarsBlock
                || state.m_60734_() instanceof DoorBlock
                || state.m_60734_() instanceof TrapDoorBlock;
    }

    private static BlockPos randomNearby(ServerLevel level, BlockPos center, int radius) {
        if (center == null) return null;

        int x = center.m_123341_() + level.f_46441_.m_188503_(radius * 2 + 1) - radius;
        int z = center.m_123343_() + level.f_46441_.m_188503_(radius * 2 + 1) - radius;

        return new BlockPos(x, center.m_123342_(), z);
    }

    /**
     * Scans 129 by 9 by 129 positions around the zombie. Score is block light minus 0.35 times
     * distance, plus 8 for fire, and must beat 0 and every earlier score; e.g. light 14 at 20
     * blocks scores 14 - 7 = 7, or 15 for fire.
     */
    private static BlockPos findAttractiveLight(ServerLevel level, DeadEntity zombie) {
        BlockPos zombiePos = zombie.m_20183_();
        BlockPos best = null;
        double bestScore = 0.0D;

        int range = (int) LIGHT_RANGE;

        for (BlockPos pos : BlockPos.m_121940_(
                zombiePos.m_7918_(-range, -4, -range),
                zombiePos.m_7918_(range, 4, range)
        )) {
            BlockState state = level.m_8055_(pos);

            if (!isArtificialLight(state)) {
                continue;
            }

            double distance = zombiePos.m_123331_(pos);
            // m_123331_ is compared with the squared range, and its square root is taken for the
            // score.
            if (distance > LIGHT_RANGE * LIGHT_RANGE) {
                continue;
            }

            int blockLight = level.m_45517_(LightLayer.BLOCK, pos);
            int rawSkyLight = level.m_45517_(LightLayer.SKY, pos);
            // The sky reading is lowered by m_7445_ and floored at zero before the comparison
            // below.
            int realSkyLight = Math.max(0, rawSkyLight - level.m_7445_());

            // Only lights that stand out against the current sky light are attractive.
            if (blockLight < 10 || realSkyLight >= blockLight) {
                continue;
            }

            double score = blockLight - Math.sqrt(distance) * 0.35D;

            if (isFireLight(state)) {
                score += 8.0D;
            }

            if (score > bestScore) {
                bestScore = score;
                best = pos.m_7949_();
            }
        }

        return best;
    }

    /**
     * Only block types in this fixed set are considered by the light scan.
     */
    private static boolean isArtificialLight(BlockState state) {
        return state.m_60713_(Blocks.f_50081_)
                || state.m_60713_(Blocks.f_50082_)
                || state.m_60713_(Blocks.f_50139_)
                || state.m_60713_(Blocks.f_50140_)
                || state.m_60713_(Blocks.f_50681_)
                || state.m_60713_(Blocks.f_50682_)
                || state.m_60713_(Blocks.f_50683_)
                || state.m_60713_(Blocks.f_50684_)
                || state.m_60713_(Blocks.f_50083_)
                || state.m_60713_(Blocks.f_50084_)
                || state.m_60713_(Blocks.f_49991_)
                || state.m_60713_(Blocks.f_50144_)
                || state.m_60713_(Blocks.f_50141_)
                || state.m_60713_(Blocks.f_50261_)
                || state.m_60713_(Blocks.f_50386_);
    }

    private static boolean isFireLight(BlockState state) {
        // For these two blocks fire counts only when the state has CampfireBlock.f_51227_ and it
        // is true; the other three listed blocks always count.
        if (state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_)) {
            return state.m_61138_(CampfireBlock.f_51227_)
                    && state.m_61143_(CampfireBlock.f_51227_);
        }

        return state.m_60713_(Blocks.f_50083_)
                || state.m_60713_(Blocks.f_50084_)
                || state.m_60713_(Blocks.f_49991_);
    }

    /**
     * Returns true only when a non-target objective is within ARRIVAL_DISTANCE and m_26571_ is
     * true, clearing that objective. A SEARCH objective is never completed here; the zombie keeps
     * looking around until its timer runs out.
     */
    private static boolean handleArrival(DeadEntity zombie, ZombieAwarenessMemory m) {
        if (m.objectivePos == null) {
            return false;
        }

        if (m.objectiveType == ZombieObjectiveType.TARGET) {
            return false;
        }

        if (!zombie.m_20183_().m_123314_(m.objectivePos, ARRIVAL_DISTANCE)) {
            return false;
        }

        if (!zombie.m_21573_().m_26571_()) {
            return false;
        }

        if (m.objectiveType == ZombieObjectiveType.SEARCH) {
            // The look angle sweeps between -1.2 and 1.2 radians over time and aims one block from
            // the block centre; e.g. an angle of 0 looks at x + 1.5, z + 0.5.
            double lookAngle = Math.sin(zombie.f_19797_ * 0.12D) * 1.20D;
            double targetX = m.objectivePos.m_123341_() + 0.5D + Math.cos(lookAngle);
            double targetZ = m.objectivePos.m_123343_() + 0.5D + Math.sin(lookAngle);

            zombie.m_21563_().m_24950_(targetX, zombie.m_20188_(), targetZ, 30.0F, 30.0F);
            return false;
        }

        m.clearObjective();
        m.currentBreakPos = null;
        return true;
    }

    /**
     * A new path to the block centre is issued at most every 10 ticks unless m_26571_ is true, so
     * paths are not rebuilt every tick; light objectives move at the slower LIGHT_SPEED.
     */
    private static void moveToObjective(DeadEntity zombie, ZombieAwarenessMemory m) {
        if (m.objectivePos == null) {
            return;
        }

        BlockPos pos = m.objectivePos;
        double speed = m.objectiveType == ZombieObjectiveType.LIGHT ? LIGHT_SPEED : MOVE_SPEED;

        if (m.repathCooldown <= 0 || zombie.m_21573_().m_26571_()) {
            zombie.m_21573_().m_26519_(
                    pos.m_123341_() + 0.5D,
                    pos.m_123342_(),
                    pos.m_123343_() + 0.5D,
                    speed
            );
            m.repathCooldown = 10;
        }
    }
}
