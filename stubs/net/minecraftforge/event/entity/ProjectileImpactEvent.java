// Stand-in for Forge's ProjectileImpactEvent, not the real class.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.eventbus.api.Event;

public class ProjectileImpactEvent extends Event {
    private final Projectile projectile;

    /**
     * Carries no HitResult, unlike Forge's event.
     */
    public ProjectileImpactEvent(Projectile projectile) {
        this.projectile = projectile;
    }

    public Projectile getProjectile() { return projectile; }
}
