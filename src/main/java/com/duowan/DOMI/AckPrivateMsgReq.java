/*
 * Requests acknowledgement of private messages and carries a user id, the sender and receiver
 * uids, and the ids of the messages being acknowledged. writeTo and readFrom map these to Jce tags
 * 0 to 3. Null objects are skipped on write, and every tag is treated as optional on read. Parcel
 * transport reuses that encoding as one byte array. The static prototypes for the user id and the
 * id list are built once and shared by all instances.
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
 * 私信请求request。
 */

public class AckPrivateMsgReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Type template for decoding tag 0, created on the first readFrom and reused afterwards.
     */
    static UserId cache_tId;
    static ArrayList<Long> cache_vMsgID;
    /**
     * Decodes the byte array written by writeToParcel back into a new request through readFrom.
     */
    public static final Parcelable.Creator<AckPrivateMsgReq> CREATOR = new Parcelable.Creator<AckPrivateMsgReq>() {
        @Override
        public AckPrivateMsgReq createFromParcel(android.os.Parcel p) {
            byte[] bs = p.createByteArray();
            JceInputStream jceisTmp = new JceInputStream();
            AckPrivateMsgReq rptTmp = new AckPrivateMsgReq();
            jceisTmp.warp(bs);
            rptTmp.readFrom(jceisTmp);
            return rptTmp;
        }

        @Override
        public AckPrivateMsgReq[] newArray(int i) {
            return new AckPrivateMsgReq[i];
        }
    };
    public UserId tId=null;
    /**
     * 发送人的UID
     */
    public long lMsgFromUid=0;
    /**
     * 接收人的UID
     */
    public long lMsgToUid=0;
    /**
     * 私信id，用于区分多条私信
     */
    public ArrayList<Long> vMsgID=null;
    public AckPrivateMsgReq(){
        setTId(this.tId);
        setLMsgFromUid(this.lMsgFromUid);
        setLMsgToUid(this.lMsgToUid);
        setVMsgID(this.vMsgID);
    }
    /**
     * Stores the given references directly through the setters; the list passed in is not copied
     * here.
     */
    public AckPrivateMsgReq(UserId tId, long lMsgFromUid, long lMsgToUid, ArrayList<Long> vMsgID){
       setTId(tId);
       setLMsgFromUid(lMsgFromUid);
       setLMsgToUid(lMsgToUid);
       setVMsgID(vMsgID);
    }
    public UserId getTId(){
       return this.tId;
    }
    public void setTId( UserId tId){
       this.tId=tId;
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
      AckPrivateMsgReq t=(AckPrivateMsgReq)other;
      // All four fields must match under JceUtil, and only objects of exactly this class can be
      // equal.
      return (
              (JceUtil.equals(this.tId,t.tId))&&
              (JceUtil.equals(this.lMsgFromUid,t.lMsgFromUid))&&
              (JceUtil.equals(this.lMsgToUid,t.lMsgToUid))&&
              (JceUtil.equals(this.vMsgID,t.vMsgID))
              );
    }
    @Override
    public int hashCode(){
    // Hashes exactly the fields that equals compares, keeping the two consistent.
    int[] a = new int[]{
           JceUtil.hashCode(this.tId)
           ,JceUtil.hashCode(this.lMsgFromUid)
           ,JceUtil.hashCode(this.lMsgToUid)
           ,JceUtil.hashCode(this.vMsgID)
    };
    return Arrays.hashCode(a);
    }
    @Override
    public Object clone(){
        Object o=null;
        try{
          // Any CloneNotSupportedException is silently caught, leaving null as the result.
          o=super.clone();
        } catch(CloneNotSupportedException ex){
        }
        return o;
    }
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os){
            // The user id and the message id list are written only when non-null; both uids are
            // always written, at tags 1 and 2.
            if (null != this.tId){
               _os.write(this.tId, 0);
            }
           _os.write(this.lMsgFromUid, 1);
           _os.write(this.lMsgToUid, 2);
            if (null != this.vMsgID){
               _os.write(this.vMsgID, 3);
            }
    }
    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is){
      if (null == cache_tId) {
           cache_tId = new  UserId();
      }
     setTId((UserId) _is.read(cache_tId, 0, false));
     // An absent tag 1 or 2 falls back to the current uid, which is zero on a fresh instance.
     setLMsgFromUid(_is.read(this.lMsgFromUid, 1, false));
     setLMsgToUid(_is.read(this.lMsgToUid, 2, false));
      // Built once with a single 0L so the reader knows to produce a list of Long; later reads
      // reuse it.
      if (null == cache_vMsgID) {
           cache_vMsgID = new ArrayList<Long>();
   Long cache1 = 0L;
           cache_vMsgID.add(cache1);
      }
     setVMsgID((ArrayList<Long>) _is.read(cache_vMsgID, 3, false));
        }
    @Override
    public void display(StringBuilder _os,int _level){
        JceDisplayer _ds=new JceDisplayer(_os,_level);
          _ds.display(this.tId,"tId");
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
         // Packs the full Jce encoding into one byte array, matching what CREATOR reads.
         com.duowan.taf.jce.JceOutputStream jceosTmp = new  com.duowan.taf.jce.JceOutputStream();
         this.writeTo(jceosTmp);
         p.writeByteArray(jceosTmp.toByteArray());
     }
     public String className(){
     return "DOMI.AckPrivateMsgReq";
    }
     public String fullClassName(){
     return "com.duowan.DOMI.AckPrivateMsgReq";
     }
}
