/*
 * Holds the reply to a message-page request: a return code plus seven lists covering channels,
 * per-channel user settings, private and channel message IDs, newest post IDs, games and game
 * invites, each bound to a fixed Jce tag from 0 to 7. writeTo encodes the non-null fields under
 * those tags, and readFrom decodes them back through static prototypes that are created lazily and
 * shared by every instance. The Parcelable path reuses the same pair: writeToParcel wraps the Jce
 * bytes in one byte array, and CREATOR unwraps that array into a fresh instance via readFrom.
 * equals, hashCode and display all walk the same eight fields in the same order.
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

public class GetMessagePageDataRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * These are prototypes for readFrom, one per field, shared by all instances and built on the
	 * first decode rather than at class load.
	 */
	static CommonRetCode cache_tRetCode;
	/**
	 * Each list cache holds one default element, so the stream has an element type to build when
	 * it decodes that tag.
	 */
	static ArrayList<ChannelInfoVx> cache_vInfo;
	static ArrayList<MyChannelBasicSetVx> cache_vUCSInfo;
	static ArrayList<MyPrivateMsgIDVx> cache_vMyPrivateMsgIDVx;
	static ArrayList<MyChannelMsgIDVx> cache_vMyChannelMsgIDVx;
	static ArrayList<MyChannelPostIDVx> cache_vMyChannelPostIDVx;
	static ArrayList<GameInfo> cache_vGameInfo;
	static ArrayList<GameInviteInfo> cache_vGameInviteInfo;
	/**
	 * Rebuilds an instance from a parcel written by writeToParcel. The parcel carries only the
	 * Jce-encoded byte array, so the createByteArray read here must stay paired with the single
	 * writeByteArray call there.
	 */
	public static final Parcelable.Creator<GetMessagePageDataRsp> CREATOR = new Parcelable.Creator<GetMessagePageDataRsp>() {
		@Override
		public GetMessagePageDataRsp createFromParcel(Parcel $p) {
			byte[] $d = $p.createByteArray();
			JceInputStream $is = new JceInputStream();
			$is.warp($d);
			// The instance starts with all fields null, and readFrom then sets every field from
			// the decoded stream.
			GetMessagePageDataRsp result = new GetMessagePageDataRsp();
			result.readFrom($is);
			return result;
		}

		@Override
		public GetMessagePageDataRsp[] newArray(int size) {
			return new GetMessagePageDataRsp[size];
		}
	};

	/**
	 * 返回码
	 */
	public CommonRetCode tRetCode = null;

	/**
	 * 频道信息
	 */
	public ArrayList<ChannelInfoVx> vInfo = null;

	/**
	 * 用户单频道基础信息
	 */
	public ArrayList<MyChannelBasicSetVx> vUCSInfo = null;

	/**
	 * 用户私信ID信息
	 */
	public ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx = null;

	/**
	 * 我关注频道的用户消息ID信息
	 */
	public ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx = null;

	/**
	 * 我关注频道最新帖子ID
	 */
	public ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx = null;

	/**
	 * 游戏信息列表
	 */
	public ArrayList<GameInfo> vGameInfo = null;

	/**
	 * 游戏邀请列表
	 */
	public ArrayList<GameInviteInfo> vGameInviteInfo = null;

	/**
	 * Leaves all eight fields null, because each setter receives the field's own initial null
	 * value.
	 */
	public GetMessagePageDataRsp() {
		setTRetCode(this.tRetCode);
		setVInfo(this.vInfo);
		setVUCSInfo(this.vUCSInfo);
		setVMyPrivateMsgIDVx(this.vMyPrivateMsgIDVx);
		setVMyChannelMsgIDVx(this.vMyChannelMsgIDVx);
		setVMyChannelPostIDVx(this.vMyChannelPostIDVx);
		setVGameInfo(this.vGameInfo);
		setVGameInviteInfo(this.vGameInviteInfo);
	}

	/**
	 * Stores the given references as they are, without copying the lists, so later changes the
	 * caller makes to those lists show through this object.
	 */
	public GetMessagePageDataRsp(CommonRetCode tRetCode, ArrayList<ChannelInfoVx> vInfo, ArrayList<MyChannelBasicSetVx> vUCSInfo, ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx, ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx, ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx, ArrayList<GameInfo> vGameInfo, ArrayList<GameInviteInfo> vGameInviteInfo) {
		setTRetCode(tRetCode);
		setVInfo(vInfo);
		setVUCSInfo(vUCSInfo);
		setVMyPrivateMsgIDVx(vMyPrivateMsgIDVx);
		setVMyChannelMsgIDVx(vMyChannelMsgIDVx);
		setVMyChannelPostIDVx(vMyChannelPostIDVx);
		setVGameInfo(vGameInfo);
		setVGameInviteInfo(vGameInviteInfo);
	}

	public CommonRetCode getTRetCode() {
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ArrayList<ChannelInfoVx> getVInfo() {
		return this.vInfo;
	}

	public void setVInfo(ArrayList<ChannelInfoVx> vInfo) {
		this.vInfo = vInfo;
	}

	public ArrayList<MyChannelBasicSetVx> getVUCSInfo() {
		return this.vUCSInfo;
	}

	public void setVUCSInfo(ArrayList<MyChannelBasicSetVx> vUCSInfo) {
		this.vUCSInfo = vUCSInfo;
	}

	public ArrayList<MyPrivateMsgIDVx> getVMyPrivateMsgIDVx() {
		return this.vMyPrivateMsgIDVx;
	}

	public void setVMyPrivateMsgIDVx(ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx) {
		this.vMyPrivateMsgIDVx = vMyPrivateMsgIDVx;
	}

	public ArrayList<MyChannelMsgIDVx> getVMyChannelMsgIDVx() {
		return this.vMyChannelMsgIDVx;
	}

	public void setVMyChannelMsgIDVx(ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx) {
		this.vMyChannelMsgIDVx = vMyChannelMsgIDVx;
	}

	public ArrayList<MyChannelPostIDVx> getVMyChannelPostIDVx() {
		return this.vMyChannelPostIDVx;
	}

	public void setVMyChannelPostIDVx(ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx) {
		this.vMyChannelPostIDVx = vMyChannelPostIDVx;
	}

	public ArrayList<GameInfo> getVGameInfo() {
		return this.vGameInfo;
	}

	public void setVGameInfo(ArrayList<GameInfo> vGameInfo) {
		this.vGameInfo = vGameInfo;
	}

	public ArrayList<GameInviteInfo> getVGameInviteInfo() {
		return this.vGameInviteInfo;
	}

	public void setVGameInviteInfo(ArrayList<GameInviteInfo> vGameInviteInfo) {
		this.vGameInviteInfo = vGameInviteInfo;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass()!=obj.getClass())
			return false;
		GetMessagePageDataRsp other = (GetMessagePageDataRsp) obj;
		// Compares the same eight fields that hashCode hashes, keeping the two consistent.
		return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.vInfo, other.vInfo)) && (JceUtil.equals(this.vUCSInfo, other.vUCSInfo)) && (JceUtil.equals(this.vMyPrivateMsgIDVx, other.vMyPrivateMsgIDVx)) && (JceUtil.equals(this.vMyChannelMsgIDVx, other.vMyChannelMsgIDVx)) && (JceUtil.equals(this.vMyChannelPostIDVx, other.vMyChannelPostIDVx)) && (JceUtil.equals(this.vGameInfo, other.vGameInfo)) && (JceUtil.equals(this.vGameInviteInfo, other.vGameInviteInfo));
	}

	@Override
	public int hashCode() {
		// Collects one JceUtil hash per field in tag order and folds them with Arrays.hashCode, so
		// the result depends on the order of the fields as well as their values.
		int[] hashes=new int[8];
		hashes[0] = JceUtil.hashCode(this.tRetCode);
		hashes[1] = JceUtil.hashCode(this.vInfo);
		hashes[2] = JceUtil.hashCode(this.vUCSInfo);
		hashes[3] = JceUtil.hashCode(this.vMyPrivateMsgIDVx);
		hashes[4] = JceUtil.hashCode(this.vMyChannelMsgIDVx);
		hashes[5] = JceUtil.hashCode(this.vMyChannelPostIDVx);
		hashes[6] = JceUtil.hashCode(this.vGameInfo);
		hashes[7] = JceUtil.hashCode(this.vGameInviteInfo);
		return (Arrays.hashCode(hashes));
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Delegates to the superclass clone; if that throws CloneNotSupportedException, the
			// exception is swallowed and null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}
		if (null != this.vInfo) {
			_os.write(this.vInfo, 1);
		}
		if (null != this.vUCSInfo) {
			_os.write(this.vUCSInfo, 2);
		}
		if (null != this.vMyPrivateMsgIDVx) {
			_os.write(this.vMyPrivateMsgIDVx, 3);
		}
		if (null != this.vMyChannelMsgIDVx) {
			_os.write(this.vMyChannelMsgIDVx, 4);
		}
		if (null != this.vMyChannelPostIDVx) {
			_os.write(this.vMyChannelPostIDVx, 5);
		}
		if (null != this.vGameInfo) {
			_os.write(this.vGameInfo, 6);
		}
		if (null != this.vGameInviteInfo) {
			_os.write(this.vGameInviteInfo, 7);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The shared prototype is created on first use only, and later decodes reuse it.
		if (GetMessagePageDataRsp.cache_tRetCode == null) {
			GetMessagePageDataRsp.cache_tRetCode = new CommonRetCode();
		}
		// The false flag marks tag 0 as optional, so a stream without it does not fail the read;
		// every field below is read the same way.
		setTRetCode((CommonRetCode) (_is.read(GetMessagePageDataRsp.cache_tRetCode, 0, false)));
		// The one default element tells the stream which element type to decode for the tag 1
		// list, and tags 2 to 7 repeat this pattern.
		if (GetMessagePageDataRsp.cache_vInfo == null) {
			GetMessagePageDataRsp.cache_vInfo = new ArrayList<ChannelInfoVx>();
			ChannelInfoVx tVInfo_0 = new ChannelInfoVx();
			GetMessagePageDataRsp.cache_vInfo.add(tVInfo_0);
		}
		setVInfo((ArrayList<ChannelInfoVx>) (_is.read(GetMessagePageDataRsp.cache_vInfo, 1, false)));
		if (GetMessagePageDataRsp.cache_vUCSInfo == null) {
			GetMessagePageDataRsp.cache_vUCSInfo = new ArrayList<MyChannelBasicSetVx>();
			MyChannelBasicSetVx tVUCSInfo_1 = new MyChannelBasicSetVx();
			GetMessagePageDataRsp.cache_vUCSInfo.add(tVUCSInfo_1);
		}
		setVUCSInfo((ArrayList<MyChannelBasicSetVx>) (_is.read(GetMessagePageDataRsp.cache_vUCSInfo, 2, false)));
		if (GetMessagePageDataRsp.cache_vMyPrivateMsgIDVx == null) {
			GetMessagePageDataRsp.cache_vMyPrivateMsgIDVx = new ArrayList<MyPrivateMsgIDVx>();
			MyPrivateMsgIDVx tVMyPrivateMsgIDVx_2 = new MyPrivateMsgIDVx();
			GetMessagePageDataRsp.cache_vMyPrivateMsgIDVx.add(tVMyPrivateMsgIDVx_2);
		}
		setVMyPrivateMsgIDVx((ArrayList<MyPrivateMsgIDVx>) (_is.read(GetMessagePageDataRsp.cache_vMyPrivateMsgIDVx, 3, false)));
		if (GetMessagePageDataRsp.cache_vMyChannelMsgIDVx == null) {
			GetMessagePageDataRsp.cache_vMyChannelMsgIDVx = new ArrayList<MyChannelMsgIDVx>();
			MyChannelMsgIDVx tVMyChannelMsgIDVx_3 = new MyChannelMsgIDVx();
			GetMessagePageDataRsp.cache_vMyChannelMsgIDVx.add(tVMyChannelMsgIDVx_3);
		}
		setVMyChannelMsgIDVx((ArrayList<MyChannelMsgIDVx>) (_is.read(GetMessagePageDataRsp.cache_vMyChannelMsgIDVx, 4, false)));
		if (GetMessagePageDataRsp.cache_vMyChannelPostIDVx == null) {
			GetMessagePageDataRsp.cache_vMyChannelPostIDVx = new ArrayList<MyChannelPostIDVx>();
			MyChannelPostIDVx tVMyChannelPostIDVx_4 = new MyChannelPostIDVx();
			GetMessagePageDataRsp.cache_vMyChannelPostIDVx.add(tVMyChannelPostIDVx_4);
		}
		setVMyChannelPostIDVx((ArrayList<MyChannelPostIDVx>) (_is.read(GetMessagePageDataRsp.cache_vMyChannelPostIDVx, 5, false)));
		if (GetMessagePageDataRsp.cache_vGameInfo == null) {
			GetMessagePageDataRsp.cache_vGameInfo = new ArrayList<GameInfo>();
			GameInfo tVGameInfo_5 = new GameInfo();
			GetMessagePageDataRsp.cache_vGameInfo.add(tVGameInfo_5);
		}
		setVGameInfo((ArrayList<GameInfo>) (_is.read(GetMessagePageDataRsp.cache_vGameInfo, 6, false)));
		if (GetMessagePageDataRsp.cache_vGameInviteInfo == null) {
			GetMessagePageDataRsp.cache_vGameInviteInfo = new ArrayList<GameInviteInfo>();
			GameInviteInfo tVGameInviteInfo_6 = new GameInviteInfo();
			GetMessagePageDataRsp.cache_vGameInviteInfo.add(tVGameInviteInfo_6);
		}
		setVGameInviteInfo((ArrayList<GameInviteInfo>) (_is.read(GetMessagePageDataRsp.cache_vGameInviteInfo, 7, false)));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.vInfo, "vInfo");
		_ds.display(this.vUCSInfo, "vUCSInfo");
		_ds.display(this.vMyPrivateMsgIDVx, "vMyPrivateMsgIDVx");
		_ds.display(this.vMyChannelMsgIDVx, "vMyChannelMsgIDVx");
		_ds.display(this.vMyChannelPostIDVx, "vMyChannelPostIDVx");
		_ds.display(this.vGameInfo, "vGameInfo");
		_ds.display(this.vGameInviteInfo, "vGameInviteInfo");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel $p, int $f) {
		JceOutputStream $os = new JceOutputStream();
		writeTo($os);
		$p.writeByteArray($os.toByteArray());
	}

    /**
     * Returns the Jce-side name without the Java package prefix, while fullClassName below returns
     * the Java-qualified name.
     */
    public String className() {
        return "DOMI.GetMessagePageDataRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetMessagePageDataRsp";
    }
}
