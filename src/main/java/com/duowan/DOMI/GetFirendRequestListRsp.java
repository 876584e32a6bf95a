/*
 * Returns a result code together with a list of FriendRequester entries, encoded in the JCE tagged
 * binary format and also passed through Android Parcels. writeTo writes tRetCode at tag 0 and
 * vRequesters at tag 1, each only when non-null, and readFrom reads the same two tags in that
 * order. Static prototypes for both fields are created on the first decode and reused by every
 * instance. The Parcel path only wraps and unwraps the JCE bytes.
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

public class GetFirendRequestListRsp extends JceStruct implements Cloneable, Parcelable {
    static CommonRetCode cache_tRetCode;
    /**
     * Holds exactly one placeholder FriendRequester once built. That element only tells the stream
     * which element type to decode for tag 1.
     */
    static ArrayList<FriendRequester> cache_vRequesters;
    public CommonRetCode tRetCode = null;
    public ArrayList<FriendRequester> vRequesters = null;

    public GetFirendRequestListRsp() {
        setTRetCode(this.tRetCode);
        setVRequesters(this.vRequesters);
    }

    public GetFirendRequestListRsp(CommonRetCode commonRetCode, ArrayList<FriendRequester> arrayList) {
        setTRetCode(commonRetCode);
        setVRequesters(arrayList);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public ArrayList<FriendRequester> getVRequesters() {
        return this.vRequesters;
    }

    public void setVRequesters(ArrayList<FriendRequester> arrayList) {
        this.vRequesters = arrayList;
    }

    /**
     * Equal only for the exact same class with a JceUtil-equal result code and list; hashCode
     * combines the hashes of the same two fields.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetFirendRequestListRsp getFirendRequestListRsp = (GetFirendRequestListRsp) obj;
        if (JceUtil.equals(this.tRetCode, getFirendRequestListRsp.tRetCode) && JceUtil.equals(this.vRequesters, getFirendRequestListRsp.vRequesters)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vRequesters)});
    }

    public Object clone() {
        try {
            return (GetFirendRequestListRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        // A non-null empty list is still written under tag 1; only null is left out.
        if (this.vRequesters != null) {
            jceOutputStream.write(this.vRequesters, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Required is false for both tags, so a response lacking either one is not treated as an
        // error.
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        // Lazy one-time setup: the list gets its single template entry only when first created, so
        // repeated decodes do not grow it.
        if (cache_vRequesters == null) {
            cache_vRequesters = new ArrayList<>();
            FriendRequester friendRequester = new FriendRequester();
            cache_vRequesters.add(friendRequester);
        }
        // The cast drops generics; the element type is fixed by the template entry instead.
        setVRequesters((ArrayList) jceInputStream.read(cache_vRequesters, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tRetCode, "tRetCode");
        jceDisplayer.display(this.vRequesters, "vRequesters");
    }

    public String className() {
        return "DOMI.GetFirendRequestListRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetFirendRequestListRsp";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetFirendRequestListRsp> CREATOR = new Parcelable.Creator<GetFirendRequestListRsp>() {
        // Reads the array back the same way writeToParcel wrote it, as one byte array, then
        // decodes it through readFrom into a new default instance.
        public GetFirendRequestListRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            GetFirendRequestListRsp getFirendRequestListRsp = new GetFirendRequestListRsp();
            getFirendRequestListRsp.readFrom(jceInputStream);
            return getFirendRequestListRsp;
        }

        public GetFirendRequestListRsp[] newArray(int i) {
            return new GetFirendRequestListRsp[i];
        }
    };
}
