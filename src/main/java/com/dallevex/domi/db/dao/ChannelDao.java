/*
 * Room DAO for the channel table, scoped by login user: reads and bulk deletes filter on
 * mLoginUId, inserts replace on conflict, and entity deletes match channel id plus login user id.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.ChannelEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface ChannelDao {

    /**
     * Starts with a space because the queries append it directly after the word where.
     */
    String MY_LOGIN_USER_ID = " mLoginUId == :loginUserId";

    @Query("SELECT * FROM channel where" + MY_LOGIN_USER_ID)
    List<ChannelEntity> getChannelList(long loginUserId);

    @Insert(onConflict = REPLACE)
    long insert(ChannelEntity channelEntity);

    @Insert(onConflict = REPLACE)
    List<Long> insert(List<ChannelEntity> channelEntities);

    @Delete
    void delete(ChannelEntity... channelEntities);

    @Query("delete from channel where mLoginUId == :uId")
    int delete(long uId);


}
