// Stand-in for the maker's JCE library (com.duowan.taf.jce), written from its callers: the decoder
// for the tagged format described in JceOutputStream.
//
// Each read looks its tag up among the fields of the current struct (the whole buffer at the top
// level, the fields up to STRUCT_END inside a nested struct), so fields may come in any order and
// tags the reader does not know, nested structs, lists and maps included, are stepped over. An
// absent optional field gives back the default passed in for numbers, and null for readString and
// for structs, lists, maps and arrays; an absent required field throws. Lists, maps and structs
// are read by a prototype: a struct's class, a list's first element and a map's first key and
// value tell what to build.
package com.duowan.taf.jce;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.duowan.taf.jce.JceOutputStream.BYTES;
import static com.duowan.taf.jce.JceOutputStream.DOUBLE;
import static com.duowan.taf.jce.JceOutputStream.FLOAT;
import static com.duowan.taf.jce.JceOutputStream.INT1;
import static com.duowan.taf.jce.JceOutputStream.INT2;
import static com.duowan.taf.jce.JceOutputStream.INT4;
import static com.duowan.taf.jce.JceOutputStream.INT8;
import static com.duowan.taf.jce.JceOutputStream.LIST;
import static com.duowan.taf.jce.JceOutputStream.MAP;
import static com.duowan.taf.jce.JceOutputStream.STRING1;
import static com.duowan.taf.jce.JceOutputStream.STRING4;
import static com.duowan.taf.jce.JceOutputStream.STRUCT_BEGIN;
import static com.duowan.taf.jce.JceOutputStream.STRUCT_END;
import static com.duowan.taf.jce.JceOutputStream.ZERO;

public class JceInputStream {
    private byte[] buf = new byte[0];
    private int pos;
    /** Where the fields of the struct being read begin. */
    private int scopeStart;
    /** Type and tag of the head last read by readHead. */
    private int headType;
    private int headTag;

    public JceInputStream() {
    }

    public JceInputStream(byte[] bytes) {
        warp(bytes);
    }

    /** Starts reading the given bytes from their beginning. */
    public void warp(byte[] bytes) {
        buf = bytes == null ? new byte[0] : bytes;
        pos = 0;
        scopeStart = 0;
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return seek(tag, isRequire) ? readIntegral() != 0 : b;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        return seek(tag, isRequire) ? (byte) checkRange(readIntegral(), Byte.MIN_VALUE, Byte.MAX_VALUE, tag) : b;
    }

    public short read(short s, int tag, boolean isRequire) {
        return seek(tag, isRequire) ? (short) checkRange(readIntegral(), Short.MIN_VALUE, Short.MAX_VALUE, tag) : s;
    }

    public int read(int i, int tag, boolean isRequire) {
        return seek(tag, isRequire) ? (int) checkRange(readIntegral(), Integer.MIN_VALUE, Integer.MAX_VALUE, tag) : i;
    }

    public long read(long l, int tag, boolean isRequire) {
        return seek(tag, isRequire) ? readIntegral() : l;
    }

    public float read(float f, int tag, boolean isRequire) {
        return seek(tag, isRequire) ? (float) readReal() : f;
    }

    public double read(double d, int tag, boolean isRequire) {
        return seek(tag, isRequire) ? readReal() : d;
    }

    /** The string at tag, or null when an optional tag is absent. */
    public String readString(int tag, boolean isRequire) {
        return seek(tag, isRequire) ? readStringBody() : null;
    }

