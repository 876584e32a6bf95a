/*
 * Holds a return code and a list of strings, and converts them to and from tagged JCE bytes, with
 * Android Parcel support built on those same bytes. writeTo emits tRetCode under tag 0 and
 * vSensitiveWords under tag 1, and readFrom decodes the same tags, so the two must stay in step
 * with each other and with any peer that encodes this struct. Parcel transport never writes the
 * fields directly: writeToParcel stores the whole encoded struct as one byte array, and CREATOR
 * rebuilds a fresh instance by running readFrom over that array. Decoding uses static prototypes
 * that are built lazily and shared by all instances.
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

public class ReeditGroupMsgRsp extends JceStruct  implements Cloneable,Parcelable{

	/**
	 * Static decode templates, created on the first readFrom call and reused by every later call
	 * in the process; they are passed to the stream only as type templates.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<String> cache_vSensitiveWords;
	
	/**
	 * Both fields start as null and stay null unless they are set or decoded, and writeTo leaves a
	 * null field out of the output.
	 */
	public CommonRetCode tRetCode = null;
	public ArrayList<String> vSensitiveWords = null;

	/**
	 * Passing the null defaults back through the setters leaves the object empty; CREATOR needs
	 * this constructor before it calls readFrom.
	 */
	public ReeditGroupMsgRsp() {
		setTRetCode(tRetCode);
		setVSensitiveWords(vSensitiveWords);
	}
	
	public ReeditGroupMsgRsp(CommonRetCode tRetCode, ArrayList<String> vSensitiveWords) {
		setTRetCode(tRetCode);
		setVSensitiveWords(vSensitiveWords);
	}
	
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}
	
	public ArrayList<String> getVSensitiveWords() {
		return vSensitiveWords;
	}
	
	public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
		this.vSensitiveWords = vSensitiveWords;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The getClass comparison means a subclass instance is never equal to a ReeditGroupMsgRsp,
		// which keeps equals symmetric.
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}
		ReeditGroupMsgRsp other = (ReeditGroupMsgRsp) obj;
		return (JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(vSensitiveWords, other.vSensitiveWords));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.vSensitiveWords) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// If the superclass copy throws CloneNotSupportedException, the exception is swallowed
			// and null is returned, so callers should check the result.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// ignore
		}

		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null field is skipped rather than written; for example, a response with tRetCode null
		// and a two-word list emits only tag 1.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		if (null != vSensitiveWords) {
			_os.write(vSensitiveWords, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is
				.read(cache_tRetCode, 0, false));
		// The list template holds one empty string so the stream knows which element type to
		// decode for tag 1, and the false argument marks the tag as optional.
		if (null == cache_vSensitiveWords) {
			cache_vSensitiveWords = new ArrayList<String>();
			cache_vSensitiveWords.add("");
		}
		setVSensitiveWords((ArrayList<String>) _is.read(
				cache_vSensitiveWords, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vSensitiveWords, "vSensitiveWords");
	}
	
    public void writeToParcel(Parcel out, int flag) {
    	JceOutputStream _os = new JceOutputStream();
    	writeTo(_os);
    	out.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ReeditGroupMsgRsp> CREATOR = new Parcelable.Creator<ReeditGroupMsgRsp>() {
        public ReeditGroupMsgRsp createFromParcel(Parcel in) {
        	byte temp[] = in.createByteArray();
        	JceInputStream _is = new JceInputStream();
        	_is.warp(temp);
        	ReeditGroupMsgRsp tmp = new ReeditGroupMsgRsp();
        	tmp.readFrom(_is);
            return tmp;
        }

        public ReeditGroupMsgRsp[] newArray(int size) {
            return new ReeditGroupMsgRsp[size];
        }
    };
    
    public int describeContents() {
        return 0;
    }
    
    public String className() {
        return "DOMI.ReeditGroupMsgRsp";
    }
    
    public String fullClassName() {
        return "com.duowan.DOMI.ReeditGroupMsgRsp";
    }
}
