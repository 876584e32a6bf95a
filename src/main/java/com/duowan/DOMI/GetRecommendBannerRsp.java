/*
 * Holds a return code, a list of banner recommendations and an entry URL as a JCE struct that can
 * also be passed as an Android Parcel. writeTo emits the fields under tags 0, 1 and 2, and
 * readFrom reads them back in that order using the same tags. The Parcel methods wrap that
 * encoding in one byte array. Decoding relies on two static prototypes that all instances share.
 * One is a CommonRetCode, and the other is a list seeded with a single BannerRecommend so the
 * stream can tell the element type.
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

public class GetRecommendBannerRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype for decoding tag 0. It is created on the first readFrom call and shared across all
     * instances afterwards.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Prototype list for tag 1. Its single BannerRecommend element, added in readFrom, tells the
     * stream which type to decode for each list entry.
     */
    static ArrayList<BannerRecommend> cache_vRecBanner;
    public static final Creator<GetRecommendBannerRsp> CREATOR = new Creator<GetRecommendBannerRsp>() {
        public GetRecommendBannerRsp createFromParcel(Parcel aParcel) {
            byte[] _loParcel = aParcel.createByteArray();
            JceInputStream _loInputStream = new JceInputStream();
            _loInputStream.warp(_loParcel);
            GetRecommendBannerRsp _lResult = new GetRecommendBannerRsp();
            _lResult.readFrom(_loInputStream);
            return _lResult;
        }

        public GetRecommendBannerRsp[] newArray(int aSize) {
            return new GetRecommendBannerRsp[aSize];
        }
    };
    public CommonRetCode tRetCode = null;
    public ArrayList<BannerRecommend> vRecBanner = null;
    /**
     * Starts as an empty string rather than null, so a new instance writes tag 2 unless the caller
     * sets it to null.
     */
    public String sEntryUrl = "";

    /**
     * The field initializers have already run, so these calls store the same defaults again: null,
     * null and "".
     */
    public GetRecommendBannerRsp() {
        setTRetCode(this.tRetCode);
        setVRecBanner(this.vRecBanner);
        setSEntryUrl(this.sEntryUrl);
    }

    public GetRecommendBannerRsp(CommonRetCode tRetCode, ArrayList<BannerRecommend> arrayList, String sEntryUrl) {
        setTRetCode(tRetCode);
        setVRecBanner(arrayList);
        setSEntryUrl(sEntryUrl);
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

    public String getSEntryUrl() {
        return this.sEntryUrl;
    }

    public void setSEntryUrl(String sEntryUrl) {
        this.sEntryUrl = sEntryUrl;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRecommendBannerRsp that = (GetRecommendBannerRsp) o;
        if (JceUtil.equals(this.tRetCode, that.tRetCode) && JceUtil.equals(this.vRecBanner, that.vRecBanner) && JceUtil.equals(this.sEntryUrl, that.sEntryUrl)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With three element hashes a, b and c, Arrays.hashCode gives 29791 + 961a + 31b + c; for
        // example 1, 2 and 3 yield 30817.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vRecBanner), JceUtil.hashCode(this.sEntryUrl)});
    }

    /**
     * The copy is shallow, so it shares the same list with the original, and adding a banner
     * through either one is visible in both.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Each null field is skipped, so only non-null fields appear in the encoding.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vRecBanner != null) {
            _os.write(this.vRecBanner, 1);
        }
        if (this.sEntryUrl != null) {
            _os.write(this.sEntryUrl, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The false flag means tag 0 is optional, so an encoding without it is not rejected.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (cache_vRecBanner == null) {
            // The list is seeded with one element because an empty list would leave the stream
            // without an element type for tag 1.
            cache_vRecBanner = new ArrayList();
            cache_vRecBanner.add(new BannerRecommend());
        }
        setVRecBanner((ArrayList) _is.read(cache_vRecBanner, 1, false));
        setSEntryUrl(_is.readString(2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _loDisplay = new JceDisplayer(_os, _level);
        _loDisplay.display(this.tRetCode, "tRetCode");
        _loDisplay.display(this.vRecBanner, "vRecBanner");
        _loDisplay.display(this.sEntryUrl, "sEntryUrl");
    }

    /**
     * Writes the JCE bytes as one byte array, which CREATOR reads back with createByteArray and
     * decodes through readFrom.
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
        return "DOMI.GetRecommendBannerRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendBannerRsp";
    }
}
