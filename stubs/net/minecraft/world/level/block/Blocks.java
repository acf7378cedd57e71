// Stand-in for the game's Blocks, not the real class: the blocks the mod names, with their light.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Blocks here set only light, collision and occlusion; each keeps the stub's stone sound.
 */
public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_()); // air
    // torches
    public static final Block f_50081_ = new Block(light(14).m_60910_());
    public static final Block f_50082_ = new Block(light(14).m_60910_());
    public static final Block f_50139_ = new Block(light(14).m_60910_());
    public static final Block f_50140_ = new Block(light(14).m_60910_());
    // lanterns
    public static final Block f_50681_ = new Block(light(15).m_60955_());
    public static final Block f_50682_ = new Block(light(15).m_60955_());
    // campfires
    public static final Block f_50683_ = new CampfireBlock(litLight().m_60955_());
    public static final Block f_50684_ = new CampfireBlock(litLight().m_60955_());
    // fires and lava
    public static final Block f_50083_ = new Block(light(15).m_60910_());
    public static final Block f_50084_ = new Block(light(15).m_60910_());
    public static final Block f_49991_ = new Block(light(15).m_60910_());
    // full light blocks
    public static final Block f_50144_ = new Block(light(15));
    public static final Block f_50141_ = new Block(light(15));
    public static final Block f_50261_ = new Block(light(15));
    public static final Block f_50386_ = new Block(light(15));
    public static final Block f_50131_ = new JukeboxBlock(Properties.m_284310_()); // jukebox

    /**
     * Any lit campfire gives 15 here; the game's soul campfire gives 10.
     */
    private static Properties litLight() {
        return Properties.m_284310_().m_60953_(state -> state.m_61143_(CampfireBlock.f_51227_) ? 15 : 0);
    }

    private static Properties light(int level) {
        return Properties.m_284310_().m_60953_(state -> level);
    }
}
