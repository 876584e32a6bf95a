/*
 * Returns the result of a private message acknowledgement as a one-field Jce struct holding a
 * CommonRetCode at tag 0. readFrom decodes that tag through a lazily built shared prototype, and
 * writeTo emits it only when it is set. The Parcelable methods move the same encoding as a byte
 * array.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 私信请求返回response。
 */

public class AckPrivateMsgRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared by every instance and created on the first read; it only tells the reader what type
     * to decode for tag 0.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Turns the parcel's byte array back into a response by wrapping it in a Jce stream and
     * calling readFrom.
     */
    public static final Parcelable.Creator<AckPrivateMsgRsp> CREATOR = new Parcelable.Creator<AckPrivateMsgRsp>() {
        @Override
        public AckPrivateMsgRsp createFromParcel(android.os.Parcel p) {
            byte[] bs = p.createByteArray();
            JceInputStream jceisTmp = new JceInputStream();
            AckPrivateMsgRsp rptTmp = new AckPrivateMsgRsp();
            jceisTmp.warp(bs);
            rptTmp.readFrom(jceisTmp);
            return rptTmp;
        }

        @Override
        public AckPrivateMsgRsp[] newArray(int i) {
            return new AckPrivateMsgRsp[i];
        }
    };
    public CommonRetCode tRetCode=null;
    /**
     * Leaves the return code null until a setter or readFrom fills it.
     */
    public AckPrivateMsgRsp(){
        setTRetCode(this.tRetCode);
    }
    public AckPrivateMsgRsp(CommonRetCode tRetCode){
       setTRetCode(tRetCode);
    }
    public CommonRetCode getTRetCode(){
       return this.tRetCode;
    }
    public void setTRetCode( CommonRetCode tRetCode){
       this.tRetCode=tRetCode;
    }
    @Override
    public boolean equals(Object other){
      if (this==other) return true;
      if (other==null) return false;
      if (getClass()!=other.getClass()) return false;
      AckPrivateMsgRsp t=(AckPrivateMsgRsp)other;
      return (
              (JceUtil.equals(this.tRetCode,t.tRetCode))
              );
    }
    @Override
    public int hashCode(){
    // Hashes the single return code that equals compares.
    int[] a = new int[]{
           JceUtil.hashCode(this.tRetCode)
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
            // When the return code is null nothing is written, so the encoded response is empty.
            if (null != this.tRetCode){
               _os.write(this.tRetCode, 0);
            }
    }
    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is){
      if (null == cache_tRetCode) {
           cache_tRetCode = new  CommonRetCode();
      }
     setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        }
    @Override
    public void display(StringBuilder _os,int _level){
        JceDisplayer _ds=new JceDisplayer(_os,_level);
          _ds.display(this.tRetCode,"tRetCode");
    }
    @Override
    public int describeContents() {
         return 0;
     }
     @Override
     public void writeToParcel(Parcel p, int i) {
         // The flags argument is ignored; the output of writeTo becomes one byte array in the
         // parcel.
         com.duowan.taf.jce.JceOutputStream jceosTmp = new  com.duowan.taf.jce.JceOutputStream();
         this.writeTo(jceosTmp);
         p.writeByteArray(jceosTmp.toByteArray());
     }
     public String className(){
     return "DOMI.AckPrivateMsgRsp";
    }
     public String fullClassName(){
     return "com.duowan.DOMI.AckPrivateMsgRsp";
     }
}
