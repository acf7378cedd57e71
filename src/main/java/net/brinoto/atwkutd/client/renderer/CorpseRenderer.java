/*
 * Draws CorpseEntity as a humanoid laid flat on the ground, using the model from the
 * ModelLayers.f_171223_ layer and the zombie texture. The stack is turned by the entity yaw,
 * raised by 0.1 and tipped 90°. Limb angles then come from a random source seeded by the UUID's
 * low bits, so a given corpse gets the same posture every frame. While isBeingDragged is true,
 * both arms are raised to -2.9 pitch and the head pitch is fixed. The constructor sets f_114477_
 * to 0.
 */
package net.brinoto.atwkutd.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.brinoto.atwkutd.entity.CorpseEntity;

public class CorpseRenderer extends EntityRenderer<CorpseEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "minecraft",
            "textures/entity/zombie/zombie.png"
    );

    private final ModelPart modelRoot;

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public CorpseRenderer(EntityRendererProvider.Context context) {
        super(context);

        // One model part tree is baked here and reused for every corpse this renderer draws. Its
        // children are looked up by their humanoid part names.
        this.modelRoot = context.m_174023_(ModelLayers.f_171223_);

        this.head = modelRoot.m_171324_("head");
        this.body = modelRoot.m_171324_("body");
        this.rightArm = modelRoot.m_171324_("right_arm");
        this.leftArm = modelRoot.m_171324_("left_arm");
        this.rightLeg = modelRoot.m_171324_("right_leg");
        this.leftLeg = modelRoot.m_171324_("left_leg");

        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(
            CorpseEntity entity,
            float entityYaw,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight
    ) {
        // The push/pop pair keeps these transforms local. The super call comes after the pop, so
        // its drawing uses the untransformed stack.
        poseStack.m_85836_();

        // Turns by 360 - yaw before lifting and tipping, so the laid-out body lines up with the
        // entity's yaw.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(360.0F - entityYaw));

        poseStack.m_85837_(0.0D, 0.1D, 0.0D);

        // Lay the model flat on the ground
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));

        poseCorpse(entity);

        modelRoot.m_104301_(
                poseStack,
                buffer.m_6299_(RenderType.m_110458_(TEXTURE)),
                packedLight,
                OverlayTexture.f_118083_
        );

        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    // Limb pose is seeded by the entity's UUID so each corpse keeps the same posture
    private void poseCorpse(CorpseEntity entity) {
        // The same ModelPart objects serve every corpse, so each part goes through m_233569_
        // before new angles are written. This includes body and head roll, which are not set
        // below.
        resetCorpsePose();

        // The order of the randomRange calls is part of the posture. Reordering them would change
        // every corpse's look, even with the same seed.
        long seed = entity.m_20148_().getLeastSignificantBits();
        RandomSource random = RandomSource.m_216335_(seed);

        rightArm.f_104203_ = randomRange(random, -0.6F, 0.8F);
        rightArm.f_104204_ = randomRange(random, -0.5F, 0.5F);
        rightArm.f_104205_ = randomRange(random, -0.9F, 0.9F);

        leftArm.f_104203_ = randomRange(random, -0.6F, 0.8F);
        leftArm.f_104204_ = randomRange(random, -0.5F, 0.5F);
        leftArm.f_104205_ = randomRange(random, -0.9F, 0.9F);

        rightLeg.f_104203_ = randomRange(random, -0.3F, 0.6F);
        rightLeg.f_104204_ = randomRange(random, -0.35F, 0.35F);
        rightLeg.f_104205_ = randomRange(random, -0.45F, 0.45F);

        leftLeg.f_104203_ = randomRange(random, -0.3F, 0.6F);
        leftLeg.f_104204_ = randomRange(random, -0.35F, 0.35F);
        leftLeg.f_104205_ = randomRange(random, -0.45F, 0.45F);

        head.f_104203_ = randomRange(random, -0.25F, 0.25F);
        head.f_104204_ = randomRange(random, -0.35F, 0.35F);

        // Dragging overrides arm pitch, yaw and roll, plus head pitch. The legs and head yaw keep
        // their random values, and all random draws above still happen.
        if (entity.isBeingDragged()) {
            rightArm.f_104203_ = -2.9F;
            leftArm.f_104203_ = -2.9F;

            rightArm.f_104204_ = -0.15F;
            leftArm.f_104204_ = 0.15F;

            rightArm.f_104205_ = 0.15F;
            leftArm.f_104205_ = -0.15F;

            head.f_104203_ = 0.15F;
        }
    }

    private void resetCorpsePose() {
        head.m_233569_();
        body.m_233569_();
        rightArm.m_233569_();
        leftArm.m_233569_();
        rightLeg.m_233569_();
        leftLeg.m_233569_();
    }

    private float randomRange(
            RandomSource random,
            float min,
            float max
    ) {
        // Maps m_188501_ linearly onto min..max. A draw of 0.5 over -0.6..0.8 gives -0.6 + 0.5 ×
        // 1.4 = 0.1.
        return min + random.m_188501_() * (max - min);
    }

    @Override
    public ResourceLocation m_5478_(CorpseEntity entity) {
        return TEXTURE;
    }
}
