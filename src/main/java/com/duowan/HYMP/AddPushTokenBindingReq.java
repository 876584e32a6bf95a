/*
 * Carries a BizUserId, a list of PushToken entries, the sIMEI string and a UserLocation, and
 * converts them to and from the Jce tagged binary form using tags 0 to 3. writeTo and readFrom
 * must agree on those tags. Both Android Parcel paths are built on them: writeToParcel encodes the
 * struct into one byte array, and CREATOR decodes that array into a fresh instance. readFrom
 * depends on static template objects that every instance shares and that are created on its first
 * call.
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
public class AddPushTokenBindingReq extends JceStruct implements Cloneable, Parcelable {

    public BizUserId tId = null;
    public ArrayList<PushToken> vToken = null;
    public String sIMEI = "";
    public UserLocation tLocation = null;
    // Each setter receives the field's own initializer value, so a new object starts with a null
    // id, list and location and an empty sIMEI.
    public AddPushTokenBindingReq() {
        setTId(this.tId);
        setVToken(this.vToken);
        setSIMEI(this.sIMEI);
        setTLocation(this.tLocation);
    }
    public AddPushTokenBindingReq(BizUserId tId, ArrayList<PushToken> vToken, String sIMEI, UserLocation tLocation) {
        setTId(tId);
        setVToken(vToken);
        setSIMEI(sIMEI);
        setTLocation(tLocation);
    }

    public BizUserId getTId() {
        return tId;
    }
    public void setTId(BizUserId id) {
        tId = id;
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

    // Compares all four fields with JceUtil.equals, and only against an object of exactly this
    // class, so a subclass instance is never equal to this one.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddPushTokenBindingReq e = (AddPushTokenBindingReq) o;
        return (
                JceUtil.equals(tId, e.tId) &&
                JceUtil.equals(vToken, e.vToken) &&
                JceUtil.equals(sIMEI, e.sIMEI) &&
                JceUtil.equals(tLocation, e.tLocation));
    }

    // Hashes the same four fields as equals, in field order, by passing their JceUtil hashes to
    // Arrays.hashCode, so equal objects get equal hashes.
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(tId),
                JceUtil.hashCode(vToken),
                JceUtil.hashCode(sIMEI),
                JceUtil.hashCode(tLocation)});
    }

    // If the superclass clone throws CloneNotSupportedException, the exception is dropped and null
    // is returned instead of a copy.
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    // A null field is left out of the stream entirely, and the tag numbers here must stay in step
    // with readFrom.
    @Override
    public void writeTo(JceOutputStream os) {
        if (null != tId) {
            os.write(tId, 0);
        }
        if (null != vToken) {
            os.write(vToken, 1);
        }
        if (null != sIMEI) {
            os.write(sIMEI, 2);
        }
        if (null != tLocation) {
            os.write(tLocation, 3);
        }
    }

    // Reads the fields in ascending tag order, the same order writeTo emits them, and the false
    // flag marks every field as not required.
    @Override
    public void readFrom(JceInputStream is) {
        if (null == cache_tId) {
            cache_tId = new BizUserId();
        }
        setTId((BizUserId) is.read(cache_tId, 0, false));
        // The template list holds one PushToken to give the reader an element prototype, because
        // an empty list carries no element type at runtime.
        if (null == cache_vToken) {
            cache_vToken = new ArrayList<PushToken>();
            cache_vToken.add(new PushToken());
        }
        setVToken((ArrayList<PushToken>) is.read(cache_vToken, 1, false));
        setSIMEI(is.readString(2, false));
        if (null == cache_tLocation) {
            cache_tLocation = new UserLocation();
        }
        setTLocation((UserLocation) is.read(cache_tLocation, 3, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(tId, "tId");
        _ds.display(vToken, "vToken");
        _ds.display(sIMEI, "sIMEI");
        _ds.display(tLocation, "tLocation");
    }

    // The flags argument is ignored, and the whole struct goes into the parcel as a single Jce
    // byte array that CREATOR reads back with createByteArray.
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
    public static final Parcelable.Creator<AddPushTokenBindingReq> CREATOR = new Parcelable.Creator<AddPushTokenBindingReq>() {
        @Override
        public AddPushTokenBindingReq createFromParcel(Parcel in) {

            // Mirrors writeToParcel by wrapping the byte array in a JceInputStream and decoding it
            // with readFrom into a default-constructed instance.
            byte[] data = in.createByteArray();
            JceInputStream is;
            is = new JceInputStream();
            is.warp(data);

            AddPushTokenBindingReq tTemp = new AddPushTokenBindingReq();
            tTemp.readFrom(is);

            return tTemp;
        }

        @Override
        public AddPushTokenBindingReq[] newArray(int size) {
            return new AddPushTokenBindingReq[size];
        }
    };
    public String className() {
        return "HYMP.AddPushTokenBindingReq";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.AddPushTokenBindingReq";
    }

    // These templates are shared by all instances, created lazily inside readFrom, and passed to
    // the reader only as type templates.
    static ArrayList<PushToken> cache_vToken;
    static UserLocation cache_tLocation;
    static BizUserId cache_tId;
}
