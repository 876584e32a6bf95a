/*
 * Wraps a single result code as a JCE response struct that can also travel between Android
 * processes as a Parcelable. Encoding writes tRetCode under tag 0 only when it is non-null, and
 * readFrom reads that tag as optional. writeToParcel and CREATOR.createFromParcel bridge the two
 * formats by passing the JCE bytes through one Parcel byte array, so the parcel form and the wire
 * form are the same bytes.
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

public class CleanChannelAudioRsp
    extends JceStruct
    implements Cloneable, Parcelable
{
	public CleanChannelAudioRsp() {
		this.setTRetCode(this.tRetCode);
	}

	public CleanChannelAudioRsp(CommonRetCode tRetCode) {
		this.setTRetCode(tRetCode);
	}

	public String className() {
		return "DOMI.CleanChannelAudioRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.CleanChannelAudioRsp";
	}

	public CommonRetCode getTRetCode() {
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// Uses an exact class check rather than instanceof, so an instance of a subclass never
		// equals an instance of this class.
		if (getClass() != o.getClass()) {
			return false;
		}
		CleanChannelAudioRsp t = (CleanChannelAudioRsp) o;
		return JceUtil.equals(tRetCode, t.tRetCode);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode)});
	}

	public Object clone() {
		Object o = null;
		try {
			// Object.clone makes a shallow copy, so the copy and the original share one
			// CommonRetCode object, and changes made through one show in the other.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (this.tRetCode != null) {
			_os.write(this.tRetCode, 0);
		}
	}

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
    }

    public static final Parcelable.Creator<CleanChannelAudioRsp> CREATOR = new Parcelable.Creator()
    {
      public CleanChannelAudioRsp createFromParcel(Parcel parcel)
      {
        // Reads back the single array that writeToParcel wrote, so both sides must keep this
        // one-array layout.
        byte[] bytes = parcel.createByteArray();
        JceInputStream stream = new JceInputStream();
        stream.warp(bytes);
        CleanChannelAudioRsp rsp = new CleanChannelAudioRsp();
        rsp.readFrom(stream);
        return rsp;
      }

      public CleanChannelAudioRsp[] newArray(int size)
      {
        return new CleanChannelAudioRsp[size];
      }
    };

	@Override
	public void readFrom(JceInputStream _is) {
		// Static and built lazily, so all instances share one template after the first decode.
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
	}

	static CommonRetCode cache_tRetCode;

	public CommonRetCode tRetCode = null;

}
