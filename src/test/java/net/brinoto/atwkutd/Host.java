/*
 * Shared scene helpers used through static imports. load remembers the distribution it last
 * loaded, and level() reloads the client only when that record differs, then returns a fresh
 * level. Entities and players are placed at y 64 before being added. The remaining helpers wrap
 * block placement, repeated ticking, a posted break event and an entity search.
 */
package net.brinoto.atwkutd;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.registry.ModBlocks;
import net.brinoto.atwkutd.registry.ModEntities;

/** Loads the mod through the stand-in loader, once for all tests, and builds their scenes at y 64. */
final class Host {
    static final BlockState AIR = Blocks.f_50016_.m_49966_();
    /**
     * Built directly rather than taken from the mod's registry; the tests use them as walls and
     * break targets.
     */
    static final Block STONE = new Block(Properties.m_284310_());
    static final Block GLASS = new GlassBlock(Properties.m_284310_().m_60955_());
    static final Block DOOR = new DoorBlock(Properties.m_284310_().m_60955_());
    static final Block TRAPDOOR = new TrapDoorBlock(Properties.m_284310_().m_60955_());
    /**
     * Null until the first load, so the first level() call always loads the client.
     */
    private static Dist loaded;

    /**
     * The checked exception becomes IllegalStateException, and loaded changes only after
     * ModLoader.load returns normally.
     */
    static void load(Dist dist) {
        try {
            ModLoader.load(dist);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        loaded = dist;
    }

    /** A new server level, with the mod loaded as an integrated client loads it. */
    static ServerLevel level() {
        // Example: after a DEDICATED_SERVER load, the next level() reloads the client, and later
        // calls then skip loading.
        if (loaded != Dist.CLIENT) load(Dist.CLIENT);
        return new ServerLevel();
    }

    /**
     * Pitch is fixed at 0 and y at 64, and the position is set before the entity is added.
     */
    static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double z, float yaw) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, 64, z, yaw, 0);
        level.m_7967_(entity);
        return entity;
    }

    static DeadEntity dead(Level level, double x, double z, float yaw) {
        return spawn(level, ModEntities.DEAD.get(), x, z, yaw);
    }

    static ServerPlayer player(ServerLevel level, double x, double z, float yaw, float pitch) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_7678_(x, 64, z, yaw, pitch);
        level.m_7967_(player);
        return player;
    }

    static BlockState boards() {
        return ModBlocks.BOARDS.get().m_49966_();
    }

    static void set(Level level, int x, int y, int z, BlockState state) {
        level.m_46597_(new BlockPos(x, y, z), state);
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** A player that is not in the level, so no dead sees it, breaks a block there. */
    static void noise(ServerLevel level, BlockPos pos) {
        // Only the event is posted; the block at pos is left in place.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, AIR, new ServerPlayer(level)));
    }

    static <T extends Entity> List<T> all(Level level, Class<T> type) {
        // Covers 10000 blocks from the origin on every axis, well beyond the test scenes.
        return level.m_45976_(type, new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4));
    }
}
