/*
 * Holds a push notice acknowledging private messages: the sender uid, the receiver uid and the
 * list of message ids. The three fields map to Jce tags 0, 1 and 2 in writeTo and readFrom. The
 * Parcelable methods wrap that same encoding in a byte array, so a tag change must be mirrored in
 * both directions. Unlike the request types, it carries no user id struct.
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
 * 私信推送
 */

public class AckPrivateMsgNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared by all instances and filled on the first readFrom; its single element only marks the
     * list as holding Long values.
     */
    static ArrayList<Long> cache_vMsgID;
    /**
     * Rebuilds a notice by feeding the byte array written by writeToParcel to readFrom.
     */
    public static final Parcelable.Creator<AckPrivateMsgNotice> CREATOR = new Parcelable.Creator<AckPrivateMsgNotice>() {
        @Override
        public AckPrivateMsgNotice createFromParcel(android.os.Parcel p) {
            byte[] bs = p.createByteArray();
            JceInputStream jceisTmp = new JceInputStream();
            AckPrivateMsgNotice rptTmp = new AckPrivateMsgNotice();
            jceisTmp.warp(bs);
            rptTmp.readFrom(jceisTmp);
            return rptTmp;
        }

        @Override
        public AckPrivateMsgNotice[] newArray(int i) {
            return new AckPrivateMsgNotice[i];
        }
    };
    /**
     * 发送人的UID
     */
    public long lMsgFromUid=0;
    /**
     * 接收人的UID
     */
    public long lMsgToUid=0;
    /**
     * 私信id列表
     */
    public ArrayList<Long> vMsgID=null;
    /**
     * Re-applies the declared defaults, leaving both uids at zero and the id list null.
     */
    public AckPrivateMsgNotice(){
        setLMsgFromUid(this.lMsgFromUid);
        setLMsgToUid(this.lMsgToUid);
        setVMsgID(this.vMsgID);
    }
    public AckPrivateMsgNotice(long lMsgFromUid, long lMsgToUid, ArrayList<Long> vMsgID){
       setLMsgFromUid(lMsgFromUid);
       setLMsgToUid(lMsgToUid);
       setVMsgID(vMsgID);
    }
    public long getLMsgFromUid(){
       return this.lMsgFromUid;
    }
    public void setLMsgFromUid( long lMsgFromUid){
       this.lMsgFromUid=lMsgFromUid;
    }
    public long getLMsgToUid(){
       return this.lMsgToUid;
    }
    public void setLMsgToUid( long lMsgToUid){
       this.lMsgToUid=lMsgToUid;
    }
    public ArrayList<Long> getVMsgID(){
       return this.vMsgID;
    }
    public void setVMsgID( ArrayList<Long> vMsgID){
       this.vMsgID=vMsgID;
    }
    @Override
    public boolean equals(Object other){
      if (this==other) return true;
      if (other==null) return false;
      if (getClass()!=other.getClass()) return false;
      AckPrivateMsgNotice t=(AckPrivateMsgNotice)other;
      // Equality needs exactly the same class and matching values in all three fields.
      return (
              (JceUtil.equals(this.lMsgFromUid,t.lMsgFromUid))&&
              (JceUtil.equals(this.lMsgToUid,t.lMsgToUid))&&
              (JceUtil.equals(this.vMsgID,t.vMsgID))
              );
    }
    @Override
    public int hashCode(){
    // Combines the hashes of the three fields that equals checks, in the same order.
    int[] a = new int[]{
           JceUtil.hashCode(this.lMsgFromUid)
           ,JceUtil.hashCode(this.lMsgToUid)
           ,JceUtil.hashCode(this.vMsgID)
    };
    return Arrays.hashCode(a);
    }
    @Override
    public Object clone(){
        Object o=null;
        try{
          o=super.clone();
        } catch(CloneNotSupportedException ex){
        }
        return o;
    }
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os){
           // Both uids are always written, even when zero; the id list is written at tag 2 only
           // when it is not null.
           _os.write(this.lMsgFromUid, 0);
           _os.write(this.lMsgToUid, 1);
            if (null != this.vMsgID){
               _os.write(this.vMsgID, 2);
            }
    }
    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is){
     // Each primitive read passes the current value as the fallback for an absent optional tag,
     // which is zero on a freshly constructed notice.
     setLMsgFromUid(_is.read(this.lMsgFromUid, 0, false));
     setLMsgToUid(_is.read(this.lMsgToUid, 1, false));
      if (null == cache_vMsgID) {
           cache_vMsgID = new ArrayList<Long>();
   Long cache1 = 0L;
           cache_vMsgID.add(cache1);
      }
     setVMsgID((ArrayList<Long>) _is.read(cache_vMsgID, 2, false));
        }
    @Override
    public void display(StringBuilder _os,int _level){
        JceDisplayer _ds=new JceDisplayer(_os,_level);
          _ds.display(this.lMsgFromUid,"lMsgFromUid");
          _ds.display(this.lMsgToUid,"lMsgToUid");
          _ds.display(this.vMsgID,"vMsgID");
    }
    @Override
    public int describeContents() {
         return 0;
     }
     @Override
     public void writeToParcel(Parcel p, int i) {
         // Serializes through writeTo into one byte array for the parcel; the flags argument is
         // not used.
         com.duowan.taf.jce.JceOutputStream jceosTmp = new  com.duowan.taf.jce.JceOutputStream();
         this.writeTo(jceosTmp);
         p.writeByteArray(jceosTmp.toByteArray());
     }
     public String className(){
     return "DOMI.AckPrivateMsgNotice";
    }
     public String fullClassName(){
     return "com.duowan.DOMI.AckPrivateMsgNotice";
     }
}
