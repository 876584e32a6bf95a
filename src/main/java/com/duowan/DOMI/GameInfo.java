/*
 * Holds one game's description record and converts it to and from JCE tagged binary form, with
 * Android Parcel support built on that same encoding. writeTo emits fields under tags 0 to 6 and
 * readFrom reads them back under the same tags, so both methods and any peer that exchanges this
 * struct must agree on that numbering. A Parcel never carries the fields one by one: writeToParcel
 * encodes the whole struct into a single byte array, and CREATOR decodes that array through
 * readFrom. equals, hashCode and display all walk the same seven fields in declaration order.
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

/**
 * 游戏信息
 */
public class GameInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds an instance from a Parcel by taking the byte array written by writeToParcel,
     * wrapping it in a JceInputStream and letting readFrom fill a freshly built default instance.
     */
    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }

        public GameInfo createFromParcel(Parcel p) {
            byte[] byteArray = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(byteArray);
            GameInfo gameinfo = new GameInfo();
            gameinfo.readFrom(jis);
            return gameinfo;
        }
    };
    /**
     * 游戏ID
     */
    public long lGameId = 0;
    /**
     * 游戏名称
     */
    public String sGameName = "";
    /**
     * 游戏图标
     */
    public String sGameCover = "";
    /**
     * 默认排序顺序
     */
    public long lOrder = 0;
    /**
     * 大区间
     */
    public ArrayList<GameCateKeyVal> vGameCateKeyVal = null;
    /**
     * 游戏报名背景图
     */
    public String sGameBGImg = "";
    /**
     * 版本号
     */
    public int iVersion = 0;

    /**
     * Field initializers run before this body, so each setter only stores back the default it
     * reads; the list stays null until it is set or decoded.
     */
    public GameInfo() {
        setLGameId(this.lGameId);
        setSGameName(this.sGameName);
        setSGameCover(this.sGameCover);
        setLOrder(this.lOrder);
        setVGameCateKeyVal(this.vGameCateKeyVal);
        setSGameBGImg(this.sGameBGImg);
        setIVersion(this.iVersion);
    }

    public GameInfo(long lGameId, String sGameName, String sGameCover, long lOrder,
            ArrayList<GameCateKeyVal> vGameCateKeyVal, String sGameBGImg, int iVersion) {
        setLGameId(lGameId);
        setSGameName(sGameName);
        setSGameCover(sGameCover);
        setLOrder(lOrder);
        setVGameCateKeyVal(vGameCateKeyVal);
        setSGameBGImg(sGameBGImg);
        setIVersion(iVersion);
    }

    /**
     * 游戏ID
     */
    public long getLGameId() {
        return this.lGameId;
    }

    /**
     * 游戏ID
     */
    public void setLGameId(long lGameId) {
        this.lGameId = lGameId;
    }

    /**
     * 游戏名称
     */
    public String getSGameName() {
        return this.sGameName;
    }

    /**
     * 游戏名称
     */
    public void setSGameName(String sGameName) {
        this.sGameName = sGameName;
    }

    /**
     * 游戏图标
     */
    public String getSGameCover() {
        return this.sGameCover;
    }

    /**
     * 游戏图标
     */
    public void setSGameCover(String sGameCover) {
        this.sGameCover = sGameCover;
    }

    /**
     * 默认排序顺序
     */
    public long getLOrder() {
        return this.lOrder;
    }

    /**
     * 默认排序顺序
     */
    public void setLOrder(long lOrder) {
        this.lOrder = lOrder;
    }

    /**
     * 大区间
     */
    public ArrayList<GameCateKeyVal> getVGameCateKeyVal() {
        return this.vGameCateKeyVal;
    }

    /**
     * 大区间
     */
    public void setVGameCateKeyVal(ArrayList<GameCateKeyVal> vGameCateKeyVal) {
        this.vGameCateKeyVal = vGameCateKeyVal;
    }

    /**
     * 游戏报名背景图
     */
    public String getSGameBGImg() {
        return this.sGameBGImg;
    }

    /**
     * 游戏报名背景图
     */
    public void setSGameBGImg(String sGameBGImg) {
        this.sGameBGImg = sGameBGImg;
    }

    /**
     * 版本号
     */
    public int getIVersion() {
        return this.iVersion;
    }

    /**
     * 版本号
     */
    public void setIVersion(int iVersion) {
        this.iVersion = iVersion;
    }

    /**
     * Classes are compared exactly with getClass, so a subclass instance never equals a GameInfo;
     * all seven fields must then match through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GameInfo other = (GameInfo) o;
        return (JceUtil.equals(lGameId, other.lGameId) && JceUtil.equals(sGameName, other.sGameName)
                && JceUtil.equals(sGameCover, other.sGameCover) && JceUtil.equals(lOrder, other.lOrder)
                && JceUtil.equals(vGameCateKeyVal, other.vGameCateKeyVal)
                && JceUtil.equals(sGameBGImg, other.sGameBGImg) && JceUtil.equals(iVersion, other.iVersion));
    }

    /**
     * Combines the per-field hashes in the same field order that equals uses, so a field added to
     * one method must be added to the other to keep equal objects hashing alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(lGameId), JceUtil.hashCode(sGameName),
                JceUtil.hashCode(sGameCover), JceUtil.hashCode(lOrder), JceUtil.hashCode(vGameCateKeyVal),
                JceUtil.hashCode(sGameBGImg), JceUtil.hashCode(iVersion) });
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
     * returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Primitive fields are always written, while reference fields are skipped when null; for
     * example a default instance with sGameName set to null writes tags 0, 2, 3, 5 and 6, leaving
     * out 1 and also 4 because the list starts null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lGameId, 0);
        if (null != sGameName) {
            _os.write(sGameName, 1);
        }
        if (null != sGameCover) {
            _os.write(sGameCover, 2);
        }
        _os.write(lOrder, 3);
        if (null != vGameCateKeyVal) {
            _os.write(vGameCateKeyVal, 4);
        }
        if (null != sGameBGImg) {
            _os.write(sGameBGImg, 5);
        }
        _os.write(iVersion, 6);
    }

    /**
     * One list shared by every GameInfo, built on the first readFrom with a single GameCateKeyVal
     * so the reader has an example of the element type to decode.
     */
    static ArrayList<GameCateKeyVal> cache_vGameCateKeyVal;

    public void readFrom(JceInputStream _is) {
        // Every read is optional (false), and each primitive read passes the field's current
        // value, which the reader falls back to when that tag is absent.
        setLGameId(_is.read(this.lGameId, 0, false));
        setSGameName(_is.readString(1, false));
        setSGameCover(_is.readString(2, false));
        setLOrder(_is.read(this.lOrder, 3, false));
        // Created lazily on the first call, then reused by every later read from any instance.
        if (cache_vGameCateKeyVal == null) {
            cache_vGameCateKeyVal = new ArrayList<GameCateKeyVal>();
            GameCateKeyVal temp = new GameCateKeyVal();
            cache_vGameCateKeyVal.add(temp);
        }
        // The raw ArrayList cast is needed because the reader returns the template's type without
        // its element type; tag 4 must stay equal to the one in writeTo.
        setVGameCateKeyVal((ArrayList) _is.read(cache_vGameCateKeyVal, 4, false));
        setSGameBGImg(_is.readString(5, false));
        setIVersion(_is.read(this.iVersion, 6, false));
    }

    /**
     * Appends every field with its name to _os at nesting level _level, in the same order as the
     * tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lGameId, "lGameId");
        _ds.display(sGameName, "sGameName");
        _ds.display(sGameCover, "sGameCover");
        _ds.display(lOrder, "lOrder");
        _ds.display(vGameCateKeyVal, "vGameCateKeyVal");
        _ds.display(sGameBGImg, "sGameBGImg");
        _ds.display(iVersion, "iVersion");
    }

    /**
     * Returns 0 because the parcel holds only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo first and writes one byte array, the exact layout createFromParcel
     * reads back; flags are ignored.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        dest.writeByteArray(jos.toByteArray());
    }

    /**
     * Both names are fixed literals, so moving or renaming the class leaves them unchanged.
     */
    public String className() {
        return "DOMI.GameInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GameInfo";
    }
}
