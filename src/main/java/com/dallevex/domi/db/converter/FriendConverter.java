/*
 * Converts FriendInfo to and from JSON text for Room; FriendDao_Impl binds the friendInfo column
 * through fromChannelInfo and decodes it again with fromString.
 */
package com.dallevex.domi.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.duowan.DOMI.FriendInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * friend információért
 */
public class FriendConverter {
    @TypeConverter
    public static FriendInfo fromString(String string) {
        Type type = new TypeToken<FriendInfo>() {
        }.getType();
        return new Gson().fromJson(string, type);
    }

    @TypeConverter
    public static String fromChannelInfo(FriendInfo friendInfo) {
        return new Gson().toJson(friendInfo);
    }
}
