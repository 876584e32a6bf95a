/*
 * Carries a page of player results as three optional fields on JCE tags 0 to 2, and turns them
 * into bytes and back. Each reference field is written only when non-null. readFrom reads the same
 * tags and decodes the list with the help of a static one-element prototype. The Parcelable
 * methods reuse that encoding by storing the JCE bytes as one byte array.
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

/**
 * Response of queryRecommendPlayer: a page of players and the version of the list it came from.
 */
public class QueryRecommendPlayerRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Tag 0; it stays null when the response comes from the no-argument constructor, and writeTo
     * then omits it.
     */
    public CommonRetCode tRetCode = null;
    /**
     * Tag 1; the constructor and the accessors store and return this list reference without
     * copying it.
     */
    public ArrayList<RecommendPlayerInfo> vPlayer = null;
    public String sVersion = "";

    /**
     * Runs each initializer value back through its setter, giving a null tRetCode, a null vPlayer
     * and an empty sVersion.
     */
    public QueryRecommendPlayerRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVPlayer(this.vPlayer);
        this.setSVersion(this.sVersion);
    }

    public QueryRecommendPlayerRsp(CommonRetCode tRetCode, ArrayList<RecommendPlayerInfo> vPlayer, String sVersion) {
        this.setTRetCode(tRetCode);
        this.setVPlayer(vPlayer);
        this.setSVersion(sVersion);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<RecommendPlayerInfo> getVPlayer() {
        return vPlayer;
    }

    public void setVPlayer(ArrayList<RecommendPlayerInfo> vPlayer) {
        this.vPlayer = vPlayer;
    }

    public String getSVersion() {
        return sVersion;
    }

    public void setSVersion(String sVersion) {
        this.sVersion = sVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryRecommendPlayerRsp other = (QueryRecommendPlayerRsp) o;
        // Compares the three fields in turn and stops at the first one that differs.
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(vPlayer, other.vPlayer) && JceUtil.equals(sVersion, other.sVersion);
    }

    @Override
    public int hashCode() {
        // The hash inputs follow the same field order that equals uses.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(vPlayer), JceUtil.hashCode(sVersion)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // A CloneNotSupportedException from super.clone() is swallowed, and the method then
            // returns null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only non-null fields are encoded, so a response with just sVersion set produces tag 2
        // alone, while an empty but non-null vPlayer is still written at tag 1.
        if (null != tRetCode) {
            _os.write(tRetCode, 0);
        }
        if (null != vPlayer) {
            _os.write(vPlayer, 1);
        }
        if (null != sVersion) {
            _os.write(sVersion, 2);
        }
    }

    static CommonRetCode cache_tRetCode;
    /**
     * List prototype, created lazily inside readFrom and then shared by all instances.
     */
    static ArrayList<RecommendPlayerInfo> cache_vPlayer;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (null == cache_vPlayer) {
            cache_vPlayer = new ArrayList<RecommendPlayerInfo>();
            // The single placeholder element gives the reader the element type to decode for the
            // list at tag 1.
            cache_vPlayer.add(new RecommendPlayerInfo());
        }
        this.setVPlayer((ArrayList<RecommendPlayerInfo>) _is.read(cache_vPlayer, 1, false));
        // Tag 2 is read as a string, and the tag numbers here must mirror writeTo.
        this.setSVersion(_is.readString(2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vPlayer, "vPlayer");
        _ds.display(sVersion, "sVersion");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        // The JCE bytes are written as one byte array, and flags plays no part.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<QueryRecommendPlayerRsp> CREATOR = new Parcelable.Creator<QueryRecommendPlayerRsp>() {

        public QueryRecommendPlayerRsp createFromParcel(Parcel parcel) {
            // Reads the byte array back, wraps it in a JceInputStream and decodes a new response
            // through readFrom.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            QueryRecommendPlayerRsp jceStruct = new QueryRecommendPlayerRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryRecommendPlayerRsp[] newArray(int size) {
            return new QueryRecommendPlayerRsp[size];
        }
    };

    /**
     * Short two-part struct name; fullClassName gives the Java package path.
     */
    public String className() {
        return "DOMI.QueryRecommendPlayerRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryRecommendPlayerRsp";
    }
}
