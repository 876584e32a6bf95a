/*
 * Represents one system notice, carrying an id, a title, content text and a notice time, as a JCE
 * struct that is also an Android Parcelable. writeTo encodes the four fields under tags 0 to 3 and
 * readFrom decodes the same tags, so the two must change together. Parcel transport wraps exactly
 * those methods: writeToParcel stores the JCE bytes as one byte array, and CREATOR reads them back
 * into a new default instance.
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

public class SystemNotice extends JceStruct implements
                Cloneable, Parcelable {
        
	/**
	 * 用户id
	 */
	public long lDomiId = 0l;
        
	/**
	 * 系统消息标题
	 */
	public String sTitle = "";
        
	/**
	 * 系统消息内容
	 */
	public String sContent = "";
        
	/**
	 * 通知时间
	 */
	public long lNoticeTime = 0l;
        
	/**
	 * Passes each field's declared initial value back through its setter, so a new notice has id
	 * and time 0 and empty, non-null strings until readFrom or a setter changes them.
	 */
	public SystemNotice() {
		setLDomiId(this.lDomiId);
		setSTitle(this.sTitle);
		setSContent(this.sContent);
		setLNoticeTime(this.lNoticeTime);
	}

	public SystemNotice(long lDomiId, String sTitle, String sContent, long lNoticeTime) {
		setLDomiId(lDomiId);
		setSTitle(sTitle);
		setSContent(sContent);
		setLNoticeTime(lNoticeTime);
	}

	public long getLDomiId() {
		return lDomiId;
	}

	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}

	public String getSTitle() {
		return sTitle;
	}

	public void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getSContent() {
		return sContent;
	}

	public void setSContent(String sContent) {
		this.sContent = sContent;
	}

	public long getLNoticeTime() {
		return lNoticeTime;
	}

	public void setLNoticeTime(long lNoticeTime) {
		this.lNoticeTime = lNoticeTime;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Comparing runtime classes instead of using instanceof keeps a subclass instance from
		// ever equalling a SystemNotice.
		if (null == o || getClass() != o.getClass())
			return false;
		SystemNotice t = (SystemNotice) o;
		return (
			 JceUtil.equals(lDomiId, t.lDomiId)
		 && JceUtil.equals(sTitle, t.sTitle)
		 && JceUtil.equals(sContent, t.sContent)
		 && JceUtil.equals(lNoticeTime, t.lNoticeTime)
		);
	}

	/**
	 * Covers the same four fields that equals compares, in the same order.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				 JceUtil.hashCode(lDomiId)
		  		,JceUtil.hashCode(sTitle)
		  		,JceUtil.hashCode(sContent)
		  		,JceUtil.hashCode(lNoticeTime)
		});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {}
		return o;
	}

	/**
	 * A null title or content is left out of the stream rather than written, while the two long
	 * fields are always written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lDomiId, 0);
		if(null != this.sTitle) {
			_os.write(this.sTitle, 1);
		}
		if(null != this.sContent) {
			_os.write(this.sContent, 2);
		}
		_os.write(this.lNoticeTime, 3);
	}

	public void readFrom(JceInputStream _is) {
		// Tags here must match the ones in writeTo; each read passes false to mark its tag as not
		// required, and the long reads receive the field's current value as an argument.
		setLDomiId(_is.read(this.lDomiId, 0, false));
		setSTitle(_is.readString(1, false));
		setSContent(_is.readString(2, false));
		setLNoticeTime(_is.read(this.lNoticeTime, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display(lDomiId, "lDomiId");
		_ds.display(sTitle, "sTitle");
		_ds.display(sContent, "sContent");
		_ds.display(lNoticeTime, "lNoticeTime");
	}

	public String className() {
		return "DOMI.SystemNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.SystemNotice";
	}

	public int describeContents() { 
		return 0;
	}

	public void writeToParcel(Parcel pOut, int _i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		pOut.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<SystemNotice> CREATOR
		= new Parcelable.Creator<SystemNotice>() {
		public SystemNotice createFromParcel(Parcel pIn) {
			byte dest[] = pIn.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(dest);
			SystemNotice _var = new SystemNotice();
			_var.readFrom(_is);
			return _var;
		}
		public SystemNotice[] newArray(int i ) {
			return new SystemNotice[i];
		}
	};

}
