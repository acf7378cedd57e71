// Stand-in for the game's EntityType, not the real class: a factory, a category and a size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");
    public static final EntityType<Silverfish> f_20523_ = Builder.m_20704_(Silverfish::new, MobCategory.MONSTER).m_20699_(0.4F, 0.3F).m_20712_("silverfish");
    public static final EntityType<Animal> f_20510_ = Builder.m_20704_(Animal::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F).m_20712_("pig");
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_((type, level) -> new Player(level), MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    // Other hostile types the mod names; the stand-in has no entity class for them, so they create nothing.
    public static final EntityType<Entity> f_20458_ = other("f_20458_"), f_20562_ = other("f_20562_"),
            f_20524_ = other("f_20524_"), f_20481_ = other("f_20481_"), f_20558_ = other("f_20558_"),
            f_20479_ = other("f_20479_"), f_20554_ = other("f_20554_"), f_20566_ = other("f_20566_"),
            f_20495_ = other("f_20495_"), f_20526_ = other("f_20526_");

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String name;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, String name) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.name = name;
    }

    private static EntityType<Entity> other(String name) {
        return Builder.<Entity>m_20704_((type, level) -> null, MobCategory.MONSTER).m_20712_(name);
    }

    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    public EntityDimensions dimensions() {
        return dimensions;
    }

    @Override
    public String toString() {
        return name;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped; the game's builder keeps it for the built type.
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20702_(int range) {
            // The range is ignored; the game's builder stores it as the client tracking range.
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, dimensions, name);
        }
    }
}
