/*
 * Declares the Room operations on RoomEntity rows, grouped by channelId, which RoomDao_Impl
 * carries out with one transaction per write.
 */
package com.dallevex.domi.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.RoomEntity;

import java.util.List;

@Dao
public interface RoomDao {

    /**
     * Both inserts replace a row whose key already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(RoomEntity roomEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<RoomEntity> data);

    @Delete
    void delete(RoomEntity... roomEntity);

    /**
     * Returns how many rows the delete removed, 0 when none matched.
     */
    @Delete
    int delete(RoomEntity roomEntity);

    @Query("delete from RoomEntity where channelId == :channelId")
    int deleteChannelRooms(long channelId);

    @Query("SELECT * FROM RoomEntity where channelId == :channelId")
    List<RoomEntity> getChannelRoomList(long channelId);

    /**
     * Unlike getChannelRoomList, the result is observable and refreshed after RoomEntity changes.
     */
    @Query("SELECT * FROM RoomEntity where channelId = :channelId")
    LiveData<List<RoomEntity>> loadChannelRoomList(long channelId);

}
