/*
 * Room DAO for messageListEntity rows scoped by login user; list reads and clear filter on
 * mLoginUId, getMsgListEntity also filters on mTargetUid, and inserts replace on conflict.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.MsgListEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * @Description :Ez az üzenetlistaelem adatmegőrzési rétege
 */

@Dao
public interface MsgListItemDao {

    String PARAMETER_MY_LOGIN_USER_ID = " mLoginUId == :loginUserId";
    /**
     * Uses :loginId and :targetId, so any method using it must name its parameters loginId and
     * targetId.
     */
    String PARAMETER_MY_LOGIN_USER_ID_AND_TARGET_USER_ID = " mLoginUId == :loginId and mTargetUid == :targetId";

    @Query("SELECT * FROM messageListEntity where" + PARAMETER_MY_LOGIN_USER_ID)
    List<MsgListEntity> getMsgItemList(long loginUserId);

    /**
     * At most one row; Room returns null when the user has no row for that target.
     */
    @Query("SELECT * FROM messageListEntity where" + PARAMETER_MY_LOGIN_USER_ID_AND_TARGET_USER_ID + " limit 1")
    MsgListEntity getMsgListEntity(long loginId, long targetId);

    @Insert(onConflict = REPLACE)
    long insert(MsgListEntity messageListEntity);

    @Insert(onConflict = REPLACE)
    List<Long> insert(List<MsgListEntity> messageListEntity);

    @Delete
    void delete(MsgListEntity... msgListItemEntities);

    /**
     * Removes only the given login user's rows and leaves other users' rows in place.
     */
    @Query("DELETE FROM messageListEntity where" + PARAMETER_MY_LOGIN_USER_ID)
    void clear(long loginUserId);

}
