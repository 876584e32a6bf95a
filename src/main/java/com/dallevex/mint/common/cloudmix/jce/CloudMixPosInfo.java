/*
 * Serializable rectangle of four integer edges for the JCE/TAF wire format. writeTo puts the left,
 * top, right and bottom edges at tags 0 to 3. readFrom reads the same tags back. equals, hashCode
 * and display all cover the same four edges.
 */
package com.dallevex.mint.common.cloudmix.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class CloudMixPosInfo extends JceStruct implements Cloneable {

    public  int iLeft = 0;
    public  int iTop = 0;
    public  int iRight = 0;
    public  int iBottom = 0;

    /**
     * All four edges stay 0, since each setter stores the field's own default back into it.
     */
    public CloudMixPosInfo() {
        setILeft(this.iLeft);
        setITop(this.iTop);
        setIRight(this.iRight);
        setIBottom(this.iBottom);
    }

    public CloudMixPosInfo(int iLeft, int iTop, int iRight, int iBottom) {
        setILeft(iLeft);
        setITop(iTop);
        setIRight(iRight);
        setIBottom(iBottom);
    }

    /**
     * 资源距离边的距离
     */
    public int getILeft() {
        return this.iLeft;
    }

    public void setILeft(int iLeft) {
        this.iLeft = iLeft;
    }

    public int getITop() {
        return this.iTop;
    }

    public void setITop(int iTop) {
        this.iTop = iTop;
    }

    public int getIRight() {
        return this.iRight;
    }

    public void setIRight(int iRight) {
        this.iRight = iRight;
    }

    public int getIBottom() {
        return this.iBottom;
    }

    public void setIBottom(int iBottom) {
        this.iBottom = iBottom;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            CloudMixPosInfo info = (CloudMixPosInfo)o;
            // Matches only another object of exactly this class (a subclass instance never
            // matches) whose four edges are equal one by one. The chained conditionals stop at the
            // first edge that differs.
            return !JceUtil.equals(this.iLeft, info.iLeft)?false:(!JceUtil.equals(this.iTop, info.iTop)?false:(!JceUtil.equals(this.iRight, info.iRight)?false:JceUtil.equals(this.iBottom, info.iBottom)));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Hashes the four edges in a fixed order through Arrays.hashCode, so edges that equals
        // accepts give the same hash.
        int[] hashes = new int[]{JceUtil.hashCode(this.iLeft), JceUtil.hashCode(this.iTop), JceUtil.hashCode(this.iRight), JceUtil.hashCode(this.iBottom)};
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

    /**
     * Tags 0 to 3 are the wire contract and readFrom reads the same tag for each edge. Renumbering
     * one side breaks data written by the other.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.iLeft, 0);
        stream.write(this.iTop, 1);
        stream.write(this.iRight, 2);
        stream.write(this.iBottom, 3);
    }

    public void readFrom(JceInputStream stream) {
        // Each tag is read as optional (false); when a tag is missing, the current field value
        // passed in is returned, so an absent edge keeps its old value, 0 on a fresh object.
        this.setILeft(stream.read(this.iLeft, 0, false));
        this.setITop(stream.read(this.iTop, 1, false));
        this.setIRight(stream.read(this.iRight, 2, false));
        this.setIBottom(stream.read(this.iBottom, 3, false));
    }

    public void display(StringBuilder builder, int level) {
        // Appends each edge under its field name at the given indent level.
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iLeft, "iLeft");
        displayer.display(this.iTop, "iTop");
        displayer.display(this.iRight, "iRight");
        displayer.display(this.iBottom, "iBottom");
    }

    public String className() {
        return "HUYA.CloudMixPosInfo";
    }

    public String fullClassName() {
        return "CloudMixPosInfo";
    }
}
