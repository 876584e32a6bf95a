/*
 * Room DAO for the channel_user table, whose rows are addressed by channelId and domiId; inserts
 * replace on conflict, and deletes work by entity, by channel and domiId pair, or by whole
 * channel.
 */
package com.dallevex.domi.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.ChannelUserEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface ChannelUserDao {

    @Insert(onConflict = REPLACE)
    long[] insertUsers(ChannelUserEntity... userEntity);

    @Insert(onConflict = REPLACE)
    List<Long> insertUsers(List<ChannelUserEntity> userEntity);

    @Insert(onConflict = REPLACE)
    long insertUser(ChannelUserEntity userEntity);

    @Delete
    int deleteUser(ChannelUserEntity... userEntity);

    @Query("delete from channel_user where channelId = :channelId and domiId = :domiId")
    int deleteUser(long channelId, long domiId);

    @Query("delete from channel_user where channelId = :channelId")
    int deleteChannelUsers(long channelId);

    /**
     * Returns LiveData that Room re-queries and re-emits when channel_user changes;
     * getChannelUsers below returns a one-off list instead.
     */
    @Query("select *from channel_user where channelId = :channelId")
    LiveData<List<ChannelUserEntity>> loadChannelUsers(long channelId);

    @Query("select *from channel_user where channelId = :channelId")
    List<ChannelUserEntity> getChannelUsers(long channelId);

}
