/*
 * Holds one topic record of six fields (four longs, an int and a String) and moves it between
 * three forms: the JCE tagged binary stream through writeTo and readFrom, an Android Parcel that
 * carries that same binary as one byte array, and a readable dump through display. The tag numbers
 * 0 to 5 tie writeTo to readFrom, so the two must change together. equals and hashCode cover the
 * same six fields, and CREATOR rebuilds an instance by running readFrom on a freshly built default
 * object.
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

public class TopicInfo extends JceStruct implements Cloneable, Parcelable
{

    /**
     * Fields are public and take their defaults here; the setters store values unchanged, with no
     * checks.
     */
    public long lTopicId = 0;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public String sTopicName = "";
    public int iTopicStatus = 0;
    public long  lCreateAtMS = 0;

    /**
     * Feeds each field's own default back through its setter, so a default object holds zeros and
     * an empty name; CREATOR starts from this state before readFrom fills it.
     */
    public TopicInfo(){
        setLTopicId(this.lTopicId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setSTopicName(this.sTopicName);
        setITopicStatus(this.iTopicStatus);
        setLCreateAtMS(this.lCreateAtMS);
        
    }

	public TopicInfo(
            long lTopicId,
            long lChannelId,
            long lRoomId,
            String sTopicName,
            int iTopicStatus,
            long  lCreateAtMS){
        setLTopicId(lTopicId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setSTopicName(sTopicName);
        setITopicStatus(iTopicStatus);
        setLCreateAtMS(lCreateAtMS);
    }

    public long getLTopicId(){
        return this.lTopicId;
    }

    public void setLTopicId(long lTopicId){
        this.lTopicId = lTopicId;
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

    public String getSTopicName(){
        return this.sTopicName;
    }

    public void setSTopicName(String sTopicName){
        this.sTopicName = sTopicName;
    }

    public int getITopicStatus(){
        return this.iTopicStatus;
    }

    public void setITopicStatus(int iTopicStatus){
        this.iTopicStatus = iTopicStatus;
    }

    public long getLCreateAtMS(){
        return this.lCreateAtMS;
    }

    public void setLCreateAtMS(long lCreateAtMS){
        this.lCreateAtMS = lCreateAtMS;
    }


    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain TopicInfo.
        if (o == null || getClass() != o.getClass()) return false;

        TopicInfo t = (TopicInfo) o;

        return (
            JceUtil.equals(this.lTopicId, t.lTopicId) &&
            JceUtil.equals(this.lChannelId, t.lChannelId) &&
            JceUtil.equals(this.lRoomId, t.lRoomId) &&
            JceUtil.equals(this.sTopicName, t.sTopicName) &&
            JceUtil.equals(this.iTopicStatus, t.iTopicStatus) &&
            JceUtil.equals(this.lCreateAtMS, t.lCreateAtMS) );

    }

    @Override
    public int hashCode()
    {
        // Hashes the same six fields equals compares, so equal objects give equal hashes;
        // Arrays.hashCode folds them as 31 * running + element, starting from 1.
        int[] aa = new int[]{
            JceUtil.hashCode(this.lTopicId),
            JceUtil.hashCode(this.lChannelId),
            JceUtil.hashCode(this.lRoomId),
            JceUtil.hashCode(this.sTopicName),
            JceUtil.hashCode(this.iTopicStatus),
            JceUtil.hashCode(this.lCreateAtMS) };
        return Arrays.hashCode(aa);
    }



    public Object clone()
    {
        Object o = null;
        try
        {
           // If CloneNotSupportedException is thrown, o stays null and the method returns null.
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
        // Tags 0 to 5 must match those in readFrom; changing or reusing a tag makes old and new
        // data decode into the wrong fields.
        _os.write(this.lTopicId, 0);
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
        // A null name writes nothing for tag 3, so a reader finds that tag absent.
        if (null != this.sTopicName) 
        {
            _os.write(this.sTopicName, 3);
        }
        _os.write(this.iTopicStatus, 4);
        _os.write(this.lCreateAtMS, 5);
    }

    public void readFrom(JceInputStream _is)
    {
        // Each read passes the current field, its tag and false, marking the tag as optional; the
        // result goes through the setter. Reads follow the tag order used by writeTo.
        setLTopicId( _is.read(this.lTopicId, 0, false) );
        setLChannelId( _is.read(this.lChannelId, 1, false) );
        setLRoomId( _is.read(this.lRoomId, 2, false) );
        setSTopicName( _is.readString(3, false) );
        setITopicStatus( _is.read(this.iTopicStatus, 4, false) );
        setLCreateAtMS( _is.read(this.lCreateAtMS, 5, false) );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
            _ds.display(this.lTopicId, "lTopicId");
            _ds.display(this.lChannelId, "lChannelId");
            _ds.display(this.lRoomId, "lRoomId");
            _ds.display(this.sTopicName, "sTopicName");
            _ds.display(this.iTopicStatus, "iTopicStatus");
            _ds.display(this.lCreateAtMS, "lCreateAtMS");
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // The whole struct goes into the Parcel as one JCE byte array, so the Parcel layout
        // follows the tag scheme; the flag argument is not used.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] ab = _os.toByteArray();
        out.writeByteArray(ab);
    }

    public String className() {
        return "DOMI.TopicInfo"; 
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TopicInfo> CREATOR = new Parcelable.Creator<TopicInfo>() {

        @Override
        public TopicInfo createFromParcel(Parcel source) {
            // Reverses writeToParcel: takes the byte array, wraps it in a JceInputStream and fills
            // a default-constructed object through readFrom.
            byte[] ab = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(ab);
            TopicInfo o = new TopicInfo(); 
            o.readFrom(_is);
            return o;
        }

        @Override
        public TopicInfo[] newArray(int size) {
            return new TopicInfo[size];
        }
    };
    public String fullClassName() {
        return "com.duowan.DOMI.TopicInfo";
    }
}
