/*
 * Humanoid model for DeadEntity that runs the standard animation, then aims the head and both arms
 * at the center of getSyncedTarget. Crawlers, crawling entities and entities with no target keep
 * the base pose.
 */
package net.brinoto.atwkutd.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.brinoto.atwkutd.entity.DeadEntity;

public class DeadModel extends HumanoidModel<DeadEntity> {
    public DeadModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(
            DeadEntity entity,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        super.m_6973_(
                entity,
                limbSwing,
                limbSwingAmount,
                ageInTicks,
                netHeadYaw,
                headPitch
        );

        if (entity.isCrawler() || entity.isCrawling()) {
            return;
        }

        LivingEntity target = entity.getSyncedTarget();

        if (target == null) return;

        // Reach the arms and turn the head toward the target's center
        double dx = target.m_20185_() - entity.m_20185_();
        double dz = target.m_20189_() - entity.m_20189_();
        double targetY = target.m_20186_() + target.m_20206_() * 0.5D;
        double entityY = entity.m_20186_() + entity.m_20206_() * 0.5D;
        double dy = targetY - entityY;

        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // Elevation angle from the entity's center to the target's center, in radians.
        float verticalAngle = (float) Math.atan2(dy, horizontalDistance);

        // Arms hang at -π/2, so subtracting the elevation raises them toward the target. A level
        // target gives -1.571+0.25 ≈ -1.32. A target 45° above gives -1.571-0.785+0.25 ≈ -2.11,
        // both inside the clamp of -2.8 to -0.35.
        float armPitch = (-(float) Math.PI / 2.0F) - verticalAngle;

        armPitch += 0.25F;

        armPitch = Mth.m_14036_(armPitch, -2.8F, -0.35F);

        // Yaw toward the target in degrees, shifted by -90 and then taken relative to f_20883_ via
        // m_14177_.
        float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180.0F / Math.PI)) - 90.0F;
        float relativeYaw = Mth.m_14177_(targetYaw - entity.f_20883_);

        float armYaw = relativeYaw * ((float) Math.PI / 180.0F);
        // The head turns at most ±75°, and the clamp below limits the arms to ±0.8 rad (about 46°).
        float headYaw = Mth.m_14036_(relativeYaw, -75.0F, 75.0F) * ((float) Math.PI / 180.0F);
        float lookPitch = Mth.m_14036_(-verticalAngle, -0.8F, 0.8F);

        this.f_102808_.f_104204_ = headYaw;
        this.f_102808_.f_104203_ = lookPitch;

        // Clamped after headYaw was computed from the unclamped degrees. A relative yaw of 60°
        // turns the head 1.047 rad, but the arms only 0.8 rad.
        armYaw = Mth.m_14036_(armYaw, -0.8F, 0.8F);

        this.f_102811_.f_104203_ = armPitch;
        this.f_102812_.f_104203_ = armPitch;

        // Right arm -0.15 and left arm +0.15 spread the hands slightly apart around the aim
        // direction.
        this.f_102811_.f_104204_ = armYaw - 0.15F;
        this.f_102812_.f_104204_ = armYaw + 0.15F;

        // Zero roll removes any roll the base animation set on the arms.
        this.f_102811_.f_104205_ = 0.0F;
        this.f_102812_.f_104205_ = 0.0F;
    }
}
