/*
 * Declares the Room access methods for the sysNotice table: one insert that replaces a conflicting
 * row, and two reads filtered by belongDomiId.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dallevex.domi.db.entity.SysNoticeEntity;

import java.util.List;

@Dao
public interface SysNoticeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SysNoticeEntity sysNotice);

    /**
     * The argument filters the belongDomiId column, not domiId.
     */
    @Query("SELECT* FROM sysNotice where belongDomiId = :domiId order by mDate desc")
    List<SysNoticeEntity> getSysNoticeList(long domiId);

    @Query("SELECT * FROM sysNotice where belongDomiId = :domiId order by id desc LIMIT 1")
    SysNoticeEntity getNewestNotice(long domiId);
}
