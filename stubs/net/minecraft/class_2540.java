// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): only what the mod calls.
package net.minecraft;

public class class_2540 {
    private final io.netty.buffer.ByteBuf buf;

    public class_2540(io.netty.buffer.ByteBuf buf) { this.buf = buf; }

    public io.netty.buffer.ByteBuf unwrap() { return buf; }
    public class_2540 writeBoolean(boolean v) { buf.writeBoolean(v); return this; }
    public class_2540 writeByte(int v) { buf.writeByte(v); return this; }
    public class_2540 writeFloat(float v) { buf.writeFloat(v); return this; }
    public class_2540 writeDouble(double v) { buf.writeDouble(v); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public byte readByte() { return buf.readByte(); }
    public float readFloat() { return buf.readFloat(); }
    public double readDouble() { return buf.readDouble(); }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            buf.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }
    /**
     * Stops quietly after five bytes and returns what it has, where the game throws once a VarInt
     * runs past five bytes.
     */
    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0 && shift < 35);
        return value;
    }
    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }
    /**
     * Reads with no length limit; the game's plain string read caps at 32767 characters and throws
     * beyond that.
     */
    public String method_19772() {
        byte[] bytes = new byte[method_10816()];
        buf.readBytes(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
    public class_2540 method_10807(class_2338 pos) { buf.writeLong(pos.method_10063()); return this; }
    public class_2338 method_10811() { return class_2338.method_10092(buf.readLong()); }
    /**
     * The layout differs from the game's NBT binary form. Compounds carry a VarInt entry count and
     * no end tag, and lists carry no element type. Names and strings are VarInt-length UTF-8
     * rather than two-byte-length modified UTF-8.
     */
    public class_2540 method_10794(class_2487 tag) {
        if (tag == null) {
            buf.writeByte(0);
        } else {
            writeElement(tag);
        }
        return this;
    }
    /**
     * Reads with no size limit, where the game's reader stops a compound at 2097152 bytes and
     * throws.
     */
    public class_2487 method_10798() {
        int index = buf.readerIndex();
        if (buf.readByte() == 0) return null;
        buf.readerIndex(index);
        return (class_2487) readElement();
    }

    private void writeElement(class_2520 e) {
        buf.writeByte(e.method_10711());
        if (e instanceof class_2487 c) {
            method_10804(c.method_10541().size());
            for (String key : c.method_10541()) {
                method_10814(key);
                writeElement(c.method_10580(key));
            }
        } else if (e instanceof class_2499 l) {
            method_10804(l.size());
            for (class_2520 x : l) writeElement(x);
        } else if (e instanceof class_2514 n) {
            switch (n.method_10711()) {
                case 1 -> buf.writeByte(n.method_10698());
                case 2 -> buf.writeShort(n.method_10696());
                case 3 -> buf.writeInt(n.method_10701());
                case 4 -> buf.writeLong(n.method_10699());
                case 5 -> buf.writeFloat(n.method_10700());
                default -> buf.writeDouble(n.method_10697());
            }
        } else {
            method_10814(e.method_10714());
        }
    }

    private class_2520 readElement() {
        byte type = buf.readByte();
        switch (type) {
            case 10: {
                class_2487 c = new class_2487();
                int n = method_10816();
                for (int i = 0; i < n; i++) {
                    String key = method_19772();
                    c.method_10566(key, readElement());
                }
                return c;
            }
            case 9: {
                class_2499 l = new class_2499();
                int n = method_10816();
                for (int i = 0; i < n; i++) l.add(readElement());
                return l;
            }
            case 1: return new class_2514(buf.readByte(), type);
            case 2: return new class_2514(buf.readShort(), type);
            case 3: return new class_2514(buf.readInt(), type);
            case 4: return new class_2503(buf.readLong());
            case 5: return new class_2514(buf.readFloat(), type);
            case 6: return new class_2514(buf.readDouble(), type);
            default: return new class_2519(method_19772());
        }
    }
}
