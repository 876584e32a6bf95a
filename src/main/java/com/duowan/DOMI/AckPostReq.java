/*
 * Carries the acknowledgement request for offline messages as a Jce struct with four fields: a
 * user id, a channel id, a live room id and a list of post ids. writeTo and readFrom map these
 * fields to tags 0 to 3, so any tag change must be made in both. The Parcelable methods reuse that
 * same encoding, wrapped in one byte array. The static prototypes used during reads are created
 * lazily and shared by every instance.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 离线消息请求request。
 */

public class AckPostReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Built lazily on the first readFrom and reused by every later read; it serves only as the
     * type template for tag 0.
     */
    static UserId cache_tId;
    static ArrayList<Long> cache_vPostId;
    /**
     * Rebuilds an instance from a parcel written by writeToParcel: the byte array is wrapped in a
     * Jce stream and decoded with readFrom, so both sides depend on the same tag layout.
     */
    public static final Parcelable.Creator<AckPostReq> CREATOR = new Parcelable.Creator<AckPostReq>() {
        @Override
        public AckPostReq createFromParcel(android.os.Parcel p) {
            byte[] bs = p.createByteArray();
            JceInputStream jceisTmp = new JceInputStream();
            AckPostReq rptTmp = new AckPostReq();
            jceisTmp.warp(bs);
            rptTmp.readFrom(jceisTmp);
            return rptTmp;
        }

        @Override
        public AckPostReq[] newArray(int i) {
            return new AckPostReq[i];
        }
    };
    public UserId tId=null;
    public long lChannelId=0;
    /**
     * 频道直播房间ID
     */
    public long lRoomId=0;
    public ArrayList<Long> vPostId=null;
    /**
     * Passes each field's own declared default back through its setter, so a new instance starts
     * with null objects and zero ids.
     */
    public AckPostReq(){
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setVPostId(this.vPostId);
    }
    public AckPostReq(UserId tId, long lChannelId, long lRoomId, ArrayList<Long> vPostId){
       setTId(tId);
       setLChannelId(lChannelId);
       setLRoomId(lRoomId);
       setVPostId(vPostId);
    }
    public UserId getTId(){
       return this.tId;
    }
    public void setTId( UserId tId){
       this.tId=tId;
    }
    public long getLChannelId(){
       return this.lChannelId;
    }
    public void setLChannelId( long lChannelId){
       this.lChannelId=lChannelId;
    }
    public long getLRoomId(){
       return this.lRoomId;
    }
    public void setLRoomId( long lRoomId){
       this.lRoomId=lRoomId;
    }
    public ArrayList<Long> getVPostId(){
       return this.vPostId;
    }
    public void setVPostId( ArrayList<Long> vPostId){
       this.vPostId=vPostId;
    }
    @Override
    public boolean equals(Object other){
      if (this==other) return true;
      if (other==null) return false;
      if (getClass()!=other.getClass()) return false;
      AckPostReq t=(AckPostReq)other;
      // Compares all four fields through JceUtil; the exact class check above keeps subclasses
      // from ever matching.
      return (
              (JceUtil.equals(this.tId,t.tId))&&
              (JceUtil.equals(this.lChannelId,t.lChannelId))&&
              (JceUtil.equals(this.lRoomId,t.lRoomId))&&
              (JceUtil.equals(this.vPostId,t.vPostId))
              );
    }
    @Override
    public int hashCode(){
    // Hashes the same four fields that equals compares, so equal objects give equal hashes.
    int[] a = new int[]{
           JceUtil.hashCode(this.tId)
           ,JceUtil.hashCode(this.lChannelId)
           ,JceUtil.hashCode(this.lRoomId)
           ,JceUtil.hashCode(this.vPostId)
    };
    return Arrays.hashCode(a);
    }
    @Override
    public Object clone(){
        Object o=null;
        // A CloneNotSupportedException from the superclass is swallowed, and the caller then gets
        // null.
        try{
          o=super.clone();
        } catch(CloneNotSupportedException ex){
        }
        return o;
    }
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os){
            // Null object fields are left out of the stream entirely, while both ids are always
            // written, even when zero.
            if (null != this.tId){
               _os.write(this.tId, 0);
            }
           _os.write(this.lChannelId, 1);
           _os.write(this.lRoomId, 2);
            if (null != this.vPostId){
               _os.write(this.vPostId, 3);
            }
    }
    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is){
      if (null == cache_tId) {
           cache_tId = new  UserId();
      }
     setTId((UserId) _is.read(cache_tId, 0, false));
     setLChannelId(_is.read(this.lChannelId, 1, false));
     setLRoomId(_is.read(this.lRoomId, 2, false));
      // The one-element list holding 0L tells the reader that the element type is Long; it is
      // filled once and shared by every read.
      if (null == cache_vPostId) {
           cache_vPostId = new ArrayList<Long>();
   Long cache1 = 0L;
           cache_vPostId.add(cache1);
      }
     setVPostId((ArrayList<Long>) _is.read(cache_vPostId, 3, false));
        }
    @Override
    public void display(StringBuilder _os,int _level){
        JceDisplayer _ds=new JceDisplayer(_os,_level);
          _ds.display(this.tId,"tId");
          _ds.display(this.lChannelId,"lChannelId");
          _ds.display(this.lRoomId,"lRoomId");
          _ds.display(this.vPostId,"vPostId");
    }
    @Override
    public int describeContents() {
         return 0;
     }
     @Override
     public void writeToParcel(Parcel p, int i) {
         // The flags argument is ignored; the whole struct travels as one byte array from writeTo,
         // the form createFromParcel expects.
         com.duowan.taf.jce.JceOutputStream jceosTmp = new  com.duowan.taf.jce.JceOutputStream();
         this.writeTo(jceosTmp);
         p.writeByteArray(jceosTmp.toByteArray());
     }
     public String className(){
     return "DOMI.AckPostReq";
    }
     public String fullClassName(){
     return "com.duowan.DOMI.AckPostReq";
     }
}
