package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.TypeConverters;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.dallevex.domi.db.converter.ChannelInfoConverter;
import com.dallevex.domi.db.converter.UserChannelSetConverter;

/**
 * One row per channel per logged-in user, so the same channel is stored separately for each
 * account.
 */
@Entity(tableName = "channel", primaryKeys = {"mChannelId", "mLoginUId"})
public class ChannelEntity {

    public long mChannelId;

    public long mLoginUId;

    public long mLastModifyTime;

    public int unReadNum;

    public boolean mIsMsgBlock;

    public String mNewMsgContent = "";

    public String mMsgExtraContent = "";

    public int mMsgContentType = 0;

    public String mRoomName = "";

    public String mSenderNick = "";


    // Fields marked @Ignore are not stored. They hold their Java defaults after a load from the
    // database.
    @Ignore
    public boolean mBeAt;
    @Ignore
    public int mUnreadTopPostCount;
    @Ignore
    public int mUnReadPostCount;
    @Ignore
    public String mPostContent;
    @Ignore
    public int mTotalUnreadNum;

    // Stored through ChannelInfoConverter rather than as its own columns.
    @TypeConverters(ChannelInfoConverter.class)
    public ChannelInfoVx mChannelInfo;


    @TypeConverters(UserChannelSetConverter.class)
    public MyChannelBasicSetVx mUserChannelSet;

    /**
     * 更新服务器变更时间
     */
    public void updateLastModifyTime(long lastModifyTime) {
        // The time only moves forward. Example: after 100, an update with 90 or 100 keeps 100.
        if (lastModifyTime > mLastModifyTime) {
            mLastModifyTime = lastModifyTime;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ChannelEntity channelEntity = (ChannelEntity) obj;
        // Equality is decided by mChannelInfo, not by the key fields. Both objects need a non-null
        // mChannelInfo. The same channel id is always enough for equality.
        if (mChannelInfo.getLChannelId() == channelEntity.mChannelInfo.getLChannelId()) {
            return true;
        }
        return channelEntity.mChannelInfo.equals(mChannelInfo);
    }

}
