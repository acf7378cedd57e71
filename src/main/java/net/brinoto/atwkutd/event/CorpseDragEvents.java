/*
 * Handles player clicks on CorpseEntity bodies in a ServerLevel and cancels the original event in
 * both cases. A left-click drags the corpse one step toward the player, uses findGroundY to set
 * its height, turns it to face the player and plays a ground-dependent sound plus a second sound.
 * A right-click while holding either of two fuel items or the Items.f_42409_ tool burns every
 * corpse near the clicked one and charges the player for it.
 */
package net.brinoto.atwkutd.event;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.brinoto.atwkutd.entity.CorpseEntity;

@Mod.EventBusSubscriber(modid = "atwkutd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CorpseDragEvents {

    /**
     * Horizontal length of one drag step, in blocks. The corpse-to-player direction is rescaled to
     * this length before it is added to the corpse position.
     */
    private static final double DRAG_DISTANCE = 1.0D;

    @SubscribeEvent
    public static void onCorpseLeftClicked(AttackEntityEvent event) {
        Player player = event.getEntity();
        Entity target = event.getTarget();

        if (!(target instanceof CorpseEntity corpse)) return;
        // On any other kind of level the handler returns before canceling, so the event goes ahead
        // unchanged.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        event.setCanceled(true);

        Vec3 corpsePos = corpse.m_20182_();
        Vec3 playerPos = player.m_20182_();

        // The middle (vertical) component is zeroed, so the drag only steps sideways and the
        // height comes from findGroundY instead.
        Vec3 direction = new Vec3(
                playerPos.f_82479_ - corpsePos.f_82479_,
                0.0D,
                playerPos.f_82481_ - corpsePos.f_82481_
        );

        // When the player stands almost exactly over the corpse there is no usable horizontal
        // direction, so nothing moves. The event is already canceled by this point.
        if (direction.m_82556_() < 0.001D) return;

        direction = direction.m_82541_().m_82490_(DRAG_DISTANCE);

        double newX = corpse.m_20185_() + direction.f_82479_;
        double newZ = corpse.m_20189_() + direction.f_82481_;
        double newY = findGroundY(level, newX, corpse.m_20186_(), newZ);

        // atan2 of the step gives its angle in degrees, and 90 is added to convert it to the yaw
        // used here. Example: a step of (0, 0, 1) gives atan2(1, 0) = 90, so the yaw is 180.
        float yawToPlayer = (float) (Math.atan2(direction.f_82481_, direction.f_82479_) * (180.0D / Math.PI)) + 90.0F;

        corpse.m_146922_(yawToPlayer);
        corpse.f_19859_ = yawToPlayer;

        // Starts a 10-tick drag pose counter on the corpse.
        corpse.setDragPoseTicks(10);

        // Moves the corpse to the new spot with the computed yaw and keeps its current m_146909_
        // value.
        corpse.m_7678_(newX, newY, newZ, yawToPlayer, corpse.m_146909_());

        // The block beneath the corpse's new block position decides which step sound is played.
        BlockPos groundPos = corpse.m_20183_().m_7495_();
        BlockState groundState = level.m_8055_(groundPos);

        // The first sound comes from the ground block's own sound type, so dragging over different
        // surfaces sounds different.
        level.m_6263_(
                null,
                corpse.m_20185_(),
                corpse.m_20186_(),
                corpse.m_20189_(),
                groundState.getSoundType(level, groundPos, corpse).m_56776_(),
                SoundSource.BLOCKS,
                0.8F,
                0.8F
        );

        // The second sound is quieter and uses pitch 0.5 plus a random value scaled by 0.1, so
        // repeated drags do not sound identical.
        level.m_6263_(
                null,
                corpse.m_20185_(),
                corpse.m_20186_(),
                corpse.m_20189_(),
                SoundEvents.f_11678_,
                SoundSource.BLOCKS,
                0.35F,
                0.5F + level.f_46441_.m_188501_() * 0.1F
        );
    }

    // Scans downward from slightly above the start for the first free block standing on a solid one.
    private static double findGroundY(ServerLevel level, double x, double startY, double z) {
        // floor keeps negative coordinates in the right block: x = -0.3 maps to block -1, not 0.
        int blockX = (int) Math.floor(x);
        int blockZ = (int) Math.floor(z);
        int baseY = (int) Math.floor(startY);

        // Checks 11 feet heights, from two above the start block down to eight below, top first.
        // The highest fitting spot in that window wins.
        for (int y = baseY + 2; y >= baseY - 8; y--) {
            BlockPos feetPos = new BlockPos(blockX, y, blockZ);
            BlockPos groundPos = feetPos.m_7495_();

            BlockState feetState = level.m_8055_(feetPos);
            BlockState groundState = level.m_8055_(groundPos);

            VoxelShape feetShape = feetState.m_60812_(level, feetPos);
            VoxelShape groundShape = groundState.m_60812_(level, groundPos);

            // A spot fits when the feet block's shape tests empty and the shape of the block under
            // it does not.
            if (feetShape.m_83281_() && !groundShape.m_83281_()) {
                // Returns the ground block's y plus its shape's extent on the Y axis. Example:
                // ground at 63 with an extent of 0.5 gives 63.5.
                return groundPos.m_123342_() + groundShape.m_83297_(Direction.Axis.Y);
            }
        }

        // When no spot fits within the window, the corpse keeps its old height.
        return startY;
    }

    @SubscribeEvent
    public static void onCorpseRightClicked(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof CorpseEntity corpse)) return;
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;

        ItemStack stack = event.getItemStack();

        // Either of the two fuel entries is used up on use, while the f_42409_ tool is only
        // damaged.
        boolean isFuel = stack.m_150930_(Items.f_42413_) || stack.m_150930_(Items.f_42414_);
        boolean isFlintAndSteel = stack.m_150930_(Items.f_42409_);

        // Any other held item leaves the interaction untouched and not canceled.
        if (!isFuel && !isFlintAndSteel) return;

        event.setCanceled(true);

        burnCorpse(level, corpse);

        // The cost applies only when m_7500_ is false for the interacting entity: one fuel item is
        // removed, or the tool takes one point of damage.
        if (!event.getEntity().m_7500_()) {
            if (isFuel) {
                stack.m_41774_(1);
            }
            if (isFlintAndSteel) {
                stack.m_41622_(1, event.getEntity(), player -> player.m_21190_(event.getHand()));
            }
        }
    }

    private static void burnCorpse(ServerLevel level, CorpseEntity centerCorpse) {
        // The search area is the clicked corpse's box widened by 3, so nearby corpses burn too.
        // The clicked corpse is included because it lies inside its own box.
        AABB area = centerCorpse.m_20191_().m_82400_(3.0D);

        // Each corpse found gets two particle bursts 0.35 above its position and two sounds, and
        // is then removed.
        for (CorpseEntity corpse : level.m_45976_(CorpseEntity.class, area)) {
            level.m_8767_(
                    ParticleTypes.f_123755_,
                    corpse.m_20185_(),
                    corpse.m_20186_() + 0.35D,
                    corpse.m_20189_(),
                    25,
                    0.4D,
                    0.25D,
                    0.4D,
                    0.03D
            );

            level.m_8767_(
                    ParticleTypes.f_123762_,
                    corpse.m_20185_(),
                    corpse.m_20186_() + 0.35D,
                    corpse.m_20189_(),
                    40,
                    0.6D,
                    0.25D,
                    0.6D,
                    0.02D
            );

            level.m_6263_(
                    null,
                    corpse.m_20185_(),
                    corpse.m_20186_(),
                    corpse.m_20189_(),
                    SoundEvents.f_11937_,
                    SoundSource.BLOCKS,
                    1.0F,
                    0.9F
            );

            level.m_6263_(
                    null,
                    corpse.m_20185_(),
                    corpse.m_20186_(),
                    corpse.m_20189_(),
                    SoundEvents.f_11784_,
                    SoundSource.BLOCKS,
                    0.6F,
                    1.0F
            );

            corpse.m_146870_();
        }
    }
}
