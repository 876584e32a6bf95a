/*
 * Saves SysNoticeEntity rows into the sysNotice table and reads them back for one belongDomiId.
 * Inserts bind the entity fields into a prepared INSERT OR REPLACE statement inside a transaction.
 * The two queries bind the owner id into a pooled statement and copy each cursor row into a new
 * entity. The first query returns every notice sorted by mDate. The second returns only the row
 * with the highest id, or null. Cursors and statements are always released in finally blocks.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dallevex.domi.db.entity.SysNoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class SysNoticeDao_Impl implements SysNoticeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSysNoticeEntity;

  public SysNoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSysNoticeEntity = new EntityInsertionAdapter<SysNoticeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new row id. For example, a fresh
        // entity with id 0 gets the next free id, while an entity with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `sysNotice`(`id`,`belongDomiId`,`domiId`,`mContent`,`mDate`,`mTitle`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysNoticeEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.belongDomiId);
        stmt.bindLong(3, value.domiId);
        // Null strings are bound as SQL NULL, because bindString does not accept null.
        if (value.mContent == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mContent);
        }
        stmt.bindLong(5, value.mDate);
        if (value.mTitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mTitle);
        }
      }
    };
  }

  @Override
  public long insert(SysNoticeEntity sysNotice) {
    __db.beginTransaction();
    try {
      // Returns the row id, which is the generated id when the entity's id was 0. This code does
      // not copy that id back into the entity.
      long _result = __insertionAdapterOfSysNoticeEntity.insertAndReturnId(sysNotice);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SysNoticeEntity> getSysNoticeList(long domiId) {
    // Notices are ordered newest mDate first. Rows with equal mDate have no defined order.
    final String _sql = "SELECT* FROM sysNotice where belongDomiId = ? order by mDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, domiId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBelongDomiId = _cursor.getColumnIndexOrThrow("belongDomiId");
      final int _cursorIndexOfDomiId = _cursor.getColumnIndexOrThrow("domiId");
      final int _cursorIndexOfMContent = _cursor.getColumnIndexOrThrow("mContent");
      final int _cursorIndexOfMDate = _cursor.getColumnIndexOrThrow("mDate");
      final int _cursorIndexOfMTitle = _cursor.getColumnIndexOrThrow("mTitle");
      // If the owner has no notices, the method returns an empty list.
      final List<SysNoticeEntity> _result = new ArrayList<SysNoticeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysNoticeEntity _item;
        _item = new SysNoticeEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.belongDomiId = _cursor.getLong(_cursorIndexOfBelongDomiId);
        _item.domiId = _cursor.getLong(_cursorIndexOfDomiId);
        // getString returns null for a NULL column, so nulls saved by insert come back as null.
        _item.mContent = _cursor.getString(_cursorIndexOfMContent);
        _item.mDate = _cursor.getLong(_cursorIndexOfMDate);
        _item.mTitle = _cursor.getString(_cursorIndexOfMTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SysNoticeEntity getNewestNotice(long domiId) {
    final String _sql = "SELECT * FROM sysNotice where belongDomiId = ? order by id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, domiId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBelongDomiId = _cursor.getColumnIndexOrThrow("belongDomiId");
      final int _cursorIndexOfDomiId = _cursor.getColumnIndexOrThrow("domiId");
      final int _cursorIndexOfMContent = _cursor.getColumnIndexOrThrow("mContent");
      final int _cursorIndexOfMDate = _cursor.getColumnIndexOrThrow("mDate");
      final int _cursorIndexOfMTitle = _cursor.getColumnIndexOrThrow("mTitle");
      final SysNoticeEntity _result;
      // moveToFirst is false when the owner has no rows, and the method then returns null.
      if(_cursor.moveToFirst()) {
        _result = new SysNoticeEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.belongDomiId = _cursor.getLong(_cursorIndexOfBelongDomiId);
        _result.domiId = _cursor.getLong(_cursorIndexOfDomiId);
        _result.mContent = _cursor.getString(_cursorIndexOfMContent);
        _result.mDate = _cursor.getLong(_cursorIndexOfMDate);
        _result.mTitle = _cursor.getString(_cursorIndexOfMTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
