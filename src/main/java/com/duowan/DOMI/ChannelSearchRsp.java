/*
 * Carries the result of a channel search: a return-code struct, the searched text, a list of
 * ChannelInfo results and four paging numbers. writeTo and readFrom map these to JCE tags 0
 * through 6 and must stay in step, with reference fields skipped on write when null. readFrom
 * relies on two static caches, built once and shared by every instance. These tell the stream
 * which struct type to decode at tag 0 and which element type fills the list at tag 2. Parceling
 * reuses the same encoding as one byte array.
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

public class ChannelSearchRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * 错误码
     */
    public CommonRetCode tRetCode = null;

    /**
     * 搜索内容
     */
    public String sSearchContent = "";

    /**
     * 搜索结果
     */
    public ArrayList<ChannelInfo> vChannelInfo = null;

    /**
     * 总页数
     */
    public int iTotalPages = 0;

    /**
     * 总结果数
     */
    public int iTotalSize = 0;

    /**
     * 一页结果数
     */
    public int iPageSize = 0;

    /**
     * 当前页数
     */
    public int iPageIdx = 0;

    /**
     * Every field goes through its setter with its initializer value, so a new response has null
     * tRetCode and vChannelInfo, empty search text and zeros for paging.
     */
    public ChannelSearchRsp() {
        setTRetCode(tRetCode);
        setSSearchContent(sSearchContent);
        setVChannelInfo(vChannelInfo);
        setITotalPages(iTotalPages);
        setITotalSize(iTotalSize);
        setIPageSize(iPageSize);
        setIPageIdx(iPageIdx);
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * in this response and in its encoding.
     */
    public ChannelSearchRsp(CommonRetCode tRetCode, String sSearchContent, ArrayList<ChannelInfo> vChannelInfo, int iTotalPages, int iTotalSize, int iPageSize, int iPageIdx) {
        setTRetCode(tRetCode);
        setSSearchContent(sSearchContent);
        setVChannelInfo(vChannelInfo);
        setITotalPages(iTotalPages);
        setITotalSize(iTotalSize);
        setIPageSize(iPageSize);
        setIPageIdx(iPageIdx);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public String getSSearchContent() {
        return sSearchContent;
    }

    public void setSSearchContent(String sSearchContent) {
        this.sSearchContent = sSearchContent;
    }

    public ArrayList<ChannelInfo> getVChannelInfo() {
        return vChannelInfo;
    }

    public void setVChannelInfo(ArrayList<ChannelInfo> vChannelInfo) {
        this.vChannelInfo = vChannelInfo;
    }

    public int getITotalPages() {
        return iTotalPages;
    }

    public void setITotalPages(int iTotalPages) {
        this.iTotalPages = iTotalPages;
    }

    public int getITotalSize() {
        return iTotalSize;
    }

    public void setITotalSize(int iTotalSize) {
        this.iTotalSize = iTotalSize;
    }

    public int getIPageSize() {
        return iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getIPageIdx() {
        return iPageIdx;
    }

    public void setIPageIdx(int iPageIdx) {
        this.iPageIdx = iPageIdx;
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        ChannelSearchRsp o = (ChannelSearchRsp) _o;
        return (JceUtil.equals(tRetCode, o.tRetCode) &&
                JceUtil.equals(sSearchContent, o.sSearchContent) &&
                JceUtil.equals(vChannelInfo, o.vChannelInfo) &&
                JceUtil.equals(iTotalPages, o.iTotalPages) &&
                JceUtil.equals(iTotalSize, o.iTotalSize) &&
                JceUtil.equals(iPageSize, o.iPageSize) &&
                JceUtil.equals(iPageIdx, o.iPageIdx)
        );
    }

    /**
     * Combines per-field hashes in the same order as equals. Because the list is hashed too,
     * mutating it after the object is used as a map key changes the hash.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(tRetCode),
                JceUtil.hashCode(sSearchContent),
                JceUtil.hashCode(vChannelInfo),
                JceUtil.hashCode(iTotalPages),
                JceUtil.hashCode(iTotalSize),
                JceUtil.hashCode(iPageSize),
                JceUtil.hashCode(iPageIdx)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * A null tRetCode, search text or list is left out, so its tag is absent; the four paging ints
     * are always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (tRetCode != null) {
            _os.write(tRetCode, 0);
        }
        if (sSearchContent != null) {
            _os.write(sSearchContent, 1);
        }
        if (vChannelInfo != null) {
            _os.write(vChannelInfo, 2);
        }
        _os.write(iTotalPages, 3);
        _os.write(iTotalSize, 4);
        _os.write(iPageSize, 5);
        _os.write(iPageIdx, 6);
    }

    /**
     * Shared template instances for readFrom; because they are static, every ChannelSearchRsp
     * reads through the same objects.
     */
    static CommonRetCode cache_tRetCode;

    static ArrayList<ChannelInfo> cache_vChannelInfo;

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        setSSearchContent(_is.readString(1, false));

        // A one-element list whose ChannelInfo serves as the type sample for the entries the
        // stream decodes at tag 2.
        if (cache_vChannelInfo == null) {
            cache_vChannelInfo = new ArrayList<ChannelInfo>();
            ChannelInfo _t = new ChannelInfo();
            cache_vChannelInfo.add(_t);
        }
        // The cast is unchecked; the element type of the returned list comes from the template
        // element, not from the generic parameter.
        setVChannelInfo((ArrayList<ChannelInfo>) _is.read(cache_vChannelInfo, 2, false));
        // Paging reads pass the current value as the fallback, so absent tags 3 to 6 leave the
        // defaults; for example, a response without tag 5 keeps iPageSize 0.
        setITotalPages(_is.read(iTotalPages, 3, false));
        setITotalSize(_is.read(iTotalSize, 4, false));
        setIPageSize(_is.read(iPageSize, 5, false));
        setIPageIdx(_is.read(iPageIdx, 6, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(sSearchContent, "sSearchContent");
        _ds.display(vChannelInfo, "vChannelInfo");
        _ds.display(iTotalPages, "iTotalPages");
        _ds.display(iTotalSize, "iTotalSize");
        _ds.display(iPageSize, "iPageSize");
        _ds.display(iPageIdx, "iPageIdx");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelSearchRsp";
    }

    public String className() {
        return "DOMI.ChannelSearchRsp";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The response is encoded once with writeTo and stored as a byte array, so its parcel size
     * grows with the number of ChannelInfo entries.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ChannelSearchRsp> CREATOR = new Parcelable.Creator<ChannelSearchRsp>() {
        public ChannelSearchRsp createFromParcel(Parcel parcel) {
            byte[] _ba = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(_ba);
            // A new object is created per parcel, while the static caches are reused across calls;
            // only the decoded values are new.
            ChannelSearchRsp _t = new ChannelSearchRsp();
            _t.readFrom(is);
            return _t;
        }

        public ChannelSearchRsp[] newArray(int size) {
            return new ChannelSearchRsp[size];
        }
    };
}
