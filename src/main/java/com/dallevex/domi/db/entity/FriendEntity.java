/*
 * Room entity for table friends, keyed by the domiId and friendDomiId pair, storing the FriendInfo
 * object through FriendConverter.
 */
package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.TypeConverters;

import com.duowan.DOMI.FriendInfo;
import com.dallevex.domi.db.converter.FriendConverter;

import java.io.Serializable;

@Entity(primaryKeys = {"domiId", "friendDomiId"}, tableName = "friends")
public class FriendEntity implements Serializable {
    public long domiId;

    public long friendDomiId;

    @TypeConverters(FriendConverter.class)
    public FriendInfo friendInfo;
}
