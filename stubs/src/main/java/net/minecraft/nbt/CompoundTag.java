// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** Holds strings, doubles, ints, lists and compounds; a missing key reads as "", 0 or a new empty tag. */
public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public double m_128459_(String key) {
        return tags.get(key) instanceof Number value ? value.doubleValue() : 0;
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /** The list, if its elements are of the given type. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type) ? list : new ListTag();
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    /**
     * Writes an entry count, then each key and its typed value, unlike Minecraft's NBT format,
     * where each entry starts with its type byte, an end byte closes the compound and a list gives
     * one element type for all its elements.
     */
    public void write(DataOutput out) throws IOException {
        out.writeInt(tags.size());
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            out.writeUTF(entry.getKey());
            writeValue(out, entry.getValue());
        }
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int n = in.readInt(); n > 0; n--) {
            tag.tags.put(in.readUTF(), readValue(in));
        }
        return tag;
    }

    private static void writeValue(DataOutput out, Object value) throws IOException {
        if (value instanceof Tag tag) {
            out.writeByte(tag.getId());
        }
        if (value instanceof CompoundTag compound) {
            compound.write(out);
        } else if (value instanceof ListTag list) {
            out.writeInt(list.size());
            for (Tag element : list) {
                writeValue(out, element);
            }
        } else if (value instanceof String string) {
            out.writeByte(8);
            out.writeUTF(string);
        } else if (value instanceof Double number) {
            out.writeByte(6);
            out.writeDouble(number);
        } else {
            out.writeByte(3);
            out.writeInt((Integer) value);
        }
    }

    private static Object readValue(DataInput in) throws IOException {
        switch (in.readByte()) {
            case 10: return read(in);
            case 9:
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) {
                    list.add((Tag) readValue(in));
                }
                return list;
            case 8: return in.readUTF();
            case 6: return in.readDouble();
            default: return in.readInt();
        }
    }

    @Override
    public String toString() {
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? '"' + s + '"'
                : e.getValue() instanceof Double d ? d + "d" : e.getValue())).collect(Collectors.joining(",", "{", "}"));
    }
}
