/*
 * Defines the on-disk schema of six tables: channel, friends, messageListEntity, MsgEntity,
 * RoomEntity and VideoMsgEntity. It also hands out one lazily built DAO object per accessor.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates those tables.
 * Its onOpen stores the opened database and starts invalidation tracking before any registered
 * callback runs. createInvalidationTracker watches the same six table names, and clearAllTables
 * empties them in one transaction, then checkpoints and vacuums the file. The six DAO accessors
 * share one locking pattern on this instance, so each DAO is built at most once per database
 * object.
 */
package com.dallevex.domi.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.dallevex.domi.db.dao.ChannelDao;
import com.dallevex.domi.db.dao.ChannelDao_Impl;
import com.dallevex.domi.db.dao.FriendDao;
import com.dallevex.domi.db.dao.FriendDao_Impl;
import com.dallevex.domi.db.dao.MsgDao;
import com.dallevex.domi.db.dao.MsgDao_Impl;
import com.dallevex.domi.db.dao.MsgListItemDao;
import com.dallevex.domi.db.dao.MsgListItemDao_Impl;
import com.dallevex.domi.db.dao.RoomDao;
import com.dallevex.domi.db.dao.RoomDao_Impl;
import com.dallevex.domi.db.dao.VideoMsgDao;
import com.dallevex.domi.db.dao.VideoMsgDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose schema strings, validation tables and tracker table list must all name
 * the same six tables; changing a column in one place without the others makes validateMigration
 * throw on the next upgrade.
 */
public class DomiRoomDatabase_Impl extends DomiRoomDatabase {
  /**
   * Null until channelDao is first called; volatile so the unlocked fast-path read sees an
   * instance that was fully constructed under the lock by another thread.
   */
  private volatile ChannelDao _channelDao;

  private volatile FriendDao _friendDao;

  private volatile MsgListItemDao _msgListItemDao;

  private volatile MsgDao _msgDao;

  private volatile RoomDao _roomDao;

