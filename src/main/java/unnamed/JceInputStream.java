/*
 * All reads share one forward-moving ByteBuffer cursor and a type field set by the last head read.
 * That is why readNumber, readStringBody and checkType only make sense right after readHeadTag.
 * Because skipToTag only moves forward, a struct's readFrom must ask for its fields in ascending
 * tag order; a lower tag asked for after a higher one is not found. Reading a struct recurses:
 * read(Object) creates the struct and calls its readFrom with this stream, then consumes the rest
 * of the struct through its end head.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the tagged binary format of JceOutputStream. Fields are looked up by tag, skipping those
 * not asked for; an absent optional field gives the default (or null), an absent required one
 * throws IllegalStateException.
 */
public class JceInputStream {
    private final ByteBuffer in;
    private int type;

    /**
     * ByteBuffer.wrap uses big-endian order, which matches the byte order that JceOutputStream
     * writes.
     */
    public JceInputStream(byte[] data) {
        in = ByteBuffer.wrap(data);
    }

    private int readHeadTag() {
        // The head byte is read unsigned. For head 0x26 the tag is 2 and the type is 6 (STRING1),
        // while a high nibble of 15 means the real tag is in the next byte.
        int head = in.get() & 0xFF;
        type = head & 0x0F;
        int tag = head >> 4;
        return tag == 15 ? in.get() & 0xFF : tag;
    }

    /**
     * Moves past the head of the field with this tag. False, consuming nothing further, when the
     * data or the struct ends first, or a higher tag comes.
     */
    private boolean skipToTag(int tag, boolean required) {
        while (in.hasRemaining()) {
            int position = in.position();
            int fieldTag = readHeadTag();
            if (type == JceStruct.STRUCT_END || fieldTag > tag) {
                // Rewinding leaves a higher tag for a later call, and leaves an end head for
                // skipToStructEnd; both read that head again.
                in.position(position);
                break;
            }
            if (fieldTag == tag) {
                return true;
            }
            skipField(type);
        }
        // A required tag throws whether the data ran out first or a later tag or the struct end
        // came first.
        if (required) {
            throw new IllegalStateException("required tag " + tag + " is missing");
        }
        return false;
    }

    private void skipField(int fieldType) {
        switch (fieldType) {
            case JceStruct.BYTE:
                in.get();
                break;
            case JceStruct.SHORT:
                in.getShort();
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                in.getInt();
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                in.getLong();
                break;
            case JceStruct.STRING1:
                // The length is read first, then the position after it is moved past.
                in.position((in.get() & 0xFF) + in.position());
                break;
            case JceStruct.STRING4:
                in.position(in.getInt() + in.position());
                break;
            case JceStruct.MAP:
            case JceStruct.LIST:
                // A map holds a key and a value for each entry, so it has twice as many fields as
                // its size. Each field has its own head, and that head's type drives the recursive
                // skip.
                int count = readSize() * (fieldType == JceStruct.MAP ? 2 : 1);
                for (int i = 0; i < count; i++) {
                    readHeadTag();
                    skipField(type);
                }
                break;
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceStruct.SIMPLE_LIST:
                // A simple list has one element head, then its byte count as a tag-0 number, then
                // that many raw bytes.
                readHeadTag();
                in.position(readSize() + in.position());
                break;
            case JceStruct.STRUCT_END:
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new IllegalStateException("unknown type " + fieldType);
        }
    }

    private void skipToStructEnd() {
        while (true) {
            readHeadTag();
            if (type == JceStruct.STRUCT_END) {
                return;
            }
            skipField(type);
        }
    }

    private long readNumber() {
        switch (type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                // A BYTE value is signed, so byte 0xFF reads as -1; ZERO_TAG carries no bytes and
                // stands for 0.
                return in.get();
            case JceStruct.SHORT:
                return in.getShort();
            case JceStruct.INT:
                return in.getInt();
            case JceStruct.LONG:
                return in.getLong();
            default:
                throw new IllegalStateException("type " + type + " is not a number");
        }
    }

    private int readSize() {
        // The sizes of maps, lists and simple lists are stored as a tag-0 number right after the
        // container's head; a ZERO_TAG size reads as 0, meaning an empty container.
        skipToTag(0, true);
        return (int) readNumber();
    }

    public byte read(byte defaultValue, int tag, boolean required) {
        // The number is read at whatever width its head gives, then cast to byte.
        return skipToTag(tag, required) ? (byte) readNumber() : defaultValue;
    }

    public String readString(int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return null;
        }
        return readStringBody();
    }

    private String readStringBody() {
        int length;
        if (type == JceStruct.STRING1) {
            // The one-byte length is unsigned, from 0 to 255, which mirrors the STRING1 limit in
            // JceOutputStream.
            length = in.get() & 0xFF;
        } else if (type == JceStruct.STRING4) {
            length = in.getInt();
        } else {
            throw new IllegalStateException("type " + type + " is not a string");
        }
        byte[] bytes = new byte[length];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Reads a value shaped like the template: a string, a map (its one entry gives the
     * key and value templates), a list (its element 0 gives the element template) or a struct (a
     * new instance of its class). Returns null when an optional field is absent.
     */
    public Object read(Object template, int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return null;
        }
        // A string template reads either string width, because readStringBody checks the head type
        // itself.
        if (template instanceof String) {
            return readStringBody();
        } else if (template instanceof Map) {
            checkType(JceStruct.MAP);
            // The template map must hold an entry, and a template list must hold an element.
            // iterator().next() on an empty map, or get(0) on an empty list, throws before
            // anything is read.
            Map.Entry<?, ?> entry = ((Map<?, ?>) template).entrySet().iterator().next();
            int size = readSize();
            Map<Object, Object> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                // Keys are read at tag 0 and values at tag 1, the tags JceOutputStream writes them
                // under, so each read finds its head at once.
                Object key = read(entry.getKey(), 0, true);
                map.put(key, read(entry.getValue(), 1, true));
            }
            return map;
        } else if (template instanceof List) {
            checkType(JceStruct.LIST);
            Object element = ((List<?>) template).get(0);
            int size = readSize();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                list.add(read(element, 0, true));
            }
            return list;
        } else if (template instanceof JceStruct) {
            checkType(JceStruct.STRUCT_BEGIN);
            try {
                // newInstance needs an accessible no-argument constructor; its checked failures
                // are rethrown as IllegalStateException.
                JceStruct struct = (JceStruct) template.getClass().newInstance();
                struct.readFrom(this);
                // Fields that readFrom did not ask for, and the end head, are consumed here, so
                // the cursor ends just after the struct.
                skipToStructEnd();
                return struct;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("cannot read " + template);
    }

    private void checkType(int expected) {
        if (type != expected) {
            throw new IllegalStateException("type " + type + " where " + expected + " was expected");
        }
    }
}
