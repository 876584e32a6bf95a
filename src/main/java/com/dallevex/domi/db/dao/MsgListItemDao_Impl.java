/*
 * Stores and reads message-list rows in the messageListEntity table. The delete and lookup queries
 * key these rows by a login user id and a target user id. Writes use three pieces built once in
 * the constructor: an insertion adapter that replaces on conflict, a deletion adapter that matches
 * on mTargetUid and mLoginUId, and a shared statement that wipes all rows of one login user. Each
 * write runs in its own transaction on __db and ends in finally, so an exception ends it without
 * marking success and its changes roll back. Reads build MsgListEntity objects column by column
 * from a cursor, and the target account info passes through AccountInfoConverter as a string both
 * ways.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dallevex.domi.db.converter.AccountInfoConverter;
import com.dallevex.domi.db.entity.MsgListEntity;

import java.util.ArrayList;
import java.util.List;

public class MsgListItemDao_Impl implements MsgListItemDao {
  /**
   * Shared by the adapters and queries; its transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it binds the eight columns in the order of its column
   * list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMsgListEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMsgListEntity;

  /**
   * One compiled DELETE reused across clear calls; each acquire must be paired with a release so
   * the statement goes back to its pool.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MsgListItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgListEntity = new EntityInsertionAdapter<MsgListEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row clashing with an existing key replaces the old row instead of
        // failing, so saving an entity with the same key overwrites the earlier row.
        return "INSERT OR REPLACE INTO `messageListEntity`(`mTargetAccountInfo`,`mTargetUid`,`mLoginUId`,`unReadNum`,`mTime`,`msgContent`,`msgExtraContent`,`msgContentType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgListEntity value) {
        // Placeholder 1 holds the converter's string form of mTargetAccountInfo; a null result is
        // bound as SQL NULL because bindString rejects null.
        final String _tmp;
        _tmp = AccountInfoConverter.fromAccountInfo(value.mTargetAccountInfo);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Indices must match the column order in createQuery, so adding a column means changing
        // both together.
        stmt.bindLong(2, value.mTargetUid);
        stmt.bindLong(3, value.mLoginUId);
        stmt.bindLong(4, value.unReadNum);
        stmt.bindLong(5, value.mTime);
        if (value.msgContent == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.msgContent);
        }
        if (value.msgExtraContent == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.msgExtraContent);
        }
        stmt.bindLong(8, value.msgContentType);
      }
    };
    this.__deletionAdapterOfMsgListEntity = new EntityDeletionOrUpdateAdapter<MsgListEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the two id columns are bound, so the other fields of the passed entity are ignored
        // and an entity carrying just mTargetUid and mLoginUId is enough.
        return "DELETE FROM `messageListEntity` WHERE `mTargetUid` = ? AND `mLoginUId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgListEntity value) {
        stmt.bindLong(1, value.mTargetUid);
        stmt.bindLong(2, value.mLoginUId);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one login user, whatever the target.
        String _query = "DELETE FROM messageListEntity where mLoginUId == ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(MsgListEntity bean) {
    // Without setTransactionSuccessful, the endTransaction in finally would roll the insert back;
    // an exception skips that call for exactly that reason.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; under REPLACE a conflicting old row is
      // removed first, so the id refers to the new row.
      long _result = __insertionAdapterOfMsgListEntity.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<MsgListEntity> data) {
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so a failure on any element rolls back the whole
      // list; ids come back in input order.
      List<Long> _result = __insertionAdapterOfMsgListEntity.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MsgListEntity... datas) {
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity; an entity matching no row is passed over, and because the
      // method returns void the caller gets no count.
      __deletionAdapterOfMsgListEntity.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(long loginUid) {
    // Acquired before the transaction and released in finally after it ends, so the pooled
    // statement returns even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, loginUid);
      // The removed-row count is discarded, so clearing a user with no rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<MsgListEntity> getMsgItemList(long loginUId) {
    // No ORDER BY, so the order of returned rows is whatever SQLite yields.
    final String _sql = "SELECT * FROM messageListEntity where mLoginUId == ?";
    // Pooled query with one argument slot; it is released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginUId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, so a renamed field fails here instead of reading the wrong
      // column.
      final int _cursorIndexOfMTargetAccountInfo = _cursor.getColumnIndexOrThrow("mTargetAccountInfo");
      final int _cursorIndexOfMTargetUid = _cursor.getColumnIndexOrThrow("mTargetUid");
      final int _cursorIndexOfMLoginUId = _cursor.getColumnIndexOrThrow("mLoginUId");
      final int _cursorIndexOfUnReadNum = _cursor.getColumnIndexOrThrow("unReadNum");
      final int _cursorIndexOfMTime = _cursor.getColumnIndexOrThrow("mTime");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("msgContent");
      final int _cursorIndexOfMsgExtraContent = _cursor.getColumnIndexOrThrow("msgExtraContent");
      final int _cursorIndexOfMsgContentType = _cursor.getColumnIndexOrThrow("msgContentType");
      // Presized to the row count; no matching rows gives an empty list, never null.
      final List<MsgListEntity> _result = new ArrayList<MsgListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgListEntity _item;
        _item = new MsgListEntity();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMTargetAccountInfo);
        // The stored string is turned back into the account info object by the same converter used
        // when binding.
        _item.mTargetAccountInfo = AccountInfoConverter.fromString(_tmp);
        _item.mTargetUid = _cursor.getLong(_cursorIndexOfMTargetUid);
        _item.mLoginUId = _cursor.getLong(_cursorIndexOfMLoginUId);
        _item.unReadNum = _cursor.getLong(_cursorIndexOfUnReadNum);
        _item.mTime = _cursor.getLong(_cursorIndexOfMTime);
        _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _item.msgExtraContent = _cursor.getString(_cursorIndexOfMsgExtraContent);
        _item.msgContentType = _cursor.getInt(_cursorIndexOfMsgContentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgListEntity getMsgListEntity(long loginUId, long targetUid) {
    // limit 1 stops at the first match, so at most one entity is built.
    final String _sql = "SELECT * FROM messageListEntity where mLoginUId == ? and mTargetUid == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginUId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, targetUid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMTargetAccountInfo = _cursor.getColumnIndexOrThrow("mTargetAccountInfo");
      final int _cursorIndexOfMTargetUid = _cursor.getColumnIndexOrThrow("mTargetUid");
      final int _cursorIndexOfMLoginUId = _cursor.getColumnIndexOrThrow("mLoginUId");
      final int _cursorIndexOfUnReadNum = _cursor.getColumnIndexOrThrow("unReadNum");
      final int _cursorIndexOfMTime = _cursor.getColumnIndexOrThrow("mTime");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("msgContent");
      final int _cursorIndexOfMsgExtraContent = _cursor.getColumnIndexOrThrow("msgExtraContent");
      final int _cursorIndexOfMsgContentType = _cursor.getColumnIndexOrThrow("msgContentType");
      final MsgListEntity _result;
      // moveToFirst is false on an empty cursor, which is how an unknown pair of ids yields null;
      // callers must check the result.
      if(_cursor.moveToFirst()) {
        _result = new MsgListEntity();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMTargetAccountInfo);
        _result.mTargetAccountInfo = AccountInfoConverter.fromString(_tmp);
        _result.mTargetUid = _cursor.getLong(_cursorIndexOfMTargetUid);
        _result.mLoginUId = _cursor.getLong(_cursorIndexOfMLoginUId);
        _result.unReadNum = _cursor.getLong(_cursorIndexOfUnReadNum);
        _result.mTime = _cursor.getLong(_cursorIndexOfMTime);
        _result.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _result.msgExtraContent = _cursor.getString(_cursorIndexOfMsgExtraContent);
        _result.msgContentType = _cursor.getInt(_cursorIndexOfMsgContentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
