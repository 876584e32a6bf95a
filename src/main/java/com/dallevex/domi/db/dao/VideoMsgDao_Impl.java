/*
 * Stores and reads video-room messages in the VideoMsgEntity table through Room. Each write runs
 * in its own transaction on __db and uses one of three statement holders built in the constructor:
 * an insert-or-replace adapter, a delete adapter that matches on the room and message ids, and a
 * shared statement that clears a whole room. The two getMsgList overloads read pages of one room's
 * messages, largest message id first, copying every cursor column into a new VideoMsgEntity.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dallevex.domi.db.entity.VideoMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoMsgDao_Impl implements VideoMsgDao {
  /**
   * Database that opens the transaction for every write and runs both read queries; all three
   * statement holders below are built against it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert once and rebinds it per entity, so the bind indexes must stay in step with
   * the column list in createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVideoMsgEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoMsgEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public VideoMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoMsgEntity = new EntityInsertionAdapter<VideoMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity that clashes with a stored row on a unique or primary-key
        // constraint overwrites that row instead of failing, so saving the same message twice
        // leaves one row.
        return "INSERT OR REPLACE INTO `VideoMsgEntity`(`msgId`,`msgType`,`videoRoomId`,`fromUid`,`fromNick`,`fromAvatar`,`fromUserGender`,`msgContent`,`msgExtraContent`,`serialNumber`,`msgTimeMS`,`mGameName`,`mGameArea`,`mUserGameId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoMsgEntity value) {
        // Positions 1 to 14 follow the column order of the INSERT text; numeric fields are bound
        // as they stand.
        stmt.bindLong(1, value.msgId);
        stmt.bindLong(2, value.msgType);
        stmt.bindLong(3, value.videoRoomId);
        stmt.bindLong(4, value.fromUid);
        // Each text field is checked first and a null is written as SQL NULL, because bindString
        // does not accept null.
        if (value.fromNick == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fromNick);
        }
        if (value.fromAvatar == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fromAvatar);
        }
        stmt.bindLong(7, value.fromUserGender);
        if (value.msgContent == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.msgContent);
        }
        if (value.msgExtraContent == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.msgExtraContent);
        }
        if (value.serialNumber == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.serialNumber);
        }
        stmt.bindLong(11, value.msgTimeMS);
        if (value.mGameName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mGameName);
        }
        if (value.mGameArea == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mGameArea);
        }
        if (value.mUserGameId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mUserGameId);
        }
      }
    };
    // Deletes match on the videoRoomId and msgId pair only; the other fields of the passed entity
    // play no part.
    this.__deletionAdapterOfVideoMsgEntity = new EntityDeletionOrUpdateAdapter<VideoMsgEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VideoMsgEntity` WHERE `videoRoomId` = ? AND `msgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoMsgEntity value) {
        // Index 1 takes the room id and index 2 the message id, in the order of the placeholders
        // in the WHERE clause.
        stmt.bindLong(1, value.videoRoomId);
        stmt.bindLong(2, value.msgId);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message of one room; the single placeholder receives the id passed to
        // delete(long).
        String _query = "delete from VideoMsgEntity where videoRoomId == ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(VideoMsgEntity entity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the change back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfVideoMsgEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<VideoMsgEntity> entities) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so either the whole list is stored or none of it;
      // the ids come back in the order of the input list.
      List<Long> _result = __insertionAdapterOfVideoMsgEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(VideoMsgEntity... entities) {
    __db.beginTransaction();
    try {
      // Runs the bound delete once per entity; an entity with no matching row changes nothing, and
      // an empty array deletes nothing.
      __deletionAdapterOfVideoMsgEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(long allMsg) {
    // Borrows the shared statement before the transaction opens; it is handed back in finally so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // allMsg is the room id whose messages are cleared.
      _stmt.bindLong(_argIndex, allMsg);
      // Returns the number of rows removed, for example 12 when the room held 12 messages, or 0
      // for a room with none.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed out again while this
      // transaction is still open.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<VideoMsgEntity> getMsgList(long videoRoomId, long tMsgId, int tSize) {
    // Pages backwards from a known message: with ids 1 to 10 stored for the room, tMsgId 6 and
    // tSize 3 give ids 5, 4, 3, and passing the smallest id of that page fetches the next older
    // page.
    final String _sql = "select * from VideoMsgEntity where videoRoomId == ? and msgId < ? order by msgId desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoRoomId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tMsgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, tSize);
    // The read runs outside a transaction; the cursor and the pooled statement are both freed in
    // finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws here instead
      // of filling the wrong fields.
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfVideoRoomId = _cursor.getColumnIndexOrThrow("videoRoomId");
      final int _cursorIndexOfFromUid = _cursor.getColumnIndexOrThrow("fromUid");
      final int _cursorIndexOfFromNick = _cursor.getColumnIndexOrThrow("fromNick");
      final int _cursorIndexOfFromAvatar = _cursor.getColumnIndexOrThrow("fromAvatar");
      final int _cursorIndexOfFromUserGender = _cursor.getColumnIndexOrThrow("fromUserGender");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("msgContent");
      final int _cursorIndexOfMsgExtraContent = _cursor.getColumnIndexOrThrow("msgExtraContent");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfMsgTimeMS = _cursor.getColumnIndexOrThrow("msgTimeMS");
      final int _cursorIndexOfMGameName = _cursor.getColumnIndexOrThrow("mGameName");
      final int _cursorIndexOfMGameArea = _cursor.getColumnIndexOrThrow("mGameArea");
      final int _cursorIndexOfMUserGameId = _cursor.getColumnIndexOrThrow("mUserGameId");
      // Presized to the row count, which is at most tSize.
      final List<VideoMsgEntity> _result = new ArrayList<VideoMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoMsgEntity _item;
        _item = new VideoMsgEntity();
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.videoRoomId = _cursor.getLong(_cursorIndexOfVideoRoomId);
        _item.fromUid = _cursor.getLong(_cursorIndexOfFromUid);
        // A text column holding NULL comes back as a null reference.
        _item.fromNick = _cursor.getString(_cursorIndexOfFromNick);
        _item.fromAvatar = _cursor.getString(_cursorIndexOfFromAvatar);
        _item.fromUserGender = _cursor.getInt(_cursorIndexOfFromUserGender);
        _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _item.msgExtraContent = _cursor.getString(_cursorIndexOfMsgExtraContent);
        _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.msgTimeMS = _cursor.getLong(_cursorIndexOfMsgTimeMS);
        _item.mGameName = _cursor.getString(_cursorIndexOfMGameName);
        _item.mGameArea = _cursor.getString(_cursorIndexOfMGameArea);
        _item.mUserGameId = _cursor.getString(_cursorIndexOfMUserGameId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoMsgEntity> getMsgList(long videoRoomId, int tSize) {
    // Returns the newest page of a room: only rows with msgId above 0 qualify, so a row stored
    // with id 0 or below never appears here.
    final String _sql = "select * from VideoMsgEntity where videoRoomId == ? and msgId >0 order by msgId desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoRoomId);
    _argIndex = 2;
    // A tSize of 0 yields an empty list, and a negative tSize removes the cap, since SQLite treats
    // a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, tSize);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfVideoRoomId = _cursor.getColumnIndexOrThrow("videoRoomId");
      final int _cursorIndexOfFromUid = _cursor.getColumnIndexOrThrow("fromUid");
      final int _cursorIndexOfFromNick = _cursor.getColumnIndexOrThrow("fromNick");
      final int _cursorIndexOfFromAvatar = _cursor.getColumnIndexOrThrow("fromAvatar");
      final int _cursorIndexOfFromUserGender = _cursor.getColumnIndexOrThrow("fromUserGender");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("msgContent");
      final int _cursorIndexOfMsgExtraContent = _cursor.getColumnIndexOrThrow("msgExtraContent");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfMsgTimeMS = _cursor.getColumnIndexOrThrow("msgTimeMS");
      final int _cursorIndexOfMGameName = _cursor.getColumnIndexOrThrow("mGameName");
      final int _cursorIndexOfMGameArea = _cursor.getColumnIndexOrThrow("mGameArea");
      final int _cursorIndexOfMUserGameId = _cursor.getColumnIndexOrThrow("mUserGameId");
      final List<VideoMsgEntity> _result = new ArrayList<VideoMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoMsgEntity _item;
        _item = new VideoMsgEntity();
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.videoRoomId = _cursor.getLong(_cursorIndexOfVideoRoomId);
        _item.fromUid = _cursor.getLong(_cursorIndexOfFromUid);
        _item.fromNick = _cursor.getString(_cursorIndexOfFromNick);
        _item.fromAvatar = _cursor.getString(_cursorIndexOfFromAvatar);
        _item.fromUserGender = _cursor.getInt(_cursorIndexOfFromUserGender);
        _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _item.msgExtraContent = _cursor.getString(_cursorIndexOfMsgExtraContent);
        _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.msgTimeMS = _cursor.getLong(_cursorIndexOfMsgTimeMS);
        _item.mGameName = _cursor.getString(_cursorIndexOfMGameName);
        _item.mGameArea = _cursor.getString(_cursorIndexOfMGameArea);
        _item.mUserGameId = _cursor.getString(_cursorIndexOfMUserGameId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
