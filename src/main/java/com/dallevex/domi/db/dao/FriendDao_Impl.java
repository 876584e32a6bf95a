/*
 * Implementation of FriendDao that maps FriendEntity objects to the friends table. The constructor
 * prepares one insert-or-replace adapter and three pooled delete statements over the shared
 * RoomDatabase. Each delete method acquires its statement, runs it inside a transaction and
 * releases it in finally. friendInfo is stored as JSON through FriendConverter and decoded again
 * in getFriendList, while domiId and friendDomiId are plain integer columns.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.DOMI.FriendInfo;
import com.dallevex.domi.db.converter.FriendConverter;
import com.dallevex.domi.db.entity.FriendEntity;

import java.util.ArrayList;
import java.util.List;

public class FriendDao_Impl implements FriendDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfFriendEntity;

    /**
     * Pooled statements, one per delete query; each is acquired per call and released in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFriends;

    private final SharedSQLiteStatement __preparedStmtOfDeleteFriend;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public FriendDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFriendEntity = new EntityInsertionAdapter<FriendEntity>(__db) {
            @Override
            public String createQuery() {
                // Column order friendInfo, domiId, friendDomiId matches bind indices 1, 2 and 3;
                // REPLACE overwrites a row that conflicts on a key.
                return "INSERT OR REPLACE INTO `friends`(`friendInfo`,`domiId`,`friendDomiId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FriendEntity value) {
                final String _tmp;
                // friendInfo is written as JSON text; a null result is bound as SQL NULL because
                // bindString rejects null.
                _tmp = FriendConverter.fromChannelInfo(value.friendInfo);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindLong(2, value.domiId);
                stmt.bindLong(3, value.friendDomiId);
            }
        };
        this.__preparedStmtOfDeleteFriends = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from friends where domiId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFriend = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from friends where domiId = ? and friendDomiId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM friends";
                return _query;
            }
        };
    }

    @Override
    public void insert(FriendEntity friendEntity) {
        __db.beginTransaction();
        try {
            // Uses insert rather than insertAndReturnId because FriendDao.insert returns nothing.
            __insertionAdapterOfFriendEntity.insert(friendEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertFriends(List<FriendEntity> friendEntities) {
        __db.beginTransaction();
        try {
            // All entities are written in one transaction, so an exception part-way rolls back the
            // whole batch; one rowid is returned per entity.
            List<Long> _result = __insertionAdapterOfFriendEntity.insertAndReturnIdsList(friendEntities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteFriends(long domiId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriends.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, domiId);
            // Gives the number of friend rows removed for this domiId, or 0 if it had none.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFriends.release(_stmt);
        }
    }

    @Override
    public int deleteFriend(long domiId, long friendDomiId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriend.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, domiId);
            // The second placeholder is friendDomiId; swapping the two binds would delete the
            // reverse pair, for example (7, 3) instead of (3, 7).
            _argIndex = 2;
            _stmt.bindLong(_argIndex, friendDomiId);
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFriend.release(_stmt);
        }
    }

    @Override
    public void clear() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // The row count is dropped because clear() returns void; this removes the friends of
            // every domiId.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<FriendEntity> getFriendList(long domiId) {
        final String _sql = "SELECT* FROM friends where domiId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, domiId);
        // Read-only query, so no transaction is opened; its single placeholder takes domiId.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfFriendInfo = _cursor.getColumnIndexOrThrow("friendInfo");
            final int _cursorIndexOfDomiId = _cursor.getColumnIndexOrThrow("domiId");
            final int _cursorIndexOfFriendDomiId = _cursor.getColumnIndexOrThrow("friendDomiId");
            // Builds one FriendEntity per row; a domiId with no rows yields an empty list.
            final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FriendEntity _item;
                _item = new FriendEntity();
                final FriendInfo _tmpFriendInfo;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFriendInfo);
                // A NULL friendInfo column becomes a null FriendInfo.
                _tmpFriendInfo = FriendConverter.fromString(_tmp);
                _item.friendInfo = _tmpFriendInfo;
                _item.domiId = _cursor.getLong(_cursorIndexOfDomiId);
                _item.friendDomiId = _cursor.getLong(_cursorIndexOfFriendDomiId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and pooled query are freed even if decoding throws.
            _cursor.close();
            _statement.release();
        }
    }
}
