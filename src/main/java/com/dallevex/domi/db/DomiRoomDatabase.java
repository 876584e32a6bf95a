/*
 * Provides one process-wide Room database whose SQLite file is encrypted through WCDB, with
 * data-access objects for channels, messages, friends, rooms, video messages and message list
 * items. Callers get it from getInstance, which builds it lazily with double-checked locking on
 * the volatile INSTANCE field. The listed type converters let Room store the custom info types in
 * these tables.
 */
package com.dallevex.domi.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import com.dallevex.domi.db.converter.AccountInfoConverter;
import com.dallevex.domi.db.converter.ChannelInfoConverter;
import com.dallevex.domi.db.converter.MsgInfoConverter;
import com.dallevex.domi.db.converter.UserChannelSetConverter;
import com.dallevex.domi.db.dao.ChannelDao;
import com.dallevex.domi.db.dao.FriendDao;
import com.dallevex.domi.db.dao.MsgDao;
import com.dallevex.domi.db.dao.MsgListItemDao;
import com.dallevex.domi.db.dao.RoomDao;
import com.dallevex.domi.db.dao.VideoMsgDao;
import com.dallevex.domi.db.entity.ChannelEntity;
import com.dallevex.domi.db.entity.FriendEntity;
import com.dallevex.domi.db.entity.MsgEntity;
import com.dallevex.domi.db.entity.MsgListEntity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory;

/**
 * Raising the version without a matching migration makes Room drop and recreate every table, since
 * the builder enables destructive fallback.
 */
@Database(entities = {ChannelEntity.class, FriendEntity.class, MsgListEntity.class, MsgEntity.class, RoomEntity.class, VideoMsgEntity.class}, version = 9)
@TypeConverters({ChannelInfoConverter.class, MsgInfoConverter.class, UserChannelSetConverter.class, AccountInfoConverter.class})
public abstract class DomiRoomDatabase extends RoomDatabase {
    private static volatile DomiRoomDatabase INSTANCE;

    public abstract ChannelDao channelDao();

    public abstract MsgDao msgDao();

    public abstract FriendDao friendDao();

    // Turned into bytes with the platform default charset to form the encryption passphrase.
    private static String PASSWORD = "PLACEHOLDER_PASSPHRASE";

    public static DomiRoomDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DomiRoomDatabase.class) {
                // Checked again under the lock so two threads that both passed the first check do
                // not build two databases.
                if (INSTANCE == null) {

                    // The page size and key-derivation iteration count must match those used when
                    // the file was created, or it cannot be opened.
                    final SQLiteCipherSpec cipherSpec = new SQLiteCipherSpec()
                            .setPageSize(4096)
                            .setKDFIteration(64000);

                    WCDBOpenHelperFactory factory = new WCDBOpenHelperFactory()
                            .passphrase(PASSWORD.getBytes())
                            .cipherSpec(cipherSpec)
                            .writeAheadLoggingEnabled(true)
                            .asyncCheckpointEnabled(true);

                    // The application context keeps the singleton from holding a short-lived
                    // context.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DomiRoomDatabase.class, "domi_database")
                            .openHelperFactory(factory)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        // After the first call, the context argument of later calls is ignored.
        return INSTANCE;
    }

    public abstract VideoMsgDao videoMsgDao();

    public abstract RoomDao roomDao();

    public abstract MsgListItemDao msgListItemDao();

}
