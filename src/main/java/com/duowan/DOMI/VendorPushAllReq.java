/*
 * Carries a push request made of an id, a trace string, one nested VendorPushMess and a list of
 * integer channel values, encoded under JCE tags 0 to 3. writeTo skips any null string or object
 * field, and readFrom decodes the nested message and the list by passing the stream static
 * template objects that describe their types. equals, hashCode and display cover the same four
 * fields in tag order.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class VendorPushAllReq extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every instance and created on the first readFrom; they describe
     * to the stream what to decode for tags 2 and 3.
     */
    static VendorPushMess cache_tMess;
    static ArrayList<Integer> cache_vChannel;
    public long lPushId = 0L;
    public String sTrace = "";
    /**
     * Both object fields start null, so a default instance encodes only tags 0 and 1 until a
     * message and a channel list are set.
     */
    public VendorPushMess tMess = null;
    public ArrayList<Integer> vChannel = null;

    public long getLPushId() {
        return this.lPushId;
    }

    public void setLPushId(long lPushId) {
        this.lPushId = lPushId;
    }

    public String getSTrace() {
        return this.sTrace;
    }

    public void setSTrace(String sTrace) {
        this.sTrace = sTrace;
    }

    public VendorPushMess getTMess() {
        return this.tMess;
    }

    public void setTMess(VendorPushMess tMess) {
        this.tMess = tMess;
    }

    public ArrayList<Integer> getVChannel() {
        return this.vChannel;
    }

    public void setVChannel(ArrayList<Integer> vChannel) {
        this.vChannel = vChannel;
    }

    public VendorPushAllReq() {
        setLPushId(this.lPushId);
        setSTrace(this.sTrace);
        setTMess(this.tMess);
        setVChannel(this.vChannel);
    }

    public VendorPushAllReq(long lPushId, String sTrace, VendorPushMess tMess, ArrayList<Integer> vChannel) {
        setLPushId(lPushId);
        setSTrace(sTrace);
        setTMess(tMess);
        setVChannel(vChannel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VendorPushAllReq vendorPushAllReq = (VendorPushAllReq) obj;
        return JceUtil.equals(this.lPushId, vendorPushAllReq.lPushId) && JceUtil.equals(this.sTrace, vendorPushAllReq.sTrace) && JceUtil.equals(this.tMess, vendorPushAllReq.tMess) && JceUtil.equals(this.vChannel, vendorPushAllReq.vChannel);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lPushId), JceUtil.hashCode(this.sTrace), JceUtil.hashCode(this.tMess), JceUtil.hashCode(this.vChannel)});
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone shares the same tMess object and vChannel list, so a change
            // made through the copy also shows in the original.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lPushId, 0);
        String trace = this.sTrace;
        if (trace != null) {
            jceOutputStream.write(trace, 1);
        }
        VendorPushMess mess = this.tMess;
        if (mess != null) {
            jceOutputStream.write(mess, 2);
        }
        ArrayList<Integer> channels = this.vChannel;
        if (channels != null) {
            jceOutputStream.write(channels, 3);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each tag is optional; lPushId falls back to its current value when tag 0 is absent,
        // while the string and object reads take no fallback and overwrite their fields.
        setLPushId(jceInputStream.read(this.lPushId, 0, false));
        setSTrace(jceInputStream.readString(1, false));
        // The nested template is built once and then reused by every later decode in any instance.
        if (cache_tMess == null) {
            cache_tMess = new VendorPushMess();
        }
        setTMess((VendorPushMess) jceInputStream.read(cache_tMess, 2, false));
        if (cache_vChannel == null) {
            // The list template is seeded with one Integer 0 so the stream has an element from
            // which to take the element type; an empty list would offer none.
            cache_vChannel = new ArrayList<>();
            cache_vChannel.add(0);
        }
        setVChannel((ArrayList) jceInputStream.read(cache_vChannel, 3, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lPushId, "lPushId");
        jceDisplayer.display(this.sTrace, "sTrace");
        jceDisplayer.display(this.tMess, "tMess");
        jceDisplayer.display(this.vChannel, "vChannel");
    }

    public String className() {
        return "DOMI.VendorPushAllReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.VendorPushAllReq";
    }
}
