// Stand-in for the game's FriendlyByteBuf, not the real class: ints written and read back over a ByteBuffer.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private int readIndex;

    public FriendlyByteBuf writeInt(int value) {
        buffer.putInt(value);
        return this;
    }

    public int readInt() {
        if (readIndex + Integer.BYTES > buffer.position()) throw new IndexOutOfBoundsException("Nothing left to read");
        int value = buffer.getInt(readIndex);
        readIndex += Integer.BYTES;
        return value;
    }
}
