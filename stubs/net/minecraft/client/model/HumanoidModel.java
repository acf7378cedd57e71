// Stand-in for the game's HumanoidModel, not the real class: a humanoid part tree and a plain setupAnim.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart root;
    public final ModelPart f_102808_, f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        this.f_102808_ = root.m_171324_("head");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    /** Turns the head by netHeadYaw and headPitch (degrees) and swings arms and legs by limbSwing. */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * Mth.DEG_TO_RAD;
        f_102808_.f_104203_ = headPitch * Mth.DEG_TO_RAD;
        float swing = Mth.m_14089_(limbSwing) * limbSwingAmount;
        f_102811_.f_104203_ = f_102814_.f_104203_ = swing;
        f_102812_.f_104203_ = f_102813_.f_104203_ = -swing;
        f_102811_.f_104204_ = f_102812_.f_104204_ = 0.0F;
        f_102811_.f_104205_ = f_102812_.f_104205_ = 0.0F;
    }
}
