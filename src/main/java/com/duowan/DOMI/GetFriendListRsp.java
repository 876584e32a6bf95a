/*
 * Carries a result code plus two lists of FriendInfo entries, vFriends and vBlack, and encodes
 * them in the JCE tagged format under tags 0, 1 and 2. readFrom must read the same tags that
 * writeTo emits. Parcel transport stores those encoded bytes as a single array, so it reuses
 * exactly the same encoding. Static sample objects used for decoding are shared by all instances.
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

public class GetFriendListRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * These three statics serve only as type samples for the reader. They are built lazily on the
     * first readFrom and then reused by every instance.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<FriendInfo> cache_vFriends;
    static ArrayList<FriendInfo> cache_vBlack;
    public CommonRetCode tRetCode = null;

    public ArrayList<FriendInfo> vFriends = null;

    public ArrayList<FriendInfo> vBlack = null;

    public GetFriendListRsp()
    {
        // Each setter receives the field's own null, so a default instance has no return code and
        // no lists.
        setTRetCode(this.tRetCode);
        setVFriends(this.vFriends);
        setVBlack(this.vBlack);
    }

    public GetFriendListRsp(CommonRetCode tRetCode, ArrayList<FriendInfo> vFriends, ArrayList<FriendInfo> vBlack)
    {
        setTRetCode(tRetCode);
        setVFriends(vFriends);
        setVBlack(vBlack);
    }

    public CommonRetCode getTRetCode()
    {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode)
    {
        this.tRetCode = tRetCode;
    }

    public ArrayList<FriendInfo> getVFriends()
    {
        return this.vFriends;
    }

    public void setVFriends(ArrayList<FriendInfo> vFriends)
    {
        this.vFriends = vFriends;
    }

    public ArrayList<FriendInfo> getVBlack()
    {
        return this.vBlack;
    }

    public void setVBlack(ArrayList<FriendInfo> vBlack)
    {
        this.vBlack = vBlack;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        GetFriendListRsp and = (GetFriendListRsp)o;
        // All three fields must match. hashCode below combines exactly these three fields, which
        // keeps equals and hashCode consistent.
        return (JceUtil.equals(this.tRetCode, and.tRetCode)) && (JceUtil.equals(this.vFriends, and.vFriends)) && (JceUtil.equals(this.vBlack, and.vBlack));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vFriends), JceUtil.hashCode(this.vBlack) });
    }

    public Object clone()
    {
        Object o = null;
        try {
            // A refused clone leaves o null, and that null is what the caller receives.
            o = super.clone();
        } catch (CloneNotSupportedException cne) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Null fields are skipped. For example, a response with only tRetCode set encodes just tag
        // 0.
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vFriends != null) {
            _os.write(this.vFriends, 1);
        }
        if (this.vBlack != null)
            _os.write(this.vBlack, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        if (cache_vFriends == null) {
            cache_vFriends = new ArrayList();
            // The sample list holds one empty FriendInfo, so the reader is given the element type
            // along with the list type.
            FriendInfo _m0 = new FriendInfo();

            cache_vFriends.add(_m0);
        }
        // Tag 1 must agree with writeTo. If tags 1 and 2 were swapped on one side only, blacklist
        // entries would load into vFriends.
        setVFriends((ArrayList)_is.read(cache_vFriends, 1, false));
        if (cache_vBlack == null) {
            cache_vBlack = new ArrayList();
            FriendInfo _m1 = new FriendInfo();

            cache_vBlack.add(_m1);
        }
        // Tag 2 holds vBlack and uses its own cache list, separate from the vFriends sample.
        setVBlack((ArrayList)_is.read(cache_vBlack, 2, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.vFriends, "vFriends");
        _ds.display(this.vBlack, "vBlack");
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag)
    {
        JceOutputStream _jos = new JceOutputStream();
        // Encodes first, then writes the bytes as one array that createFromParcel unwraps with
        // createByteArray.
        writeTo(_jos);
        parcel.writeByteArray(_jos.toByteArray());
    }

    public static final Parcelable.Creator<GetFriendListRsp> CREATOR = new Parcelable.Creator<GetFriendListRsp>()
    {
        public GetFriendListRsp createFromParcel(Parcel parcel) {
            byte[] _data = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_data);
            GetFriendListRsp _jt = new GetFriendListRsp();
            // The instance is created with null fields, then filled from the decoded stream.
            _jt.readFrom(_jis);
            return _jt;
        }

        public GetFriendListRsp[] newArray(int i) {
            return new GetFriendListRsp[i];
        }
    };

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetFriendListRsp";
    }

    /**
     * Unlike fullClassName, this name omits the com.duowan package prefix.
     */
    public String className() {
        return "DOMI.GetFriendListRsp";
    }
}
