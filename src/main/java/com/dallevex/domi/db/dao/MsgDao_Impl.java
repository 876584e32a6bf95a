/*
 * Stores, reads and deletes chat message rows in the MsgEntity table of a Room database,
 * implementing MsgDao. The constructor builds one insert adapter, one delete adapter and three
 * delete statements, and every method here works through them or through a pooled query. Writes
 * run inside a transaction that commits only if setTransactionSuccessful was reached. Reads turn
 * each cursor row back into a MsgEntity, field by field. Rows are split by msgId: the ordinary
 * list read takes msgId > 0, while the unsent-list read and deleteLocalMsg work only on rows with
 * msgId <= 0.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dallevex.domi.db.entity.MsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are declared without a type argument, so the calls made on them would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class MsgDao_Impl implements MsgDao {
  // The single database that every adapter, statement and query in this class is bound to; all
  // transactions begin and end on it.
  private final RoomDatabase __db;

  // Shared by both insert overloads; it writes all 25 columns of a MsgEntity with
  // replace-on-conflict semantics.
  private final EntityInsertionAdapter __insertionAdapterOfMsgEntity;

  // Used only by delete(MsgEntity...); it matches a row on six columns taken from the entity
  // passed in.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMsgEntity;

  // Reusable compiled statement for clearMsgList, acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfClearMsgList;

  // Reusable compiled statement for clearChannelMsg; unlike clearMsgList it carries no roomId
  // filter.
  private final SharedSQLiteStatement __preparedStmtOfClearChannelMsg;

  // Reusable compiled statement for deleteLocalMsg, limited to rows whose msgId is zero or
  // negative.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalMsg;

  // Every adapter and shared statement is created here against the same database, so one instance
  // of this class must be paired with the database it was built from.
  public MsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgEntity = new EntityInsertionAdapter<MsgEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that clashes on a key or unique constraint,
        // then inserts the new one, so inserting the same message again overwrites it rather than
        // failing. The 25 column names and 25 placeholders must stay in the same order as the bind
        // indexes below.
        return "INSERT OR REPLACE INTO `MsgEntity`(`progress`,`localMediaPath`,`sendStatus`,`belongUid`,`targetUid`,`channelId`,`roomId`,`msgId`,`msgFromUid`,`msgToUid`,`msgType`,`contentType`,`msgContent`,`msgExtraContent`,`msgTime`,`msgStatus`,`extraInfo`,`serialNumber`,`isOrigin`,`duration`,`updateTime`,`senderNick`,`senderAvatar`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgEntity value) {
        // Indexes 1 to 25 follow the column list in createQuery; adding or reordering a column
        // means shifting every later index.
        stmt.bindLong(1, value.progress);
        // Nullable String fields are bound as SQL NULL instead of being passed to bindString.
        if (value.localMediaPath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.localMediaPath);
        }
        stmt.bindLong(3, value.sendStatus);
        stmt.bindLong(4, value.belongUid);
        stmt.bindLong(5, value.targetUid);
        stmt.bindLong(6, value.channelId);
        stmt.bindLong(7, value.roomId);
        stmt.bindLong(8, value.msgId);
        stmt.bindLong(9, value.msgFromUid);
        stmt.bindLong(10, value.msgToUid);
        stmt.bindLong(11, value.msgType);
        stmt.bindLong(12, value.contentType);
        if (value.msgContent == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.msgContent);
        }
        if (value.msgExtraContent == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.msgExtraContent);
        }
        stmt.bindLong(15, value.msgTime);
        stmt.bindLong(16, value.msgStatus);
        if (value.extraInfo == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extraInfo);
        }
        if (value.serialNumber == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.serialNumber);
        }
        // SQLite has no boolean type, so isOrigin is stored as 1 for true and 0 for false; the
        // readers below turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isOrigin ? 1 : 0;
        stmt.bindLong(19, _tmp);
        stmt.bindLong(20, value.duration);
        stmt.bindLong(21, value.updateTime);
        if (value.senderNick == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.senderNick);
        }
        if (value.senderAvatar == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.senderAvatar);
        }
        stmt.bindLong(24, value.width);
        stmt.bindLong(25, value.height);
      }
    };
    this.__deletionAdapterOfMsgEntity = new EntityDeletionOrUpdateAdapter<MsgEntity>(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when all six columns match the entity exactly. An entity that
        // differs in any one of them, such as a different serialNumber, deletes nothing.
        return "DELETE FROM `MsgEntity` WHERE `channelId` = ? AND `roomId` = ? AND `targetUid` = ? AND `belongUid` = ? AND `msgId` = ? AND `serialNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgEntity value) {
        // These bind positions match the placeholder order in the WHERE clause above: channelId,
        // roomId, targetUid, belongUid, msgId, serialNumber.
        stmt.bindLong(1, value.channelId);
        stmt.bindLong(2, value.roomId);
        stmt.bindLong(3, value.targetUid);
        stmt.bindLong(4, value.belongUid);
        stmt.bindLong(5, value.msgId);
        if (value.serialNumber == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.serialNumber);
        }
      }
    };
    this.__preparedStmtOfClearMsgList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message for one belongUid, channelId, roomId and targetUid combination;
        // argument order matches the four bindLong calls in clearMsgList.
        final String _query = "delete from MsgEntity where belongUid == ? and channelId == ? and roomId == ? and targetUid == ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearChannelMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the clearMsgList query without roomId. For example, belongUid 7, channelId 3 and
        // targetUid 9 removes the matching rows in every roomId.
        final String _query = "delete from MsgEntity where belongUid == ? and channelId == ? and targetUid == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The msgId <= 0 term limits this delete to the same rows that getUnsendMsgList returns,
        // narrowed to one serialNumber.
        final String _query = "delete from MsgEntity where belongUid == ? and channelId == ? and roomId == ? and targetUid == ? and msgId <= 0 and serialNumber == ?";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite assigned to the inserted or replacing row.
  @Override
  public long insert(MsgEntity sessionEntity) {
    // Opening the transaction before the write and closing it in finally means that, if the insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMsgEntity.insertAndReturnId(sessionEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every entity inside one transaction and returns their row ids in the order of the
  // input list. An empty list inserts nothing and returns an empty list.
  @Override
  public List<Long> insert(List<MsgEntity> sessionEntities) {
    __db.beginTransaction();
    try {
      // Because all rows share one transaction, a failure on any entity rolls back the entities
      // already inserted in this call.
      List<Long> _result = __insertionAdapterOfMsgEntity.insertAndReturnIdsList(sessionEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Each entity is deleted with the six-column match described above, and all of them are deleted
  // in one transaction. An empty argument array deletes nothing.
  @Override
  public void delete(MsgEntity... sessionEntity) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete statement once per entity, reusing one compiled
      // statement.
      __deletionAdapterOfMsgEntity.handleMultiple(sessionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every stored message for one conversation key made of belongUid, channelId, roomId and
  // targetUid.
  @Override
  public void clearMsgList(long belongUid, long channelId, long roomId, long targetUid) {
    // The statement is acquired before the transaction starts, and it must be released after the
    // transaction ends so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMsgList.acquire();
    __db.beginTransaction();
    try {
      // Bind indexes start at 1 and follow the placeholder order of the clearMsgList query.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, belongUid);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, channelId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, roomId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, targetUid);
      // The return value, the number of deleted rows, is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally so that a failed delete still gives back the statement.
      __preparedStmtOfClearMsgList.release(_stmt);
    }
  }

  // The uid parameter is bound to the belongUid column. roomId is not part of the filter, so rows
  // in all rooms of the channel are removed.
  @Override
  public void clearChannelMsg(long uid, long channelId, long targetUid) {
    // Same acquire, transaction and release order as clearMsgList.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearChannelMsg.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, uid);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, channelId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, targetUid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearChannelMsg.release(_stmt);
    }
  }

  // Deletes the message rows with msgId <= 0 that match the conversation key and the given
  // serialNumber; uid is bound to belongUid.
  @Override
  public void deleteLocalMsg(long uid, long channelId, long roomId, long targetUid,
      String serialNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalMsg.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, uid);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, channelId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, roomId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, targetUid);
      _argIndex = 5;
      // A null serialNumber is bound as SQL NULL rather than passed to bindString.
      if (serialNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serialNumber);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse whether or not the delete
      // succeeded.
      __preparedStmtOfDeleteLocalMsg.release(_stmt);
    }
  }

  // Returns up to limit messages with msgId > 0 for one conversation, highest msgId first. For
  // example, 50 matching rows with limit 20 yields the 20 rows with the largest msgId values.
  @Override
  public List<MsgEntity> getMsgList(long uid, long channelId, long roomId, long targetUid,
      int limit) {
    // In SQLite a negative LIMIT means no upper bound, and LIMIT 0 returns no rows.
    final String _sql = "select * from MsgEntity where belongUid == ? and channelId == ? and roomId == ? and targetUid == ? and msgId >0 order by msgId desc limit ?";
    // The pooled query is sized for exactly five arguments, matching the five placeholders in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, targetUid);
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    // The read runs outside any transaction opened by this method, and the cursor is fully read
    // into a list before the method returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, instead of once per row.
      // getColumnIndexOrThrow throws if the table lacks a named column, so schema and entity must
      // stay in step.
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfLocalMediaPath = _cursor.getColumnIndexOrThrow("localMediaPath");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
      final int _cursorIndexOfBelongUid = _cursor.getColumnIndexOrThrow("belongUid");
      final int _cursorIndexOfTargetUid = _cursor.getColumnIndexOrThrow("targetUid");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfMsgFromUid = _cursor.getColumnIndexOrThrow("msgFromUid");
      final int _cursorIndexOfMsgToUid = _cursor.getColumnIndexOrThrow("msgToUid");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("msgContent");
      final int _cursorIndexOfMsgExtraContent = _cursor.getColumnIndexOrThrow("msgExtraContent");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extraInfo");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfIsOrigin = _cursor.getColumnIndexOrThrow("isOrigin");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfSenderNick = _cursor.getColumnIndexOrThrow("senderNick");
      final int _cursorIndexOfSenderAvatar = _cursor.getColumnIndexOrThrow("senderAvatar");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      // The list is sized from the cursor's row count; when nothing matches, an empty list is
      // returned rather than null.
      final List<MsgEntity> _result = new ArrayList<MsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgEntity _item;
        _item = new MsgEntity();
        // Each column is read with the getter that matches the Java field type. getString returns
        // null for a NULL column, so nullable text fields come back as null.
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.localMediaPath = _cursor.getString(_cursorIndexOfLocalMediaPath);
        _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        _item.belongUid = _cursor.getLong(_cursorIndexOfBelongUid);
        _item.targetUid = _cursor.getLong(_cursorIndexOfTargetUid);
        _item.channelId = _cursor.getLong(_cursorIndexOfChannelId);
        _item.roomId = _cursor.getLong(_cursorIndexOfRoomId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.msgFromUid = _cursor.getLong(_cursorIndexOfMsgFromUid);
        _item.msgToUid = _cursor.getLong(_cursorIndexOfMsgToUid);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _item.msgExtraContent = _cursor.getString(_cursorIndexOfMsgExtraContent);
        _item.msgTime = _cursor.getInt(_cursorIndexOfMsgTime);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.extraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final int _tmp;
        // The stored 0 or 1 is turned back into a boolean; any nonzero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsOrigin);
        _item.isOrigin = _tmp != 0;
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.updateTime = _cursor.getInt(_cursorIndexOfUpdateTime);
        _item.senderNick = _cursor.getString(_cursorIndexOfSenderNick);
        _item.senderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query in finally returns the pooled query even
      // if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit messages with msgId <= 0, newest msgTime first; these are the only rows
  // that deleteLocalMsg can remove.
  @Override
  public List<MsgEntity> getUnsendMsgList(long uid, long channelId, long roomId, long targetUid,
      int limit) {
    // Here rows are ordered by msgTime, not by msgId, while getMsgList orders by msgId.
    final String _sql = "select * from MsgEntity where belongUid == ? and channelId == ? and roomId == ? and targetUid == ? and msgId <= 0 order by msgTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, targetUid);
    _argIndex = 5;
    // The limit follows the same SQLite rules as in getMsgList: negative means unbounded and 0
    // means no rows.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfLocalMediaPath = _cursor.getColumnIndexOrThrow("localMediaPath");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
      final int _cursorIndexOfBelongUid = _cursor.getColumnIndexOrThrow("belongUid");
      final int _cursorIndexOfTargetUid = _cursor.getColumnIndexOrThrow("targetUid");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfMsgFromUid = _cursor.getColumnIndexOrThrow("msgFromUid");
      final int _cursorIndexOfMsgToUid = _cursor.getColumnIndexOrThrow("msgToUid");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("msgContent");
      final int _cursorIndexOfMsgExtraContent = _cursor.getColumnIndexOrThrow("msgExtraContent");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extraInfo");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfIsOrigin = _cursor.getColumnIndexOrThrow("isOrigin");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfSenderNick = _cursor.getColumnIndexOrThrow("senderNick");
      final int _cursorIndexOfSenderAvatar = _cursor.getColumnIndexOrThrow("senderAvatar");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      // Row-to-entity mapping is identical to getMsgList; a change to one column's mapping has to
      // be repeated in each reader.
      final List<MsgEntity> _result = new ArrayList<MsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgEntity _item;
        _item = new MsgEntity();
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.localMediaPath = _cursor.getString(_cursorIndexOfLocalMediaPath);
        _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        _item.belongUid = _cursor.getLong(_cursorIndexOfBelongUid);
        _item.targetUid = _cursor.getLong(_cursorIndexOfTargetUid);
        _item.channelId = _cursor.getLong(_cursorIndexOfChannelId);
        _item.roomId = _cursor.getLong(_cursorIndexOfRoomId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.msgFromUid = _cursor.getLong(_cursorIndexOfMsgFromUid);
        _item.msgToUid = _cursor.getLong(_cursorIndexOfMsgToUid);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _item.msgExtraContent = _cursor.getString(_cursorIndexOfMsgExtraContent);
        _item.msgTime = _cursor.getInt(_cursorIndexOfMsgTime);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.extraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrigin);
        _item.isOrigin = _tmp != 0;
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.updateTime = _cursor.getInt(_cursorIndexOfUpdateTime);
        _item.senderNick = _cursor.getString(_cursorIndexOfSenderNick);
        _item.senderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up rows by channelId, roomId, targetUid and msgId with no belongUid filter, so it can
  // return rows stored under several belongUid values. There is no ORDER BY or LIMIT, so the list
  // order is whatever SQLite returns.
  @Override
  public List<MsgEntity> getMsgList(long channelId, long roomId, long targetUid, long msgId) {
    final String _sql = "select * from MsgEntity where channelId == ? and roomId == ? and targetUid == ? and msgId == ?";
    // The pooled query is sized for four arguments, one per placeholder, bound in the order
    // channelId, roomId, targetUid, msgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, targetUid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, msgId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfLocalMediaPath = _cursor.getColumnIndexOrThrow("localMediaPath");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
      final int _cursorIndexOfBelongUid = _cursor.getColumnIndexOrThrow("belongUid");
      final int _cursorIndexOfTargetUid = _cursor.getColumnIndexOrThrow("targetUid");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfMsgFromUid = _cursor.getColumnIndexOrThrow("msgFromUid");
      final int _cursorIndexOfMsgToUid = _cursor.getColumnIndexOrThrow("msgToUid");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("msgContent");
      final int _cursorIndexOfMsgExtraContent = _cursor.getColumnIndexOrThrow("msgExtraContent");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extraInfo");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfIsOrigin = _cursor.getColumnIndexOrThrow("isOrigin");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfSenderNick = _cursor.getColumnIndexOrThrow("senderNick");
      final int _cursorIndexOfSenderAvatar = _cursor.getColumnIndexOrThrow("senderAvatar");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      // Returns an empty list, not null, when no row matches.
      final List<MsgEntity> _result = new ArrayList<MsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgEntity _item;
        _item = new MsgEntity();
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.localMediaPath = _cursor.getString(_cursorIndexOfLocalMediaPath);
        _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        _item.belongUid = _cursor.getLong(_cursorIndexOfBelongUid);
        _item.targetUid = _cursor.getLong(_cursorIndexOfTargetUid);
        _item.channelId = _cursor.getLong(_cursorIndexOfChannelId);
        _item.roomId = _cursor.getLong(_cursorIndexOfRoomId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.msgFromUid = _cursor.getLong(_cursorIndexOfMsgFromUid);
        _item.msgToUid = _cursor.getLong(_cursorIndexOfMsgToUid);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _item.msgExtraContent = _cursor.getString(_cursorIndexOfMsgExtraContent);
        _item.msgTime = _cursor.getInt(_cursorIndexOfMsgTime);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.extraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrigin);
        _item.isOrigin = _tmp != 0;
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.updateTime = _cursor.getInt(_cursorIndexOfUpdateTime);
        _item.senderNick = _cursor.getString(_cursorIndexOfSenderNick);
        _item.senderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches at most one message for the full conversation key plus msgId, and returns null when no
  // row matches.
  @Override
  public MsgEntity getMsg(long uid, long channelId, long roomId, long targetUid, long msgId) {
    // LIMIT 1 caps the result at one row, so even if several rows share this key, only the first
    // one SQLite returns is mapped.
    final String _sql = "select * from MsgEntity where belongUid == ? and channelId == ? and roomId == ? and targetUid == ? and msgId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, targetUid);
    _argIndex = 5;
    _statement.bindLong(_argIndex, msgId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfLocalMediaPath = _cursor.getColumnIndexOrThrow("localMediaPath");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
      final int _cursorIndexOfBelongUid = _cursor.getColumnIndexOrThrow("belongUid");
      final int _cursorIndexOfTargetUid = _cursor.getColumnIndexOrThrow("targetUid");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfMsgFromUid = _cursor.getColumnIndexOrThrow("msgFromUid");
      final int _cursorIndexOfMsgToUid = _cursor.getColumnIndexOrThrow("msgToUid");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("msgContent");
      final int _cursorIndexOfMsgExtraContent = _cursor.getColumnIndexOrThrow("msgExtraContent");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extraInfo");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfIsOrigin = _cursor.getColumnIndexOrThrow("isOrigin");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfSenderNick = _cursor.getColumnIndexOrThrow("senderNick");
      final int _cursorIndexOfSenderAvatar = _cursor.getColumnIndexOrThrow("senderAvatar");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final MsgEntity _result;
      // moveToFirst is false on an empty cursor, which is what leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new MsgEntity();
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.localMediaPath = _cursor.getString(_cursorIndexOfLocalMediaPath);
        _result.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        _result.belongUid = _cursor.getLong(_cursorIndexOfBelongUid);
        _result.targetUid = _cursor.getLong(_cursorIndexOfTargetUid);
        _result.channelId = _cursor.getLong(_cursorIndexOfChannelId);
        _result.roomId = _cursor.getLong(_cursorIndexOfRoomId);
        _result.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.msgFromUid = _cursor.getLong(_cursorIndexOfMsgFromUid);
        _result.msgToUid = _cursor.getLong(_cursorIndexOfMsgToUid);
        _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.contentType = _cursor.getInt(_cursorIndexOfContentType);
        _result.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _result.msgExtraContent = _cursor.getString(_cursorIndexOfMsgExtraContent);
        _result.msgTime = _cursor.getInt(_cursorIndexOfMsgTime);
        _result.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.extraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrigin);
        _result.isOrigin = _tmp != 0;
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        _result.updateTime = _cursor.getInt(_cursorIndexOfUpdateTime);
        _result.senderNick = _cursor.getString(_cursorIndexOfSenderNick);
        _result.senderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
      } else {
        // Callers must handle null, because no match is reported by returning null rather than by
        // throwing.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the found and the not-found
      // paths.
      _cursor.close();
      _statement.release();
    }
  }
}
