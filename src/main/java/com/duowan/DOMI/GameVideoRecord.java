/*
 * Holds one game video record (an id, an owner uid, a game duration and a playback URL) and moves
 * it between a JCE byte stream and an Android Parcel. writeTo and readFrom pair each field with a
 * fixed tag, 0 to 3, and both Parcel paths reuse that same encoding, so the tag numbers and their
 * order are the contract the class must keep. equals and hashCode cover the same four fields, so
 * records with equal fields also hash alike.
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

public class GameVideoRecord extends JceStruct implements  Cloneable,Parcelable {

	/**
	 * Encoded under tag 0; lUid, lGameTimeMS and sUrl follow as tags 1, 2 and 3.
	 */
	public long lVideoId = (long)0L;
	//录像拥有者
	public long lUid = (long)0L;
	//录像游戏持续时间ms
	public long lGameTimeMS = (long)0L;
	//视频播放地址
	public String sUrl = "";

	/**
	 * Runs each setter with the field's own initial value, so a new record holds zero in all three
	 * longs; readFrom and CREATOR start decoding from this state.
	 */
	public GameVideoRecord(){
		setLVideoId(lVideoId);
		setLUid(lUid);
		setLGameTimeMS(lGameTimeMS);
		setSUrl(sUrl);
	}
	public GameVideoRecord(long lVideoId, long lUid, long lGameTimeMS, String sUrl){
		setLVideoId(lVideoId);
		setLUid(lUid);
		setLGameTimeMS(lGameTimeMS);
		setSUrl(sUrl);
	}
	public long getLVideoId(){
		return this.lVideoId;
	}
	public void setLVideoId(long lVideoId){
		this.lVideoId = lVideoId;
	}
	public long getLUid(){
		return this.lUid;
	}
	public void setLUid(long lUid){
		this.lUid = lUid;
	}
	public long getLGameTimeMS(){
		return this.lGameTimeMS;
	}
	public void setLGameTimeMS(long lGameTimeMS){
		this.lGameTimeMS = lGameTimeMS;
	}
	public String getSUrl(){
		return this.sUrl;
	}
	public void setSUrl(String sUrl){
		this.sUrl = sUrl;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// GameVideoRecord.
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}

		GameVideoRecord other = (GameVideoRecord) obj;

		return (
						JceUtil.equals(lVideoId, other.lVideoId)&&
						JceUtil.equals(lUid, other.lUid)&&
						JceUtil.equals(lGameTimeMS, other.lGameTimeMS)&&
						JceUtil.equals(sUrl, other.sUrl)
		);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{
						JceUtil.hashCode(lVideoId),
						JceUtil.hashCode(lUid),
						JceUtil.hashCode(lGameTimeMS),
						JceUtil.hashCode(sUrl)
		});
	}

	@Override
	public Object clone(){
		Object o = null;
		try {
			// super.clone gives a shallow copy; if it throws CloneNotSupportedException the
			// exception is swallowed and null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(lVideoId, 0);
		_os.write(lUid, 1);
		_os.write(lGameTimeMS, 2);
		// A null URL is skipped, so the encoded record then carries only tags 0, 1 and 2.
		if (null != sUrl) {
			_os.write(sUrl, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each long read passes the field's current value as the default, so an absent tag leaves
		// the field unchanged; false marks the tag as optional.
		setLVideoId(_is.read(lVideoId,0,false));
		setLUid(_is.read(lUid,1,false));
		setLGameTimeMS(_is.read(lGameTimeMS,2,false));
		setSUrl(_is.readString(3,false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lVideoId, "lVideoId");
		_ds.display(lUid, "lUid");
		_ds.display(lGameTimeMS, "lGameTimeMS");
		_ds.display(sUrl, "sUrl");
	}

	  @Override
	    public void writeToParcel(Parcel out, int flags) {
				JceOutputStream _os = new JceOutputStream();
				writeTo(_os);
	      // The whole JCE encoding goes into the parcel as one byte array, which createFromParcel
	      // reads back with createByteArray.
	      out.writeByteArray(_os.toByteArray());
	    }

	    public static final Creator<GameVideoRecord> CREATOR = new Creator<GameVideoRecord>() {

	        @Override
	        public GameVideoRecord createFromParcel(Parcel in) {
						// Reverses writeToParcel: the bytes are wrapped in a JCE stream and
						// decoded into a fresh no-arg record, so a missing long tag leaves that
						// field at zero.
						byte[] data = in.createByteArray();
						JceInputStream _is = new JceInputStream();
						_is.warp(data);
						GameVideoRecord _data = new GameVideoRecord();
						_data.readFrom(_is);
	          return _data;
	        }

	        @Override
	        public GameVideoRecord[] newArray(int size) {
	            return new GameVideoRecord[size];
	        }
	    };

	    @Override
	    public int describeContents() {
	        // Zero: the parcel holds only a byte array and no file descriptors.
	        return 0;
	    }
		 /**
		  * className gives the JCE-side name, while fullClassName gives the package-qualified Java
		  * name.
		  */
		 public String className() {
		    return "DOMI.GameVideoRecord";
		 }
		  public String fullClassName() {
		    return "com.duowan.DOMI.GameVideoRecord";
		 }
}
