/*
 * JCE/TAF struct describing one resource of a cloud mix: a type code, a name, a content string and
 * an optional CloudMixPosInfo position. writeTo writes tags 0 to 3 and skips null fields. readFrom
 * reads the same tags, all optional, and decodes the nested position through a shared template.
 * equals, hashCode and display cover all four fields.
 */
package com.dallevex.mint.common.cloudmix.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ResourceDetail extends JceStruct implements Cloneable {

    public  int iType = 0;
    public  String sName = "";
    public  String sContent = "";
    /**
     * Nested position; null by default, and then left out of the written data.
     */
    public  CloudMixPosInfo tPos = null;

    /**
     * Defaults are type 0, empty name and content, and no position.
     */
    public ResourceDetail() {
        setIType(this.iType);
        setSName(this.sName);
        setSContent(this.sContent);
        setTPos(this.tPos);
    }

    public ResourceDetail(int iType, String sName, String sContent, CloudMixPosInfo tPos) {
        setIType(iType);
        setSName(sName);
        setSContent(sContent);
        setTPos(tPos);
    }

    /**
     * 资源类型 参考ResourceType
     */
    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    /**
     * 资源名字
     */
    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    /**
     * 资源内容(文本或图片url)
     */
    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    /**
     * 资源位置信息
     */
    public CloudMixPosInfo getTPos() {
        return this.tPos;
    }

    public void setTPos(CloudMixPosInfo tPos) {
        this.tPos = tPos;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            ResourceDetail detail = (ResourceDetail)o;
            // Compares type, name, content and position in that order, stopping at the first
            // mismatch; the position goes through JceUtil.equals.
            return !JceUtil.equals(this.iType, detail.iType)?false:(!JceUtil.equals(this.sName, detail.sName)?false:(!JceUtil.equals(this.sContent, detail.sContent)?false:JceUtil.equals(this.tPos, detail.tPos)));
        } else {
            return false;
        }
    }

    public int hashCode() {
        int[] hashes = new int[]{JceUtil.hashCode(this.iType), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sContent), JceUtil.hashCode(this.tPos)};
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.iType, 0);
        // Null name, content or position is skipped rather than written, so a reader finds that
        // tag absent. The type at tag 0 is written every time.
        if(null != this.sName) {
            stream.write(this.sName, 1);
        }

        if(null != this.sContent) {
            stream.write(this.sContent, 2);
        }

        if(null != this.tPos) {
            stream.write(this.tPos, 3);
        }

    }

    /**
     * Shared by every ResourceDetail and used only as the type template handed to stream.read for
     * tag 3.
     */
    static CloudMixPosInfo cache_tPos;

    public void readFrom(JceInputStream stream) {
        // All four tags are optional; a missing type tag keeps the current iType.
        this.setIType(stream.read(this.iType, 0, false));
        this.setSName(stream.readString(1, false));
        this.setSContent(stream.readString(2, false));
        // Created on the first read and reused by all later reads.
        if(cache_tPos == null) {
            cache_tPos = new CloudMixPosInfo();
        }

        this.setTPos((CloudMixPosInfo)stream.read(cache_tPos, 3, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iType, "iType");
        displayer.display(this.sName, "sName");
        displayer.display(this.sContent, "sContent");
        displayer.display(this.tPos, "tPos");
    }

    public String className() {
        return "HUYA.ResourceDetail";
    }

    public String fullClassName() {
        return "ResourceDetail";
    }
}
