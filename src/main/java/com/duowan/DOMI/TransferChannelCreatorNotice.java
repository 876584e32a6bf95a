/*
 * Carries seven fields, four long ids and three strings named for a channel creator handover, and
 * converts them between forms. writeTo encodes them under JCE tags 0 to 6, and readFrom decodes
 * the same tags back through the setters. writeToParcel and CREATOR wrap that binary in an Android
 * Parcel as one byte array. display prints each field by name into a StringBuilder at a given
 * indent level. equals and hashCode both use all seven fields.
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

public class TransferChannelCreatorNotice extends JceStruct implements Cloneable, Parcelable
{

    /**
     * Public fields with defaults; the three strings start empty rather than null, so a default
     * notice writes all seven tags.
     */
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lFromCreator = 0;
    public long lToCreator = 0;
    public String sFromCreatorName = "";
    public String sToCreatorName = "";
    public String sRoomName = "";

    /**
     * Passes each default back through its setter, leaving the values unchanged; CREATOR relies on
     * this object as the starting point for readFrom.
     */
    public TransferChannelCreatorNotice(){
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLFromCreator(this.lFromCreator);
        setLToCreator(this.lToCreator);
        setSFromCreatorName(this.sFromCreatorName);
        setSToCreatorName(this.sToCreatorName);
        setSRoomName(this.sRoomName);
        
    }

	public TransferChannelCreatorNotice(
            long lChannelId,
            long lRoomId,
            long lFromCreator,
            long lToCreator,
            String sFromCreatorName,
            String sToCreatorName,
            String sRoomName){
        // The argument order here must match the field order callers expect; the setters accept
        // any value, including null strings.
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLFromCreator(lFromCreator);
        setLToCreator(lToCreator);
        setSFromCreatorName(sFromCreatorName);
        setSToCreatorName(sToCreatorName);
        setSRoomName(sRoomName);
    }

    public long getLChannelId(){
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId){
        this.lChannelId = lChannelId;
    }

    public long getLRoomId(){
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId){
        this.lRoomId = lRoomId;
    }

    public long getLFromCreator(){
        return this.lFromCreator;
    }

    public void setLFromCreator(long lFromCreator){
        this.lFromCreator = lFromCreator;
    }

    public long getLToCreator(){
        return this.lToCreator;
    }

    public void setLToCreator(long lToCreator){
        this.lToCreator = lToCreator;
    }

    public String getSFromCreatorName(){
        return this.sFromCreatorName;
    }

    public void setSFromCreatorName(String sFromCreatorName){
        this.sFromCreatorName = sFromCreatorName;
    }

    public String getSToCreatorName(){
        return this.sToCreatorName;
    }

    public void setSToCreatorName(String sToCreatorName){
        this.sToCreatorName = sToCreatorName;
    }

    public String getSRoomName(){
        return this.sRoomName;
    }

    public void setSRoomName(String sRoomName){
        this.sRoomName = sRoomName;
    }


    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // Exact class match is required, so a subclass instance is never equal to this class even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        TransferChannelCreatorNotice t = (TransferChannelCreatorNotice) o;

        return (
            JceUtil.equals(this.lChannelId, t.lChannelId) &&
            JceUtil.equals(this.lRoomId, t.lRoomId) &&
            JceUtil.equals(this.lFromCreator, t.lFromCreator) &&
            JceUtil.equals(this.lToCreator, t.lToCreator) &&
            JceUtil.equals(this.sFromCreatorName, t.sFromCreatorName) &&
            JceUtil.equals(this.sToCreatorName, t.sToCreatorName) &&
            JceUtil.equals(this.sRoomName, t.sRoomName) );

    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode over the seven field hashes gives 31 * running + element from a start of
        // 1; for two elements a and b that is 31 * (31 + a) + b. It hashes the same fields equals
        // compares, so equal notices hash alike.
        int[] aa = new int[]{
            JceUtil.hashCode(this.lChannelId),
            JceUtil.hashCode(this.lRoomId),
            JceUtil.hashCode(this.lFromCreator),
            JceUtil.hashCode(this.lToCreator),
            JceUtil.hashCode(this.sFromCreatorName),
            JceUtil.hashCode(this.sToCreatorName),
            JceUtil.hashCode(this.sRoomName) };
        return Arrays.hashCode(aa);
    }



    public Object clone()
    {
        Object o = null;
        try
        {
           // If CloneNotSupportedException is thrown it is swallowed, and the method returns null.
           o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {   
        // Tags 0 to 6 pair each field with its slot in readFrom; renumbering one side only makes
        // data land in the wrong field.
        _os.write(this.lChannelId, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.lFromCreator, 2);
        _os.write(this.lToCreator, 3);
        // Each string is written only when non-null, so a null string leaves its tag out of the
        // stream entirely.
        if (null != this.sFromCreatorName) 
        {
            _os.write(this.sFromCreatorName, 4);
        }
        if (null != this.sToCreatorName) 
        {
            _os.write(this.sToCreatorName, 5);
        }
        if (null != this.sRoomName) 
        {
            _os.write(this.sRoomName, 6);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The current field value is passed with its tag and false, marking the tag as optional,
        // and the result is stored through the setter.
        setLChannelId( _is.read(this.lChannelId, 0, false) );
        setLRoomId( _is.read(this.lRoomId, 1, false) );
        setLFromCreator( _is.read(this.lFromCreator, 2, false) );
        setLToCreator( _is.read(this.lToCreator, 3, false) );
        // The strings use readString with tag and false; whatever it returns for a missing tag is
        // stored as is, since the setters do no checking.
        setSFromCreatorName( _is.readString(4, false) );
        setSToCreatorName( _is.readString(5, false) );
        setSRoomName( _is.readString(6, false) );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
            _ds.display(this.lChannelId, "lChannelId");
            _ds.display(this.lRoomId, "lRoomId");
            _ds.display(this.lFromCreator, "lFromCreator");
            _ds.display(this.lToCreator, "lToCreator");
            _ds.display(this.sFromCreatorName, "sFromCreatorName");
            _ds.display(this.sToCreatorName, "sToCreatorName");
            _ds.display(this.sRoomName, "sRoomName");
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // Encodes to JCE first, then writes the bytes as a single Parcel byte array; flag is
        // ignored.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] ab = _os.toByteArray();
        out.writeByteArray(ab);
    }

    public String className() {
        return "DOMI.TransferChannelCreatorNotice"; 
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TransferChannelCreatorNotice> CREATOR = new Parcelable.Creator<TransferChannelCreatorNotice>() {

        @Override
        public TransferChannelCreatorNotice createFromParcel(Parcel source) {
            // Mirror of writeToParcel: reads the byte array back, wraps it in a stream and lets
            // readFrom fill a default object.
            byte[] ab = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(ab);
            TransferChannelCreatorNotice o = new TransferChannelCreatorNotice(); 
            o.readFrom(_is);
            return o;
        }

        @Override
        public TransferChannelCreatorNotice[] newArray(int size) {
            return new TransferChannelCreatorNotice[size];
        }
    };
    public String fullClassName() {
        return "com.duowan.DOMI.TransferChannelCreatorNotice";
    }
}
