/*
 * Models a reply that bundles a result code, three ranking or pairing lists and a point count. It
 * is encoded under JCE tags 0 to 4 and passed between Android components as the encoded bytes.
 * writeTo emits the tags in ascending order and omits any null object field, while the int count
 * is always present. readFrom decodes the same tags as optional and draws on four static
 * prototypes, built lazily and shared by every instance, that tell the stream which struct and
 * list element types to produce. The parcel methods and CREATOR only wrap writeTo and readFrom
 * around a byte array.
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

public class GetPlayerCPRankListRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;

    public ArrayList<PlayerPoint> vPlayerRank = null;

    public ArrayList<PlayerCP> vCPRank = null;

    public ArrayList<PlayerFriendCP> vFriCP = null;

    public int iMyPointCount = 0;

    /**
     * Sets nothing new: the code and the three lists stay null and the count stays 0.
     */
    public GetPlayerCPRankListRsp() {
        setTRetCode(tRetCode);
        setVPlayerRank(vPlayerRank);
        setVCPRank(vCPRank);
        setVFriCP(vFriCP);
        setIMyPointCount(iMyPointCount);
    }

    public GetPlayerCPRankListRsp(
            CommonRetCode tRetCode,
            ArrayList<PlayerPoint> vPlayerRank,
            ArrayList<PlayerCP> vCPRank,
            ArrayList<PlayerFriendCP> vFriCP,
            int iMyPointCount) {
        setTRetCode(tRetCode);
        setVPlayerRank(vPlayerRank);
        setVCPRank(vCPRank);
        setVFriCP(vFriCP);
        setIMyPointCount(iMyPointCount);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<PlayerPoint> getVPlayerRank() {
        return vPlayerRank;
    }

    public void setVPlayerRank(ArrayList<PlayerPoint> vPlayerRank) {
        this.vPlayerRank = vPlayerRank;
    }

    public ArrayList<PlayerCP> getVCPRank() {
        return vCPRank;
    }

    public void setVCPRank(ArrayList<PlayerCP> vCPRank) {
        this.vCPRank = vCPRank;
    }

    public ArrayList<PlayerFriendCP> getVFriCP() {
        return vFriCP;
    }

    public void setVFriCP(ArrayList<PlayerFriendCP> vFriCP) {
        this.vFriCP = vFriCP;
    }

    public int getIMyPointCount() {
        return iMyPointCount;
    }

    public void setIMyPointCount(int iMyPointCount) {
        this.iMyPointCount = iMyPointCount;
    }


    /**
     * All five fields take part, compared through JceUtil, and the exact runtime class must match.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        GetPlayerCPRankListRsp that = (GetPlayerCPRankListRsp) o;

        return
                JceUtil.equals(this.tRetCode, that.tRetCode) &&
                        JceUtil.equals(this.vPlayerRank, that.vPlayerRank) &&
                        JceUtil.equals(this.vCPRank, that.vCPRank) &&
                        JceUtil.equals(this.vFriCP, that.vFriCP) &&
                        JceUtil.equals(this.iMyPointCount, that.iMyPointCount);
    }


    /**
     * Feeds the five per-field hashes, in declaration order, to Arrays.hashCode so the result
     * agrees with equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tRetCode),
                JceUtil.hashCode(this.vPlayerRank),
                JceUtil.hashCode(this.vCPRank),
                JceUtil.hashCode(this.vFriCP),
                JceUtil.hashCode(this.iMyPointCount),
        });
    }


    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * A response with only vCPRank set and iMyPointCount 3 encodes just tag 2 and tag 4. The null
     * lists under tags 1 and 3 leave no trace.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tRetCode) {
            _os.write(tRetCode, 0);
        }
        if (null != this.vPlayerRank) {
            _os.write(vPlayerRank, 1);
        }
        if (null != this.vCPRank) {
            _os.write(vCPRank, 2);
        }
        if (null != this.vFriCP) {
            _os.write(vFriCP, 3);
        }
        _os.write(iMyPointCount, 4);
    }

    /**
     * These class-wide templates are used for decoding. They are created on the first readFrom and
     * reused by all later calls on any instance.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<PlayerPoint> cache_vPlayerRank;
    static ArrayList<PlayerCP> cache_vCPRank;
    static ArrayList<PlayerFriendCP> cache_vFriCP;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) (_is.read(cache_tRetCode, 0, false)));
        // Each list prototype holds one default element so the stream knows the element class,
        // which the erased generic type cannot supply.
        if (null == cache_vPlayerRank) {
            cache_vPlayerRank = new ArrayList<PlayerPoint>();
            PlayerPoint _cache_roow_0 = new PlayerPoint();
            cache_vPlayerRank.add(_cache_roow_0);
        }
        this.setVPlayerRank((ArrayList<PlayerPoint>) (_is.read(cache_vPlayerRank, 1, false)));
        if (null == cache_vCPRank) {
            cache_vCPRank = new ArrayList<PlayerCP>();
            PlayerCP _cache_roow_0 = new PlayerCP();
            cache_vCPRank.add(_cache_roow_0);
        }
        this.setVCPRank((ArrayList<PlayerCP>) (_is.read(cache_vCPRank, 2, false)));
        if (null == cache_vFriCP) {
            cache_vFriCP = new ArrayList<PlayerFriendCP>();
            PlayerFriendCP _cache_roow_0 = new PlayerFriendCP();
            cache_vFriCP.add(_cache_roow_0);
        }
        this.setVFriCP((ArrayList<PlayerFriendCP>) (_is.read(cache_vFriCP, 3, false)));
        // The current count is passed as the value to use if tag 4 is missing, so a freshly built
        // response keeps 0.
        this.setIMyPointCount((int) (_is.read(iMyPointCount, 4, false)));
    }


    /**
     * Writes each field with its name through JceDisplayer at the given nesting level, in the same
     * order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vPlayerRank, "vPlayerRank");
        _ds.display(vCPRank, "vCPRank");
        _ds.display(vFriCP, "vFriCP");
        _ds.display(iMyPointCount, "iMyPointCount");
    }


    /**
     * Stores the complete JCE encoding as one byte array so createFromParcel can rebuild the
     * object in one read.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }


    public int describeContents() {
        return 0;
    }


    /**
     * These literals must be edited by hand if the class changes package or name.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.GetPlayerCPRankListRsp";
    }


    public String className() {
        return "DOMI.GetPlayerCPRankListRsp";
    }


    public static final Creator<GetPlayerCPRankListRsp> CREATOR = new Creator<GetPlayerCPRankListRsp>() {

        // Reverses writeToParcel: it takes the byte array, wraps it in a JceInputStream and fills
        // a new instance with readFrom.
        public GetPlayerCPRankListRsp createFromParcel(Parcel parcel) {
            byte[] _buf = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_buf);
            GetPlayerCPRankListRsp _ret = new GetPlayerCPRankListRsp();
            _ret.readFrom(_is);
            return _ret;
        }


        public GetPlayerCPRankListRsp[] newArray(int size) {
            return new GetPlayerCPRankListRsp[size];
        }
    };
}
