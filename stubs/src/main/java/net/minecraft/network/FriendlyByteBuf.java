// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;

/** Bytes written by one side and read back, in order, by the other. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public void writeByte(int value) {
        try {
            out.writeByte(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte readByte() {
        try {
            return input().readByte();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            tag.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public CompoundTag m_130261_() {
        try {
            return CompoundTag.read(input());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The first read copies what was written so far, so later writes are never read, unlike
     * Minecraft's buffer, whose reads follow its writes.
     */
    private DataInputStream input() {
        if (in == null) {
            in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        }
        return in;
    }
}