    /**
     * Reads a value shaped like proto: a boxed number, String, byte[] or other array, JceStruct,
     * List or Map. The prototype itself is never changed. An absent optional tag gives back a
     * boxed number or String as the default; for a struct, list, map or array, whose prototype is
     * only a template, it gives null (a null field is not written, so it reads back as null).
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T proto, int tag, boolean isRequire) {
        if (proto == null) {
            throw new IllegalArgumentException("JCE read needs a prototype, tag " + tag);
        }
        if (!seek(tag, isRequire)) {
            boolean template = proto instanceof JceStruct || proto instanceof Collection
                    || proto instanceof Map || proto.getClass().isArray();
            return template ? null : proto;
        }
        return (T) readValue(proto);
    }

    // ---- values, after their head has been read ----

    private Object readValue(Object proto) {
        if (proto instanceof Boolean) {
            return readIntegral() != 0;
        } else if (proto instanceof Byte) {
            return (byte) checkRange(readIntegral(), Byte.MIN_VALUE, Byte.MAX_VALUE, headTag);
        } else if (proto instanceof Short) {
            return (short) checkRange(readIntegral(), Short.MIN_VALUE, Short.MAX_VALUE, headTag);
        } else if (proto instanceof Integer) {
            return (int) checkRange(readIntegral(), Integer.MIN_VALUE, Integer.MAX_VALUE, headTag);
        } else if (proto instanceof Long) {
            return readIntegral();
        } else if (proto instanceof Character) {
            return (char) checkRange(readIntegral(), Character.MIN_VALUE, Character.MAX_VALUE, headTag);
        } else if (proto instanceof Float) {
            return (float) readReal();
        } else if (proto instanceof Double) {
            return readReal();
        } else if (proto instanceof String) {
            return readStringBody();
        } else if (proto instanceof byte[]) {
            return readBytesBody();
        } else if (proto instanceof JceStruct) {
            return readStructBody((JceStruct) proto);
        } else if (proto instanceof List || proto instanceof Collection) {
            return readListBody((Collection<?>) proto);
        } else if (proto instanceof Map) {
            return readMapBody((Map<?, ?>) proto);
        } else if (proto.getClass().isArray()) {
            return readArrayBody(proto);
        }
        throw new JceDecodeError("JCE cannot decode into " + proto.getClass().getName());
    }

    private long readIntegral() {
        switch (headType) {
            case ZERO:
                return 0;
            case INT1:
                return getByte();
            case INT2:
                return (short) ((getByte() << 8) | (getByte() & 0xFF));
            case INT4:
                return getInt();
            case INT8:
                return ((long) getInt() << 32) | (getInt() & 0xFFFFFFFFL);
            default:
                throw mismatch("an integer");
        }
    }

    private double readReal() {
        switch (headType) {
            case FLOAT:
                return Float.intBitsToFloat(getInt());
            case DOUBLE:
                return Double.longBitsToDouble(((long) getInt() << 32) | (getInt() & 0xFFFFFFFFL));
            case ZERO:
            case INT1:
            case INT2:
            case INT4:
            case INT8:
                return readIntegral();
            default:
                throw mismatch("a real number");
        }
    }

    private String readStringBody() {
        int n;
        if (headType == STRING1) {
            n = getByte() & 0xFF;
        } else if (headType == STRING4) {
            n = getInt();
        } else {
            throw mismatch("a string");
        }
        need(n);
        String s = new String(buf, pos, n, JceOutputStream.UTF8);
        pos += n;
        return s;
    }

    private byte[] readBytesBody() {
        if (headType == LIST) {
            // A list of single bytes is accepted too.
            int n = readCount();
            byte[] out = new byte[n];
            for (int i = 0; i < n; i++) {
                readHead();
                out[i] = (byte) readIntegral();
            }
            return out;
        }
        if (headType != BYTES) {
            throw mismatch("bytes");
        }
        int n = readCount();
        need(n);
        byte[] out = new byte[n];
        System.arraycopy(buf, pos, out, 0, n);
        pos += n;
        return out;
    }

    private JceStruct readStructBody(JceStruct proto) {
        if (headType != STRUCT_BEGIN) {
            throw mismatch("a struct");
        }
        JceStruct struct;
        try {
            struct = proto.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new JceDecodeError("JCE cannot create " + proto.getClass().getName() + ": " + e);
        }
        int outerScope = scopeStart;
        scopeStart = pos;
        struct.readFrom(this);
        // Step over all of the struct's fields, read or not, and its end mark.
        pos = scopeStart;
        while (readHead() != STRUCT_END) {
            skipBody();
        }
        scopeStart = outerScope;
        return struct;
    }

    private ArrayList<Object> readListBody(Collection<?> proto) {
        if (headType != LIST) {
            throw mismatch("a list");
        }
        Iterator<?> it = proto.iterator();
        Object elementProto = it.hasNext() ? it.next() : null;
        int n = readCount();
        ArrayList<Object> out = new ArrayList<Object>(Math.min(n, 1024));
        for (int i = 0; i < n; i++) {
            readHead();
            out.add(elementProto == null ? readNatural() : readValue(elementProto));
        }
        return out;
    }

    private HashMap<Object, Object> readMapBody(Map<?, ?> proto) {
        if (headType != MAP) {
            throw mismatch("a map");
        }
        Object keyProto = null;
        Object valueProto = null;
        if (!proto.isEmpty()) {
            Map.Entry<?, ?> first = proto.entrySet().iterator().next();
            keyProto = first.getKey();
            valueProto = first.getValue();
        }
        int n = readCount();
        HashMap<Object, Object> out = new HashMap<Object, Object>();
        for (int i = 0; i < n; i++) {
            readHead();
            Object key = keyProto == null ? readNatural() : readValue(keyProto);
            readHead();
            Object value = valueProto == null ? readNatural() : readValue(valueProto);
            out.put(key, value);
        }
        return out;
    }

    private Object readArrayBody(Object proto) {
        if (headType != LIST) {
            throw mismatch("a list");
        }
        Class<?> component = proto.getClass().getComponentType();
        Object elementProto = Array.getLength(proto) > 0 ? Array.get(proto, 0) : null;
        int n = readCount();
        Object out = Array.newInstance(component, n);
        for (int i = 0; i < n; i++) {
            readHead();
            Array.set(out, i, elementProto == null ? readNatural() : readValue(elementProto));
        }
        return out;
    }

    /** A value read without a prototype, for lists and maps whose prototype is empty. */
    private Object readNatural() {
        switch (headType) {
            case ZERO:
            case INT1:
            case INT2:
            case INT4:
            case INT8:
                return readIntegral();
            case FLOAT:
                return (float) readReal();
            case DOUBLE:
                return readReal();
            case STRING1:
            case STRING4:
                return readStringBody();
            case BYTES:
                return readBytesBody();
            case LIST:
                return readListBody(new ArrayList<Object>());
            case MAP:
                return readMapBody(new HashMap<Object, Object>());
            default:
                throw mismatch("a value with a known type (struct element without prototype)");
        }
    }

