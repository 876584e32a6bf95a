/*
 * Carries a result code and two maps keyed by long ids, one with integer relation values and one
 * with FriendRequester values, under JCE tags 0, 1 and 2. writeTo and readFrom must use the same
 * tag for each field. Static sample maps, shared by all instances and built on the first decode,
 * tell the reader the key and value types. Parcel transport wraps the same encoded bytes.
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
import java.util.HashMap;
import java.util.Map;

public class GetFriendRelationV2Rsp extends JceStruct
        implements Cloneable, Parcelable
{
    static CommonRetCode cache_tRetCode;
    /**
     * Sample maps used only during readFrom. Each one holds a single entry so that both its key
     * type and its value type are known.
     */
    static Map<Long, Integer> cache_mRelation;
    static Map<Long, FriendRequester> cache_mRequester;
    public CommonRetCode tRetCode = null;

    public Map<Long, Integer> mRelation = null;

    public Map<Long, FriendRequester> mRequester = null;

    public GetFriendRelationV2Rsp()
    {
        setTRetCode(this.tRetCode);
        setMRelation(this.mRelation);
        // Each field starts null, and the setters just store that null.
        setMRequester(this.mRequester);
    }

    public GetFriendRelationV2Rsp(CommonRetCode tRetCode, Map<Long, Integer> mRelation, Map<Long, FriendRequester> mRequester)
    {
        setTRetCode(tRetCode);
        setMRelation(mRelation);
        setMRequester(mRequester);
    }

    public CommonRetCode getTRetCode()
    {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode)
    {
        this.tRetCode = tRetCode;
    }

    public Map<Long, Integer> getMRelation()
    {
        return this.mRelation;
    }

    public void setMRelation(Map<Long, Integer> mRelation)
    {
        this.mRelation = mRelation;
    }

    public Map<Long, FriendRequester> getMRequester()
    {
        return this.mRequester;
    }

    public void setMRequester(Map<Long, FriendRequester> mRequester)
    {
        this.mRequester = mRequester;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        GetFriendRelationV2Rsp and = (GetFriendRelationV2Rsp)o;
        // Equality requires the result code and both maps to match. The same three fields feed
        // hashCode.
        return (JceUtil.equals(this.tRetCode, and.tRetCode)) && (JceUtil.equals(this.mRelation, and.mRelation)) && (JceUtil.equals(this.mRequester, and.mRequester));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.mRelation), JceUtil.hashCode(this.mRequester) });
    }

    public Object clone()
    {
        Object o = null;
        try {
            // On CloneNotSupportedException the catch is empty, so null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException cne) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        // Each map is written only when it is non-null. An empty map is still written.
        if (this.mRelation != null) {
            _os.write(this.mRelation, 1);
        }
        if (this.mRequester != null)
            _os.write(this.mRequester, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        if (cache_mRelation == null) {
            cache_mRelation = new HashMap();
            // One entry with key 0L and value 0 gives the reader a Long key and an Integer value
            // as the pattern for tag 1.
            long _k0 = 0L;
            Integer _v0 = Integer.valueOf(0);

            cache_mRelation.put(Long.valueOf(_k0), _v0);
        }
        setMRelation((Map)_is.read(cache_mRelation, 1, false));
        if (cache_mRequester == null) {
            cache_mRequester = new HashMap();
            long _k1 = 0L;
            // An empty FriendRequester serves as the value sample, so tag 2 decodes into
            // FriendRequester objects.
            FriendRequester _v1 = new FriendRequester();

            cache_mRequester.put(Long.valueOf(_k1), _v1);
        }
        // Uses tag 2 to match writeTo. Reading mRequester under tag 1 would apply the wrong value
        // type.
        setMRequester((Map)_is.read(cache_mRequester, 2, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.mRelation, "mRelation");
        _ds.display(this.mRequester, "mRequester");
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag)
    {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        // Encoding runs before anything is written, and the resulting bytes go into the parcel as
        // one array.
        parcel.writeByteArray(_jos.toByteArray());
    }

    public static final Parcelable.Creator<GetFriendRelationV2Rsp> CREATOR = new Parcelable.Creator<GetFriendRelationV2Rsp>()
    {
        public GetFriendRelationV2Rsp createFromParcel(Parcel parcel) {
            byte[] _data = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_data);
            GetFriendRelationV2Rsp _jt = new GetFriendRelationV2Rsp();
            // The new instance starts with null fields, and readFrom then sets all three.
            _jt.readFrom(_jis);
            return _jt;
        }

        public GetFriendRelationV2Rsp[] newArray(int i) {
            return new GetFriendRelationV2Rsp[i];
        }
    };

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetFriendRelationV2Rsp";
    }

    public String className() {
        return "DOMI.GetFriendRelationV2Rsp";
    }
}
