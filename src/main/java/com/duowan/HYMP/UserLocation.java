/*
 * Holds a device position as two doubles and encodes it as a JCE struct, with longitude under tag
 * 0 and latitude under tag 1. The same encoding carries it through a Parcel: writeToParcel writes
 * it as one byte array, and CREATOR decodes it into a new instance. equals and hashCode compare
 * both coordinates.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Where the device is, as longitude and latitude in degrees.
 */
public class UserLocation extends JceStruct implements Cloneable, Parcelable {

    /**
     * Both coordinates default to 0.0, so an unset location reads as (0, 0) rather than as
     * missing.
     */
    public double dLongitude = 0.0;
    public double dLatitude = 0.0;

    /**
     * Passes the 0.0 defaults through the setters, so the result equals new UserLocation(0.0,
     * 0.0).
     */
    public UserLocation() {
        this.setDLongitude(this.dLongitude);
        this.setDLatitude(this.dLatitude);
    }

    /**
     * Longitude comes first: new UserLocation(121.5, 31.2) stores 121.5 in dLongitude and 31.2 in
     * dLatitude.
     */
    public UserLocation(double dLongitude, double dLatitude) {
        this.setDLongitude(dLongitude);
        this.setDLatitude(dLatitude);
    }

    public double getDLongitude() {
        return dLongitude;
    }

    public void setDLongitude(double dLongitude) {
        this.dLongitude = dLongitude;
    }

    public double getDLatitude() {
        return dLatitude;
    }

    public void setDLatitude(double dLatitude) {
        this.dLatitude = dLatitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserLocation other = (UserLocation) o;
        // Equal only when both coordinates match, as compared by JceUtil.
        return JceUtil.equals(dLongitude, other.dLongitude) && JceUtil.equals(dLatitude, other.dLatitude);
    }

    @Override
    public int hashCode() {
        // Hashes the same two coordinates that equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(dLongitude), JceUtil.hashCode(dLatitude)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both doubles are written on every call. There is no null case to skip, unlike the string
        // fields in UserId.
        _os.write(dLongitude, 0);
        _os.write(dLatitude, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 goes to longitude and tag 1 to latitude, matching writeTo. Swapping either side
        // alone would exchange the coordinates.
        this.setDLongitude(_is.read(this.dLongitude, 0, false));
        this.setDLatitude(_is.read(this.dLatitude, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends both coordinates by name at the given nesting level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(dLongitude, "dLongitude");
        _ds.display(dLatitude, "dLatitude");
    }

    @Override
    public int describeContents() {
        // The parcel holds only a byte array, so there are no file descriptors to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel carries the JCE bytes, so its layout follows writeTo.
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<UserLocation> CREATOR = new Parcelable.Creator<UserLocation>() {

        public UserLocation createFromParcel(Parcel parcel) {
            // Reads back the byte array from writeToParcel and decodes it into a new UserLocation.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            UserLocation jceStruct = new UserLocation();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    };

    public String className() {
        // Struct name without the Java package. fullClassName gives the qualified one.
        return "HYMP.UserLocation";
    }

    public String fullClassName() {
        return "com.duowan.HYMP.UserLocation";
    }
}
