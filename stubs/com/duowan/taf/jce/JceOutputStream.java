// Stand-in for the maker's JCE library (com.duowan.taf.jce), written from its callers: the encoder.
//
// Wire format (JceInputStream reads the same): every value is a field that starts with a head
// byte, (tag << 4) | type; a tag of 15 or more is written as 0xF0 | type followed by one byte
// holding the tag. Numbers are big-endian. Types:
//   ZERO          integer 0 (no body)
//   INT1/2/4/8    integers, in the smallest width that holds the value (boolean, byte, short,
//                 int and long all travel this way, so a reader may widen or narrow)
//   FLOAT/DOUBLE  IEEE 754 bits
//   STRING1/4     UTF-8 length (1 or 4 bytes) then the bytes
//   LIST          an integer field (tag 0) with the count, then each element as a tag-0 field
//   MAP           an integer field (tag 0) with the count, then each key (tag 0) and value (tag 1)
//   BYTES         an integer field (tag 0) with the length, then the raw bytes (byte[])
//   STRUCT_BEGIN  the nested struct's fields, closed by a STRUCT_END head with tag 0
// A null reference is not written at all, so its tag reads back as absent.
package com.duowan.taf.jce;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
    static final int INT1 = 0;
    static final int INT2 = 1;
    static final int INT4 = 2;
    static final int INT8 = 3;
    static final int FLOAT = 4;
    static final int DOUBLE = 5;
    static final int STRING1 = 6;
    static final int STRING4 = 7;
    static final int MAP = 8;
    static final int LIST = 9;
    static final int STRUCT_BEGIN = 10;
    static final int STRUCT_END = 11;
    static final int ZERO = 12;
    static final int BYTES = 13;

    static final Charset UTF8 = Charset.forName("UTF-8");

    private byte[] buf;
    private int len;

    public JceOutputStream() {
        buf = new byte[128];
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buf, len);
    }

    public void write(boolean b, int tag) {
        write(b ? 1L : 0L, tag);
    }

    public void write(byte b, int tag) {
        write((long) b, tag);
    }

    public void write(short s, int tag) {
        write((long) s, tag);
    }

    public void write(int i, int tag) {
        write((long) i, tag);
    }

    public void write(long l, int tag) {
        if (l == 0) {
            writeHead(ZERO, tag);
        } else if (l >= Byte.MIN_VALUE && l <= Byte.MAX_VALUE) {
            writeHead(INT1, tag);
            putByte((int) l);
        } else if (l >= Short.MIN_VALUE && l <= Short.MAX_VALUE) {
            writeHead(INT2, tag);
            putShort((int) l);
        } else if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
            writeHead(INT4, tag);
            putInt((int) l);
        } else {
            writeHead(INT8, tag);
            putInt((int) (l >>> 32));
            putInt((int) l);
        }
    }

    public void write(float f, int tag) {
        writeHead(FLOAT, tag);
        putInt(Float.floatToIntBits(f));
    }

    public void write(double d, int tag) {
        writeHead(DOUBLE, tag);
        long bits = Double.doubleToLongBits(d);
        putInt((int) (bits >>> 32));
        putInt((int) bits);
    }

    public void write(String s, int tag) {
        if (s == null) {
            return;
        }
        byte[] bytes = s.getBytes(UTF8);
        if (bytes.length <= 255) {
            writeHead(STRING1, tag);
            putByte(bytes.length);
        } else {
            writeHead(STRING4, tag);
            putInt(bytes.length);
        }
        putBytes(bytes);
    }

    public void write(byte[] bytes, int tag) {
        if (bytes == null) {
            return;
        }
        writeHead(BYTES, tag);
        write(bytes.length, 0);
        putBytes(bytes);
    }

    public void write(JceStruct struct, int tag) {
        if (struct == null) {
            return;
        }
        writeHead(STRUCT_BEGIN, tag);
        struct.writeTo(this);
        writeHead(STRUCT_END, 0);
    }

    public <T> void write(Collection<T> list, int tag) {
        if (list == null) {
            return;
        }
        writeHead(LIST, tag);
        write(list.size(), 0);
        for (T element : list) {
            writeElement(element, 0);
        }
    }

    public <K, V> void write(Map<K, V> map, int tag) {
        if (map == null) {
            return;
        }
        writeHead(MAP, tag);
        write(map.size(), 0);
        for (Map.Entry<K, V> entry : map.entrySet()) {
            writeElement(entry.getKey(), 0);
            writeElement(entry.getValue(), 1);
        }
    }

    /** Writes any supported value by its runtime type (boxed numbers, strings, structs, ...). */
    public void write(Object o, int tag) {
        if (o == null) {
            return;
        }
        if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Byte || o instanceof Short || o instanceof Integer || o instanceof Long) {
            write(((Number) o).longValue(), tag);
        } else if (o instanceof Character) {
            write((long) ((Character) o).charValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(o);
            writeHead(LIST, tag);
            write(n, 0);
            for (int i = 0; i < n; i++) {
                writeElement(java.lang.reflect.Array.get(o, i), 0);
            }
        } else {
            throw new IllegalArgumentException("JCE cannot encode " + o.getClass().getName());
        }
    }

    /** Elements of lists and maps are counted, so unlike fields they may not be left out. */
    private void writeElement(Object o, int tag) {
        if (o == null) {
            throw new IllegalArgumentException("JCE cannot encode a null element of a list or map");
        }
        write(o, tag);
    }

    private void writeHead(int type, int tag) {
        if (tag < 0 || tag > 255) {
            throw new IllegalArgumentException("JCE tag out of range: " + tag);
        }
        if (tag < 15) {
            putByte((tag << 4) | type);
        } else {
            putByte(0xF0 | type);
            putByte(tag);
        }
    }

    private void reserve(int n) {
        if (len + n > buf.length) {
            buf = Arrays.copyOf(buf, Math.max(buf.length * 2, len + n));
        }
    }

    private void putByte(int b) {
        reserve(1);
        buf[len++] = (byte) b;
    }

    private void putShort(int s) {
        reserve(2);
        buf[len++] = (byte) (s >>> 8);
        buf[len++] = (byte) s;
    }

    private void putInt(int i) {
        reserve(4);
        buf[len++] = (byte) (i >>> 24);
        buf[len++] = (byte) (i >>> 16);
        buf[len++] = (byte) (i >>> 8);
        buf[len++] = (byte) i;
    }

    private void putBytes(byte[] bytes) {
        reserve(bytes.length);
        System.arraycopy(bytes, 0, buf, len, bytes.length);
        len += bytes.length;
    }
}
