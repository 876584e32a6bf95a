/*
 * Implementation of ChannelDao that maps ChannelEntity objects to rows of the channel table by
 * hand. The constructor builds three reusable helpers over the shared RoomDatabase: an
 * insert-or-replace adapter, a delete-by-key adapter and a shared delete-by-user statement. Every
 * write runs inside beginTransaction, setTransactionSuccessful and endTransaction, so a throw
 * before setTransactionSuccessful rolls the write back. Two columns hold JSON text produced by
 * ChannelInfoConverter and UserChannelSetConverter, and getChannelList decodes them again, so the
 * placeholder order in the insert SQL must match the bind indices.
 */
package com.dallevex.domi.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.dallevex.domi.db.converter.ChannelInfoConverter;
import com.dallevex.domi.db.converter.UserChannelSetConverter;
import com.dallevex.domi.db.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

public class ChannelDao_Impl implements ChannelDao {
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert; binds all twelve columns of a ChannelEntity.
     */
    private final EntityInsertionAdapter __insertionAdapterOfChannelEntity;

    /**
     * Deletes the row matching an entity's mChannelId and mLoginUId; the entity's other fields are
     * not used.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChannelEntity;

    /**
     * Pooled statement for deleting every channel row of one login user; acquired and released on
     * each call of delete(long).
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ChannelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
            @Override
            public String createQuery() {
                // REPLACE removes a row that conflicts on a key and writes the new one, so insert
                // doubles as update; the twelve placeholders line up with bind indices 1 to 12
                // below.
                return "INSERT OR REPLACE INTO `channel`(`mChannelInfo`,`mChannelId`,`mLoginUId`,`mNewMsgContent`,`mMsgExtraContent`,`mMsgContentType`,`unReadNum`,`mRoomName`,`mSenderNick`,`mIsMsgBlock`,`mLastModifyTime`,`mUserChannelSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelEntity value) {
                final String _tmp;
                // mChannelInfo is stored as JSON text; a null from the converter is bound as SQL
                // NULL because bindString rejects null.
                _tmp = ChannelInfoConverter.fromChannelInfo(value.mChannelInfo);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindLong(2, value.mChannelId);
                stmt.bindLong(3, value.mLoginUId);
                // Nullable text columns get bindNull; the primitive columns such as ids, type,
                // counts and time cannot be null and are bound directly.
                if (value.mNewMsgContent == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mNewMsgContent);
                }
                if (value.mMsgExtraContent == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mMsgExtraContent);
                }
                stmt.bindLong(6, value.mMsgContentType);
                stmt.bindLong(7, value.unReadNum);
                if (value.mRoomName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mRoomName);
                }
                if (value.mSenderNick == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mSenderNick);
                }
                final int _tmp_1;
                // SQLite has no boolean type, so the flag is stored as 1 or 0; getChannelList
                // reads any non-zero value as true.
                _tmp_1 = value.mIsMsgBlock ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                stmt.bindLong(11, value.mLastModifyTime);
                final String _tmp_2;
                // The per-user channel settings go in as JSON like column 1, bound at index 12,
                // the last placeholder.
                _tmp_2 = UserChannelSetConverter.fromUserChannelSet(value.mUserChannelSet);
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
            }
        };
        this.__deletionAdapterOfChannelEntity = new EntityDeletionOrUpdateAdapter<ChannelEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches only on the two key fields, so an outdated entity with the right ids
                // still deletes the row.
                return "DELETE FROM `channel` WHERE `mChannelId` = ? AND `mLoginUId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelEntity value) {
                stmt.bindLong(1, value.mChannelId);
                stmt.bindLong(2, value.mLoginUId);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same SQL as the @Query on ChannelDao.delete(long); uId binds to its single
                // placeholder.
                final String _query = "delete from channel where mLoginUId == ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(ChannelEntity channelEntity) {
        // insertAndReturnId yields the SQLite rowid of the written row; an exception skips
        // setTransactionSuccessful, and endTransaction in finally then rolls back.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfChannelEntity.insertAndReturnId(channelEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(List<ChannelEntity> channelEntities) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction: either every entity goes in or, on an
            // exception, none does; one rowid comes back per entity.
            List<Long> _result = __insertionAdapterOfChannelEntity.insertAndReturnIdsList(channelEntities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ChannelEntity... channelEntities) {
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once per entity in the array; an empty
            // array deletes nothing.
            __deletionAdapterOfChannelEntity.handleMultiple(channelEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(long uId) {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, uId);
            // Gives the number of removed rows, for example 3 if the user had three channel rows,
            // or 0 if none.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<ChannelEntity> getChannelList(long loginUserId) {
        final String _sql = "SELECT * FROM channel where mLoginUId == ?";
        // Pooled query with one bind slot for loginUserId; it is read-only, so no transaction is
        // opened.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, loginUserId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name once, before the loop; getColumnIndexOrThrow fails at
            // once if the table lacks a column.
            final int _cursorIndexOfMChannelInfo = _cursor.getColumnIndexOrThrow("mChannelInfo");
            final int _cursorIndexOfMChannelId = _cursor.getColumnIndexOrThrow("mChannelId");
            final int _cursorIndexOfMLoginUId = _cursor.getColumnIndexOrThrow("mLoginUId");
            final int _cursorIndexOfMNewMsgContent = _cursor.getColumnIndexOrThrow("mNewMsgContent");
            final int _cursorIndexOfMMsgExtraContent = _cursor.getColumnIndexOrThrow("mMsgExtraContent");
            final int _cursorIndexOfMMsgContentType = _cursor.getColumnIndexOrThrow("mMsgContentType");
            final int _cursorIndexOfUnReadNum = _cursor.getColumnIndexOrThrow("unReadNum");
            final int _cursorIndexOfMRoomName = _cursor.getColumnIndexOrThrow("mRoomName");
            final int _cursorIndexOfMSenderNick = _cursor.getColumnIndexOrThrow("mSenderNick");
            final int _cursorIndexOfMIsMsgBlock = _cursor.getColumnIndexOrThrow("mIsMsgBlock");
            final int _cursorIndexOfMLastModifyTime = _cursor.getColumnIndexOrThrow("mLastModifyTime");
            final int _cursorIndexOfMUserChannelSet = _cursor.getColumnIndexOrThrow("mUserChannelSet");
            // Sized to the row count up front; a user with no rows gets an empty list, not null.
            final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChannelEntity _item;
                _item = new ChannelEntity();
                final ChannelInfoVx _tmpMChannelInfo;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMChannelInfo);
                // A NULL column comes back from getString as null, and Gson turns that into a null
                // ChannelInfoVx.
                _tmpMChannelInfo = ChannelInfoConverter.fromString(_tmp);
                _item.mChannelInfo = _tmpMChannelInfo;
                _item.mChannelId = _cursor.getLong(_cursorIndexOfMChannelId);
                _item.mLoginUId = _cursor.getLong(_cursorIndexOfMLoginUId);
                _item.mNewMsgContent = _cursor.getString(_cursorIndexOfMNewMsgContent);
                _item.mMsgExtraContent = _cursor.getString(_cursorIndexOfMMsgExtraContent);
                _item.mMsgContentType = _cursor.getInt(_cursorIndexOfMMsgContentType);
                _item.unReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
                _item.mRoomName = _cursor.getString(_cursorIndexOfMRoomName);
                _item.mSenderNick = _cursor.getString(_cursorIndexOfMSenderNick);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfMIsMsgBlock);
                // For example, a stored 1 gives true and 0 gives false.
                _item.mIsMsgBlock = _tmp_1 != 0;
                _item.mLastModifyTime = _cursor.getLong(_cursorIndexOfMLastModifyTime);
                final MyChannelBasicSetVx _tmpMUserChannelSet;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfMUserChannelSet);
                _tmpMUserChannelSet = UserChannelSetConverter.fromString(_tmp_2);
                _item.mUserChannelSet = _tmpMUserChannelSet;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if a converter throws while
            // decoding.
            _cursor.close();
            _statement.release();
        }
    }
}
