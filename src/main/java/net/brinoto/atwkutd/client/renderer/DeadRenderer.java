/*
 * Renders DeadEntity with DeadModel on the f_171223_ humanoid layer, using the zombie texture and
 * a 0.5 constructor size argument. Setup tips the body face-down onto the ground while crawling.
 * Scaling stretches only the vertical axis by getHeightScale.
 */
package net.brinoto.atwkutd.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.brinoto.atwkutd.client.model.DeadModel;
import net.brinoto.atwkutd.entity.DeadEntity;

public class DeadRenderer extends HumanoidMobRenderer<DeadEntity, DeadModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "minecraft",
            "textures/entity/zombie/zombie.png"
    );

    public DeadRenderer(EntityRendererProvider.Context context) {
        super(context, new DeadModel(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(DeadEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7523_(
            DeadEntity entity,
            PoseStack poseStack,
            float ageInTicks,
            float rotationYaw,
            float partialTicks
    ) {
        // The crawl transform is applied after the base rotations, so it acts relative to the
        // body's facing.
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);

        // Tip the body forward onto the ground while crawling
        if (entity.isCrawling()) {
            // The stack is raised by 0.25 and pitched -90°. The following -0.9 shift then runs
            // along the rotated y axis, so it moves along the body's length instead of downward.
            poseStack.m_85837_(0.0D, 0.25D, 0.0D);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_85837_(0.0D, -0.9D, 0.0D);
        }
    }

    @Override
    protected void m_7546_(DeadEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scales only Y before the base scaling, so a height scale of 0.8 draws the body at 80%
        // height with unchanged width.
        poseStack.m_85841_(1.0F, entity.getHeightScale(), 1.0F);
        super.m_7546_(entity, poseStack, partialTickTime);
    }
}
