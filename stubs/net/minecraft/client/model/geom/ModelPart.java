// Stand-in for the game's ModelPart, not the real class: a posed part whose render draws nothing but keeps its matrix.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    private final float bakedX, bakedY, bakedZ;
    private final Map<String, ModelPart> children;
    /** The PoseStack's matrix when this part was last rendered. */
    public Matrix4f lastPose;

    public ModelPart(Map<String, ModelPart> children, float x, float y, float z) {
        this.children = children;
        this.f_104200_ = this.bakedX = x;
        this.f_104201_ = this.bakedY = y;
        this.f_104202_ = this.bakedZ = z;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** Back to the baked pose. */
    public void m_233569_() {
        f_104200_ = bakedX;
        f_104201_ = bakedY;
        f_104202_ = bakedZ;
        f_104203_ = f_104204_ = f_104205_ = 0.0F;
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        lastPose = new Matrix4f(poseStack.matrix());
        for (ModelPart child : children.values()) child.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        poseStack.m_85849_();
    }
}
