/*
 * Models a request to audit a piece of text, carrying two int codes, the content, a numeric id and
 * a nested UserId, as a JCE struct that is also an Android Parcelable. writeTo encodes the fields
 * under tags 0 to 4 and readFrom decodes the same tags, reading the nested UserId through a static
 * template object shared by every instance. writeToParcel and CREATOR carry the struct across a
 * Parcel as one JCE byte array built and read by those two methods.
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

public class TextAuditReq extends JceStruct implements
                Cloneable, Parcelable {
        
	/**
	 * appid
	 */
	public int iAppId = 0;
        
	/**
	 * 操作类型
	 */
	public int iActionType = 0;
        
	/**
	 * 待审核内容
	 */
	public String sContent = "";
        
	/**
	 * ludb id
	 */
	public long lUDBID = 0l;
        
	/**
	 * UserId
	 */
	public UserId tUserId = null;
        
	/**
	 * Keeps the declared defaults, so tUserId stays null and sContent stays empty until set or
	 * read.
	 */
	public TextAuditReq() {
		setIAppId(this.iAppId);
		setIActionType(this.iActionType);
		setSContent(this.sContent);
		setLUDBID(this.lUDBID);
		setTUserId(this.tUserId);
	}

	public TextAuditReq(int iAppId, int iActionType, String sContent, long lUDBID, UserId tUserId) {
		setIAppId(iAppId);
		setIActionType(iActionType);
		setSContent(sContent);
		setLUDBID(lUDBID);
		setTUserId(tUserId);
	}

	public int getIAppId() {
		return iAppId;
	}

	public void setIAppId(int iAppId) {
		this.iAppId = iAppId;
	}

	public int getIActionType() {
		return iActionType;
	}

	public void setIActionType(int iActionType) {
		this.iActionType = iActionType;
	}

	public String getSContent() {
		return sContent;
	}

	public void setSContent(String sContent) {
		this.sContent = sContent;
	}

	public long getLUDBID() {
		return lUDBID;
	}

	public void setLUDBID(long lUDBID) {
		this.lUDBID = lUDBID;
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Runtime class comparison means a subclass instance never equals a TextAuditReq.
		if (null == o || getClass() != o.getClass())
			return false;
		TextAuditReq t = (TextAuditReq) o;
		return (
			 JceUtil.equals(iAppId, t.iAppId)
		 && JceUtil.equals(iActionType, t.iActionType)
		 && JceUtil.equals(sContent, t.sContent)
		 && JceUtil.equals(lUDBID, t.lUDBID)
		 && JceUtil.equals(tUserId, t.tUserId)
		);
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] {
				 JceUtil.hashCode(iAppId)
		  		,JceUtil.hashCode(iActionType)
		  		,JceUtil.hashCode(sContent)
		  		,JceUtil.hashCode(lUDBID)
		  		,JceUtil.hashCode(tUserId)
		});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iAppId, 0);
		_os.write(this.iActionType, 1);
		if(null != this.sContent) {
			_os.write(this.sContent, 2);
		}
		_os.write(this.lUDBID, 3);
		// The nested UserId is written as tag 4 only when present, so a request built with the
		// default constructor sends no user id at all.
		if(null != this.tUserId) {
			_os.write(this.tUserId, 4);
		}
	}

	/**
	 * Static and shared by all instances: it is created on the first readFrom call and then passed
	 * to every later read of tag 4 as the UserId template.
	 */
	static UserId cache_tUserId;
	public void readFrom(JceInputStream _is) {
		// Tag numbers here must stay equal to those in writeTo; every read passes false to mark
		// its tag as not required.
		setIAppId(_is.read(this.iAppId, 0, false));
		setIActionType(_is.read(this.iActionType, 1, false));
		setSContent(_is.readString(2, false));
		setLUDBID(_is.read(this.lUDBID, 3, false));
			
		if(null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 4, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display(iAppId, "iAppId");
		_ds.display(iActionType, "iActionType");
		_ds.display(sContent, "sContent");
		_ds.display(lUDBID, "lUDBID");
		_ds.display(tUserId, "tUserId");
	}

	public String className() {
		return "DOMI.TextAuditReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.TextAuditReq";
	}

	public int describeContents() { 
		return 0;
	}

	public void writeToParcel(Parcel pOut, int _i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		pOut.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<TextAuditReq> CREATOR
		= new Parcelable.Creator<TextAuditReq>() {
		public TextAuditReq createFromParcel(Parcel pIn) {
			// Reads back the single byte array that writeToParcel stored and decodes it into a
			// fresh default request.
			byte dest[] = pIn.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(dest);
			TextAuditReq _var = new TextAuditReq();
			_var.readFrom(_is);
			return _var;
		}
		public TextAuditReq[] newArray(int i ) {
			return new TextAuditReq[i];
		}
	};

}
