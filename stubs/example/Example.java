// The stand-in host's example run, not part of the mod: loads it, adds a player and a vanilla zombie, makes
// one noise, ticks, and prints what the mod did.
package example;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;

public class Example {
    public static void main(String[] args) throws Exception {
        System.out.println("Loaded " + ModLoader.load(Dist.DEDICATED_SERVER).getClass().getName());
        ServerLevel level = new ServerLevel();

        ServerPlayer player = new ServerPlayer(level);
        player.m_7678_(0.5, 64, -12.5, 0, 0);
        level.m_7967_(player);

        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_7678_(0.5, 64, 0.5, 0, 0);
        System.out.println("Vanilla zombie added to the level: " + level.m_7967_(zombie));
        Mob mob = level.m_45976_(Mob.class, new AABB(new BlockPos(0, 64, 0))).get(0);
        System.out.println("In its place stands a " + mob.m_6095_() + " with voice pitch " + mob.m_6100_());

        BlockPos broken = new BlockPos(0, 64, 8);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, broken, Blocks.f_50016_.m_49966_(), player));
        System.out.println("The player, behind it, breaks a block at " + broken);
        for (int i = 0; i < 5; i++) level.tick();
        System.out.println("After 5 ticks it walks to " + mob.m_21573_().target + " at speed " + mob.m_21573_().speed
                + ", target: " + mob.m_5448_());
    }
}
