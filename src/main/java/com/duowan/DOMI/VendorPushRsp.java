/*
 * Response struct that carries one optional string at tag 0: writeTo and readFrom move it through
 * Jce streams, display prints it by name, and equals, hashCode and clone all rest on that single
 * field.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class VendorPushRsp extends JceStruct implements Cloneable {

    public String sMessage = "";

    public VendorPushRsp() {
        setSMessage(this.sMessage);
    }

    public VendorPushRsp(String sMessage) {
        setSMessage(sMessage);
    }

    public String getSMessage() {
        return sMessage;
    }

    public void setSMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals a VendorPushRsp.
        if (null == o || this.getClass() != o.getClass()) {
            return false;
        }
        VendorPushRsp t = (VendorPushRsp) o;
        return (JceUtil.equals(sMessage, t.sMessage));
    }

    public int hashCode() {
        // Arrays.hashCode over the single field hash keeps hashing in line with equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(sMessage)});
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so both objects share the same immutable String.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream os) {
        // A null message writes no tag 0 at all.
        if (null != sMessage) {
            os.write(sMessage, 0);
        }
    }

    /**
     * @see JceStruct#readFrom
     */
    public void readFrom(JceInputStream is) {
        // Tag 0 is read as not required, so streams without the field still decode.
        setSMessage(is.readString(0, false));
    }

    /**
     * @see JceStruct#display
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(sMessage, "sMessage");
    }

    public String className() {
        return "DOMI.VendorPushRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.VendorPushRsp";
    }
}
