/*
 * Stores a MsgInfo as JSON text in a Room column and parses it back with Gson; a null column value
 * parses back to a null MsgInfo.
 */
package com.dallevex.domi.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.duowan.DOMI.MsgInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MsgInfoConverter {

    @TypeConverter
    public static MsgInfo fromString(String string) {
        Type type = new TypeToken<MsgInfo>() {
        }.getType();
        return new Gson().fromJson(string, type);
    }

    @TypeConverter
    public static String fromMsgInfo(MsgInfo msgInfo) {
        return new Gson().toJson(msgInfo);
    }

}
