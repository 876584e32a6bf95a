/*
 * Pairs a CommonRetCode with a list of strings as a JCE struct under tags 0 and 1, and passes
 * through Android parcels as one embedded byte array of that encoding. readFrom decodes both
 * fields against static templates, cache_tRetCode and cache_vSensitiveWords, each built on the
 * first decode and reused by every later one. Both fields start null, and writeTo leaves out
 * whichever one is still null.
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
import java.util.Arrays;

public class PostSensitiveWordRsp extends JceStruct implements Cloneable, Parcelable {
   public CommonRetCode tRetCode = null;
   public ArrayList<String> vSensitiveWords = null;

   public PostSensitiveWordRsp() {
      this.setTRetCode(this.tRetCode);
      this.setVSensitiveWords(this.vSensitiveWords);
   }

   /**
    * The list is stored by reference rather than copied, so later changes to the caller's list
    * appear in this object.
    */
   public PostSensitiveWordRsp(CommonRetCode tRetCode, ArrayList<String> vSensitiveWords) {
      this.setTRetCode(tRetCode);
      this.setVSensitiveWords(vSensitiveWords);
   }

   public CommonRetCode getTRetCode() {
      return this.tRetCode;
   }

   public void setTRetCode(CommonRetCode tRetCode) {
      this.tRetCode = tRetCode;
   }

   public ArrayList<String> getVSensitiveWords() {
      return this.vSensitiveWords;
   }

   public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
      this.vSensitiveWords = vSensitiveWords;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         PostSensitiveWordRsp other = (PostSensitiveWordRsp)o;
         return JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.vSensitiveWords, other.vSensitiveWords);
      } else {
         return false;
      }
   }

   /**
    * Combines as 31 * (31 + h0) + h1, giving 961 + 31 * h0 + h1 for the CommonRetCode hash h0 and
    * the list hash h1.
    */
   public int hashCode() {
      int hash = Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vSensitiveWords)});
      return hash;
   }

   /**
    * Shallow copy: the clone holds the same ArrayList and the same CommonRetCode, so adding a word
    * to one object's list adds it to the other's.
    */
   public Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
      }

      return copy;
   }

   public void writeTo(JceOutputStream stream) {
      if (this.tRetCode != null) {
         stream.write(this.tRetCode, 0);
      }

      // A null list writes no tag 1, while an empty but non-null list is still passed to the
      // stream.
      if (this.vSensitiveWords != null) {
         stream.write(this.vSensitiveWords, 1);
      }

   }

   public void readFrom(JceInputStream stream) {
      // Built on the first decode only; later reads reuse the same static instance.
      if (cache_tRetCode == null) {
         cache_tRetCode = new CommonRetCode();
      }

      this.setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
      // Once built, the template list keeps its single empty-string element for every later call
      // because nothing clears it.
      if (cache_vSensitiveWords == null) {
         cache_vSensitiveWords = new ArrayList();
         // a sample element tells the reader the list's element type
         cache_vSensitiveWords.add("");
      }

      // Tag 1 is read after tag 0, matching the order in writeTo.
      this.setVSensitiveWords((ArrayList)stream.read(cache_vSensitiveWords, 1, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tRetCode, "tRetCode");
      displayer.display(this.vSensitiveWords, "vSensitiveWords");
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }

   public String fullClassName() {
      return "com.duowan.DOMI.PostSensitiveWordRsp";
   }

   public String className() {
      return "DOMI.PostSensitiveWordRsp";
   }

    /**
     * Static templates shared by all instances of this class; they serve only as the type
     * arguments to stream.read.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<String> cache_vSensitiveWords;
    /**
     * The first createFromParcel call creates both templates by way of readFrom.
     */
    public static final Creator<PostSensitiveWordRsp> CREATOR = new Creator() {
      public PostSensitiveWordRsp createFromParcel(Parcel parcel) {
         PostSensitiveWordRsp rsp = new PostSensitiveWordRsp();
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         rsp.readFrom(stream);
         return rsp;
      }

      public PostSensitiveWordRsp[] newArray(int size) {
         return new PostSensitiveWordRsp[size];
      }
   };
}
