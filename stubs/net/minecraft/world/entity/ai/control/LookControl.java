// Stand-in for the game's LookControl, not the real class: records the point the mob wants to look at.
package net.minecraft.world.entity.ai.control;

public class LookControl {
    public double wantedX, wantedY, wantedZ;

    public void m_24946_(double x, double y, double z) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
    }

    public void m_24950_(double x, double y, double z, float maxYaw, float maxPitch) {
        m_24946_(x, y, z);
    }
}
