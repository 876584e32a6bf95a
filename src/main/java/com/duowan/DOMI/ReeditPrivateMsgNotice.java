/*
 * Carries a list of MsgInfo entries and converts it to and from JCE bytes under tag 0, with Parcel
 * support built on the same bytes. writeToParcel stores the encoded struct as one byte array, and
 * CREATOR builds an empty instance and lets readFrom fill vInfo from that array. A static list
 * template, built once on the first decode, tells the stream which element type to expect.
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

public class ReeditPrivateMsgNotice extends JceStruct  implements Cloneable,Parcelable{

	static ArrayList<MsgInfo> cache_vInfo;
	
	/**
	 * Null until it is set or decoded; a null list is left out of the encoded bytes, so a default
	 * notice encodes to no fields at all.
	 */
	public ArrayList<MsgInfo> vInfo = null;

	/**
	 * The no-argument form is the one CREATOR uses, so it must leave vInfo null for readFrom to
	 * fill.
	 */
	public ReeditPrivateMsgNotice() {
		setVInfo(vInfo);
	}
	
	public ReeditPrivateMsgNotice(ArrayList<MsgInfo> vInfo) {
		setVInfo(vInfo);
	}
	
	public ArrayList<MsgInfo> getVInfo() {
		return vInfo;
	}
	
	public void setVInfo(ArrayList<MsgInfo> vInfo) {
		this.vInfo = vInfo;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}
		ReeditPrivateMsgNotice other = (ReeditPrivateMsgNotice) obj;
		// Equality and the hash both depend only on vInfo, so two notices with equal lists are
		// interchangeable as map keys.
		return (JceUtil.equals(vInfo, other.vInfo));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(this.vInfo) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// ignore
		}

		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != vInfo) {
			_os.write(vInfo, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The template list gets one freshly built MsgInfo as its sole element so the stream can
		// decode elements of that type; the template is static and is built only once.
		if (null == cache_vInfo) {
			cache_vInfo = new ArrayList<MsgInfo>();
			MsgInfo info = new MsgInfo();
			cache_vInfo.add(info);
		}
		setVInfo((ArrayList<MsgInfo>) _is.read(cache_vInfo,
				0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vInfo, "vInfo");
	}
	
    public void writeToParcel(Parcel out, int flag) {
    	JceOutputStream _os = new JceOutputStream();
    	writeTo(_os);
    	out.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ReeditPrivateMsgNotice> CREATOR = new Parcelable.Creator<ReeditPrivateMsgNotice>() {
        public ReeditPrivateMsgNotice createFromParcel(Parcel in) {
        	// The parcel must hold exactly the array that writeToParcel wrote, because the whole
        	// struct travels as that single array; the flag argument is not used on the write
        	// side.
        	byte temp[] = in.createByteArray();
        	JceInputStream _is = new JceInputStream();
        	_is.warp(temp);
        	ReeditPrivateMsgNotice tmp = new ReeditPrivateMsgNotice();
        	tmp.readFrom(_is);
            return tmp;
        }

        public ReeditPrivateMsgNotice[] newArray(int size) {
            return new ReeditPrivateMsgNotice[size];
        }
    };
    
    /**
     * Returning 0 declares that the parcel contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    
    public String className() {
        return "DOMI.ReeditPrivateMsgNotice";
    }
    
    public String fullClassName() {
        return "com.duowan.DOMI.ReeditPrivateMsgNotice";
    }
}
