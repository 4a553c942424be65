// Plain stand-in of the host class net.minecraft.network.FriendlyByteBuf, written from the mod's calls.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.ChatFormatting;
import net.minecraft.world.item.ItemStack;

/**
 * A growable byte buffer with a read and a write position, big-endian like Netty's. Packets are
 * written into one and read back from its bytes on the other side.
 */
public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex;
    private int writerIndex;

    /** An empty buffer to write into. */
    public FriendlyByteBuf() {
        this.data = new byte[64];
    }

    /** A buffer holding the given bytes, ready to be read. */
    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    /** The bytes written and not yet read. */
    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    // Raw bytes

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
        }
    }

    private byte next() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex " + readerIndex + " past writerIndex " + writerIndex);
        }
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        return next();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return next() != 0;
    }

    public FriendlyByteBuf writeShort(int value) {
        writeByte(value >> 8);
        return writeByte(value);
    }

    public short readShort() {
        return (short) (((next() & 0xFF) << 8) | (next() & 0xFF));
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            writeByte(value >> shift);
        }
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (next() & 0xFF);
        }
        return value;
    }

    public FriendlyByteBuf writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            writeByte((int) (value >> shift));
        }
        return this;
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (next() & 0xFF);
        }
        return value;
    }

    public FriendlyByteBuf writeFloat(float value) {
        return writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public FriendlyByteBuf writeDouble(double value) {
        return writeLong(Double.doubleToLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    // Vanilla encodings

    /** writeVarInt: 7 bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = next();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return value;
    }

    /** UTF-8 string with its byte length as a varint. */
    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public String readUtf() {
        int length = m_130242_();
        // This only checks that the bytes are there. Vanilla also rejects strings over 32767
        // characters, in writeUtf and readUtf alike; this stub has no such limit.
        if (length > readableBytes()) {
            throw new IndexOutOfBoundsException("String of " + length + " bytes, " + readableBytes() + " readable");
        }
        String value = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return value;
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Writes three 4-byte ints, 12 bytes in all. Vanilla packs the position into one 8-byte
        // long, so the bytes differ, though this stub's reader matches its own writer.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        return writeInt(pos.m_123343_());
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        return writeLong(uuid.getLeastSignificantBits());
    }

    /** readUUID */
    public UUID m_130259_() {
        return new UUID(readLong(), readLong());
    }

    /** Writes an enum constant as its ordinal. */
    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> enumClass) {
        return enumClass.getEnumConstants()[m_130242_()];
    }

    /** writeComponent: literal or translatable, its text or key, then its formattings. */
    public FriendlyByteBuf m_130083_(Component component) {
        // Writes only a translatable flag, the text or key, and the formatting ordinals. Vanilla
        // writes the component as a JSON string.
        boolean translatable = component instanceof MutableComponent mutable && mutable.isTranslatable();
        writeBoolean(translatable);
        writeUtf(component instanceof MutableComponent mutable ? mutable.getKey() : component.getString());
        if (component instanceof MutableComponent mutable) {
            m_130130_(mutable.getFormatting().size());
            for (ChatFormatting format : mutable.getFormatting()) {
                writeEnum(format);
            }
        } else {
            m_130130_(0);
        }
        return this;
    }

    /** readComponent */
    public Component m_130238_() {
        boolean translatable = readBoolean();
        String text = readUtf();
        MutableComponent component = translatable ? Component.m_237115_(text) : Component.m_237113_(text);
        int formats = m_130242_();
        for (int i = 0; i < formats; i++) {
            component.m_130940_(m_130066_(ChatFormatting.class));
        }
        return component;
    }

    /** writeItem: presence, then the stack saved as a compound. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) {
            return writeBoolean(false);
        }
        writeBoolean(true);
        // The whole saved compound follows the flag. Vanilla writes the item id as a varint, the
        // count as a byte, and then only the stack's NBT.
        return writeNbt(stack.save(new CompoundTag()));
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) {
            return ItemStack.f_41583_;
        }
        return ItemStack.of(readNbt());
    }

    /** Writes a compound (or a presence flag of false for null). */
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        // This is the stub's own layout, not binary NBT: a presence flag, then a varint entry
        // count, then a key, a type byte and a body for each entry. Vanilla writes null as a
        // single end-tag byte of 0 and writes a compound in the NBT format.
        if (tag == null) {
            return writeBoolean(false);
        }
        writeBoolean(true);
        writeCompound(tag);
        return this;
    }

    /**
     * Nothing here limits the size of what is read. Vanilla's readNbt caps the read at 2097152
     * bytes and throws past that.
     */
    public CompoundTag readNbt() {
        return readBoolean() ? readCompound() : null;
    }

    private void writeCompound(CompoundTag tag) {
        m_130130_(tag.getAllKeys().size());
        for (String key : tag.getAllKeys()) {
            writeUtf(key);
            writeValue(tag.getValue(key));
        }
    }

    private CompoundTag readCompound() {
        CompoundTag tag = new CompoundTag();
        int size = m_130242_();
        for (int i = 0; i < size; i++) {
            String key = readUtf();
            byte type = readByte();
            switch (type) {
                case Tag.TAG_BYTE -> tag.putByte(key, readByte());
                case Tag.TAG_SHORT -> tag.putShort(key, readShort());
                case Tag.TAG_INT -> tag.m_128405_(key, readInt());
                case Tag.TAG_LONG -> tag.m_128356_(key, readLong());
                case Tag.TAG_FLOAT -> tag.m_128350_(key, readFloat());
                case Tag.TAG_DOUBLE -> tag.putDouble(key, readDouble());
                case Tag.TAG_STRING -> tag.m_128359_(key, readUtf());
                default -> tag.m_128365_(key, readTagBody(type));
            }
        }
        return tag;
    }

    /** A stored value: its type byte, then its body. */
    private void writeValue(Object value) {
        if (value instanceof Byte b) {
            writeByte(Tag.TAG_BYTE).writeByte(b);
        } else if (value instanceof Short s) {
            writeByte(Tag.TAG_SHORT).writeShort(s);
        } else if (value instanceof Integer i) {
            writeByte(Tag.TAG_INT).writeInt(i);
        } else if (value instanceof Long l) {
            writeByte(Tag.TAG_LONG).writeLong(l);
        } else if (value instanceof Float f) {
            writeByte(Tag.TAG_FLOAT).writeFloat(f);
        } else if (value instanceof Double d) {
            writeByte(Tag.TAG_DOUBLE).writeDouble(d);
        } else if (value instanceof String s) {
            writeByte(Tag.TAG_STRING).writeUtf(s);
        } else if (value instanceof Tag tag) {
            writeByte(tag.getId());
            writeTagBody(tag);
        } else {
            throw new IllegalArgumentException("Cannot write NBT value " + value);
        }
    }

    /** The body of a compound or list (its type byte is written by the caller). */
    private void writeTagBody(Tag tag) {
        if (tag instanceof CompoundTag compound) {
            writeCompound(compound);
        } else if (tag instanceof ListTag list) {
            m_130130_(list.size());
            for (Tag element : list) {
                writeByte(element.getId());
                writeTagBody(element);
            }
        } else {
            throw new IllegalArgumentException("Cannot write NBT tag " + tag);
        }
    }

    private Tag readTagBody(byte type) {
        if (type == Tag.TAG_COMPOUND) {
            return readCompound();
        }
        if (type == Tag.TAG_LIST) {
            ListTag list = new ListTag();
            int size = m_130242_();
            for (int i = 0; i < size; i++) {
                list.add(readTagBody(readByte()));
            }
            return list;
        }
        throw new IllegalArgumentException("Unknown NBT tag type " + type);
    }
}
