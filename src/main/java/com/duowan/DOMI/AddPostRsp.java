/*
 * Holds a CommonRetCode, a long post id and a list of strings as a Jce struct that is also
 * Parcelable. writeTo puts them at tags 0, 1 and 2, and readFrom decodes the same tags. The
 * Parcelable pair passes that encoding as one byte array, and equals and hashCode cover the same
 * three fields.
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

public class AddPostRsp extends JceStruct implements Cloneable, Parcelable
{
    public CommonRetCode tRetCode = null;
    public long lPostId = 0L;
    public ArrayList<String> vSensitiveWords = null;

    /**
     * Starts with a null return code, a null list and a post id of 0, since each setter receives
     * the field's initializer.
     */
    public AddPostRsp() {
        setTRetCode(tRetCode);
        setLPostId(lPostId);
        setVSensitiveWords(vSensitiveWords);
    }

    public AddPostRsp(CommonRetCode tRetCode, long lPostId, ArrayList<String> vSensitiveWords) {
        setTRetCode(tRetCode);
        setLPostId(lPostId);
        setVSensitiveWords(vSensitiveWords);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public long getLPostId() {
        return lPostId;
    }

    public void setLPostId(long lPostId) {
        this.lPostId = lPostId;
    }

    public ArrayList<String> getVSensitiveWords() {
        return vSensitiveWords;
    }

    public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
        this.vSensitiveWords = vSensitiveWords;
    }

    /**
     * Compares field by field through JceUtil.equals; objects of different runtime classes are
     * never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AddPostRsp o = (AddPostRsp) obj;
        return
                JceUtil.equals(tRetCode, o.tRetCode) &&
                JceUtil.equals(lPostId, o.lPostId) &&
                JceUtil.equals(vSensitiveWords, o.vSensitiveWords);
    }

    /**
     * Mixes the three fields in the same order as equals; reordering the lines changes every hash
     * value but still gives equal objects equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31*result + JceUtil.hashCode(tRetCode);
        result = 31*result + JceUtil.hashCode(lPostId);
        result = 31*result + JceUtil.hashCode(vSensitiveWords);
        return result;
    }

    /**
     * Returns null if super.clone throws CloneNotSupportedException.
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
        // Only lPostId is written unconditionally; a response with a null return code and a null
        // list encodes just tag 1.
        if (null != tRetCode) {
        	_os.write(tRetCode, 0);
        }
        _os.write(lPostId, 1);
        if (null != vSensitiveWords) {
        	_os.write(vSensitiveWords, 2);
        }
    }
	/**
	 * Shared prototypes, built once by readFrom, that tell the stream to decode a CommonRetCode at
	 * tag 0 and a string list at tag 2.
	 */
	static CommonRetCode cache_tRetCode = null;
	static ArrayList<String> cache_vSensitiveWords = null;

	@Override
	public void readFrom(JceInputStream _is) {
        if( cache_tRetCode == null )
        {
        	cache_tRetCode = new CommonRetCode();
        }
        setTRetCode( (CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // If tag 1 is absent, the current lPostId is kept, because it is passed as the fallback
        // and false marks the tag optional.
        setLPostId( _is.read(lPostId, 1, false));
        // the prototype list carries one sample element so the stream knows the element type
        if( cache_vSensitiveWords == null )
        {
        	cache_vSensitiveWords = new ArrayList<String>();
        	String tmp1 = "";
        	cache_vSensitiveWords.add(tmp1);
        }
        setVSensitiveWords( ( ArrayList<String>) _is.read(cache_vSensitiveWords, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(lPostId, "lPostId");
        _ds.display(vSensitiveWords, "vSensitiveWords");
    }

    public static final Parcelable.Creator<AddPostRsp> CREATOR = new Parcelable.Creator<AddPostRsp>()
    {

        @Override
        public AddPostRsp createFromParcel(Parcel _is) {
            // Decodes the byte array that writeToParcel wrote, so both must rely on the same
            // writeTo and readFrom tags.
            AddPostRsp _t = new AddPostRsp();
            byte[] _data = _is.createByteArray();
            JceInputStream _input = new JceInputStream();
            _input.warp(_data);
            _t.readFrom(_input);
            return _t;
        }

        @Override
        public AddPostRsp[] newArray(int i) {
            return new AddPostRsp[i];
        }
    };

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        arg0.writeByteArray(_os.toByteArray());
    }



    public String className() {
        return "DOMI.AddPostRsp";
    }
   
   @Override
   public int describeContents() {
   	return 0;
   }
   public String fullClassName() {
   	return
   		"com.duowan.DOMI.AddPostRsp";
   }

}
