/*
 * Carries a single optional CommonRetCode as a JCE struct and moves it across Android Parcels.
 * writeTo puts tRetCode at tag 0 only when it is non-null, and readFrom reads tag 0 back as
 * optional. The Parcel path reuses both: writeToParcel encodes through writeTo into a byte array,
 * and CREATOR wraps those bytes in a JceInputStream and fills a fresh instance through readFrom.
 * equals and hashCode both rest on tRetCode alone, so they stay consistent.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class BlockChannelUserVxRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static template shared by all instances; it is created on the first readFrom and passed to
     * read for tag 0.
     */
    static CommonRetCode cache_tRetCode;
    public static final Parcelable.Creator<BlockChannelUserVxRsp> CREATOR = new Parcelable.Creator<BlockChannelUserVxRsp>() {
        @Override // android.os.Parcelable.Creator
        public BlockChannelUserVxRsp createFromParcel(Parcel parcel) {
            // Decodes the byte array that writeToParcel wrote, so the Parcel must have been filled
            // by that method.
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            BlockChannelUserVxRsp blockChannelUserVxRsp = new BlockChannelUserVxRsp();
            blockChannelUserVxRsp.readFrom(jceInputStream);
            return blockChannelUserVxRsp;
        }

        @Override // android.os.Parcelable.Creator
        public BlockChannelUserVxRsp[] newArray(int size) {
            return new BlockChannelUserVxRsp[size];
        }
    };
    public CommonRetCode tRetCode = null;

    /**
     * Assigns tRetCode its own null initializer, so a default instance holds no return code.
     */
    public BlockChannelUserVxRsp() {
        setTRetCode(this.tRetCode);
    }

    public BlockChannelUserVxRsp(CommonRetCode commonRetCode) {
        setTRetCode(commonRetCode);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BlockChannelUserVxRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public String className() {
        return "DOMI.BlockChannelUserVxRsp";
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals
        // this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return JceUtil.equals(this.tRetCode, ((BlockChannelUserVxRsp) obj).tRetCode);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With one element h, Arrays.hashCode yields 31 + h; for example, a field hash of 0 gives
        // 31.
        return Arrays.hashCode(new Object[]{Integer.valueOf(JceUtil.hashCode(this.tRetCode))});
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // If super.clone throws CloneNotSupportedException, the caller receives null instead
            // of an exception.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null tRetCode is skipped, so the output has no tag 0; readFrom reads tag 0 as not
        // required.
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.tRetCode, "tRetCode");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
