/*
 * Carries a UserId, an iAppId number, a list of PushToken entries, the sIMEI string and a
 * UserLocation, and converts them to and from the Jce tagged binary form using tags 0 to 4.
 * readFrom reads in the same tag order that writeTo writes. Android Parcel support sends the whole
 * encoding as a single byte array through writeToParcel and CREATOR. Decoding relies on static
 * templates that all instances share and that are created on the first readFrom call.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings({"unused", "rawtypes"})
public class AddPushTokenReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tId = null;
    public int iAppId = 0;
    public ArrayList<PushToken> vToken = null;
    public String sIMEI = "";
    public UserLocation tLocation = null;
    // Routes each field's initializer through its setter, giving null structs and list, an iAppId
    // of 0 and an empty sIMEI.
    public AddPushTokenReq() {
        setTId(this.tId);
        setIAppId(this.iAppId);
        setVToken(this.vToken);
        setSIMEI(this.sIMEI);
        setTLocation(this.tLocation);
    }
    public AddPushTokenReq(UserId tId, int iAppId, ArrayList<PushToken> vToken, String sIMEI, UserLocation tLocation) {
        setTId(tId);
        setIAppId(iAppId);
        setVToken(vToken);
        setSIMEI(sIMEI);
        setTLocation(tLocation);
    }

    public UserId getTId() {
        return tId;
    }
    public void setTId(UserId id) {
        tId = id;
    }

    public int getIAppId() {
        return iAppId;
    }
    public void setIAppId(int appId) {
        iAppId = appId;
    }

    public ArrayList<PushToken> getVToken() {
        return vToken;
    }
    public void setVToken(ArrayList<PushToken> token) {
        vToken = token;
    }

    public String getSIMEI() {
        return sIMEI;
    }
    public void setSIMEI(String imei) {
        sIMEI = imei;
    }

    public UserLocation getTLocation() {
        return tLocation;
    }
    public void setTLocation(UserLocation location) {
        tLocation = location;
    }

    // Compares all five fields with JceUtil.equals, and only when the other object has exactly
    // this runtime class.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddPushTokenReq e = (AddPushTokenReq) o;
        return (
                JceUtil.equals(tId, e.tId) &&
                JceUtil.equals(iAppId, e.iAppId) &&
                JceUtil.equals(vToken, e.vToken) &&
                JceUtil.equals(sIMEI, e.sIMEI) &&
                JceUtil.equals(tLocation, e.tLocation));
    }

    // Hashes the same five fields that equals checks, in declaration order, through
    // Arrays.hashCode, so equal requests produce equal hashes.
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(tId),
                JceUtil.hashCode(iAppId),
                JceUtil.hashCode(vToken),
                JceUtil.hashCode(sIMEI),
                JceUtil.hashCode(tLocation)});
    }

    // A CloneNotSupportedException from the superclass is swallowed, leaving null as the result.
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    // iAppId is a primitive and is written every time, even when it is 0, while the fields at tags
    // 0, 2, 3 and 4 are skipped when null.
    @Override
    public void writeTo(JceOutputStream os) {
        if (null != tId) {
            os.write(tId, 0);
        }
        os.write(iAppId, 1);
        if (null != vToken) {
            os.write(vToken, 2);
        }
        if (null != sIMEI) {
            os.write(sIMEI, 3);
        }
        if (null != tLocation) {
            os.write(tLocation, 4);
        }
    }

    // Decodes the fields in tag order and marks none of them as required.
    @Override
    public void readFrom(JceInputStream is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        setTId((UserId) is.read(cache_tId, 0, false));
        // The current iAppId, which is 0 on a fresh instance, is passed to the reader as the value
        // for an absent tag 1.
        setIAppId(is.read(iAppId, 1, false));
        // The list template contains one PushToken so the reader knows which element type to
        // build, since an empty list has none at runtime.
        if (null == cache_vToken) {
            cache_vToken = new ArrayList<PushToken>();
            cache_vToken.add(new PushToken());
        }
        setVToken((ArrayList<PushToken>) is.read(cache_vToken, 2, false));
        setSIMEI(is.readString(3, false));
        if (null == cache_tLocation) {
            cache_tLocation = new UserLocation();
        }
        setTLocation((UserLocation) is.read(cache_tLocation, 4, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(tId, "tId");
        _ds.display(iAppId, "iAppId");
        _ds.display(vToken, "vToken");
        _ds.display(sIMEI, "sIMEI");
        _ds.display(tLocation, "tLocation");
    }

    // Ignores flags and stores writeTo's output as one byte array, which createFromParcel later
    // unwraps with createByteArray.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os;
        os = new JceOutputStream();
        writeTo(os);

        dest.writeByteArray(os.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<AddPushTokenReq> CREATOR = new Parcelable.Creator<AddPushTokenReq>() {
        @Override
        public AddPushTokenReq createFromParcel(Parcel in) {

            byte[] data = in.createByteArray();
            JceInputStream is;
            is = new JceInputStream();
            is.warp(data);

            AddPushTokenReq tTemp = new AddPushTokenReq();
            tTemp.readFrom(is);

            return tTemp;
        }

        @Override
        public AddPushTokenReq[] newArray(int size) {
            return new AddPushTokenReq[size];
        }
    };
    public String className() {
        return "HYMP.AddPushTokenReq";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.AddPushTokenReq";
    }

    // These static templates are shared by every instance and are created only on the first
    // readFrom call that finds them null.
    static ArrayList<PushToken> cache_vToken;
    static UserLocation cache_tLocation;
    static UserId cache_tId;
}
