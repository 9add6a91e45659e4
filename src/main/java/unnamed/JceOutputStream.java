/*
 * Fields go into a growing in-memory buffer, and toByteArray returns a copy of everything written
 * so far. write(Object) dispatches by runtime type, and the map, list and struct writers call back
 * into it for their contents, so nesting recurses.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes the tagged binary format. Each field starts with a head byte, (tag << 4) | type, or for
 * tags of 15 and up 0xF0 | type followed by the tag byte. Integers take the smallest width that
 * holds them (0 takes none), big-endian; strings have a 1-byte length up to 255 bytes, else a
 * 4-byte one; a map is its size (tag 0) then keys (tag 0) and values (tag 1); a list is its size
 * then its elements (tag 0); a struct lies between a begin and an end head.
 */
public class JceOutputStream {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private void writeHead(int type, int tag) {
        if (tag < 15) {
            out.write((tag << 4) | type);
        } else {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    private void writeBytes(ByteBuffer buffer) {
        // Only the bytes put so far, up to the position, are copied; ByteBuffer.allocate gives a
        // backing array, so array() works.
        out.write(buffer.array(), 0, buffer.position());
    }

    public void write(byte b, int tag) {
        // Zero gets a head with no payload; a 5 under tag 1 becomes 0x10 then 0x05.
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            out.write(b);
        }
    }

    public void write(short n, int tag) {
        // Values that fit in a byte drop to the byte writer, so 100 takes one byte, while 300
        // takes a SHORT head and two bytes.
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(JceStruct.SHORT, tag);
            writeBytes(ByteBuffer.allocate(2).putShort(n));
        }
    }

    public void write(int n, int tag) {
        // In the same way, 70000 needs the INT head and four bytes, while 1000 falls through to
        // the short writer.
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(JceStruct.INT, tag);
            writeBytes(ByteBuffer.allocate(4).putInt(n));
        }
    }

    public void write(String s, int tag) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The length counts UTF-8 bytes, not characters, so 100 three-byte characters (300 bytes)
        // take the four-byte length.
        if (bytes.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            writeBytes(ByteBuffer.allocate(4).putInt(bytes.length));
        } else {
            writeHead(JceStruct.STRING1, tag);
            // ByteArrayOutputStream.write(int) keeps the low eight bits, so lengths from 128 to
            // 255 are written as one unsigned byte.
            out.write(bytes.length);
        }
        out.write(bytes, 0, bytes.length);
    }

    public <K, V> void write(Map<K, V> map, int tag) {
        writeHead(JceStruct.MAP, tag);
        write(map.size(), 0);
        for (Map.Entry<K, V> entry : map.entrySet()) {
            // Keys and values go through write(Object), so they must be strings, maps, collections
            // or structs; a boxed number or a null throws IllegalArgumentException.
            write((Object) entry.getKey(), 0);
            write((Object) entry.getValue(), 1);
        }
    }

    public <T> void write(Collection<T> list, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(list.size(), 0);
        for (T element : list) {
            write((Object) element, 0);
        }
    }

    public void write(JceStruct struct, int tag) {
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        struct.writeTo(this);
        // The end head always uses tag 0; JceInputStream recognises it by its type, not by its
        // tag.
        writeHead(JceStruct.STRUCT_END, 0);
    }

    public void write(Object o, int tag) {
        if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else {
            throw new IllegalArgumentException("cannot write " + o);
        }
    }
}
