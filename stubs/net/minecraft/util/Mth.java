// Stand-in for the game's Mth, not the real class: plain math helpers.
package net.minecraft.util;

public class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    /**
     * Exact sine here, and exact cosine below; the game's Mth reads both from a lookup table.
     */
    public static float m_14031_(float rad) { return (float) Math.sin(rad); }
    public static float m_14089_(float rad) { return (float) Math.cos(rad); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }

    /** The angle in degrees brought into [-180, 180). */
    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
