/*
 * Room DAO for the friends table, where each row ties an owning domiId to a friendDomiId and a
 * JSON friendInfo; FriendDao_Impl implements it.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.FriendEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface FriendDao {

    @Insert(onConflict = REPLACE)
    void insert(FriendEntity friendEntity);

    @Insert(onConflict = REPLACE)
    List<Long> insertFriends(List<FriendEntity> friendEntities);

    /**
     * Removes the whole friend list of one domiId, while clear() empties the table for every
     * domiId.
     */
    @Query("delete from friends where domiId = :domiId")
    int deleteFriends(long domiId);

    @Query("delete from friends where domiId = :domiId and friendDomiId = :friendDomiId")
    int deleteFriend(long domiId, long friendDomiId);

    @Query("DELETE FROM friends")
    void clear();

    @Query("SELECT* FROM friends where domiId = :domiId")
    List<FriendEntity> getFriendList(long domiId);

}
