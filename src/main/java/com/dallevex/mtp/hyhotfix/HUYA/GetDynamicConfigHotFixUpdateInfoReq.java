/*
 * JCE struct for the hotfix update query. writeTo and readFrom map tId to tag 0 and
 * mSystemMobileInfo to tag 1, and both fields are optional on the wire: null fields are not
 * written, and reads pass required=false. equals, hashCode and display all cover the same two
 * fields.
 */
package com.dallevex.mtp.hyhotfix.HUYA;

import com.dallevex.mtp.hyhotfix.jce.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the hotfix server for the patch rule of this build and device; mSystemMobileInfo holds the
 * device and version facts (see HotFixWupHelper).
 */
public class GetDynamicConfigHotFixUpdateInfoReq extends JceStruct implements Cloneable {
    /**
     * Both fields start null and stay out of the encoded bytes until set.
     */
    public UserId tId = null;
    public Map<String, String> mSystemMobileInfo = null;

    public GetDynamicConfigHotFixUpdateInfoReq() {
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public Map<String, String> getMSystemMobileInfo() {
        return mSystemMobileInfo;
    }

    public void setMSystemMobileInfo(Map<String, String> mSystemMobileInfo) {
        this.mSystemMobileInfo = mSystemMobileInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetDynamicConfigHotFixUpdateInfoReq t = (GetDynamicConfigHotFixUpdateInfoReq) o;
        // The getClass check means an instance of a subclass never equals one of this class.
        return JceUtil.equals(tId, t.tId) && JceUtil.equals(mSystemMobileInfo, t.mSystemMobileInfo);
    }

    public int hashCode() {
        // Combines the same two fields that equals compares, so equal requests hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(mSystemMobileInfo)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        if (null != mSystemMobileInfo) {
            _os.write(mSystemMobileInfo, 1);
        }
    }

    /**
     * Sample map for decoding tag 1; it is built once and shared by all instances.
     */
    private static Map<String, String> cache_mSystemMobileInfo;

    public void readFrom(JceInputStream _is) {
        // A fresh UserId is passed each time as the object to decode tag 0 into.
        tId = _is.read(new UserId(), 0, false);
        // JceInputStream.read takes a sample map, and its single entry shows that both keys and
        // values decode as strings.
        if (null == cache_mSystemMobileInfo) {
            cache_mSystemMobileInfo = new HashMap<>();
            cache_mSystemMobileInfo.put("", "");
        }
        mSystemMobileInfo = _is.read(cache_mSystemMobileInfo, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(mSystemMobileInfo, "mSystemMobileInfo");
    }

    /**
     * className gives the protocol-side name and fullClassName the Java class name.
     */
    public String className() {
        return "HUYA.GetDynamicConfigHotFixUpdateInfoReq";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoReq";
    }
}
