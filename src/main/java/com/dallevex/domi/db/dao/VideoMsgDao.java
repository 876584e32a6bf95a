/*
 * Declares Room reads and writes for VideoMsgEntity rows of a video room: inserts that replace on
 * conflict, deletes, and paging by msgId with the newest first.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.VideoMsgEntity;

import java.util.List;

@Dao
public interface VideoMsgDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(VideoMsgEntity data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<VideoMsgEntity> data);

    @Delete
    void delete(VideoMsgEntity... datas);

    /**
     * First page: up to pageSize rows with the highest positive msgId, newest first; with pageSize
     * 20, at most 20 rows come back.
     */
    @Query("select * from VideoMsgEntity where videoRoomId == :videoRoomId and msgId >0 order by msgId desc limit :pageSize")
    List<VideoMsgEntity> getMsgList(long videoRoomId,int pageSize);

    /**
     * Later pages take rows strictly below startMsgId: startMsgId 100 with pageSize 20 gives up to
     * 20 rows from msgId 99 downward, so pass the last msgId of the previous page.
     */
    @Query("select * from VideoMsgEntity where videoRoomId == :videoRoomId and msgId < :startMsgId order by msgId desc limit :pageSize")
    List<VideoMsgEntity> getMsgList(long videoRoomId,long startMsgId,int pageSize);

    /**
     * Removes every message of one room and returns how many rows were deleted.
     */
    @Query("delete from VideoMsgEntity where videoRoomId == :videoRoomId")
    int delete(long videoRoomId);
}
