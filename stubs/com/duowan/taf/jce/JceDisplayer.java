// Stand-in for the maker's JCE library (com.duowan.taf.jce), written from its callers: writes a
// struct's fields as indented "name: value" lines for logs (JceStruct.toString uses it).
package com.duowan.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Each display call writes one entry, indented by one tab per level with "name: " when a name is
 * given, and returns this for chaining. Booleans print as T or F, byte arrays as their length and
 * lowercase hex, and null as "null". Structs, collections, maps and arrays open a block one level
 * deeper (map pairs two), with a size first except for structs. display(Object) picks the case by
 * runtime type.
 */
public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer display(boolean b, String fieldName) {
        line(fieldName).append(b ? 'T' : 'F').append('\n');
        return this;
    }

    public JceDisplayer display(long l, String fieldName) {
        line(fieldName).append(l).append('\n');
        return this;
    }

    public JceDisplayer display(double d, String fieldName) {
        line(fieldName).append(d).append('\n');
        return this;
    }

    public JceDisplayer display(String s, String fieldName) {
        line(fieldName).append(s == null ? "null" : s).append('\n');
        return this;
    }

    public JceDisplayer display(byte[] bytes, String fieldName) {
        line(fieldName);
        if (bytes == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(bytes.length).append(", ");
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        sb.append('\n');
        return this;
    }

    public JceDisplayer display(JceStruct struct, String fieldName) {
        line(fieldName);
        if (struct == null) {
            sb.append("null\n");
            return this;
        }
        sb.append("{\n");
        struct.display(sb, level + 1);
        indent(level).append("}\n");
        return this;
    }

    public <T> JceDisplayer display(Collection<T> list, String fieldName) {
        line(fieldName);
        if (list == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(list.size()).append(", [\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T element : list) {
            inner.display(element, null);
        }
        indent(level).append("]\n");
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> map, String fieldName) {
        line(fieldName);
        if (map == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(map.size()).append(", {\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        JceDisplayer pair = new JceDisplayer(sb, level + 2);
        for (Map.Entry<K, V> entry : map.entrySet()) {
            inner.indent(level + 1).append("(\n");
            pair.display(entry.getKey(), null);
            pair.display(entry.getValue(), null);
            inner.indent(level + 1).append(")\n");
        }
        indent(level).append("}\n");
        return this;
    }

    /** Any value, by its runtime type. */
    public JceDisplayer display(Object o, String fieldName) {
        if (o instanceof JceStruct) {
            return display((JceStruct) o, fieldName);
        } else if (o instanceof Collection) {
            return display((Collection<?>) o, fieldName);
        } else if (o instanceof Map) {
            return display((Map<?, ?>) o, fieldName);
        } else if (o instanceof byte[]) {
            return display((byte[]) o, fieldName);
        } else if (o instanceof Boolean) {
            return display(((Boolean) o).booleanValue(), fieldName);
        } else if (o != null && o.getClass().isArray()) {
            int n = Array.getLength(o);
            line(fieldName).append(n).append(", [\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (int i = 0; i < n; i++) {
                inner.display(Array.get(o, i), null);
            }
            indent(level).append("]\n");
            return this;
        }
        line(fieldName).append(o).append('\n');
        return this;
    }

    private StringBuilder line(String fieldName) {
        indent(level);
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
        return sb;
    }

    private StringBuilder indent(int n) {
        for (int i = 0; i < n; i++) {
            sb.append('\t');
        }
        return sb;
    }
}
