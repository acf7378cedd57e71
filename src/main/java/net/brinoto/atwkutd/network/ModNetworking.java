/*
 * Creates the mod's single network channel and registers its packets with sequential ids.
 */
package net.brinoto.atwkutd.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    // Bump the protocol when you change packet wire formats
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The client and server predicates both accept only a version equal to "1", so a peer
     * reporting any other string is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("atwkutd", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids follow registration order, so both sides must register packets in the same sequence.
        int id = 0;
        CHANNEL.messageBuilder(HitDeadPacket.class, id++)
                .encoder(HitDeadPacket::encode)
                .decoder(HitDeadPacket::decode)
                .consumerMainThread(HitDeadPacket::handle)
                .add();
    }
}
