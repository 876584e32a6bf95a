/*
 * Wraps the return code for the offline message acknowledgement in a one-field Jce struct. The
 * CommonRetCode sits at tag 0. writeTo emits it only when it is set, and readFrom decodes it
 * through a lazily built shared prototype. The Parcelable path carries the same Jce bytes inside
 * one byte array.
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
 * 离线消息请求返回rsponse。
 */

public class AckPostRsp extends JceStruct implements Cloneable, Parcelable {
    static CommonRetCode cache_tRetCode;
    /**
     * Decodes the byte array written by writeToParcel with readFrom, so both must agree on tag 0.
     */
    public static final Parcelable.Creator<AckPostRsp> CREATOR = new Parcelable.Creator<AckPostRsp>() {
        @Override
        public AckPostRsp createFromParcel(android.os.Parcel p) {
            byte[] bs = p.createByteArray();
            JceInputStream jceisTmp = new JceInputStream();
            AckPostRsp rptTmp = new AckPostRsp();
            jceisTmp.warp(bs);
            rptTmp.readFrom(jceisTmp);
            return rptTmp;
        }

        @Override
        public AckPostRsp[] newArray(int i) {
            return new AckPostRsp[i];
        }
    };
    public CommonRetCode tRetCode=null;
    public AckPostRsp(){
        setTRetCode(this.tRetCode);
    }
    public AckPostRsp(CommonRetCode tRetCode){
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
      AckPostRsp t=(AckPostRsp)other;
      // Two responses match only when they are of exactly the same class and their return codes
      // are equal under JceUtil.
      return (
              (JceUtil.equals(this.tRetCode,t.tRetCode))
              );
    }
    @Override
    public int hashCode(){
    int[] a = new int[]{
           JceUtil.hashCode(this.tRetCode)
    };
    return Arrays.hashCode(a);
    }
    @Override
    public Object clone(){
        Object o=null;
        try{
          // If the superclass refuses to clone, the exception is dropped and null is returned.
          o=super.clone();
        } catch(CloneNotSupportedException ex){
        }
        return o;
    }
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os){
            // A null return code writes nothing, so the encoded struct is then empty.
            if (null != this.tRetCode){
               _os.write(this.tRetCode, 0);
            }
    }
    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is){
      // Created on the first read and kept for all later reads as the type template for tag 0.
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
         // Writes the Jce encoding as one byte array, the form createFromParcel reads back.
         com.duowan.taf.jce.JceOutputStream jceosTmp = new  com.duowan.taf.jce.JceOutputStream();
         this.writeTo(jceosTmp);
         p.writeByteArray(jceosTmp.toByteArray());
     }
     public String className(){
     return "DOMI.AckPostRsp";
    }
     public String fullClassName(){
     return "com.duowan.DOMI.AckPostRsp";
     }
}
