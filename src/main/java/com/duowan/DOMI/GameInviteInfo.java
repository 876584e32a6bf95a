/*
 * Holds a game invitation record with images, launch details, a category list and a version, and
 * moves it through JCE tagged binary form and Android Parcels. writeTo and readFrom pair up field
 * by field under tags 0 to 10, and Parcel transfer reuses that encoding by wrapping the whole
 * struct as one byte array. The tags here differ from the similar fields in GameInfo, where for
 * instance sGameBGImg sits at tag 5 and the category list at tag 4, so bytes written by one struct
 * cannot be read as the other. equals, hashCode and display each cover all eleven fields.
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
 * 游戏邀约信息
 */
public class GameInviteInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decodes a parcel by reading the byte array produced by writeToParcel, wrapping it in a
     * JceInputStream and running readFrom on a new default instance.
     */
    public static final Creator<GameInviteInfo> CREATOR = new Creator<GameInviteInfo>() {
        public GameInviteInfo[] newArray(int size) {
            return new GameInviteInfo[size];
        }

        public GameInviteInfo createFromParcel(Parcel p) {
            byte[] byteArray = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(byteArray);
            GameInviteInfo gameinviteinfo = new GameInviteInfo();
            gameinviteinfo.readFrom(jis);
            return gameinviteinfo;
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
     * 游戏邀请排序
     */
    public long lOrder = 0;
    /**
     * 游戏报名背景图
     */
    public String sGameBGImg = "";
    /**
     * 游戏结束页背景图
     */
    public String sEndGameBGImg = "";
    /**
     * 游戏包名
     */
    public String sGamePkgName = "";
    /**
     * 游戏启动Activity名称
     */
    public String sGameActivityName = "";
    /**
     * 房间游戏背景图
     */
    public String sRoomGameBGImg = "";
    /**
     * 大区间
     */
    public ArrayList<GameCateKeyVal> vGameCateKeyVal = null;
    /**
     * 版本号
     */
    public int iVersion = 0;

    /**
     * Field initializers have already run, so each setter just writes the same default back; all
     * strings start empty and only the list starts null.
     */
    public GameInviteInfo() {
        setLGameId(this.lGameId);
        setSGameName(this.sGameName);
        setSGameCover(this.sGameCover);
        setLOrder(this.lOrder);
        setSGameBGImg(this.sGameBGImg);
        setSEndGameBGImg(this.sEndGameBGImg);
        setSGamePkgName(this.sGamePkgName);
        setSGameActivityName(this.sGameActivityName);
        setSRoomGameBGImg(this.sRoomGameBGImg);
        setVGameCateKeyVal(this.vGameCateKeyVal);
        setIVersion(this.iVersion);
    }

    /**
     * Stores each argument through its setter without checks, so null strings and a null list are
     * accepted and later left out by writeTo.
     */
    public GameInviteInfo(long lGameId, String sGameName, String sGameCover, long lOrder, String sGameBGImg,
            String sEndGameBGImg, String sGamePkgName, String sGameActivityName, String sRoomGameBGImg,
            ArrayList<GameCateKeyVal> vGameCateKeyVal, int iVersion) {
        setLGameId(lGameId);
        setSGameName(sGameName);
        setSGameCover(sGameCover);
        setLOrder(lOrder);
        setSGameBGImg(sGameBGImg);
        setSEndGameBGImg(sEndGameBGImg);
        setSGamePkgName(sGamePkgName);
        setSGameActivityName(sGameActivityName);
        setSRoomGameBGImg(sRoomGameBGImg);
        setVGameCateKeyVal(vGameCateKeyVal);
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
     * 游戏邀请排序
     */
    public long getLOrder() {
        return this.lOrder;
    }

    /**
     * 游戏邀请排序
     */
    public void setLOrder(long lOrder) {
        this.lOrder = lOrder;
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
     * 游戏结束页背景图
     */
    public String getSEndGameBGImg() {
        return this.sEndGameBGImg;
    }

    /**
     * 游戏结束页背景图
     */
    public void setSEndGameBGImg(String sEndGameBGImg) {
        this.sEndGameBGImg = sEndGameBGImg;
    }

    /**
     * 游戏包名
     */
    public String getSGamePkgName() {
        return this.sGamePkgName;
    }

    /**
     * 游戏包名
     */
    public void setSGamePkgName(String sGamePkgName) {
        this.sGamePkgName = sGamePkgName;
    }

    /**
     * 游戏启动Activity名称
     */
    public String getSGameActivityName() {
        return this.sGameActivityName;
    }

    /**
     * 游戏启动Activity名称
     */
    public void setSGameActivityName(String sGameActivityName) {
        this.sGameActivityName = sGameActivityName;
    }

    /**
     * 房间游戏背景图
     */
    public String getSRoomGameBGImg() {
        return this.sRoomGameBGImg;
    }

    /**
     * 房间游戏背景图
     */
    public void setSRoomGameBGImg(String sRoomGameBGImg) {
        this.sRoomGameBGImg = sRoomGameBGImg;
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
     * An object of any other class, subclasses included, is never equal because getClass is
     * compared exactly; otherwise all eleven fields are compared with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GameInviteInfo other = (GameInviteInfo) o;
        return (JceUtil.equals(lGameId, other.lGameId) && JceUtil.equals(sGameName, other.sGameName)
                && JceUtil.equals(sGameCover, other.sGameCover) && JceUtil.equals(lOrder, other.lOrder)
                && JceUtil.equals(sGameBGImg, other.sGameBGImg)
                && JceUtil.equals(sEndGameBGImg, other.sEndGameBGImg)
                && JceUtil.equals(sGamePkgName, other.sGamePkgName)
                && JceUtil.equals(sGameActivityName, other.sGameActivityName)
                && JceUtil.equals(sRoomGameBGImg, other.sRoomGameBGImg)
                && JceUtil.equals(vGameCateKeyVal, other.vGameCateKeyVal) && JceUtil.equals(iVersion, other.iVersion));
    }

    /**
     * Builds the hash from per-field hashes in the same order as equals, keeping equal objects
     * hashing alike as long as both methods list the same fields.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(lGameId), JceUtil.hashCode(sGameName),
                JceUtil.hashCode(sGameCover), JceUtil.hashCode(lOrder), JceUtil.hashCode(sGameBGImg),
                JceUtil.hashCode(sEndGameBGImg), JceUtil.hashCode(sGamePkgName), JceUtil.hashCode(sGameActivityName),
                JceUtil.hashCode(sRoomGameBGImg), JceUtil.hashCode(vGameCateKeyVal), JceUtil.hashCode(iVersion) });
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is dropped and null is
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
     * lGameId, lOrder and iVersion are always written; each string and the list are written only
     * when non-null, so a default instance emits tags 0 to 8 and 10 but no tag 9 because
     * vGameCateKeyVal starts null.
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
        // From here the tags run 4 to 9 in declaration order, which differs from GameInfo's
        // numbering for the same names.
        if (null != sGameBGImg) {
            _os.write(sGameBGImg, 4);
        }
        if (null != sEndGameBGImg) {
            _os.write(sEndGameBGImg, 5);
        }
        if (null != sGamePkgName) {
            _os.write(sGamePkgName, 6);
        }
        if (null != sGameActivityName) {
            _os.write(sGameActivityName, 7);
        }
        if (null != sRoomGameBGImg) {
            _os.write(sRoomGameBGImg, 8);
        }
        if (null != vGameCateKeyVal) {
            _os.write(vGameCateKeyVal, 9);
        }
        _os.write(iVersion, 10);
    }

    /**
     * Shared by all instances and filled once with one GameCateKeyVal, so the reader has an
     * element example when decoding tag 9.
     */
    static ArrayList<GameCateKeyVal> cache_vGameCateKeyVal;

    /**
     * All reads are optional, so missing tags do not fail the decode; primitive reads pass the
     * current field value for the reader to return when the tag is absent.
     */
    public void readFrom(JceInputStream _is) {
        setLGameId(_is.read(this.lGameId, 0, false));
        setSGameName(_is.readString(1, false));
        setSGameCover(_is.readString(2, false));
        setLOrder(_is.read(this.lOrder, 3, false));
        // These five string reads use tags 4 to 8 and must stay in step with writeTo, or each
        // value would land in the wrong field.
        setSGameBGImg(_is.readString(4, false));
        setSEndGameBGImg(_is.readString(5, false));
        setSGamePkgName(_is.readString(6, false));
        setSGameActivityName(_is.readString(7, false));
        setSRoomGameBGImg(_is.readString(8, false));
        // Built lazily on the first call and kept for every later decode from any instance.
        if (cache_vGameCateKeyVal == null) {
            cache_vGameCateKeyVal = new ArrayList<GameCateKeyVal>();
            GameCateKeyVal temp = new GameCateKeyVal();
            cache_vGameCateKeyVal.add(temp);
        }
        // The raw cast is needed because the reader returns the template's type without its
        // element type.
        setVGameCateKeyVal((ArrayList) _is.read(cache_vGameCateKeyVal, 9, false));
        setIVersion(_is.read(this.iVersion, 10, false));
    }

    /**
     * Writes each field and its name into _os at nesting level _level, following declaration
     * order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lGameId, "lGameId");
        _ds.display(sGameName, "sGameName");
        _ds.display(sGameCover, "sGameCover");
        _ds.display(lOrder, "lOrder");
        _ds.display(sGameBGImg, "sGameBGImg");
        _ds.display(sEndGameBGImg, "sEndGameBGImg");
        _ds.display(sGamePkgName, "sGamePkgName");
        _ds.display(sGameActivityName, "sGameActivityName");
        _ds.display(sRoomGameBGImg, "sRoomGameBGImg");
        _ds.display(vGameCateKeyVal, "vGameCateKeyVal");
        _ds.display(iVersion, "iVersion");
    }

    /**
     * Returns 0 because only a byte array goes into the parcel, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Runs writeTo into a fresh JceOutputStream and stores the result as one byte array, matching
     * what CREATOR reads; flags play no part.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        dest.writeByteArray(jos.toByteArray());
    }

    /**
     * Both names are fixed literals and do not follow a rename or move of the class.
     */
    public String className() {
        return "DOMI.GameInviteInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GameInviteInfo";
    }
}
