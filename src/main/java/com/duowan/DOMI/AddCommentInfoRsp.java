/*
 * Holds a result code, a comment id and a list of strings as a JCE struct under tags 0, 1 and 2,
 * and moves it through Android parcels as JCE bytes. readFrom decodes the nested CommonRetCode and
 * the string list using two static templates, which are created on first read and shared by every
 * instance. writeToParcel and CREATOR wrap writeTo and readFrom, so the parcel format always
 * follows the tag layout in those two methods.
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

public class AddCommentInfoRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Reads back exactly one byte array and decodes it into a new instance through readFrom.
     */
    public static final Creator<AddCommentInfoRsp> CREATOR = new Creator<AddCommentInfoRsp>() {
        @Override
        public AddCommentInfoRsp createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);

            AddCommentInfoRsp jceStruct = new AddCommentInfoRsp();
            jceStruct.readFrom(jis);

            return jceStruct;
        }

        @Override
        public AddCommentInfoRsp[] newArray(int size) {
            return new AddCommentInfoRsp[size];
        }
    };
    /**
     * Decoding template for the nested result code at tag 0. It is shared across instances.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Holds one empty string so the reader knows tag 2 is a list of String.
     */
    static ArrayList<String> cache_vSensitiveWords;
    public CommonRetCode tRetCode = null;
    public long lCommentId = 0;
    public ArrayList<String> vSensitiveWords = null;

    public AddCommentInfoRsp() {
        this.setTRetCode(this.tRetCode);
        this.setLCommentId(this.lCommentId);
        this.setVSensitiveWords(this.vSensitiveWords);
    }

    public AddCommentInfoRsp(CommonRetCode tRetCode, long lCommentId,
                             ArrayList<String> vSensitiveWords) {
        this.setTRetCode(tRetCode);
        this.setLCommentId(lCommentId);
        this.setVSensitiveWords(vSensitiveWords);
    }

    public String className() {
        return "DOMI.AddCommentInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AddCommentInfoRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public long getLCommentId() {
        return this.lCommentId;
    }

    public void setLCommentId(long lCommentId) {
        this.lCommentId = lCommentId;
    }

    public ArrayList<String> getVSensitiveWords() {
        return this.vSensitiveWords;
    }

    public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
        this.vSensitiveWords = vSensitiveWords;
    }

    /**
     * Matches only the exact same class, with all three fields equal through JceUtil.equals,
     * including list contents.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        } else {
            AddCommentInfoRsp t = (AddCommentInfoRsp) o;
            return (JceUtil.equals(this.tRetCode, t.tRetCode))
                    && (JceUtil.equals(this.lCommentId, t.lCommentId))
                    && (JceUtil.equals(this.vSensitiveWords, t.vSensitiveWords));
        }
    }

    /**
     * Combines the three per-field hashes with Arrays.hashCode, following the same fields as
     * equals.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.lCommentId),
                JceUtil.hashCode(this.vSensitiveWords)});
    }

    /**
     * Returns null when super.clone() throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * tRetCode and the word list are written only when non-null, while the comment id is always
     * written. For example, a response with only lCommentId set to 42 encodes tag 1 alone.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (this.tRetCode != null) {
            os.write(this.tRetCode, 0);
        }

        os.write(this.lCommentId, 1);
        if (this.vSensitiveWords != null) {
            os.write(this.vSensitiveWords, 2);
        }

    }

    /**
     * Tags are read in the order writeTo writes them. Each is optional, so a response missing tag
     * 1 keeps the comment id already on this instance.
     */
    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }

        this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
        this.setLCommentId(is.read(this.lCommentId, 1, false));
        // The template list is built once, on the first decode by any instance.
        if (cache_vSensitiveWords == null) {
            cache_vSensitiveWords = new ArrayList();
            String _tmp = "";
            cache_vSensitiveWords.add(_tmp);
        }

        this.setVSensitiveWords((ArrayList) is.read(cache_vSensitiveWords, 2, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.tRetCode, "tRetCode");
        jd.display(this.lCommentId, "lCommentId");
        jd.display(this.vSensitiveWords, "vSensitiveWords");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo and stores the bytes as a single array; the flags argument has no
     * effect.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();

        this.writeTo(jos);
        byte[] data = jos.toByteArray();

        parcel.writeByteArray(data);
    }
}
