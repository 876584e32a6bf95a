/*
 * Holds a response made of a return-code struct, a list of CommentInfo and a total count, and
 * converts it to and from JCE tagged binary under tags 0, 1 and 2. Unlike the extended response,
 * the list sits at tag 1, ahead of the count. writeTo leaves out a null struct or list, and
 * readFrom decodes all three tags as optional using static type templates shared across instances.
 * The Parcel methods carry the same encoding as one byte array.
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

public class QueryCommentInfoRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decoding templates created on the first readFrom and shared by every instance.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<CommentInfo> cache_vCommentInfo;
    public CommonRetCode tRetCode = null;
    public ArrayList<CommentInfo> vCommentInfo = null;
    public int iTotalCount = 0;

    /**
     * Leaves tRetCode and vCommentInfo null and iTotalCount zero.
     */
    public QueryCommentInfoRsp() {
        setTRetCode(this.tRetCode);
        setVCommentInfo(this.vCommentInfo);
        setITotalCount(this.iTotalCount);
    }

    public QueryCommentInfoRsp(CommonRetCode tRetCode, ArrayList<CommentInfo> vCommentInfo, int iTotalCount) {
        setTRetCode(tRetCode);
        setVCommentInfo(vCommentInfo);
        setITotalCount(iTotalCount);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<CommentInfo> getVCommentInfo() {
        return this.vCommentInfo;
    }

    public void setVCommentInfo(ArrayList<CommentInfo> vCommentInfo) {
        this.vCommentInfo = vCommentInfo;
    }

    public int getITotalCount() {
        return this.iTotalCount;
    }

    public void setITotalCount(int iTotalCount) {
        this.iTotalCount = iTotalCount;
    }

    /**
     * True only for another object of exactly this class whose three fields are all equal under
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryCommentInfoRsp t = (QueryCommentInfoRsp) o;
        if (JceUtil.equals(this.tRetCode, t.tRetCode) && JceUtil.equals(this.vCommentInfo, t.vCommentInfo) && JceUtil.equals(this.iTotalCount, t.iTotalCount)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the three fields in the same order as equals, so equal objects keep equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vCommentInfo), JceUtil.hashCode(this.iTotalCount)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null tRetCode or vCommentInfo drops tag 0 or tag 1 from the output, while iTotalCount is
     * always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vCommentInfo != null) {
            _os.write(this.vCommentInfo, 1);
        }
        _os.write(this.iTotalCount, 2);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // One placeholder CommentInfo gives the list decoder its item type.
        if (cache_vCommentInfo == null) {
            cache_vCommentInfo = new ArrayList<>();
            cache_vCommentInfo.add(new CommentInfo());
        }
        setVCommentInfo((ArrayList) _is.read(cache_vCommentInfo, 1, false));
        // The current count is the default returned if tag 2 is missing.
        setITotalCount(_is.read(this.iTotalCount, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.vCommentInfo, "vCommentInfo");
        _ds.display(this.iTotalCount, "iTotalCount");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes via writeTo into one byte array; flags are ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<QueryCommentInfoRsp> CREATOR = new Creator<QueryCommentInfoRsp>() {
        public QueryCommentInfoRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            // Starts from the constructor defaults, then readFrom fills in whichever tags the
            // bytes contain.
            QueryCommentInfoRsp jceStruct = new QueryCommentInfoRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryCommentInfoRsp[] newArray(int size) {
            return new QueryCommentInfoRsp[size];
        }
    };

    public String className() {
        return "DOMI.QueryCommentInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryCommentInfoRsp";
    }
}
