/*
 * Sends an entity id from client to server, where handle applies a melee hit from the sending
 * player to that DeadEntity only if every check passes. encode and decode write and read the id as
 * a single int, so both must keep the same order.
 */
package net.brinoto.atwkutd.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.brinoto.atwkutd.entity.DeadEntity;

public class HitDeadPacket {
    private final int entityId; // server entity ID of the Dead entity being hit

    public HitDeadPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(HitDeadPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.entityId);
    }

    public static HitDeadPacket decode(FriendlyByteBuf buf) {
        return new HitDeadPacket(buf.readInt());
    }

    public static void handle(HitDeadPacket pkt, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ServerPlayer player = ctx.getSender();
        if (player == null) return;

        Entity e = player.m_9236_().m_6815_(pkt.entityId);
        if (!(e instanceof DeadEntity dead)) return;

        // Sanity checks before applying the hit
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        // maxTo lies 6 units along the look vector from the eye, which matches the 36 (6 squared)
        // limit checked below.
        Vec3 maxTo = eye.m_82549_(look.m_82490_(6.0));

        // Raycast against a tall 0.6x1.8 box
        AABB tall = getTallHurtbox(dead);
        if (tall.m_82371_(eye, maxTo).isEmpty()) return;

        // Distance and attack strength checks
        if (player.m_20280_(dead) > 6.0 * 6.0) return;
        if (player.m_36403_(0.0F) < 0.9F) return;

        // Apply vanilla melee-style attack
        player.m_5706_(dead);
    }

    private static AABB getTallHurtbox(DeadEntity dead) {
        double inflate = 0.3; // ~0.6 wide
        double minY = dead.m_20186_();
        // The box spans 1.8 upward from the base, taller than the 0.99 passed for the entity type
        // in ModEntities. For an entity at x 10 and z -4, the box covers x 9.7 to 10.3 and z -4.3
        // to -3.7.
        double maxY = dead.m_20186_() + 1.8;
        return new AABB(
                dead.m_20185_() - inflate, minY, dead.m_20189_() - inflate,
                dead.m_20185_() + inflate, maxY, dead.m_20189_() + inflate
        );
    }
}
