/*
 * Converts ChannelInfoVx to and from JSON text for Room; ChannelDao_Impl writes the mChannelInfo
 * column through fromChannelInfo and reads it back through fromString.
 */
package com.dallevex.domi.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.duowan.DOMI.ChannelInfoVx;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ChannelInfoConverter {


    @TypeConverter
    public static ChannelInfoVx fromString(String string) {
        Type type = new TypeToken<ChannelInfoVx>() {
        }.getType();
        return new Gson().fromJson(string, type);
    }

    @TypeConverter
    public static String fromChannelInfo(ChannelInfoVx channelInfo) {
        return new Gson().toJson(channelInfo);
    }

}
