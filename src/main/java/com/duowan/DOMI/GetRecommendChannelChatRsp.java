/*
 * Pairs a return code with a list of recommended channel chats in a JCE struct that can also cross
 * processes as an Android Parcel. writeTo writes the code at tag 0 and the list at tag 1, and
 * readFrom reads them in the same order from the same tags. The Parcel methods carry that encoding
 * as a single byte array. Decoding uses two static prototypes shared by all instances, and the
 * list prototype holds one RecommendChannelChat to fix the element type.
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

public class GetRecommendChannelChatRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype for the tag 0 struct. It is created on the first readFrom call and shared by all
     * instances afterwards.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Prototype list for tag 1. readFrom seeds it with one RecommendChannelChat so the stream
     * knows how to decode each entry.
     */
    static ArrayList<RecommendChannelChat> cache_vRecommendChannelChat;
    public static final Parcelable.Creator<GetRecommendChannelChatRsp> CREATOR = new Parcelable.Creator<GetRecommendChannelChatRsp>() {
        // Expects exactly one byte array written by writeToParcel and decodes it through readFrom.
        public final GetRecommendChannelChatRsp createFromParcel(Parcel _aParcel) {
            byte[] _loParcel = _aParcel.createByteArray();
            JceInputStream _loInputStream = new JceInputStream();
            _loInputStream.warp(_loParcel);
            GetRecommendChannelChatRsp _lResult = new GetRecommendChannelChatRsp();
            _lResult.readFrom(_loInputStream);
            return _lResult;
        }

        public final GetRecommendChannelChatRsp[] newArray(int _aSize) {
            return new GetRecommendChannelChatRsp[_aSize];
        }
    };
    public CommonRetCode tRetCode = null;
    public ArrayList<RecommendChannelChat> vRecommendChannelChat = null;

    /**
     * Both fields are already null from their initializers, so these setter calls leave them null.
     */
    public GetRecommendChannelChatRsp() {
        setTRetCode(this.tRetCode);
        setVRecommendChannelChat(this.vRecommendChannelChat);
    }

    public GetRecommendChannelChatRsp(CommonRetCode tRetCode, ArrayList<RecommendChannelChat> arrayList) {
        setTRetCode(tRetCode);
        setVRecommendChannelChat(arrayList);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<RecommendChannelChat> getVRecommendChannelChat() {
        return this.vRecommendChannelChat;
    }

    public void setVRecommendChannelChat(ArrayList<RecommendChannelChat> vRecommendChannelChat) {
        this.vRecommendChannelChat = vRecommendChannelChat;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRecommendChannelChatRsp that = (GetRecommendChannelChatRsp) o;
        if (JceUtil.equals(this.tRetCode, that.tRetCode) && JceUtil.equals(this.vRecommendChannelChat, that.vRecommendChannelChat)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode over hashes a and b gives 961 + 31a + b; for example a = 1 and b = 2
        // yield 994.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vRecommendChannelChat)});
    }

    /**
     * The shallow copy shares the same list with the original, so changes to the list's contents
     * show in both.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Null fields are skipped, so a partly filled response encodes only the tags it has.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vRecommendChannelChat != null) {
            _os.write(this.vRecommendChannelChat, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The false flag lets the input lack tag 0 without failing the read.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (cache_vRecommendChannelChat == null) {
            // A single seeded element gives the stream an element type for tag 1, which an empty
            // list could not.
            cache_vRecommendChannelChat = new ArrayList();
            cache_vRecommendChannelChat.add(new RecommendChannelChat());
        }
        // Tag 1 must match the tag that writeTo uses for the list, otherwise the list is not found
        // on decode.
        setVRecommendChannelChat((ArrayList) _is.read(cache_vRecommendChannelChat, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _loDisplay = new JceDisplayer(_os, _level);
        _loDisplay.display(this.tRetCode, "tRetCode");
        _loDisplay.display(this.vRecommendChannelChat, "vRecommendChannelChat");
    }

    /**
     * Reuses the JCE encoding so that CREATOR can decode the Parcel with readFrom.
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
        return "DOMI.GetRecommendChannelChatRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendChannelChatRsp";
    }
}
