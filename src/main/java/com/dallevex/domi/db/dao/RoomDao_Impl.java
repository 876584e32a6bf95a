/*
 * Implements RoomDao over the RoomEntity table, mapping fifteen entity fields to columns and back.
 * Writes go through three pieces built once in the constructor: an insertion adapter that replaces
 * on conflict, a deletion adapter matching channelId and roomId, and a shared DELETE by channelId.
 * Each write runs inside its own transaction on __db. getChannelRoomList reads once, while
 * loadChannelRoomList returns LiveData whose query reruns when the invalidation tracker reports a
 * change to RoomEntity. Both reads build entities through the fifteen-argument RoomEntity
 * constructor, so the values they pass must follow that constructor's parameter order.
 */
package com.dallevex.domi.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.dallevex.domi.db.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class RoomDao_Impl implements RoomDao {
  // Serves every write and read, and also supplies the invalidation tracker used by
  // loadChannelRoomList.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRoomEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRoomEntity;

  // Pooled compiled DELETE reused by deleteChannelRooms; every acquire must be matched by a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelRooms;

  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomEntity = new EntityInsertionAdapter<RoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders are bound by position in bind below, so adding a column means
        // updating this list and those indices together.
        return "INSERT OR REPLACE INTO `RoomEntity`(`channelId`,`roomId`,`creatorUId`,`publicType`,`banIMType`,`audioType`,`password`,`name`,`bulletin`,`avatar`,`userLimit`,`userNumber`,`createTime`,`isAccept`,`unReadNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        // Integer fields are bound with bindLong, with int fields widened to long.
        stmt.bindLong(1, value.channelId);
        stmt.bindLong(2, value.roomId);
        stmt.bindLong(3, value.creatorUId);
        stmt.bindLong(4, value.publicType);
        stmt.bindLong(5, value.banIMType);
        stmt.bindLong(6, value.audioType);
        // String columns may be null; SQL NULL is bound because bindString rejects null.
        if (value.password == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.password);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.bulletin == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.bulletin);
        }
        if (value.avatar == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.avatar);
        }
        stmt.bindLong(11, value.userLimit);
        stmt.bindLong(12, value.userNumber);
        stmt.bindLong(13, value.createTime);
        stmt.bindLong(14, value.isAccept);
        stmt.bindLong(15, value.unReadNum);
      }
    };
    this.__deletionAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Only channelId and roomId are bound, so rows are matched by that pair and the other
        // fields of the entity are ignored.
        return "DELETE FROM `RoomEntity` WHERE `channelId` = ? AND `roomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        stmt.bindLong(1, value.channelId);
        stmt.bindLong(2, value.roomId);
      }
    };
    this.__preparedStmtOfDeleteChannelRooms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from RoomEntity where channelId == ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(RoomEntity roomEntity) {
    // Commits only once setTransactionSuccessful has run; an exception skips it, and
    // endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      // Returns the new row's SQLite row id; under REPLACE the conflicting old row is removed
      // first.
      long _result = __insertionAdapterOfRoomEntity.insertAndReturnId(roomEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<RoomEntity> data) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so either all rows are saved or none; ids follow
      // input order.
      List<Long> _result = __insertionAdapterOfRoomEntity.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RoomEntity... roomEntity) {
    __db.beginTransaction();
    try {
      // Each entity's DELETE runs in turn; no count is kept, since this overload returns void.
      __deletionAdapterOfRoomEntity.handleMultiple(roomEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(RoomEntity roomEntity) {
    // Accumulates the rows removed by handle, so the result is 0 when no row has that channelId
    // and roomId.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfRoomEntity.handle(roomEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteChannelRooms(long channelId) {
    // Acquired before the transaction and released in finally after endTransaction, so the pooled
    // statement returns even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelRooms.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, channelId);
      // executeUpdateDelete gives the number of rows removed: a channel holding three rooms yields
      // 3, and an unknown channelId yields 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChannelRooms.release(_stmt);
    }
  }

  @Override
  public List<RoomEntity> getChannelRoomList(long channelId) {
    // No ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM RoomEntity where channelId == ?";
    // Pooled query with one argument slot; it is released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved once by name; getColumnIndexOrThrow fails early if the table
      // lacks a column.
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfCreatorUId = _cursor.getColumnIndexOrThrow("creatorUId");
      final int _cursorIndexOfPublicType = _cursor.getColumnIndexOrThrow("publicType");
      final int _cursorIndexOfBanIMType = _cursor.getColumnIndexOrThrow("banIMType");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBulletin = _cursor.getColumnIndexOrThrow("bulletin");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfUserLimit = _cursor.getColumnIndexOrThrow("userLimit");
      final int _cursorIndexOfUserNumber = _cursor.getColumnIndexOrThrow("userNumber");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfIsAccept = _cursor.getColumnIndexOrThrow("isAccept");
      final int _cursorIndexOfUnReadNum = _cursor.getColumnIndexOrThrow("unReadNum");
      // Presized to the row count; no matches gives an empty list, not null.
      final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomEntity _item;
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        final long _tmpCreatorUId;
        _tmpCreatorUId = _cursor.getLong(_cursorIndexOfCreatorUId);
        final int _tmpPublicType;
        _tmpPublicType = _cursor.getInt(_cursorIndexOfPublicType);
        final int _tmpBanIMType;
        _tmpBanIMType = _cursor.getInt(_cursorIndexOfBanIMType);
        final int _tmpAudioType;
        _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpBulletin;
        _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final int _tmpUserLimit;
        _tmpUserLimit = _cursor.getInt(_cursorIndexOfUserLimit);
        final int _tmpUserNumber;
        _tmpUserNumber = _cursor.getInt(_cursorIndexOfUserNumber);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpIsAccept;
        _tmpIsAccept = _cursor.getInt(_cursorIndexOfIsAccept);
        final int _tmpUnReadNum;
        _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
        // Arguments are positional and must match RoomEntity's constructor order; swapping two
        // values of the same type, such as userLimit and userNumber, would still compile yet put
        // them in the wrong fields.
        _item = new RoomEntity(_tmpChannelId,_tmpRoomId,_tmpCreatorUId,_tmpPublicType,_tmpBanIMType,_tmpAudioType,_tmpPassword,_tmpName,_tmpBulletin,_tmpAvatar,_tmpUserLimit,_tmpUserNumber,_tmpCreateTime,_tmpIsAccept,_tmpUnReadNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RoomEntity>> loadChannelRoomList(long channelId) {
    // Same filter as getChannelRoomList; in SQLite, = and == compare the same way.
    final String _sql = "SELECT * FROM RoomEntity where channelId = ?";
    // The bound query is captured by the LiveData and reused on every recompute, so it is released
    // only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    return new ComputableLiveData<List<RoomEntity>>() {
      // Created on the first compute and kept in this field, so the tracker is subscribed once per
      // LiveData.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RoomEntity> compute() {
        if (_observer == null) {
          // Watches the whole RoomEntity table, so a write for any channel marks this data invalid
          // and leads to another compute.
          _observer = new InvalidationTracker.Observer("RoomEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // addWeakObserver holds the observer weakly, so the tracker does not keep this LiveData
          // alive; the _observer field keeps the strong reference.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs on each compute; the cursor is closed after every run while the statement
        // stays acquired.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfCreatorUId = _cursor.getColumnIndexOrThrow("creatorUId");
          final int _cursorIndexOfPublicType = _cursor.getColumnIndexOrThrow("publicType");
          final int _cursorIndexOfBanIMType = _cursor.getColumnIndexOrThrow("banIMType");
          final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfBulletin = _cursor.getColumnIndexOrThrow("bulletin");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfUserLimit = _cursor.getColumnIndexOrThrow("userLimit");
          final int _cursorIndexOfUserNumber = _cursor.getColumnIndexOrThrow("userNumber");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfIsAccept = _cursor.getColumnIndexOrThrow("isAccept");
          final int _cursorIndexOfUnReadNum = _cursor.getColumnIndexOrThrow("unReadNum");
          // Each compute builds a fresh list, so observers get a new list instance after every
          // invalidation.
          final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomEntity _item;
            final long _tmpChannelId;
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final long _tmpRoomId;
            _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
            final long _tmpCreatorUId;
            _tmpCreatorUId = _cursor.getLong(_cursorIndexOfCreatorUId);
            final int _tmpPublicType;
            _tmpPublicType = _cursor.getInt(_cursorIndexOfPublicType);
            final int _tmpBanIMType;
            _tmpBanIMType = _cursor.getInt(_cursorIndexOfBanIMType);
            final int _tmpAudioType;
            _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpBulletin;
            _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final int _tmpUserLimit;
            _tmpUserLimit = _cursor.getInt(_cursorIndexOfUserLimit);
            final int _tmpUserNumber;
            _tmpUserNumber = _cursor.getInt(_cursorIndexOfUserNumber);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpIsAccept;
            _tmpIsAccept = _cursor.getInt(_cursorIndexOfIsAccept);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            // Same positional constructor call as in getChannelRoomList; the two loops must change
            // together.
            _item = new RoomEntity(_tmpChannelId,_tmpRoomId,_tmpCreatorUId,_tmpPublicType,_tmpBanIMType,_tmpAudioType,_tmpPassword,_tmpName,_tmpBulletin,_tmpAvatar,_tmpUserLimit,_tmpUserNumber,_tmpCreateTime,_tmpIsAccept,_tmpUnReadNum);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to its pool once this computing object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
