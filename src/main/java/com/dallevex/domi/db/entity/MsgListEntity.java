/*
 * One row per pair of logged-in user and target user in table messageListEntity, holding a time,
 * an unread count, message content fields and the target's AccountInfo, stored through
 * AccountInfoConverter.
 */
package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.TypeConverters;

import com.duowan.DOMI.AccountInfo;
import com.dallevex.domi.db.converter.AccountInfoConverter;

@Entity(primaryKeys = {"mTargetUid", "mLoginUId"}, tableName = "messageListEntity")
public class MsgListEntity {


    public long mLoginUId;

    public long mTargetUid;

    public long mTime;

    public long unReadNum;


    public int msgContentType;//消息类型

    public String msgContent;

    public String msgExtraContent;


    @TypeConverters(AccountInfoConverter.class)
    public AccountInfo mTargetAccountInfo;

    // Only the two key fields are compared, so two entries for the same pair are equal even when
    // their time, unread count or content differ.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MsgListEntity entity = (MsgListEntity) obj;
        return this.mLoginUId == entity.mLoginUId
                && this.mTargetUid == entity.mTargetUid;
    }
}
