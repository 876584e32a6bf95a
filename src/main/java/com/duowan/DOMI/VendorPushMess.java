/*
 * Describes the content of one push message, made of a type code, five text fields and an expiry
 * value, and serializes it as a JCE struct under tags 0 to 6. Both push request types in this
 * package embed it and decode it through a static template instance of this class. writeTo and
 * readFrom must keep the same tag numbers, and equals and hashCode compare all seven fields in the
 * same order.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class VendorPushMess extends JceStruct implements Cloneable {
    /**
     * Fields in tag order: iPushType is tag 0, the five strings are tags 1 to 5, and iExpire is
     * tag 6.
     */
    public int iPushType = 0;
    public String sTitle = "";
    public String sSubtitle = "";
    public String sBody = "";
    public String sImage = "";
    public String sAction = "";
    public int iExpire = 0;

    public int getIPushType() {
        return this.iPushType;
    }

    public void setIPushType(int iPushType) {
        this.iPushType = iPushType;
    }

    public String getSTitle() {
        return this.sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSSubtitle() {
        return this.sSubtitle;
    }

    public void setSSubtitle(String sSubtitle) {
        this.sSubtitle = sSubtitle;
    }

    public String getSBody() {
        return this.sBody;
    }

    public void setSBody(String sBody) {
        this.sBody = sBody;
    }

    public String getSImage() {
        return this.sImage;
    }

    public void setSImage(String sImage) {
        this.sImage = sImage;
    }

    public String getSAction() {
        return this.sAction;
    }

    public void setSAction(String sAction) {
        this.sAction = sAction;
    }

    public int getIExpire() {
        return this.iExpire;
    }

    public void setIExpire(int iExpire) {
        this.iExpire = iExpire;
    }

    /**
     * The setter calls pass each field its own value and so change nothing; a default instance has
     * iPushType and iExpire at 0 and all five strings empty, and the request classes create one
     * such instance as their decode template.
     */
    public VendorPushMess() {
        setIPushType(this.iPushType);
        setSTitle(this.sTitle);
        setSSubtitle(this.sSubtitle);
        setSBody(this.sBody);
        setSImage(this.sImage);
        setSAction(this.sAction);
        setIExpire(this.iExpire);
    }

    /**
     * Stores each argument unchecked; any string argument may be null, which drops its tag from
     * writeTo's output.
     */
    public VendorPushMess(int iPushType, String sTitle, String sSubtitle, String sBody, String sImage, String sAction, int iExpire) {
        setIPushType(iPushType);
        setSTitle(sTitle);
        setSSubtitle(sSubtitle);
        setSBody(sBody);
        setSImage(sImage);
        setSAction(sAction);
        setIExpire(iExpire);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VendorPushMess vendorPushMess = (VendorPushMess) obj;
        // Returns false at the first mismatching field; two messages built separately with the
        // same seven values are equal.
        return JceUtil.equals(this.iPushType, vendorPushMess.iPushType) && JceUtil.equals(this.sTitle, vendorPushMess.sTitle) && JceUtil.equals(this.sSubtitle, vendorPushMess.sSubtitle) && JceUtil.equals(this.sBody, vendorPushMess.sBody) && JceUtil.equals(this.sImage, vendorPushMess.sImage) && JceUtil.equals(this.sAction, vendorPushMess.sAction) && JceUtil.equals(this.iExpire, vendorPushMess.iExpire);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and folds each of the seven entries as 31 * result + entry,
        // so swapping the values of two fields usually changes the hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iPushType), JceUtil.hashCode(this.sTitle), JceUtil.hashCode(this.sSubtitle), JceUtil.hashCode(this.sBody), JceUtil.hashCode(this.sImage), JceUtil.hashCode(this.sAction), JceUtil.hashCode(this.iExpire)});
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy is enough here, since every field is a primitive or an immutable
            // String, so the clone shares no mutable state with the original; the catch returns
            // null instead of propagating the checked exception.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // iPushType and iExpire are always written; each string is written only when non-null, so
        // setting sImage to null drops tag 4 from the output.
        jceOutputStream.write(this.iPushType, 0);
        String title = this.sTitle;
        if (title != null) {
            jceOutputStream.write(title, 1);
        }
        String subtitle = this.sSubtitle;
        if (subtitle != null) {
            jceOutputStream.write(subtitle, 2);
        }
        String body = this.sBody;
        if (body != null) {
            jceOutputStream.write(body, 3);
        }
        String image = this.sImage;
        if (image != null) {
            jceOutputStream.write(image, 4);
        }
        String action = this.sAction;
        if (action != null) {
            jceOutputStream.write(action, 5);
        }
        jceOutputStream.write(this.iExpire, 6);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // All tags are optional; the two numeric reads fall back to the field's current value when
        // their tag is absent, while the string reads take no fallback and overwrite the field
        // with whatever readString returns.
        setIPushType(jceInputStream.read(this.iPushType, 0, false));
        setSTitle(jceInputStream.readString(1, false));
        setSSubtitle(jceInputStream.readString(2, false));
        setSBody(jceInputStream.readString(3, false));
        setSImage(jceInputStream.readString(4, false));
        setSAction(jceInputStream.readString(5, false));
        setIExpire(jceInputStream.read(this.iExpire, 6, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Appends the seven fields to sb by name in tag order, using i as the indent level from
        // the caller.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iPushType, "iPushType");
        jceDisplayer.display(this.sTitle, "sTitle");
        jceDisplayer.display(this.sSubtitle, "sSubtitle");
        jceDisplayer.display(this.sBody, "sBody");
        jceDisplayer.display(this.sImage, "sImage");
        jceDisplayer.display(this.sAction, "sAction");
        jceDisplayer.display(this.iExpire, "iExpire");
    }

    /**
     * Short name without the com.duowan prefix; fullClassName returns the package-qualified form.
     */
    public String className() {
        return "DOMI.VendorPushMess";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.VendorPushMess";
    }
}
