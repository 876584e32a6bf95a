/*
 * JCE struct that identifies the caller with a numeric uid plus guid, token, UA and cookie
 * strings, mapped to tags 0 to 4 in writeTo and readFrom. equals, hashCode and display all cover
 * the same five fields, so two UserIds with the same values compare equal and hash alike.
 */
package com.dallevex.mtp.hyhotfix.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Who asks the hotfix server. Serializable through JceStruct, so HotFixService can take it as an
 * intent extra.
 */
public class UserId extends JceStruct implements Cloneable {
    /**
     * Always written to tag 0, even when it is 0.
     */
    public long lUid = 0;
    public String sGuid = "";
    public String sToken = "";
    public String sHuYaUA = "";
    public String sCookie = "";

    public UserId() {
    }

    /**
     * Arguments are stored without checks. A null string is then left out by writeTo and is absent
     * on the other side.
     */
    public UserId(long lUid, String sGuid, String sToken, String sHuYaUA, String sCookie) {
        this.lUid = lUid;
        this.sGuid = sGuid;
        this.sToken = sToken;
        this.sHuYaUA = sHuYaUA;
        this.sCookie = sCookie;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        UserId t = (UserId) o;
        return JceUtil.equals(lUid, t.lUid) && JceUtil.equals(sGuid, t.sGuid) && JceUtil.equals(sToken, t.sToken)
                && JceUtil.equals(sHuYaUA, t.sHuYaUA) && JceUtil.equals(sCookie, t.sCookie);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lUid), JceUtil.hashCode(sGuid), JceUtil.hashCode(sToken),
                JceUtil.hashCode(sHuYaUA), JceUtil.hashCode(sCookie)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The tag numbers here must stay the same as in readFrom, or fields would be read into the
     * wrong members.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        if (null != sGuid) {
            _os.write(sGuid, 1);
        }
        if (null != sToken) {
            _os.write(sToken, 2);
        }
        if (null != sHuYaUA) {
            _os.write(sHuYaUA, 3);
        }
        if (null != sCookie) {
            _os.write(sCookie, 4);
        }
    }

    /**
     * Each read passes false as the required flag, so a UserId encoded with fewer fields still
     * reads without failing.
     */
    public void readFrom(JceInputStream _is) {
        lUid = _is.read(lUid, 0, false);
        sGuid = _is.readString(1, false);
        sToken = _is.readString(2, false);
        sHuYaUA = _is.readString(3, false);
        sCookie = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(sGuid, "sGuid");
        _ds.display(sToken, "sToken");
        _ds.display(sHuYaUA, "sHuYaUA");
        _ds.display(sCookie, "sCookie");
    }

    public String className() {
        return "HUYA.UserId";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.hyhotfix.jce.UserId";
    }
}
