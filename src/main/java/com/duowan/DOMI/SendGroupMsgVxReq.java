/*
 * Carries a user-id struct, channel and room ids, a content-type int, message text, a list of
 * ExtraMsg structs, a serial number, height, width, duration and an extra-content string, encoded
 * as Jce tags 0 to 10. writeTo emits the tags in ascending order and readFrom decodes them in the
 * same order, so adding or moving a field means changing both, plus equals, hashCode and display,
 * which list the fields in the same order. Parceling wraps the Jce bytes in a byte array and
 * rebuilds the object through readFrom. The static template caches are shared by all instances and
 * built on the first decode.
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

public class SendGroupMsgVxReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Shared template for decoding tag 0, created the first time any instance runs readFrom.
     */
    static UserId cache_tId;
    /**
     * Template list for tag 5; it holds a single default ExtraMsg so the stream has a sample of
     * the element type.
     */
    static ArrayList<ExtraMsg> cache_vExtraMsg;

    /**
     * Field initializers have already run, so these calls only reassign each field its default:
     * null for tId and vExtraMsg, 0 for the numbers and empty strings for the text fields.
     */
    public SendGroupMsgVxReq() {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIContentType(iContentType);
        setSMsgContent(sMsgContent);
        setVExtraMsg(vExtraMsg);
        setSSerialNumber(sSerialNumber);
        setIHeight(iHeight);
        setIWidth(iWidth);
        setIDuration(iDuration);
        setSExtraContent(sExtraContent);
    }

    /**
     * Arguments are stored unchecked; null references are allowed and simply cause their tags to
     * be skipped in writeTo.
     */
    public SendGroupMsgVxReq(UserId tId, long lChannelId, long lRoomId, int iContentType, String sMsgContent, ArrayList<ExtraMsg> vExtraMsg, String sSerialNumber, int iHeight, int iWidth, int iDuration, String sExtraContent) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIContentType(iContentType);
        setSMsgContent(sMsgContent);
        setVExtraMsg(vExtraMsg);
        setSSerialNumber(sSerialNumber);
        setIHeight(iHeight);
        setIWidth(iWidth);
        setIDuration(iDuration);
        setSExtraContent(sExtraContent);
    }

    /**
     * Tag 0; when null, writeTo omits it.
     */
    public UserId tId = null;

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long lChannelId = 0;

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long lRoomId = 0;

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int iContentType = 0;

    public int getIContentType() {
        return this.iContentType;
    }

    public void setIContentType(int iContentType) {
        this.iContentType = iContentType;
    }

    /**
     * Tag 4; a null value drops the tag from the encoded form, while an empty string is still
     * written.
     */
    public String sMsgContent = "";

    public String getSMsgContent() {
        return this.sMsgContent;
    }

    public void setSMsgContent(String sMsgContent) {
        this.sMsgContent = sMsgContent;
    }

    /**
     * Tag 5; null omits the tag, whereas an empty list is still written.
     */
    public ArrayList<ExtraMsg> vExtraMsg = null;

    public ArrayList<ExtraMsg> getVExtraMsg() {
        return this.vExtraMsg;
    }

    public void setVExtraMsg(ArrayList<ExtraMsg> vExtraMsg) {
        this.vExtraMsg = vExtraMsg;
    }

    public String sSerialNumber = "";

    public String getSSerialNumber() {
        return this.sSerialNumber;
    }

    public void setSSerialNumber(String sSerialNumber) {
        this.sSerialNumber = sSerialNumber;
    }

    /**
     * Tags 7 to 9 hold iHeight, iWidth and iDuration; as ints they are always written, so 0 is
     * sent explicitly instead of being left out.
     */
    public int iHeight = 0;

    public int getIHeight() {
        return this.iHeight;
    }

    public void setIHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public int iWidth = 0;

    public int getIWidth() {
        return this.iWidth;
    }

    public void setIWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public int iDuration = 0;

    public int getIDuration() {
        return this.iDuration;
    }

    public void setIDuration(int iDuration) {
        this.iDuration = iDuration;
    }

    public String sExtraContent = "";

    public String getSExtraContent() {
        return this.sExtraContent;
    }

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    /**
     * Equal only for the same runtime class with all eleven fields matching through JceUtil, so a
     * difference in any single field, including the list, makes the objects unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendGroupMsgVxReq that = (SendGroupMsgVxReq) o;

        return
            JceUtil.equals(this.tId, that.tId)
                && JceUtil.equals(this.lChannelId, that.lChannelId)
                && JceUtil.equals(this.lRoomId, that.lRoomId)
                && JceUtil.equals(this.iContentType, that.iContentType)
                && JceUtil.equals(this.sMsgContent, that.sMsgContent)
                && JceUtil.equals(this.vExtraMsg, that.vExtraMsg)
                && JceUtil.equals(this.sSerialNumber, that.sSerialNumber)
                && JceUtil.equals(this.iHeight, that.iHeight)
                && JceUtil.equals(this.iWidth, that.iWidth)
                && JceUtil.equals(this.iDuration, that.iDuration)
                && JceUtil.equals(this.sExtraContent, that.sExtraContent);
    }

    /**
     * The eleven field hashes are combined in declaration order by Arrays.hashCode, starting at 1
     * and computing 31*h + x per entry, so swapping two fields' values usually changes the result.
     */
    @Override
    public int hashCode() {
        int[] hashes = {
            JceUtil.hashCode(tId),
            JceUtil.hashCode(lChannelId),
            JceUtil.hashCode(lRoomId),
            JceUtil.hashCode(iContentType),
            JceUtil.hashCode(sMsgContent),
            JceUtil.hashCode(vExtraMsg),
            JceUtil.hashCode(sSerialNumber),
            JceUtil.hashCode(iHeight),
            JceUtil.hashCode(iWidth),
            JceUtil.hashCode(iDuration),
            JceUtil.hashCode(sExtraContent)
        };
        return Arrays.hashCode(hashes);
    }

    /**
     * Returns null rather than throwing when CloneNotSupportedException occurs.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignore) {
        }
        return o;
    }

    /**
     * The five numeric fields (tags 1, 2, 3, 7, 8, 9) are written unconditionally; the four
     * reference fields at tags 0, 4, 5, 6 and 10 are written only when non-null. For example, with
     * sMsgContent null the output jumps from tag 3 to tag 5.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (tId != null)
            os.write(tId, 0);
        os.write(lChannelId, 1);
        os.write(lRoomId, 2);
        os.write(iContentType, 3);
        if (sMsgContent != null)
            os.write(sMsgContent, 4);
        if (vExtraMsg != null)
            os.write(vExtraMsg, 5);
        if (sSerialNumber != null)
            os.write(sSerialNumber, 6);
        os.write(iHeight, 7);
        os.write(iWidth, 8);
        os.write(iDuration, 9);
        if (sExtraContent != null)
            os.write(sExtraContent, 10);
    }

    /**
     * All eleven tags are optional: a missing numeric tag leaves the current value, which is
     * passed in as the default, and a missing tag never throws.
     */
    @Override
    public void readFrom(JceInputStream is) {
        // Lazy one-time setup of the shared tag 0 template.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) is.read(cache_tId, 0, false));
        setLChannelId(is.read(lChannelId, 1, false));
        setLRoomId(is.read(lRoomId, 2, false));
        setIContentType(is.read(iContentType, 3, false));
        setSMsgContent(is.readString(4, false));
        // The sample ExtraMsg is created only when the shared list is first built; later calls
        // reuse the same list.
        if (cache_vExtraMsg == null) {
            cache_vExtraMsg = new ArrayList<ExtraMsg>();
            ExtraMsg tmp = new ExtraMsg();
            cache_vExtraMsg.add(tmp);
        }
        setVExtraMsg((ArrayList<ExtraMsg>) is.read(cache_vExtraMsg, 5, false));
        setSSerialNumber(is.readString(6, false));
        setIHeight(is.read(iHeight, 7, false));
        setIWidth(is.read(iWidth, 8, false));
        setIDuration(is.read(iDuration, 9, false));
        setSExtraContent(is.readString(10, false));
    }

    /**
     * Prints the fields through JceDisplayer in tag order at the requested indent level.
     */
    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        _out.display(tId, "tId");
        _out.display(lChannelId, "lChannelId");
        _out.display(lRoomId, "lRoomId");
        _out.display(iContentType, "iContentType");
        _out.display(sMsgContent, "sMsgContent");
        _out.display(vExtraMsg, "vExtraMsg");
        _out.display(sSerialNumber, "sSerialNumber");
        _out.display(iHeight, "iHeight");
        _out.display(iWidth, "iWidth");
        _out.display(iDuration, "iDuration");
        _out.display(sExtraContent, "sExtraContent");
    }

    /**
     * Reads the byte array produced by writeToParcel, wraps it in a JceInputStream and fills a
     * fresh default instance with readFrom.
     */
    public static final Parcelable.Creator<SendGroupMsgVxReq> CREATOR = new Parcelable
        .Creator<SendGroupMsgVxReq>() {
        @Override
        public SendGroupMsgVxReq createFromParcel(Parcel _os) {
            byte[] bytes = _os.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(bytes);
            SendGroupMsgVxReq result = new SendGroupMsgVxReq();
            result.readFrom(_is);
            return result;
        }

        @Override
        public SendGroupMsgVxReq[] newArray(int size) {
            return new SendGroupMsgVxReq[size];
        }
    };

    /**
     * 0 means the parceled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes with writeTo, then writes the bytes as one length-prefixed array; flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel _out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _out.writeByteArray(_os.toByteArray());
    }

    /**
     * Returns a fixed name string; fullClassName below adds the Java package prefix.
     */
    public String className() {
        return "DOMI.SendGroupMsgVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SendGroupMsgVxReq";
    }


}
