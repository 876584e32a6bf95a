/*
 * Holds a response made of a return-code struct, three numbers and a list of CommentInfo, and
 * converts it to and from JCE tagged binary under tags 0 to 4. writeTo skips the struct and the
 * list when they are null. readFrom decodes each tag as optional, using two static templates
 * shared by all instances: a CommonRetCode and a one-element list whose item gives the element
 * type. Parcel transfer wraps the same encoding as a byte array, and equals, hashCode and display
 * cover the same five fields.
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

public class QueryCommentInfoExRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Templates created lazily by readFrom; they describe the expected types and are shared by
     * every instance of this class.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<CommentInfo> cache_vCommentInfo;
    public CommonRetCode tRetCode = null;
    public long lMaxCommentId = 0;
    public int iTotalCount = 0;
    public int iOffset = 0;
    public ArrayList<CommentInfo> vCommentInfo = null;

    /**
     * The setters reassign the initializer values, leaving tRetCode and vCommentInfo null and the
     * numbers zero until readFrom or a caller sets them.
     */
    public QueryCommentInfoExRsp() {
        setTRetCode(this.tRetCode);
        setLMaxCommentId(this.lMaxCommentId);
        setITotalCount(this.iTotalCount);
        setIOffset(this.iOffset);
        setVCommentInfo(this.vCommentInfo);
    }

    public QueryCommentInfoExRsp(CommonRetCode tRetCode, long lMaxCommentId, int iTotalCount, int iOffset, ArrayList<CommentInfo> vCommentInfo) {
        setTRetCode(tRetCode);
        setLMaxCommentId(lMaxCommentId);
        setITotalCount(iTotalCount);
        setIOffset(iOffset);
        setVCommentInfo(vCommentInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public long getLMaxCommentId() {
        return this.lMaxCommentId;
    }

    public void setLMaxCommentId(long lMaxCommentId) {
        this.lMaxCommentId = lMaxCommentId;
    }

    public int getITotalCount() {
        return this.iTotalCount;
    }

    public void setITotalCount(int iTotalCount) {
        this.iTotalCount = iTotalCount;
    }

    public int getIOffset() {
        return this.iOffset;
    }

    public void setIOffset(int iOffset) {
        this.iOffset = iOffset;
    }

    public ArrayList<CommentInfo> getVCommentInfo() {
        return this.vCommentInfo;
    }

    public void setVCommentInfo(ArrayList<CommentInfo> vCommentInfo) {
        this.vCommentInfo = vCommentInfo;
    }

    /**
     * Only an object of exactly this class with all five fields equal by JceUtil.equals matches;
     * the list is compared as a whole.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryCommentInfoExRsp t = (QueryCommentInfoExRsp) o;
        if (JceUtil.equals(this.tRetCode, t.tRetCode) && JceUtil.equals(this.lMaxCommentId, t.lMaxCommentId) && JceUtil.equals(this.iTotalCount, t.iTotalCount) && JceUtil.equals(this.iOffset, t.iOffset) && JceUtil.equals(this.vCommentInfo, t.vCommentInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Combines the five field hashes in the same order as equals, so objects that compare equal
     * hash equally.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.lMaxCommentId), JceUtil.hashCode(this.iTotalCount), JceUtil.hashCode(this.iOffset), JceUtil.hashCode(this.vCommentInfo)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Tags ascend in write order, and readFrom follows that order; a null tRetCode or vCommentInfo
     * leaves tag 0 or tag 4 out, while the three numbers are written even when zero.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        _os.write(this.lMaxCommentId, 1);
        _os.write(this.iTotalCount, 2);
        _os.write(this.iOffset, 3);
        if (this.vCommentInfo != null) {
            _os.write(this.vCommentInfo, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // The current field value is passed as the default for an absent tag, so a missing number
        // keeps its prior value, zero on a fresh instance.
        setLMaxCommentId(_is.read(this.lMaxCommentId, 1, false));
        setITotalCount(_is.read(this.iTotalCount, 2, false));
        setIOffset(_is.read(this.iOffset, 3, false));
        // The list decoder builds items from the template's first element, so the template holds
        // one placeholder CommentInfo.
        if (cache_vCommentInfo == null) {
            cache_vCommentInfo = new ArrayList<>();
            cache_vCommentInfo.add(new CommentInfo());
        }
        // The raw ArrayList cast drops the generic type; the items themselves follow the
        // CommentInfo template.
        setVCommentInfo((ArrayList) _is.read(cache_vCommentInfo, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.lMaxCommentId, "lMaxCommentId");
        _ds.display(this.iTotalCount, "iTotalCount");
        _ds.display(this.iOffset, "iOffset");
        _ds.display(this.vCommentInfo, "vCommentInfo");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The byte array written here is the only thing createFromParcel reads back; flags are unused.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<QueryCommentInfoExRsp> CREATOR = new Creator<QueryCommentInfoExRsp>() {
        public QueryCommentInfoExRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            // A fresh instance starts from the constructor defaults, which readFrom keeps for any
            // numeric tag missing from the bytes.
            QueryCommentInfoExRsp jceStruct = new QueryCommentInfoExRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryCommentInfoExRsp[] newArray(int size) {
            return new QueryCommentInfoExRsp[size];
        }
    };

    /**
     * Name without the package prefix; fullClassName adds it.
     */
    public String className() {
        return "DOMI.QueryCommentInfoExRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryCommentInfoExRsp";
    }
}
