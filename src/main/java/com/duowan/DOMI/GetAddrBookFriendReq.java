/*
 * Request carrying a nested UserId and a list of strings, vPhone, encoded as JCE tags 0 and 1.
 * Both fields are optional on the wire: null ones are skipped on write, and both are read with
 * required set to false. For the list, readFrom builds a static one-element template that tells
 * the stream the element type. Parcels carry the same JCE bytes as a single byte array.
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

public class GetAddrBookFriendReq extends JceStruct implements  Cloneable,Parcelable {
    static UserId cache_tUserId ;
    /**
     * Templates shared by all instances; cache_vPhone is built once with one element and is not
     * changed afterwards.
     */
    static ArrayList<String> cache_vPhone ;
    
	public UserId tUserId = null;

	public ArrayList<String> vPhone = null;

	public GetAddrBookFriendReq(){
		setTUserId(tUserId);
		setVPhone(vPhone);
	}
	public GetAddrBookFriendReq(UserId tUserId, ArrayList<String> vPhone){
		setTUserId(tUserId);
		setVPhone(vPhone);
	}
	public UserId getTUserId(){
		return this.tUserId;
	}
	public void setTUserId(UserId tUserId){
		this.tUserId = tUserId;
	}
	public ArrayList<String> getVPhone(){
		return this.vPhone;
	}
	public void setVPhone(ArrayList<String> vPhone){
		this.vPhone = vPhone;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}

		GetAddrBookFriendReq other = (GetAddrBookFriendReq) obj;

		// The lists are compared as whole objects through JceUtil.equals, together with the
		// UserId.
		return (
						JceUtil.equals(tUserId, other.tUserId)&&
						JceUtil.equals(vPhone, other.vPhone)
		);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{
						JceUtil.hashCode(tUserId),
						JceUtil.hashCode(vPhone)
		});
	}

	@Override
	public Object clone(){
		Object o = null;
		try {
			// Shallow copy: the clone shares the same ArrayList, so adding an element through one
			// request changes the other; returns null if cloning throws.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != tUserId) {
			_os.write(tUserId, 0);
		}
		// A null list writes no tag 1, while an empty but non-null list is still passed to write.
		if (null != vPhone) {
			_os.write(vPhone, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
        if(cache_tUserId == null){
        		cache_tUserId = new UserId();
        }
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        // The template holds one sample element because the stream takes the list's element type
        // from it; without one, the element type is unknown.
        if(cache_vPhone == null){
        		cache_vPhone = new ArrayList<String>();
        		cache_vPhone.add("");
        }
        // The stream returns Object, so the unchecked cast relies on tag 1 having been decoded
        // against the ArrayList<String> template.
        setVPhone((ArrayList<String>) _is.read(cache_vPhone, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(vPhone, "vPhone");
	}

	  @Override
	    public void writeToParcel(Parcel out, int flags) {
				JceOutputStream _os = new JceOutputStream();
				writeTo(_os);
	      out.writeByteArray(_os.toByteArray());
	    }

	    public static final Creator<GetAddrBookFriendReq> CREATOR = new Creator<GetAddrBookFriendReq>() {

	        @Override
	        public GetAddrBookFriendReq createFromParcel(Parcel in) {
						byte[] data = in.createByteArray();
						JceInputStream _is = new JceInputStream();
						_is.warp(data);
						// Starts from a no-arg instance, in which both fields are null, before
						// readFrom fills what the bytes contain.
						GetAddrBookFriendReq _data = new GetAddrBookFriendReq();
						_data.readFrom(_is);
	          return _data;
	        }

	        @Override
	        public GetAddrBookFriendReq[] newArray(int size) {
	            return new GetAddrBookFriendReq[size];
	        }
	    };

	    @Override
	    public int describeContents() {
	        return 0;
	    }
		 public String className() {
		    return "DOMI.GetAddrBookFriendReq";
		 }
		  public String fullClassName() {
		    return "com.duowan.DOMI.GetAddrBookFriendReq";
		 }
}
