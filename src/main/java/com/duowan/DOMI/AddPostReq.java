/*
 * Carries eight fields as a Jce struct that is also Parcelable: a UserId, two long ids, a type
 * int, two strings, a list of longs and an int flag. writeTo encodes each field under a fixed tag
 * from 0 to 7, and readFrom decodes the same tags in the same order. The Parcelable methods wrap
 * that Jce encoding in one byte array. equals, hashCode and display cover the same eight fields,
 * so a field added to one of these methods needs adding to all of them.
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

public class AddPostReq extends JceStruct implements Cloneable, Parcelable
{
    public UserId tId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public int iPostType = 0;
    public String sPostContent = "";
    public String sExtraContent = "";
    public ArrayList<Long> vTopicId = null;
    public int iIsTop = 0;

    /**
     * Each setter gets the field's own initializer value, so a new request has a null user and
     * topic list, zero numbers and empty strings.
     */
    public AddPostReq() {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIPostType(iPostType);
        setSPostContent(sPostContent);
        setSExtraContent(sExtraContent);
        setVTopicId(vTopicId);
        setIIsTop(iIsTop);
    }

    public AddPostReq(UserId tId, long lChannelId, long lRoomId, int iPostType, String sPostContent, String sExtraContent, ArrayList<Long> vTopicId, int iIsTop) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIPostType(iPostType);
        setSPostContent(sPostContent);
        setSExtraContent(sExtraContent);
        setVTopicId(vTopicId);
        setIIsTop(iIsTop);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIPostType() {
        return iPostType;
    }

    public void setIPostType(int iPostType) {
        this.iPostType = iPostType;
    }

    public String getSPostContent() {
        return sPostContent;
    }

    public void setSPostContent(String sPostContent) {
        this.sPostContent = sPostContent;
    }

    public String getSExtraContent() {
        return sExtraContent;
    }

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    public ArrayList<Long> getVTopicId() {
        return vTopicId;
    }

    public void setVTopicId(ArrayList<Long> vTopicId) {
        this.vTopicId = vTopicId;
    }

    public int getIIsTop() {
        return iIsTop;
    }

    public void setIIsTop(int iIsTop) {
        this.iIsTop = iIsTop;
    }

    /**
     * Compares all eight fields through JceUtil.equals; the getClass check keeps subclasses from
     * comparing equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AddPostReq o = (AddPostReq) obj;
        return
                JceUtil.equals(tId, o.tId) &&
                JceUtil.equals(lChannelId, o.lChannelId) &&
                JceUtil.equals(lRoomId, o.lRoomId) &&
                JceUtil.equals(iPostType, o.iPostType) &&
                JceUtil.equals(sPostContent, o.sPostContent) &&
                JceUtil.equals(sExtraContent, o.sExtraContent) &&
                JceUtil.equals(vTopicId, o.vTopicId) &&
                JceUtil.equals(iIsTop, o.iIsTop);
    }

    /**
     * Folds the fields in the same order as equals with the multiply-by-31 step, so equal requests
     * give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31*result + JceUtil.hashCode(tId);
        result = 31*result + JceUtil.hashCode(lChannelId);
        result = 31*result + JceUtil.hashCode(lRoomId);
        result = 31*result + JceUtil.hashCode(iPostType);
        result = 31*result + JceUtil.hashCode(sPostContent);
        result = 31*result + JceUtil.hashCode(sExtraContent);
        result = 31*result + JceUtil.hashCode(vTopicId);
        result = 31*result + JceUtil.hashCode(iIsTop);
        return result;
    }

    /**
     * A failed super.clone is swallowed and yields null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // The primitives at tags 1, 2, 3 and 7 are always written, while null references are
        // skipped. For example, a request with a non-null tId and topic list but a null
        // sPostContent emits tags 0, 1, 2, 3, 5, 6 and 7.
        if (null != tId) {
        	_os.write(tId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
        _os.write(iPostType, 3);
        if (null != sPostContent) {
        	_os.write(sPostContent, 4);
        }
        if (null != sExtraContent) {
        	_os.write(sExtraContent, 5);
        }
        if (null != vTopicId) {
        	_os.write(vTopicId, 6);
        }
        _os.write(iIsTop, 7);
    }
	/**
	 * Shared by all instances and created lazily in readFrom; they only give the stream the types
	 * to decode for tags 0 and 6.
	 */
	static UserId cache_tId = null;
	static ArrayList<Long> cache_vTopicId = null;

	@Override
	public void readFrom(JceInputStream _is) {
        if( cache_tId == null )
        {
        	cache_tId = new UserId();
        }
        setTId( (UserId) _is.read(cache_tId, 0, false));
        // Each primitive read passes the field's current value, which the stream falls back to
        // when the tag is missing, because false marks the tag optional.
        setLChannelId( _is.read(lChannelId, 1, false));
        setLRoomId( _is.read(lRoomId, 2, false));
        setIPostType( _is.read(iPostType, 3, false));
        setSPostContent( _is.readString(4, false));
        setSExtraContent( _is.readString(5, false));
        // the prototype list carries one sample element so the stream knows the element type
        if( cache_vTopicId == null )
        {
        	cache_vTopicId = new ArrayList<Long>();
        	long tmp1 = 0l;
        	cache_vTopicId.add(tmp1);
        }
        setVTopicId( ( ArrayList<Long>) _is.read(cache_vTopicId, 6, false));
        setIIsTop( _is.read(iIsTop, 7, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iPostType, "iPostType");
        _ds.display(sPostContent, "sPostContent");
        _ds.display(sExtraContent, "sExtraContent");
        _ds.display(vTopicId, "vTopicId");
        _ds.display(iIsTop, "iIsTop");
    }

    public static final Parcelable.Creator<AddPostReq> CREATOR = new Parcelable.Creator<AddPostReq>()
    {

        @Override
        public AddPostReq createFromParcel(Parcel _is) {
            // Rebuilds the request from the single byte array that writeToParcel stored, decoding
            // it with readFrom.
            AddPostReq _t = new AddPostReq();
            byte[] _data = _is.createByteArray();
            JceInputStream _input = new JceInputStream();
            _input.warp(_data);
            _t.readFrom(_input);
            return _t;
        }

        @Override
        public AddPostReq[] newArray(int i) {
            return new AddPostReq[i];
        }
    };

    /**
     * The flags argument is ignored; the whole struct goes into the parcel as one Jce-encoded byte
     * array.
     */
    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        arg0.writeByteArray(_os.toByteArray());
    }



    /**
     * Returns the short name without the com.duowan prefix; fullClassName gives the qualified one.
     */
    public String className() {
        return "DOMI.AddPostReq";
    }
   
   /**
    * Returns 0 because the parcel holds only a byte array and no file descriptors.
    */
   @Override
   public int describeContents() {
   	return 0;
   }
   public String fullClassName() {
   	return
   		"com.duowan.DOMI.AddPostReq";
   }

}
