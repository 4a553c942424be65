// Plain stand-in of the host class net.minecraft.nbt.CompoundTag, written from the mod's calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map of named values. Numbers, booleans (as bytes) and strings are kept as boxed Java values,
 * nested compounds and lists as tags. Missing keys read as 0, false, "" or an empty compound.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CompoundTag() {
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    /** put */
    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    /** putBoolean (stored as a byte, like vanilla) */
    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public void putShort(String key, short value) {
        values.put(key, value);
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** putLong */
    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** contains with a type: numeric keys match any numeric type (TAG_ANY_NUMERIC = 99). */
    public boolean contains(String key, int type) {
        byte id = typeOf(values.get(key));
        if (id == type) {
            return true;
        }
        return type == 99 && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    /** remove */
    public void m_128473_(String key) {
        values.remove(key);
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    /** getShort */
    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    /** getInt */
    public int m_128451_(String key) {
        return number(key).intValue();
    }

    /** getLong */
    public long m_128454_(String key) {
        return number(key).longValue();
    }

    /** getFloat */
    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return getByte(key) != 0;
    }

    /** getString */
    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** getCompound: the stored compound, or a new empty one (not stored). */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** getList: the stored list when its elements have the given type, else a new empty list. */
    public ListTag getList(String key, int elementType) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    /** The stored tag (compound or list) or null for plain values and missing keys. */
    public Tag get(String key) {
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    public Set<String> getAllKeys() {
        return values.keySet();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** The raw value under a key (a boxed number, String, CompoundTag or ListTag), or null. */
    public Object getValue(String key) {
        return values.get(key);
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            copy.values.put(entry.getKey(), value instanceof Tag tag ? tag.copy() : value);
        }
        return copy;
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    /** The NBT type id of a stored value, 0 when missing. */
    static byte typeOf(Object value) {
        if (value instanceof Byte) {
            return TAG_BYTE;
        } else if (value instanceof Short) {
            return TAG_SHORT;
        } else if (value instanceof Integer) {
            return TAG_INT;
        } else if (value instanceof Long) {
            return TAG_LONG;
        } else if (value instanceof Float) {
            return TAG_FLOAT;
        } else if (value instanceof Double) {
            return TAG_DOUBLE;
        } else if (value instanceof String) {
            return TAG_STRING;
        } else if (value instanceof Tag tag) {
            return tag.getId();
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
