// Stand-in for the game's BlockState, not the real class: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Each m_61124_ call builds a new object, so states with equal values are neither == nor equal,
 * whereas the game keeps one shared instance per combination of values.
 */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }
    public boolean m_60815_() { return block.properties().canOcclude; }
    public int m_60791_() { return block.properties().lightEmission.applyAsInt(this); }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        if (!m_61138_(property)) throw new IllegalArgumentException("No property " + property + " in " + block);
        return (T) values.get(property);
    }

    public <T, V extends T> BlockState m_61124_(Property<T> property, V value) {
        m_61143_(property);
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    public SoundType getSoundType(BlockGetter level, BlockPos pos, Entity entity) {
        return block.properties().soundType;
    }
}
