// Stand-in for the game's Level, not the real class: blocks in a map, entities in a list, settings for the rest.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * All positions read the same biome, sky light and difficulty, whereas the game's Level varies
 * them by place and time.
 */
public abstract class Level implements BlockGetter {
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final boolean clientSide;
    private final ResourceKey<Level> dimension = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    public Biome biome = new Biome(0.8F);
    public int skyLight = 15;
    public int skyDarken = 0;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Crack> cracks = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public Difficulty m_46791_() { return difficulty; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty); }
    public Holder<Biome> m_204166_(BlockPos pos) { return () -> biome; }
    public int m_7445_() { return skyDarken; }

    /** BLOCK light is the light of the block at that position; SKY light is the setting. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Block light is only the emission of the block at pos; in the game a source of 14 beside
        // pos lights it to 13, here to 0.
        return layer == LightLayer.SKY ? skyLight : m_8055_(pos).m_60791_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Always true; the game returns false for an unchanged state or a position outside the build
     * height.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos.m_7949_(), state);
        return true;
    }

    /**
     * dropBlock is ignored and no break effect plays, unlike the game.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        cracks.add(new Crack(breakerId, pos, progress));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, source, x, y, z));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** Posts EntityJoinLevelEvent and adds the entity unless the event was cancelled. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id && !e.m_213877_()).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public List<Player> m_6907_() {
        return entities.stream().filter(e -> e instanceof Player && !e.m_213877_()).map(e -> (Player) e).toList();
    }

    /** A BLOCK hit where the segment enters a block's collision shape, else a MISS. */
    public HitResult m_45547_(ClipContext context) {
        // Gives the first hit in the box's walk order, not always the nearest, with no location or
        // face; the block and fluid modes are ignored.
        for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274446_(context.from), BlockPos.m_274446_(context.to))) {
            for (AABB box : m_8055_(pos).m_60812_(this, pos).m_83299_()) {
                if (box.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_82371_(context.from, context.to).isPresent()) {
                    return new HitResult(HitResult.Type.BLOCK);
                }
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }

    /** One game tick: time advances, LevelTickEvent START, every entity ticks, removed ones go, LevelTickEvent END. */
    public void tick() {
        gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z) {
    }

    public record Crack(int breakerId, BlockPos pos, int stage) {
    }
}
