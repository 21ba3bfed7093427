// Stand-in for Minecraft's PacketByteBuf: a netty buffer with Minecraft's UUID and string encodings.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public ByteBuf copy() {
        return parent.copy();
    }

    public class_2540 method_10797(UUID uuid) {
        parent.writeLong(uuid.getMostSignificantBits());
        parent.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(parent.readLong(), parent.readLong());
    }

    /**
     * Writes any length, while Minecraft's string write throws past 32767 characters.
     */
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            parent.writeByte(length & 0x7F | 0x80);
            length >>>= 7;
        }
        parent.writeByte(length);
        parent.writeBytes(bytes);
        return this;
    }

    /**
     * Reads the length without Minecraft's five-byte VarInt limit or maximum-length check.
     */
    public String method_19772() {
        int length = 0;
        int shift = 0;
        byte b;
        do {
            b = parent.readByte();
            length |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        byte[] bytes = new byte[length];
        parent.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public ByteBuf writeBoolean(boolean value) {
        return parent.writeBoolean(value);
    }

    public boolean readBoolean() {
        return parent.readBoolean();
    }

    public ByteBuf writeInt(int value) {
        return parent.writeInt(value);
    }

    public int readInt() {
        return parent.readInt();
    }

    public ByteBuf writeLong(long value) {
        return parent.writeLong(value);
    }

    public long readLong() {
        return parent.readLong();
    }

    public ByteBuf writeFloat(float value) {
        return parent.writeFloat(value);
    }

    public float readFloat() {
        return parent.readFloat();
    }

    public ByteBuf writeDouble(double value) {
        return parent.writeDouble(value);
    }

    public double readDouble() {
        return parent.readDouble();
    }

    public int readableBytes() {
        return parent.readableBytes();
    }
}
