/*
 * Describes a recommendation response holding a return code, a banner list and a channel list,
 * encoded as a JCE struct and carried through Android Parcels as bytes. writeTo emits the three
 * fields at tags 0, 1 and 2, skipping any that are null. readFrom reads the same tags as optional,
 * using static prototypes that are built on the first decode and shared by all instances.
 * writeToParcel and the CREATOR wrap this encoding in a single byte array, so the tag order in
 * writeTo and readFrom must stay in step.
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

public class GetRecommendRsp extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<GetRecommendRsp> CREATOR = new ParcelCreator();
    static CommonRetCode cache_tRetCode;
    static ArrayList<BannerRecommend> cache_vRecBanner;
    static ArrayList<ChannelRecommend> cache_vRecChannel;
    public CommonRetCode tRetCode = null;
    public ArrayList<BannerRecommend> vRecBanner = null;
    public ArrayList<ChannelRecommend> vRecChannel = null;

    static final class ParcelCreator implements Creator<GetRecommendRsp> {
        ParcelCreator() {
        }

        /**
         * Rebuilds a response by decoding the byte array that writeToParcel stored, in tag order
         * 0, 1, 2.
         */
        public GetRecommendRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            GetRecommendRsp rsp = new GetRecommendRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public GetRecommendRsp[] newArray(int size) {
            return new GetRecommendRsp[size];
        }
    }

    /**
     * Each setter receives its field's own null, so a default response has no return code and no
     * lists.
     */
    public GetRecommendRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVRecBanner(this.vRecBanner);
        this.setVRecChannel(this.vRecChannel);
    }

    public String className() {
        return "DOMI.GetRecommendRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendRsp";
    }

    /**
     * Stores the given references through the setters; the lists are assigned as they are, not
     * copied.
     */
    public GetRecommendRsp(CommonRetCode tRetCode, ArrayList<BannerRecommend> vRecBanner, ArrayList<ChannelRecommend> vRecChannel) {
        this.setTRetCode(tRetCode);
        this.setVRecBanner(vRecBanner);
        this.setVRecChannel(vRecChannel);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<BannerRecommend> getVRecBanner() {
        return this.vRecBanner;
    }

    public void setVRecBanner(ArrayList<BannerRecommend> vRecBanner) {
        this.vRecBanner = vRecBanner;
    }

    public ArrayList<ChannelRecommend> getVRecChannel() {
        return this.vRecChannel;
    }

    public void setVRecChannel(ArrayList<ChannelRecommend> vRecChannel) {
        this.vRecChannel = vRecChannel;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetRecommendRsp other = (GetRecommendRsp)o;
            // Checks the fields in tag order and stops at the first mismatch, so the channel lists
            // are compared only when both the code and the banners match.
            return !JceUtil.equals(this.tRetCode, other.tRetCode) ? false : (!JceUtil.equals(this.vRecBanner, other.vRecBanner) ? false : JceUtil.equals(this.vRecChannel, other.vRecChannel));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Combines the three field hashes in the same order that equals checks them, which keeps
        // hashCode consistent with equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vRecBanner), JceUtil.hashCode(this.vRecChannel)});
    }

    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    /**
     * Each null field is left out, so its tag is absent from the output and decodes as an optional
     * field.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.tRetCode != null) {
            stream.write(this.tRetCode, 0);
        }

        if (this.vRecBanner != null) {
            stream.write(this.vRecBanner, 1);
        }

        if (this.vRecChannel != null) {
            stream.write(this.vRecChannel, 2);
        }

    }

    public void readFrom(JceInputStream stream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }

        this.setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
        // A one-element list of a blank BannerRecommend is the prototype that tells the stream
        // what element type tag 1 contains.
        if (cache_vRecBanner == null) {
            cache_vRecBanner = new ArrayList();
            BannerRecommend banner = new BannerRecommend();
            cache_vRecBanner.add(banner);
        }

        this.setVRecBanner((ArrayList)stream.read(cache_vRecBanner, 1, false));
        // A similar one-element prototype supplies the ChannelRecommend element type for tag 2; it
        // is created only once.
        if (cache_vRecChannel == null) {
            cache_vRecChannel = new ArrayList();
            ChannelRecommend channel = new ChannelRecommend();
            cache_vRecChannel.add(channel);
        }

        this.setVRecChannel((ArrayList)stream.read(cache_vRecChannel, 2, false));
    }

    public void display(java.lang.StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.tRetCode, "tRetCode");
        displayer.display(this.vRecBanner, "vRecBanner");
        displayer.display(this.vRecChannel, "vRecChannel");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the struct through writeTo and stores the result as one byte array, which is the
     * only thing the CREATOR reads back.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }
}
