/*
 * Request pairing a nested UserId struct with a long id, encoded as JCE tags 0 and 1 and carried
 * through Android Parcels as the same byte encoding. readFrom decodes the UserId through a static
 * template object that is created on first use and shared by every instance. equals and hashCode
 * work over both fields, and a null tUserId is simply left out of the encoding.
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

public class GetAccountInfoByUDBIdReq extends JceStruct implements  Cloneable,Parcelable {
    /**
     * Type template for decoding tag 0; readFrom builds it lazily and never replaces it, so all
     * instances share one object.
     */
    static UserId cache_tUserId ;
    
	public UserId tUserId = null;

	/**
	 * Always written under tag 1, unlike tUserId, which is skipped when null.
	 */
	public long lUDBId = (long)0L;

	public GetAccountInfoByUDBIdReq(){
		setTUserId(tUserId);
		setLUDBId(lUDBId);
	}
	public GetAccountInfoByUDBIdReq(UserId tUserId, long lUDBId){
		setTUserId(tUserId);
		setLUDBId(lUDBId);
	}
	public UserId getTUserId(){
		return this.tUserId;
	}
	public void setTUserId(UserId tUserId){
		this.tUserId = tUserId;
	}
	public long getLUDBId(){
		return this.lUDBId;
	}
	public void setLUDBId(long lUDBId){
		this.lUDBId = lUDBId;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		// The getClass check makes a subclass instance unequal even when both fields match.
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}

		GetAccountInfoByUDBIdReq other = (GetAccountInfoByUDBIdReq) obj;

		return (
						JceUtil.equals(tUserId, other.tUserId)&&
						JceUtil.equals(lUDBId, other.lUDBId)
		);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{
						JceUtil.hashCode(tUserId),
						JceUtil.hashCode(lUDBId)
		});
	}

	@Override
	public Object clone(){
		Object o = null;
		try {
			// Shallow copy: the clone and the original share the same UserId object, so a change
			// through one is seen by the other; returns null if cloning throws.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// A null tUserId writes nothing for tag 0, so decoders must treat that tag as possibly
		// absent.
		if (null != tUserId) {
			_os.write(tUserId, 0);
		}
		_os.write(lUDBId, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
        // The template must exist before the read, because the stream takes from it the struct
        // type to decode for tag 0.
        if(cache_tUserId == null){
        		cache_tUserId = new UserId();
        }
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        // Passing lUDBId as the default keeps its current value when tag 1 is missing.
        setLUDBId(_is.read(lUDBId,1,false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(lUDBId, "lUDBId");
	}

	  @Override
	    public void writeToParcel(Parcel out, int flags) {
				JceOutputStream _os = new JceOutputStream();
				writeTo(_os);
	      out.writeByteArray(_os.toByteArray());
	    }

	    public static final Creator<GetAccountInfoByUDBIdReq> CREATOR = new Creator<GetAccountInfoByUDBIdReq>() {

	        @Override
	        public GetAccountInfoByUDBIdReq createFromParcel(Parcel in) {
						byte[] data = in.createByteArray();
						JceInputStream _is = new JceInputStream();
						_is.warp(data);
						// Decoding starts from a no-arg instance, so a missing tag 1 leaves lUDBId
						// at zero.
						GetAccountInfoByUDBIdReq _data = new GetAccountInfoByUDBIdReq();
						_data.readFrom(_is);
	          return _data;
	        }

	        @Override
	        public GetAccountInfoByUDBIdReq[] newArray(int size) {
	            return new GetAccountInfoByUDBIdReq[size];
	        }
	    };

	    @Override
	    public int describeContents() {
	        return 0;
	    }
		 public String className() {
		    return "DOMI.GetAccountInfoByUDBIdReq";
		 }
		  public String fullClassName() {
		    return "com.duowan.DOMI.GetAccountInfoByUDBIdReq";
		 }
}
