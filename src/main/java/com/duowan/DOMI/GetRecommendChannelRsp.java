/*
 * Combines a return code with a list of recommended channels in a JCE struct that can also be sent
 * as an Android Parcel. writeTo puts the code at tag 0 and the list at tag 1, and readFrom reads
 * back the same tags in the same order. The Parcel methods wrap that encoding in one byte array.
 * Decoding relies on two static prototypes shared across instances, and the list prototype carries
 * one ChannelRecommend so the stream can tell the element type.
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

public class GetRecommendChannelRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype for decoding tag 0. It is built on the first readFrom call and then reused by
     * every instance.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Prototype list for tag 1. readFrom fills it with one ChannelRecommend that serves as the
     * element template.
     */
    static ArrayList<ChannelRecommend> cache_vRecChannel;
    public static final Parcelable.Creator<GetRecommendChannelRsp> CREATOR = new Parcelable.Creator<GetRecommendChannelRsp>() {
        // Decodes the single byte array written by writeToParcel through readFrom into a new
        // instance.
        public final GetRecommendChannelRsp createFromParcel(Parcel _aParcel) {
            byte[] _loParcel = _aParcel.createByteArray();
            JceInputStream _loInputStream = new JceInputStream();
            _loInputStream.warp(_loParcel);
            GetRecommendChannelRsp _lResult = new GetRecommendChannelRsp();
            _lResult.readFrom(_loInputStream);
            return _lResult;
        }

        public final GetRecommendChannelRsp[] newArray(int _aSize) {
            return new GetRecommendChannelRsp[_aSize];
        }
    };
    public CommonRetCode tRetCode = null;
    public ArrayList<ChannelRecommend> vRecChannel = null;

    /**
     * The initializers have already set both fields to null, so these calls leave them null.
     */
    public GetRecommendChannelRsp() {
        setTRetCode(this.tRetCode);
        setVRecChannel(this.vRecChannel);
    }

    public GetRecommendChannelRsp(CommonRetCode tRetCode, ArrayList<ChannelRecommend> arrayList) {
        setTRetCode(tRetCode);
        setVRecChannel(arrayList);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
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
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRecommendChannelRsp that = (GetRecommendChannelRsp) o;
        if (JceUtil.equals(this.tRetCode, that.tRetCode) && JceUtil.equals(this.vRecChannel, that.vRecChannel)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With field hashes a and b, Arrays.hashCode returns 961 + 31a + b; for example 0 and 0
        // give 961.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vRecChannel)});
    }

    /**
     * The clone is shallow and shares its vRecChannel list with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Fields that are null are left out of the encoding.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vRecChannel != null) {
            _os.write(this.vRecChannel, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // false means the input may omit tag 0 without the read failing.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (cache_vRecChannel == null) {
            // An empty prototype would give the stream no element type, so it is seeded with one
            // ChannelRecommend.
            cache_vRecChannel = new ArrayList();
            cache_vRecChannel.add(new ChannelRecommend());
        }
        setVRecChannel((ArrayList) _is.read(cache_vRecChannel, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _loDisplay = new JceDisplayer(_os, _level);
        _loDisplay.display(this.tRetCode, "tRetCode");
        _loDisplay.display(this.vRecChannel, "vRecChannel");
    }

    /**
     * Encodes through writeTo so the Parcel carries exactly the JCE form that CREATOR decodes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _loOutputStream = new JceOutputStream();
        writeTo(_loOutputStream);
        parcel.writeByteArray(_loOutputStream.toByteArray());
    }

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetRecommendChannelRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendChannelRsp";
    }
}
