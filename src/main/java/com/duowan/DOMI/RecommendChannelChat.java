/*
 * Bundles a ChannelInfoVx, lists of MsgInfo and AccountInfo, a string, an int count and a map from
 * Long keys to ChannelRoomInfoVx, encoded as JCE tags 0 to 5. Every reference field is written
 * only when non-null, while the count is always written. Reading goes through four static
 * prototypes, built once on first read and shared by all instances, which tell the stream what
 * object, element and value types to decode. The Parcelable methods carry the same JCE bytes, so
 * writeTo and readFrom define the only layout.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RecommendChannelChat extends JceStruct implements Cloneable, android.os.Parcelable {

    /**
     * Static prototypes, one per non-string reference field, created only by readFrom and shared
     * by every instance; readFrom passes them to the stream as type samples.
     */
    static ChannelInfoVx cache_tChannelInfoVx;
    static ArrayList<MsgInfo> cache_vMsgInfo;
    static ArrayList<AccountInfo> cache_vAccountInfo;
    static Map<Long, ChannelRoomInfoVx> cache_mChannelRoomInfoVx;
    public ChannelInfoVx tChannelInfoVx = null;
    public ArrayList<MsgInfo> vMsgInfo = null;
    public ArrayList<AccountInfo> vAccountInfo = null;
    /**
     * Non-null by default, so a default-built instance writes tag 3 unless a caller sets it to
     * null.
     */
    public String sRecReason = "";
    public int iTotalPostCount = 0;
    public Map<Long, ChannelRoomInfoVx> mChannelRoomInfoVx = null;

    /**
     * Runs every setter with the field's own initial value, so the object, both lists and the map
     * stay null, sRecReason keeps its initializer and the count stays 0.
     */
    public RecommendChannelChat() {
        setTChannelInfoVx(this.tChannelInfoVx);
        setVMsgInfo(this.vMsgInfo);
        setVAccountInfo(this.vAccountInfo);
        setSRecReason(this.sRecReason);
        setITotalPostCount(this.iTotalPostCount);
        setMChannelRoomInfoVx(this.mChannelRoomInfoVx);
    }

    public RecommendChannelChat(ChannelInfoVx tChannelInfoVx, ArrayList<MsgInfo> vMsgInfo, ArrayList<AccountInfo> vAccountInfo, String sRecReason, int iTotalPostCount, Map<Long, ChannelRoomInfoVx> mChannelRoomInfoVx) {
        setTChannelInfoVx(tChannelInfoVx);
        setVMsgInfo(vMsgInfo);
        setVAccountInfo(vAccountInfo);
        setSRecReason(sRecReason);
        setITotalPostCount(iTotalPostCount);
        setMChannelRoomInfoVx(mChannelRoomInfoVx);
    }

    public ChannelInfoVx getTChannelInfoVx() {
        return this.tChannelInfoVx;
    }

    public void setTChannelInfoVx(ChannelInfoVx tChannelInfoVx) {
        this.tChannelInfoVx = tChannelInfoVx;
    }

    public ArrayList<MsgInfo> getVMsgInfo() {
        return this.vMsgInfo;
    }

    public void setVMsgInfo(ArrayList<MsgInfo> vMsgInfo) {
        this.vMsgInfo = vMsgInfo;
    }

    public ArrayList<AccountInfo> getVAccountInfo() {
        return this.vAccountInfo;
    }

    public void setVAccountInfo(ArrayList<AccountInfo> vAccountInfo) {
        this.vAccountInfo = vAccountInfo;
    }

    public String getSRecReason() {
        return this.sRecReason;
    }

    public void setSRecReason(String sRecReason) {
        this.sRecReason = sRecReason;
    }

    public int getITotalPostCount() {
        return this.iTotalPostCount;
    }

    public void setITotalPostCount(int iTotalPostCount) {
        this.iTotalPostCount = iTotalPostCount;
    }

    public Map<Long, ChannelRoomInfoVx> getMChannelRoomInfoVx() {
        return this.mChannelRoomInfoVx;
    }

    public void setMChannelRoomInfoVx(Map<Long, ChannelRoomInfoVx> mChannelRoomInfoVx) {
        this.mChannelRoomInfoVx = mChannelRoomInfoVx;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendChannelChat t = (RecommendChannelChat) o;
        // Chains all six JceUtil.equals results with &&, so one mismatching field makes the whole
        // comparison false.
        return JceUtil.equals(this.tChannelInfoVx, t.tChannelInfoVx) && JceUtil.equals(this.vMsgInfo, t.vMsgInfo) && JceUtil.equals(this.vAccountInfo, t.vAccountInfo) && JceUtil.equals(this.sRecReason, t.sRecReason) && JceUtil.equals(this.iTotalPostCount, t.iTotalPostCount) && JceUtil.equals(this.mChannelRoomInfoVx, t.mChannelRoomInfoVx);
    }

    public int hashCode() {
        // Six field hashes folded by Arrays.hashCode: start at 1, then for each hash h the running
        // value becomes value * 31 + h, so the order of fields changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tChannelInfoVx), JceUtil.hashCode(this.vMsgInfo), JceUtil.hashCode(this.vAccountInfo), JceUtil.hashCode(this.sRecReason), JceUtil.hashCode(this.iTotalPostCount), JceUtil.hashCode(this.mChannelRoomInfoVx)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.tChannelInfoVx) {
            _os.write(this.tChannelInfoVx, 0);
        }
        // Null lists, string or map are skipped, so their tags are absent from the output.
        if (null != this.vMsgInfo) {
            _os.write(this.vMsgInfo, 1);
        }
        if (null != this.vAccountInfo) {
            _os.write(this.vAccountInfo, 2);
        }
        if (null != this.sRecReason) {
            _os.write(this.sRecReason, 3);
        }
        // The count has no null case and is always written at tag 4, including when it is 0.
        _os.write(this.iTotalPostCount, 4);
        if (null != this.mChannelRoomInfoVx) {
            _os.write(this.mChannelRoomInfoVx, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tChannelInfoVx == null) {
            cache_tChannelInfoVx = new ChannelInfoVx();
        }
        setTChannelInfoVx((ChannelInfoVx) _is.read(cache_tChannelInfoVx, 0, false));
        if (cache_vMsgInfo == null) {
            // A one-element sample list: an empty ArrayList carries no element type at run time,
            // so the single MsgInfo tells the stream what to build for each entry.
            cache_vMsgInfo = new ArrayList();
            cache_vMsgInfo.add(new MsgInfo());
        }
        setVMsgInfo((ArrayList) _is.read(cache_vMsgInfo, 1, false));
        if (cache_vAccountInfo == null) {
            cache_vAccountInfo = new ArrayList();
            cache_vAccountInfo.add(new AccountInfo());
        }
        setVAccountInfo((ArrayList) _is.read(cache_vAccountInfo, 2, false));
        // The string is read by tag alone with readString, needing no prototype.
        setSRecReason(_is.readString(3, false));
        setITotalPostCount(_is.read(this.iTotalPostCount, 4, false));
        if (cache_mChannelRoomInfoVx == null) {
            // The sample entry, key 0 mapped to a default-built ChannelRoomInfoVx, gives the
            // stream both the key and the value type of the map.
            cache_mChannelRoomInfoVx = new HashMap();
            cache_mChannelRoomInfoVx.put(Long.valueOf(0), new ChannelRoomInfoVx());
        }
        // The raw Map cast is unchecked; the entry types come from the sample entry above, not
        // from the generic parameters.
        setMChannelRoomInfoVx((Map) _is.read(cache_mChannelRoomInfoVx, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tChannelInfoVx, "tChannelInfoVx");
        _ds.display(this.vMsgInfo, "vMsgInfo");
        _ds.display(this.vAccountInfo, "vAccountInfo");
        _ds.display(this.sRecReason, "sRecReason");
        _ds.display(this.iTotalPostCount, "iTotalPostCount");
        _ds.display(this.mChannelRoomInfoVx, "mChannelRoomInfoVx");
    }

    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        out.writeByteArray(_out.toByteArray());
    }

    public static final Parcelable.Creator<RecommendChannelChat> CREATOR = new Parcelable.Creator<RecommendChannelChat>() {
        public RecommendChannelChat createFromParcel(Parcel _in) {
            // Pairs with writeToParcel: one byte array out of the parcel, passed to a new stream
            // through warp, then decoded by readFrom into a default instance.
            byte[] body = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(body);
            RecommendChannelChat _t = new RecommendChannelChat();
            _t.readFrom(_is);
            return _t;
        }

        public RecommendChannelChat[] newArray(int size) {
            return new RecommendChannelChat[size];
        }
    };

    /**
     * Returns 0 because only a byte array is written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RecommendChannelChat";
    }

    public String className() {
        return "DOMI.RecommendChannelChat";
    }
}
