/*
 * Carries a targeted push request: the same id, trace, nested VendorPushMess and integer channel
 * list as VendorPushAllReq, plus a list of long user ids under tag 4. Encoding writes tags 0 to 4
 * and omits any null string or object field. Decoding reads each tag as optional and uses lazily
 * built static templates to describe the nested struct and the element types of the two lists.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class VendorPushReq extends JceStruct implements Cloneable {
    /**
     * Static templates created on the first readFrom and shared by every instance afterwards; they
     * describe to the stream what to decode for tags 2, 3 and 4.
     */
    static VendorPushMess cache_tMess;
    static ArrayList<Integer> cache_vChannel;
    static ArrayList<Long> cache_vUid;
    public long lPushId = 0L;
    public String sTrace = "";
    /**
     * The three object fields start null, so a default instance encodes only tags 0 and 1 until
     * they are set.
     */
    public VendorPushMess tMess = null;
    public ArrayList<Integer> vChannel = null;
    public ArrayList<Long> vUid = null;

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

    public ArrayList<Long> getVUid() {
        return this.vUid;
    }

    public void setVUid(ArrayList<Long> vUid) {
        this.vUid = vUid;
    }

    public VendorPushReq() {
        setLPushId(this.lPushId);
        setSTrace(this.sTrace);
        setTMess(this.tMess);
        setVChannel(this.vChannel);
        setVUid(this.vUid);
    }

    public VendorPushReq(long lPushId, String sTrace, VendorPushMess tMess, ArrayList<Integer> vChannel, ArrayList<Long> vUid) {
        setLPushId(lPushId);
        setSTrace(sTrace);
        setTMess(tMess);
        setVChannel(vChannel);
        setVUid(vUid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VendorPushReq vendorPushReq = (VendorPushReq) obj;
        return JceUtil.equals(this.lPushId, vendorPushReq.lPushId) && JceUtil.equals(this.sTrace, vendorPushReq.sTrace) && JceUtil.equals(this.tMess, vendorPushReq.tMess) && JceUtil.equals(this.vChannel, vendorPushReq.vChannel) && JceUtil.equals(this.vUid, vendorPushReq.vUid);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lPushId), JceUtil.hashCode(this.sTrace), JceUtil.hashCode(this.tMess), JceUtil.hashCode(this.vChannel), JceUtil.hashCode(this.vUid)});
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone shares tMess, vChannel and vUid with the original, so
            // mutating a list through either object affects both.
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
        ArrayList<Long> uids = this.vUid;
        // The id list is written under tag 4 only when non-null; an empty non-null list is still
        // written, unlike a null one.
        if (uids != null) {
            jceOutputStream.write(uids, 4);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // lPushId falls back to its current value when tag 0 is absent; the string, struct and
        // list reads take no fallback and overwrite their fields.
        setLPushId(jceInputStream.read(this.lPushId, 0, false));
        setSTrace(jceInputStream.readString(1, false));
        if (cache_tMess == null) {
            cache_tMess = new VendorPushMess();
        }
        setTMess((VendorPushMess) jceInputStream.read(cache_tMess, 2, false));
        if (cache_vChannel == null) {
            cache_vChannel = new ArrayList<>();
            cache_vChannel.add(0);
        }
        setVChannel((ArrayList) jceInputStream.read(cache_vChannel, 3, false));
        if (cache_vUid == null) {
            // Seeded with 0L rather than 0 so the template's element is a Long, matching the
            // ArrayList<Long> type of vUid; the channel template above uses an Integer for the
            // same reason.
            cache_vUid = new ArrayList<>();
            cache_vUid.add(0L);
        }
        setVUid((ArrayList) jceInputStream.read(cache_vUid, 4, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Appends the five fields to sb by name in tag order, including the nested message and
        // both lists, using i as the indent level from the caller.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lPushId, "lPushId");
        jceDisplayer.display(this.sTrace, "sTrace");
        jceDisplayer.display(this.tMess, "tMess");
        jceDisplayer.display(this.vChannel, "vChannel");
        jceDisplayer.display(this.vUid, "vUid");
    }

    /**
     * Short name without the com.duowan prefix; fullClassName returns the package-qualified form.
     */
    public String className() {
        return "DOMI.VendorPushReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.VendorPushReq";
    }
}