  private volatile VideoMsgDao _videoMsgDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 passed to the delegate is the schema version. The two trailing strings are the
    // identity and legacy hashes that RoomOpenHelper checks against room_master_table when an
    // existing file is opened. RoomOpenHelper calls createAllTables for a new file and
    // validateMigration after running migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primary key (mChannelId, mLoginUId) keeps one row per channel per logged-in user, so
        // channel 5 seen by users 1 and 2 is stored as two rows. IF NOT EXISTS makes a repeated
        // call leave existing tables and data untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`mChannelInfo` TEXT, `mChannelId` INTEGER NOT NULL, `mLoginUId` INTEGER NOT NULL, `mNewMsgContent` TEXT, `mMsgExtraContent` TEXT, `mMsgContentType` INTEGER NOT NULL, `unReadNum` INTEGER NOT NULL, `mRoomName` TEXT, `mSenderNick` TEXT, `mIsMsgBlock` INTEGER NOT NULL, `mLastModifyTime` INTEGER NOT NULL, `mUserChannelSet` TEXT, PRIMARY KEY(`mChannelId`, `mLoginUId`))");
        // One row per (domiId, friendDomiId) pair; only friendInfo may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friends` (`friendInfo` TEXT, `domiId` INTEGER NOT NULL, `friendDomiId` INTEGER NOT NULL, PRIMARY KEY(`domiId`, `friendDomiId`))");
        // Keyed per (mTargetUid, mLoginUId), so each logged-in user has at most one list entry per
        // target.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messageListEntity` (`mTargetAccountInfo` TEXT, `mTargetUid` INTEGER NOT NULL, `mLoginUId` INTEGER NOT NULL, `unReadNum` INTEGER NOT NULL, `mTime` INTEGER NOT NULL, `msgContent` TEXT, `msgExtraContent` TEXT, `msgContentType` INTEGER NOT NULL, PRIMARY KEY(`mTargetUid`, `mLoginUId`))");
        // Six-column key: two rows that differ only in serialNumber, such as msgId 7 with serials
        // "a" and "b", are distinct messages. That is why serialNumber is TEXT NOT NULL while the
        // other TEXT columns allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MsgEntity` (`progress` INTEGER NOT NULL, `localMediaPath` TEXT, `sendStatus` INTEGER NOT NULL, `belongUid` INTEGER NOT NULL, `targetUid` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `msgFromUid` INTEGER NOT NULL, `msgToUid` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `contentType` INTEGER NOT NULL, `msgContent` TEXT, `msgExtraContent` TEXT, `msgTime` INTEGER NOT NULL, `msgStatus` INTEGER NOT NULL, `extraInfo` TEXT, `serialNumber` TEXT NOT NULL, `isOrigin` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `senderNick` TEXT, `senderAvatar` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `roomId`, `targetUid`, `belongUid`, `msgId`, `serialNumber`))");
        // Rooms are keyed by (channelId, roomId), so the same roomId under two channels gives two
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomEntity` (`channelId` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `creatorUId` INTEGER NOT NULL, `publicType` INTEGER NOT NULL, `banIMType` INTEGER NOT NULL, `audioType` INTEGER NOT NULL, `password` TEXT, `name` TEXT, `bulletin` TEXT, `avatar` TEXT, `userLimit` INTEGER NOT NULL, `userNumber` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isAccept` INTEGER NOT NULL, `unReadNum` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `roomId`))");
        // Keyed by (videoRoomId, msgId); unlike MsgEntity, serialNumber here is nullable and not
        // part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoMsgEntity` (`msgId` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `videoRoomId` INTEGER NOT NULL, `fromUid` INTEGER NOT NULL, `fromNick` TEXT, `fromAvatar` TEXT, `fromUserGender` INTEGER NOT NULL, `msgContent` TEXT, `msgExtraContent` TEXT, `serialNumber` TEXT, `msgTimeMS` INTEGER NOT NULL, `mGameName` TEXT, `mGameArea` TEXT, `mUserGameId` TEXT, PRIMARY KEY(`videoRoomId`, `msgId`))");
        // Holds the schema identity that RoomOpenHelper reads on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on fixed id 42 keeps exactly one row after repeated creates. The hash
        // written here must equal the first string passed to RoomOpenHelper below, or opening the
        // file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3c6b1710de216015fdf693dc7db3963f\")");
      }

      // Drops only the six entity tables. room_master_table survives, and its row is overwritten
      // when createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `friends`");
        _db.execSQL("DROP TABLE IF EXISTS `messageListEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MsgEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoMsgEntity`");
      }

      // Only forwards creation to registered callbacks; mCallbacks is null when none were added,
      // hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is initialised on this connection
        // before user callbacks run, so a callback that writes is already seen by the tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each of the six blocks builds the expected TableInfo and compares it with TableInfo.read
        // of the real table. The first mismatch throws, so later tables are not checked. The last
        // Column argument is the primary-key position: 0 means not in the key, and 1 and 2 here
        // match the order mChannelId, mLoginUId in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(12);
        _columnsChannel.put("mChannelInfo", new TableInfo.Column("mChannelInfo", "TEXT", false, 0));
        _columnsChannel.put("mChannelId", new TableInfo.Column("mChannelId", "INTEGER", true, 1));
        _columnsChannel.put("mLoginUId", new TableInfo.Column("mLoginUId", "INTEGER", true, 2));
        _columnsChannel.put("mNewMsgContent", new TableInfo.Column("mNewMsgContent", "TEXT", false, 0));
        _columnsChannel.put("mMsgExtraContent", new TableInfo.Column("mMsgExtraContent", "TEXT", false, 0));
        _columnsChannel.put("mMsgContentType", new TableInfo.Column("mMsgContentType", "INTEGER", true, 0));
        _columnsChannel.put("unReadNum", new TableInfo.Column("unReadNum", "INTEGER", true, 0));
        _columnsChannel.put("mRoomName", new TableInfo.Column("mRoomName", "TEXT", false, 0));
        _columnsChannel.put("mSenderNick", new TableInfo.Column("mSenderNick", "TEXT", false, 0));
        _columnsChannel.put("mIsMsgBlock", new TableInfo.Column("mIsMsgBlock", "INTEGER", true, 0));
        _columnsChannel.put("mLastModifyTime", new TableInfo.Column("mLastModifyTime", "INTEGER", true, 0));
        _columnsChannel.put("mUserChannelSet", new TableInfo.Column("mUserChannelSet", "TEXT", false, 0));
        // The expected table has no foreign keys or indices, matching the CREATE statement, so an
        // index added to the real table outside this schema makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        // The message prints both expected and found descriptions so a failing migration shows the
        // exact column difference.
        if (! _infoChannel.equals(_existingChannel)) {
          throw new IllegalStateException("Migration didn't properly handle channel(com.dallevex.domi.db.entity.ChannelEntity).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Friends key positions are domiId 1, friendDomiId 2, matching PRIMARY KEY(domiId,
        // friendDomiId).
        final HashMap<String, TableInfo.Column> _columnsFriends = new HashMap<String, TableInfo.Column>(3);
        _columnsFriends.put("friendInfo", new TableInfo.Column("friendInfo", "TEXT", false, 0));
        _columnsFriends.put("domiId", new TableInfo.Column("domiId", "INTEGER", true, 1));
        _columnsFriends.put("friendDomiId", new TableInfo.Column("friendDomiId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriends = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriends = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriends = new TableInfo("friends", _columnsFriends, _foreignKeysFriends, _indicesFriends);
        final TableInfo _existingFriends = TableInfo.read(_db, "friends");
        if (! _infoFriends.equals(_existingFriends)) {
          throw new IllegalStateException("Migration didn't properly handle friends(com.dallevex.domi.db.entity.FriendEntity).\n"
                  + " Expected:\n" + _infoFriends + "\n"
                  + " Found:\n" + _existingFriends);
        }
        // Capacity 8 equals the column count. mTargetUid is key position 1 and mLoginUId is 2,
        // mirroring the CREATE order.
        final HashMap<String, TableInfo.Column> _columnsMessageListEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsMessageListEntity.put("mTargetAccountInfo", new TableInfo.Column("mTargetAccountInfo", "TEXT", false, 0));
        _columnsMessageListEntity.put("mTargetUid", new TableInfo.Column("mTargetUid", "INTEGER", true, 1));
        _columnsMessageListEntity.put("mLoginUId", new TableInfo.Column("mLoginUId", "INTEGER", true, 2));
        _columnsMessageListEntity.put("unReadNum", new TableInfo.Column("unReadNum", "INTEGER", true, 0));
        _columnsMessageListEntity.put("mTime", new TableInfo.Column("mTime", "INTEGER", true, 0));
        _columnsMessageListEntity.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0));
        _columnsMessageListEntity.put("msgExtraContent", new TableInfo.Column("msgExtraContent", "TEXT", false, 0));
        _columnsMessageListEntity.put("msgContentType", new TableInfo.Column("msgContentType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageListEntity = new TableInfo("messageListEntity", _columnsMessageListEntity, _foreignKeysMessageListEntity, _indicesMessageListEntity);
        final TableInfo _existingMessageListEntity = TableInfo.read(_db, "messageListEntity");
        if (! _infoMessageListEntity.equals(_existingMessageListEntity)) {
          throw new IllegalStateException("Migration didn't properly handle messageListEntity(com.dallevex.domi.db.entity.MsgListEntity).\n"
                  + " Expected:\n" + _infoMessageListEntity + "\n"
                  + " Found:\n" + _existingMessageListEntity);
        }
        // Key positions here follow the PRIMARY KEY clause, not the column order: channelId 1,
        // roomId 2, targetUid 3, belongUid 4, msgId 5, serialNumber 6. Reordering the clause
        // without renumbering these fails validation.
        final HashMap<String, TableInfo.Column> _columnsMsgEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsMsgEntity.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsMsgEntity.put("localMediaPath", new TableInfo.Column("localMediaPath", "TEXT", false, 0));
        _columnsMsgEntity.put("sendStatus", new TableInfo.Column("sendStatus", "INTEGER", true, 0));
        _columnsMsgEntity.put("belongUid", new TableInfo.Column("belongUid", "INTEGER", true, 4));
        _columnsMsgEntity.put("targetUid", new TableInfo.Column("targetUid", "INTEGER", true, 3));
        _columnsMsgEntity.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1));
        _columnsMsgEntity.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 2));
        _columnsMsgEntity.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 5));
        _columnsMsgEntity.put("msgFromUid", new TableInfo.Column("msgFromUid", "INTEGER", true, 0));
        _columnsMsgEntity.put("msgToUid", new TableInfo.Column("msgToUid", "INTEGER", true, 0));
        _columnsMsgEntity.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0));
        _columnsMsgEntity.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0));
        _columnsMsgEntity.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0));
        _columnsMsgEntity.put("msgExtraContent", new TableInfo.Column("msgExtraContent", "TEXT", false, 0));
        _columnsMsgEntity.put("msgTime", new TableInfo.Column("msgTime", "INTEGER", true, 0));
        _columnsMsgEntity.put("msgStatus", new TableInfo.Column("msgStatus", "INTEGER", true, 0));
        _columnsMsgEntity.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0));
        // serialNumber is the only TEXT column with notNull true, because it is key position 6.
        _columnsMsgEntity.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 6));
        _columnsMsgEntity.put("isOrigin", new TableInfo.Column("isOrigin", "INTEGER", true, 0));
        _columnsMsgEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsMsgEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsMsgEntity.put("senderNick", new TableInfo.Column("senderNick", "TEXT", false, 0));
        _columnsMsgEntity.put("senderAvatar", new TableInfo.Column("senderAvatar", "TEXT", false, 0));
        _columnsMsgEntity.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsMsgEntity.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgEntity = new TableInfo("MsgEntity", _columnsMsgEntity, _foreignKeysMsgEntity, _indicesMsgEntity);
        final TableInfo _existingMsgEntity = TableInfo.read(_db, "MsgEntity");
        if (! _infoMsgEntity.equals(_existingMsgEntity)) {
          throw new IllegalStateException("Migration didn't properly handle MsgEntity(com.dallevex.domi.db.entity.MsgEntity).\n"
                  + " Expected:\n" + _infoMsgEntity + "\n"
                  + " Found:\n" + _existingMsgEntity);
        }
        // RoomEntity expects 15 columns; only channelId (1) and roomId (2) carry key positions.
        final HashMap<String, TableInfo.Column> _columnsRoomEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsRoomEntity.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1));
        _columnsRoomEntity.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 2));
        _columnsRoomEntity.put("creatorUId", new TableInfo.Column("creatorUId", "INTEGER", true, 0));
        _columnsRoomEntity.put("publicType", new TableInfo.Column("publicType", "INTEGER", true, 0));
        _columnsRoomEntity.put("banIMType", new TableInfo.Column("banIMType", "INTEGER", true, 0));
        _columnsRoomEntity.put("audioType", new TableInfo.Column("audioType", "INTEGER", true, 0));
        _columnsRoomEntity.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsRoomEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRoomEntity.put("bulletin", new TableInfo.Column("bulletin", "TEXT", false, 0));
        _columnsRoomEntity.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsRoomEntity.put("userLimit", new TableInfo.Column("userLimit", "INTEGER", true, 0));
        _columnsRoomEntity.put("userNumber", new TableInfo.Column("userNumber", "INTEGER", true, 0));
        _columnsRoomEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsRoomEntity.put("isAccept", new TableInfo.Column("isAccept", "INTEGER", true, 0));
        _columnsRoomEntity.put("unReadNum", new TableInfo.Column("unReadNum", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomEntity = new TableInfo("RoomEntity", _columnsRoomEntity, _foreignKeysRoomEntity, _indicesRoomEntity);
        final TableInfo _existingRoomEntity = TableInfo.read(_db, "RoomEntity");
        if (! _infoRoomEntity.equals(_existingRoomEntity)) {
          throw new IllegalStateException("Migration didn't properly handle RoomEntity(com.dallevex.domi.db.entity.RoomEntity).\n"
                  + " Expected:\n" + _infoRoomEntity + "\n"
                  + " Found:\n" + _existingRoomEntity);
        }
        // msgId is listed first but holds key position 2, because the key is (videoRoomId, msgId).
        final HashMap<String, TableInfo.Column> _columnsVideoMsgEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsVideoMsgEntity.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 2));
        _columnsVideoMsgEntity.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0));
        _columnsVideoMsgEntity.put("videoRoomId", new TableInfo.Column("videoRoomId", "INTEGER", true, 1));
        _columnsVideoMsgEntity.put("fromUid", new TableInfo.Column("fromUid", "INTEGER", true, 0));
        _columnsVideoMsgEntity.put("fromNick", new TableInfo.Column("fromNick", "TEXT", false, 0));
        _columnsVideoMsgEntity.put("fromAvatar", new TableInfo.Column("fromAvatar", "TEXT", false, 0));
        _columnsVideoMsgEntity.put("fromUserGender", new TableInfo.Column("fromUserGender", "INTEGER", true, 0));
        _columnsVideoMsgEntity.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0));
        _columnsVideoMsgEntity.put("msgExtraContent", new TableInfo.Column("msgExtraContent", "TEXT", false, 0));
        // Nullable here, unlike MsgEntity.serialNumber, so the two serialNumber columns must not
        // be unified without changing both CREATE statements.
        _columnsVideoMsgEntity.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0));
        _columnsVideoMsgEntity.put("msgTimeMS", new TableInfo.Column("msgTimeMS", "INTEGER", true, 0));
        _columnsVideoMsgEntity.put("mGameName", new TableInfo.Column("mGameName", "TEXT", false, 0));
        _columnsVideoMsgEntity.put("mGameArea", new TableInfo.Column("mGameArea", "TEXT", false, 0));
        _columnsVideoMsgEntity.put("mUserGameId", new TableInfo.Column("mUserGameId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoMsgEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoMsgEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoMsgEntity = new TableInfo("VideoMsgEntity", _columnsVideoMsgEntity, _foreignKeysVideoMsgEntity, _indicesVideoMsgEntity);
        final TableInfo _existingVideoMsgEntity = TableInfo.read(_db, "VideoMsgEntity");
        if (! _infoVideoMsgEntity.equals(_existingVideoMsgEntity)) {
          throw new IllegalStateException("Migration didn't properly handle VideoMsgEntity(com.dallevex.domi.db.entity.VideoMsgEntity).\n"
                  + " Expected:\n" + _infoVideoMsgEntity + "\n"
                  + " Found:\n" + _existingVideoMsgEntity);
        }
      }
    }, "3c6b1710de216015fdf693dc7db3963f", "f9003f2fc1e42341095f9fa9d54007d2");
    // The file name comes from the configuration; a null name yields an in-memory database with
    // the SupportSQLiteOpenHelper framework implementation. The callback is the RoomOpenHelper
    // built above, which drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration picks the SQLite implementation; this method only
    // assembles its configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these six names can be observed. A table added to createAllTables must also be listed
    // here, or writes to it will not notify observers.
    return new InvalidationTracker(this, "channel","friends","messageListEntity","MsgEntity","RoomEntity","VideoMsgEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any execSQL throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `friends`");
      _db.execSQL("DELETE FROM `messageListEntity`");
      _db.execSQL("DELETE FROM `MsgEntity`");
      _db.execSQL("DELETE FROM `RoomEntity`");
      _db.execSQL("DELETE FROM `VideoMsgEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies committed pages back into the main file; the returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this call in an outer
      // transaction, endTransaction above leaves it open, inTransaction stays true and the vacuum
      // is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read returns quickly once built. The recheck inside
   * synchronized(this) ensures two racing threads create only one ChannelDao_Impl, which receives
   * this database.
   */
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * Same locking pattern; the FriendDao_Impl instance is shared by all callers of this database
   * object.
   */
  @Override
  public FriendDao friendDao() {
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }

  /**
   * Built on first use and cached in the volatile field; later calls skip the lock.
   */
  @Override
  public MsgListItemDao msgListItemDao() {
    if (_msgListItemDao != null) {
      return _msgListItemDao;
    } else {
      synchronized(this) {
        if(_msgListItemDao == null) {
          _msgListItemDao = new MsgListItemDao_Impl(this);
        }
        return _msgListItemDao;
      }
    }
  }

  /**
   * Lock on this serialises first creation with the other five accessors, which share the same
   * monitor.
   */
  @Override
  public MsgDao msgDao() {
    if (_msgDao != null) {
      return _msgDao;
    } else {
      synchronized(this) {
        if(_msgDao == null) {
          _msgDao = new MsgDao_Impl(this);
        }
        return _msgDao;
      }
    }
  }

  /**
   * The null recheck under the lock prevents a second RoomDao_Impl when two threads miss the fast
   * path together.
   */
  @Override
  public RoomDao roomDao() {
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }

  /**
   * Last lazily cached DAO; once set, the field is never reset in this class.
   */
  @Override
  public VideoMsgDao videoMsgDao() {
    if (_videoMsgDao != null) {
      return _videoMsgDao;
    } else {
      synchronized(this) {
        if(_videoMsgDao == null) {
          _videoMsgDao = new VideoMsgDao_Impl(this);
        }
        return _videoMsgDao;
      }
    }
  }
}
