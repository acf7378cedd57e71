// Stand-in for Forge's SimpleChannel, not the real class: messages by id, and delivery of one from a player.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Encodes a registered message as its id plus encoder bytes, and decodes received ones to their
 * consumer.
 */
public class SimpleChannel {
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id);
    }

    /** The message's id, then what its encoder writes. */
    @SuppressWarnings("unchecked")
    public <M> FriendlyByteBuf encodeMessage(M message) {
        MessageBuilder<M> builder = (MessageBuilder<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf().writeInt(builder.id);
        builder.encoder.accept(message, buf);
        return buf;
    }

    /** Reads the id, decodes that message and hands it to its consumer as sent by the player. */
    public void receive(FriendlyByteBuf buf, ServerPlayer sender) {
        handle(byId.get(buf.readInt()), buf, sender);
    }

    private static <M> void handle(MessageBuilder<M> builder, FriendlyByteBuf buf, ServerPlayer sender) {
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // Runs the consumer immediately on this thread, unlike Forge's consumerMainThread, which
        // queues it on the main thread and marks it handled.
        builder.consumer.accept(builder.decoder.apply(buf), () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.byId.put(id, this);
            channel.byType.put(type, this);
        }
    }
}
