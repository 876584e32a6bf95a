// Stand-in for the maker's JCE library (com.duowan.taf.jce), written from its callers: the base of
// every protocol struct. A struct writes its fields with their tags in writeTo, reads them back in
// readFrom and dumps them for logs in display.
package com.duowan.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable, Cloneable {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    /** Short struct name; generated structs return "MODULE.Name". */
    public String className() {
        return getClass().getSimpleName();
    }

    public String fullClassName() {
        return getClass().getName();
    }

    /** The struct's own encoding, as its fields would travel at the top level of a message. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
