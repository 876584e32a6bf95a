/*
 * Holds a request for one page of players in four fields and converts it to and from the JCE
 * tagged binary form. The fields sit on tags 0 to 3 in declaration order. writeTo and readFrom
 * must use the same tag for each field. The Parcelable methods reuse that same encoding by storing
 * the JCE bytes in a Parcel, so a Parcel round trip and a JCE round trip give the same fields.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Asks for a page of recommended players. sVersion is the list version of the previous page (empty
 * for the first), so the server can tell when the list changed.
 */
public class QueryRecommendPlayerReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Tag 0 and the only reference field besides sVersion; when it is null, writeTo leaves tag 0
     * out of the bytes.
     */
    public UserId tId = null;
    public int iPage = 0;
    public int iPageSize = 0;
    public String sVersion = "";

    /**
     * Passes each field's initializer back through its setter, so a new request has a null tId,
     * page 0, page size 0 and an empty version.
     */
    public QueryRecommendPlayerReq() {
        this.setTId(this.tId);
        this.setIPage(this.iPage);
        this.setIPageSize(this.iPageSize);
        this.setSVersion(this.sVersion);
    }

    public QueryRecommendPlayerReq(UserId tId, int iPage, int iPageSize, String sVersion) {
        this.setTId(tId);
        this.setIPage(iPage);
        this.setIPageSize(iPageSize);
        this.setSVersion(sVersion);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getIPage() {
        return iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public int getIPageSize() {
        return iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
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
        QueryRecommendPlayerReq other = (QueryRecommendPlayerReq) o;
        // Compares the four fields in declaration order, and the && chain stops at the first one
        // that differs.
        return JceUtil.equals(tId, other.tId) && JceUtil.equals(iPage, other.iPage) && JceUtil.equals(iPageSize, other.iPageSize) && JceUtil.equals(sVersion, other.sVersion);
    }

    @Override
    public int hashCode() {
        // Feeds the four field hashes to Arrays.hashCode in the same order that equals checks
        // them.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(iPage), JceUtil.hashCode(iPageSize), JceUtil.hashCode(sVersion)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If super.clone() throws CloneNotSupportedException, the exception is dropped and the
            // method returns null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The int fields at tags 1 and 2 are written every time, and tId only when non-null; for
        // example no tId, iPage 2, iPageSize 20 and sVersion "" encode tags 1, 2 and 3 only.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(iPage, 1);
        _os.write(iPageSize, 2);
        if (null != sVersion) {
            _os.write(sVersion, 3);
        }
    }

    /**
     * Prototype that tells the reader which struct type to decode at tag 0; it is created on the
     * first readFrom and then shared by every instance.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The false argument marks each tag optional; for the int tags the current field value is
        // passed as the default, which is kept when the tag is absent.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setIPage(_is.read(this.iPage, 1, false));
        this.setIPageSize(_is.read(this.iPageSize, 2, false));
        // readString takes no default value, so unlike the int reads it cannot fall back to the
        // current sVersion.
        this.setSVersion(_is.readString(3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iPage, "iPage");
        _ds.display(iPageSize, "iPageSize");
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
        // The whole JCE encoding goes in as one byte array; flags is ignored.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<QueryRecommendPlayerReq> CREATOR = new Parcelable.Creator<QueryRecommendPlayerReq>() {

        public QueryRecommendPlayerReq createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: the byte array is wrapped in a JceInputStream and decoded
            // into a new request by readFrom.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            QueryRecommendPlayerReq jceStruct = new QueryRecommendPlayerReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryRecommendPlayerReq[] newArray(int size) {
            return new QueryRecommendPlayerReq[size];
        }
    };

    /**
     * Returns the struct name in its short two-part form, while fullClassName returns the Java
     * package path.
     */
    public String className() {
        return "DOMI.QueryRecommendPlayerReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryRecommendPlayerReq";
    }
}
