/*
 * One row of the sysNotice table: an auto-numbered notice tied to belongDomiId, with domiId,
 * content, title and mDate used for sorting.
 */
package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "sysNotice")
public class SysNoticeEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long belongDomiId;
    public long domiId;
    public String mContent;
    public long mDate;
    public String mTitle;
}
