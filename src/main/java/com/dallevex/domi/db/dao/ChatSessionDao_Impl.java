/*
 * Stores, deletes and loads ChatSessionEntity rows in SQLite through the shared RoomDatabase.
 * Inserts go through a prepared INSERT OR REPLACE statement whose six placeholders are filled from
 * the entity, with msgList turned into text by MsgListConverter. Deletes match on the four key
 * columns. The lookup query rebuilds entities from a cursor, turning the stored text back into a
 * list. Each write runs inside its own transaction, and each query statement is taken from a pool
 * and released once its cursor is closed.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dallevex.domi.db.converter.MsgListConverter;
import com.dallevex.domi.db.entity.ChatSessionEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatSessionDao_Impl implements ChatSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChatSessionEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChatSessionEntity;

  public ChatSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatSessionEntity = new EntityInsertionAdapter<ChatSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // A row with the same four key columns is overwritten instead of failing. Column order
        // here must match bind indexes 1 to 6 below.
        return "INSERT OR REPLACE INTO `ChatSessionEntity`(`msgList`,`channelId`,`roomId`,`targetUserId`,`belongUserId`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatSessionEntity value) {
        String _tmp;
        // The message list is kept as one text column; a null result from the converter is stored
        // as SQL NULL.
        _tmp = MsgListConverter.fromList(value.msgList);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.channelId);
        stmt.bindLong(3, value.roomId);
        stmt.bindLong(4, value.targetUserId);
        stmt.bindLong(5, value.belongUserId);
        stmt.bindLong(6, value.type);
      }
    };
    this.__deletionAdapterOfChatSessionEntity = new EntityDeletionOrUpdateAdapter<ChatSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the four key columns are matched, so msgList and type play no part in which row is
        // removed.
        return "DELETE FROM `ChatSessionEntity` WHERE `channelId` = ? AND `roomId` = ? AND `targetUserId` = ? AND `belongUserId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatSessionEntity value) {
        stmt.bindLong(1, value.channelId);
        stmt.bindLong(2, value.roomId);
        stmt.bindLong(3, value.targetUserId);
        stmt.bindLong(4, value.belongUserId);
      }
    };
  }

  @Override
  public long insert(ChatSessionEntity chatSessionEntity) {
    // The insert commits only if setTransactionSuccessful runs; if the insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfChatSessionEntity.insertAndReturnId(chatSessionEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ChatSessionEntity... chatSessionEntities) {
    __db.beginTransaction();
    try {
      // Every entity in the array is deleted inside one transaction, so a failure partway through
      // undoes the earlier deletes. An empty array deletes nothing and still commits.
      __deletionAdapterOfChatSessionEntity.handleMultiple(chatSessionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChatSessionEntity> getTargetChatSession(long userId, long channelId, long roomId,
      long domiId) {
    // The parameters map as userId to belongUserId and domiId to targetUserId. For example, (7, 0,
    // 0, 42) finds the private session made by createPrivateChatSession(7, 42), because that
    // session leaves channel and room at 0.
    final String _sql = "select * from ChatSessionEntity where belongUserId == ? and channelId == ? and roomId == ? and targetUserId == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, domiId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, and the lookup throws if a column is absent.
      final int _cursorIndexOfMsgList = _cursor.getColumnIndexOrThrow("msgList");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
      final int _cursorIndexOfBelongUserId = _cursor.getColumnIndexOrThrow("belongUserId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // If nothing matches, the method returns an empty list, not null.
      final List<ChatSessionEntity> _result = new ArrayList<ChatSessionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatSessionEntity _item;
        _item = new ChatSessionEntity();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMsgList);
        _item.msgList = MsgListConverter.fromString(_tmp);
        _item.channelId = _cursor.getLong(_cursorIndexOfChannelId);
        _item.roomId = _cursor.getLong(_cursorIndexOfRoomId);
        _item.targetUserId = _cursor.getLong(_cursorIndexOfTargetUserId);
        _item.belongUserId = _cursor.getLong(_cursorIndexOfBelongUserId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
