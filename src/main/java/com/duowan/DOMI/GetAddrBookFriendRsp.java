/*
 * Response pairing a common return code with a map from string keys to FriendInfo structs, stored
 * under JCE tags 0 and 1. readFrom decodes through static templates built on first use: a
 * CommonRetCode, and a one-entry map whose sample key and value give the stream the map's key and
 * value types. Both fields are optional on the wire, writeTo skips the null ones, and Parcels
 * transport the same encoding as one byte array.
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
import java.util.HashMap;
import java.util.Map;

public class GetAddrBookFriendRsp extends JceStruct implements  Cloneable,Parcelable {
    static CommonRetCode cache_tRetCode ;
    /**
     * Shared by every instance and built only once, inside readFrom; the map keeps its single
     * sample entry.
     */
    static Map<String, FriendInfo> cache_mFriendInfo ;
    
	public CommonRetCode tRetCode = null;

	/**
	 * Keyed by string and compared as a whole map through JceUtil.equals in equals.
	 */
	public Map<String,FriendInfo> mFriendInfo = null;

	public GetAddrBookFriendRsp(){
		setTRetCode(tRetCode);
		setMFriendInfo(mFriendInfo);
	}
	public GetAddrBookFriendRsp(CommonRetCode tRetCode, Map<String,FriendInfo> mFriendInfo){
		setTRetCode(tRetCode);
		setMFriendInfo(mFriendInfo);
	}
	public CommonRetCode getTRetCode(){
		return this.tRetCode;
	}
	public void setTRetCode(CommonRetCode tRetCode){
		this.tRetCode = tRetCode;
	}
	public Map<String,FriendInfo> getMFriendInfo(){
		return this.mFriendInfo;
	}
	public void setMFriendInfo(Map<String,FriendInfo> mFriendInfo){
		this.mFriendInfo = mFriendInfo;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}

		GetAddrBookFriendRsp other = (GetAddrBookFriendRsp) obj;

		return (
						JceUtil.equals(tRetCode, other.tRetCode)&&
						JceUtil.equals(mFriendInfo, other.mFriendInfo)
		);
	}

	@Override
	public int hashCode() {
		// Combines the hashes of the same two fields that equals compares, keeping equal responses
		// at equal hash codes.
		return Arrays.hashCode(new int[]{
						JceUtil.hashCode(tRetCode),
						JceUtil.hashCode(mFriendInfo)
		});
	}

	@Override
	public Object clone(){
		Object o = null;
		try {
			// Shallow copy: the clone shares the same map and CommonRetCode, so editing the map
			// through one response affects the other; returns null if cloning throws.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		// A null map writes no tag 1, while an empty but non-null map is still passed to write.
		if (null != mFriendInfo) {
			_os.write(mFriendInfo, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
        if(cache_tRetCode == null){
        		cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // The single sample entry of a string key and a FriendInfo lets the stream learn both key
        // and value types for tag 1; an empty template would give it neither.
        if(cache_mFriendInfo == null){
        		cache_mFriendInfo = new HashMap<String, FriendInfo>();
        		FriendInfo info = new FriendInfo();
        		cache_mFriendInfo.put("",info);
        }
        // The unchecked cast relies on tag 1 having been decoded against the Map<String,
        // FriendInfo> template built above.
        setMFriendInfo((Map<String, FriendInfo>) _is.read(cache_mFriendInfo, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(mFriendInfo, "mFriendInfo");
	}

	  @Override
	    public void writeToParcel(Parcel out, int flags) {
				JceOutputStream _os = new JceOutputStream();
				writeTo(_os);
	      out.writeByteArray(_os.toByteArray());
	    }

	    public static final Creator<GetAddrBookFriendRsp> CREATOR = new Creator<GetAddrBookFriendRsp>() {

	        @Override
	        public GetAddrBookFriendRsp createFromParcel(Parcel in) {
						byte[] data = in.createByteArray();
						JceInputStream _is = new JceInputStream();
						_is.warp(data);
						// Decoding starts from a no-arg instance with both fields null, so
						// readFrom only overwrites them from the bytes.
						GetAddrBookFriendRsp _data = new GetAddrBookFriendRsp();
						_data.readFrom(_is);
	          return _data;
	        }

	        @Override
	        public GetAddrBookFriendRsp[] newArray(int size) {
	            return new GetAddrBookFriendRsp[size];
	        }
	    };

	    @Override
	    public int describeContents() {
	        return 0;
	    }
		 public String className() {
		    // className gives the JCE-side name, while fullClassName gives the package-qualified
		    // Java name.
		    return "DOMI.GetAddrBookFriendRsp";
		 }
		  public String fullClassName() {
		    return "com.duowan.DOMI.GetAddrBookFriendRsp";
		 }
}
