/*
 * Room access to stored chat sessions: insert or replace one, delete some, and look up those
 * matching an owner, channel, room and target user.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.ChatSessionEntity;

import java.util.List;

@Dao
public interface ChatSessionDao {
    /**
     * On a key conflict the old row is replaced; the returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ChatSessionEntity chatSessionEntity);

    @Delete
    void delete(ChatSessionEntity... chatSessionEntities);

    /**
     * Returns an empty list when no row matches all four ids.
     */
    @Query("select * from ChatSessionEntity where belongUserId == :userId and channelId == :channelId and roomId == :roomId and targetUserId == :domiId ")
    List<ChatSessionEntity> getTargetChatSession(long userId, long channelId, long roomId, long domiId);
}
