/*
 * Holds a result code and room details as a response record encoded in the JCE tagged binary
 * format and passed through Android Parcels. writeTo emits tRetCode at tag 0 and tRoom at tag 1,
 * skipping either when null, and readFrom reads the same two tags in that order, so the tags must
 * stay aligned between them. writeToParcel wraps the JCE bytes in a single byte array, and CREATOR
 * unwraps it into a new instance via readFrom.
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

public class GetDomiRoomInfoRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototypes, one per struct field. Each is built lazily on the first readFrom and then
     * reused by every instance to tell the stream which type to decode at its tag.
     */
    static CommonRetCode cache_tRetCode;
    static DomiRoomInfo cache_tRoom;
    public CommonRetCode tRetCode = null;
    public DomiRoomInfo tRoom = null;

    public GetDomiRoomInfoRsp() {
        setTRetCode(this.tRetCode);
        setTRoom(this.tRoom);
    }

    public GetDomiRoomInfoRsp(CommonRetCode commonRetCode, DomiRoomInfo domiRoomInfo) {
        setTRetCode(commonRetCode);
        setTRoom(domiRoomInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public DomiRoomInfo getTRoom() {
        return this.tRoom;
    }

    public void setTRoom(DomiRoomInfo domiRoomInfo) {
        this.tRoom = domiRoomInfo;
    }

    /**
     * Equality requires the exact same class, not a subclass, plus JceUtil-equal tRetCode and
     * tRoom. The hash below mixes the same two fields in the same order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetDomiRoomInfoRsp getDomiRoomInfoRsp = (GetDomiRoomInfoRsp) obj;
        if (JceUtil.equals(this.tRetCode, getDomiRoomInfoRsp.tRetCode) && JceUtil.equals(this.tRoom, getDomiRoomInfoRsp.tRoom)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tRoom)});
    }

    public Object clone() {
        try {
            return (GetDomiRoomInfoRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Neither field here is a primitive, so for a response whose fields are both null, writeTo
        // writes nothing at all.
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        if (this.tRoom != null) {
            jceOutputStream.write(this.tRoom, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Both reads pass false for required, so a response missing either tag still decodes
        // instead of failing.
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        if (cache_tRoom == null) {
            cache_tRoom = new DomiRoomInfo();
        }
        setTRoom((DomiRoomInfo) jceInputStream.read(cache_tRoom, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tRetCode, "tRetCode");
        jceDisplayer.display(this.tRoom, "tRoom");
    }

    public String className() {
        return "DOMI.GetDomiRoomInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetDomiRoomInfoRsp";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetDomiRoomInfoRsp> CREATOR = new Parcelable.Creator<GetDomiRoomInfoRsp>() {
        // Builds a new instance with the no-arg constructor, so readFrom starts from null fields
        // before filling them from the wrapped bytes.
        public GetDomiRoomInfoRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            GetDomiRoomInfoRsp getDomiRoomInfoRsp = new GetDomiRoomInfoRsp();
            getDomiRoomInfoRsp.readFrom(jceInputStream);
            return getDomiRoomInfoRsp;
        }

        public GetDomiRoomInfoRsp[] newArray(int i) {
            return new GetDomiRoomInfoRsp[i];
        }
    };
}