    /** The count or length field (tag 0) that opens a list, map or byte array. */
    private int readCount() {
        readHead();
        long n = readIntegral();
        if (n < 0 || n > Integer.MAX_VALUE) {
            throw new JceDecodeError("JCE bad size " + n);
        }
        return (int) n;
    }

    // ---- finding and skipping fields ----

    /**
     * Moves to the body of the field with the given tag in the current struct. Returns false when
     * it is absent (and not required).
     */
    private boolean seek(int tag, boolean isRequire) {
        pos = scopeStart;
        while (pos < buf.length) {
            int type = readHead();
            if (type == STRUCT_END) {
                break;
            }
            if (headTag == tag) {
                return true;
            }
            skipBody();
        }
        if (isRequire) {
            throw new JceDecodeError("JCE required field missing, tag " + tag);
        }
        return false;
    }

    private int readHead() {
        int b = getByte() & 0xFF;
        headType = b & 0x0F;
        headTag = b >>> 4;
        if (headTag == 15) {
            headTag = getByte() & 0xFF;
        }
        return headType;
    }

    /** Steps over the body of the field whose head was just read. */
    private void skipBody() {
        switch (headType) {
            case ZERO:
            case STRUCT_END:
                return;
            case INT1:
                advance(1);
                return;
            case INT2:
                advance(2);
                return;
            case INT4:
            case FLOAT:
                advance(4);
                return;
            case INT8:
            case DOUBLE:
                advance(8);
                return;
            case STRING1:
                advance(getByte() & 0xFF);
                return;
            case STRING4:
                advance(getInt());
                return;
            case BYTES:
                advance(readCount());
                return;
            case LIST: {
                int n = readCount();
                for (int i = 0; i < n; i++) {
                    readHead();
                    skipBody();
                }
                return;
            }
            case MAP: {
                int n = readCount();
                for (int i = 0; i < 2 * n; i++) {
                    readHead();
                    skipBody();
                }
                return;
            }
            case STRUCT_BEGIN:
                while (readHead() != STRUCT_END) {
                    skipBody();
                }
                return;
            default:
                throw new JceDecodeError("JCE unknown type " + headType + " at tag " + headTag);
        }
    }

    // ---- raw bytes ----

    private void need(int n) {
        if (n < 0 || pos + n > buf.length) {
            throw new JceDecodeError("JCE data ends early (need " + n + " bytes at " + pos + " of " + buf.length + ")");
        }
    }

    private void advance(int n) {
        need(n);
        pos += n;
    }

    private byte getByte() {
        need(1);
        return buf[pos++];
    }

    private int getInt() {
        need(4);
        int i = ((buf[pos] & 0xFF) << 24) | ((buf[pos + 1] & 0xFF) << 16) | ((buf[pos + 2] & 0xFF) << 8) | (buf[pos + 3] & 0xFF);
        pos += 4;
        return i;
    }

    private long checkRange(long v, long min, long max, int tag) {
        if (v < min || v > max) {
            throw new JceDecodeError("JCE value " + v + " out of range at tag " + tag);
        }
        return v;
    }

    private JceDecodeError mismatch(String expected) {
        return new JceDecodeError("JCE type mismatch at tag " + headTag + ": expected " + expected + ", found type " + headType);
    }

    /** Thrown for data that can't be decoded: a missing required field, a wrong type, short data. */
    static class JceDecodeError extends RuntimeException {
        JceDecodeError(String message) {
            super(message);
        }
    }
}
