/*
 * Room DAO for MsgEntity rows, most of which it reads, pages or deletes by scope: login user
 * (belongUid), channelId, roomId and targetUid. Within a scope, getMsg and getMsgList work on
 * msgId, with a paged read taking only rows whose msgId is above 0, newest msgId first. Rows with
 * msgId of 0 or less are the ones getUnsendMsgList returns by msgTime and deleteLocalMsg removes
 * by serialNumber.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.MsgEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface MsgDao {


    /**
     * Each fragment starts with a space because it is appended right after where or and; the :name
     * parts bind to the method parameters of the same name.
     */
    String PARAMETER_MY_LOGIN_USER_ID = " belongUid == :loginUserId";
    String PARAMETER_CHANNEL_ID = " channelId == :channelId";
    String PARAMETER_TARGET_USER_ID = " targetUid == :targetUserId";
    String PARAMETER_ROOM_ID = " roomId == :roomId";


    @Insert(onConflict = REPLACE)
    long insert(MsgEntity msgEntity);

    /**
     * limit 1 returns at most one row, and Room returns null when nothing matches.
     */
    @Query("select * from MsgEntity where" + PARAMETER_MY_LOGIN_USER_ID + " and " + PARAMETER_CHANNEL_ID + " and " + PARAMETER_ROOM_ID + " and " + PARAMETER_TARGET_USER_ID + " and msgId == :msgId limit 1")
    MsgEntity getMsg(long loginUserId, long channelId, long roomId, long targetUserId, long msgId);

    @Insert(onConflict = REPLACE)
    List<Long> insert(List<MsgEntity> msgEntities);

    @Delete
    void delete(MsgEntity... msgEntities);

    /**
     * Only matches rows with msgId <= 0, so a row with the same serialNumber but a positive msgId
     * is kept.
     */
    @Query("delete from MsgEntity where" + PARAMETER_MY_LOGIN_USER_ID + " and " + PARAMETER_CHANNEL_ID + " and " + PARAMETER_ROOM_ID + " and " + PARAMETER_TARGET_USER_ID + " and msgId <= 0 and serialNumber == :localMsgId")
    void deleteLocalMsg(long loginUserId, long channelId, long roomId, long targetUserId, String localMsgId);

    /**
     * Unlike the other queries, this has no belongUid filter, so it can return matching rows
     * stored under several login users.
     */
    @Query("select * from MsgEntity where" + PARAMETER_CHANNEL_ID + " and " + PARAMETER_ROOM_ID + " and " + PARAMETER_TARGET_USER_ID + " and msgId == :msgId")
    List<MsgEntity> getMsgList(long channelId, long roomId, long targetUserId, long msgId);

    /**
     * Newest first by msgId; with pageSize 20 it returns the rows with the 20 highest positive
     * msgIds, and there is no offset parameter.
     */
    @Query("select * from MsgEntity where" + PARAMETER_MY_LOGIN_USER_ID + " and " + PARAMETER_CHANNEL_ID + " and " + PARAMETER_ROOM_ID + " and " + PARAMETER_TARGET_USER_ID + " and msgId >0 order by msgId desc limit :pageSize")
    List<MsgEntity> getMsgList(long loginUserId, long channelId, long roomId, long targetUserId, int pageSize);

    /**
     * Same scope as the page query above, but picks rows with msgId <= 0 and sorts them by
     * msgTime, newest first.
     */
    @Query("select * from MsgEntity where" + PARAMETER_MY_LOGIN_USER_ID + " and " + PARAMETER_CHANNEL_ID + " and " + PARAMETER_ROOM_ID + " and " + PARAMETER_TARGET_USER_ID + " and msgId <= 0 order by msgTime desc limit :pageSize")
    List<MsgEntity> getUnsendMsgList(long loginUserId, long channelId, long roomId, long targetUserId, int pageSize);

    @Query("delete from MsgEntity where" + PARAMETER_MY_LOGIN_USER_ID + " and " + PARAMETER_CHANNEL_ID + " and " + PARAMETER_ROOM_ID + " and " + PARAMETER_TARGET_USER_ID)
    void clearMsgList(long loginUserId, long channelId, long roomId, long targetUserId);

    /**
     * Leaves out roomId, so it deletes the user's messages for that channel and target in every
     * room.
     */
    @Query("delete from MsgEntity where" + PARAMETER_MY_LOGIN_USER_ID + " and " + PARAMETER_CHANNEL_ID + " and " + PARAMETER_TARGET_USER_ID)
    void clearChannelMsg(long loginUserId, long channelId, long targetUserId);

}
