/*
 * Holds a list of PostInfo entries as a Jce struct that can also cross Android process boundaries
 * as a Parcelable. writeTo encodes the list under tag 0 and readFrom decodes the same tag.
 * writeToParcel and CREATOR wrap that same encoding in a single byte array, so the two pairs must
 * stay in step.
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

public class AddPostNotice extends JceStruct implements Cloneable, Parcelable
{
    public ArrayList<PostInfo> vPostInfo = null;

    /**
     * Passes the field's own initial value to the setter, so a new notice starts with a null list.
     */
    public AddPostNotice() {
        setVPostInfo(vPostInfo);
    }

    public AddPostNotice(ArrayList<PostInfo> vPostInfo) {
        setVPostInfo(vPostInfo);
    }

 

    public ArrayList<PostInfo> getVPostInfo() {
        return vPostInfo;
    }

    public void setVPostInfo(ArrayList<PostInfo> vPostInfo) {
        this.vPostInfo = vPostInfo;
    }
 
    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals an instance
     * of this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AddPostNotice o = (AddPostNotice) obj;
        return
                JceUtil.equals(vPostInfo, o.vPostInfo);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31*result + JceUtil.hashCode(vPostInfo);
        return result;
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
     * returned instead.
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
        // A null list writes nothing, so the reader sees tag 0 as absent.
        if (null != vPostInfo) {
        	_os.write(vPostInfo, 0);
        }
    }
	/**
	 * Shared by every instance and built on the first call to readFrom; it tells the stream what
	 * type to decode for tag 0.
	 */
	static ArrayList<PostInfo> cache_vPostInfo = null;

	@Override
	public void readFrom(JceInputStream _is) {
        // the prototype list carries one sample element so the stream knows the element type
        if( cache_vPostInfo == null )
        {
        	cache_vPostInfo = new ArrayList<PostInfo>();
        	PostInfo tmp1 = new PostInfo();
        	cache_vPostInfo.add(tmp1);
        }
        setVPostInfo( ( ArrayList<PostInfo>) _is.read(cache_vPostInfo, 0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vPostInfo, "vPostInfo");
    }

    public static final Parcelable.Creator<AddPostNotice> CREATOR = new Parcelable.Creator<AddPostNotice>()
    {

        @Override
        public AddPostNotice createFromParcel(Parcel _is) {
            AddPostNotice _t = new AddPostNotice();
            // The parcel holds only the byte array written by writeToParcel, and that array is fed
            // back through readFrom.
            byte[] _data = _is.createByteArray();
            JceInputStream _input = new JceInputStream();
            _input.warp(_data);
            _t.readFrom(_input);
            return _t;
        }

        @Override
        public AddPostNotice[] newArray(int i) {
            return new AddPostNotice[i];
        }
    };

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        arg0.writeByteArray(_os.toByteArray());
    }



    public String className() {
        return "DOMI.AddPostNotice";
    }
   
   @Override
   public int describeContents() {
   	return 0;
   }
   public String fullClassName() {
   	return
   		"com.duowan.DOMI.AddPostNotice";
   }

}
