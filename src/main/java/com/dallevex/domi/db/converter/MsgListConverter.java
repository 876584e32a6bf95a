/*
 * Flattens a List of MessageExtend into one JSON array string so the whole list fits in a single
 * Room column.
 */
package com.dallevex.domi.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.domi.module.chat.entity.MessageExtend;

import java.lang.reflect.Type;
import java.util.List;

public class MsgListConverter {

    @TypeConverter
    public static List<MessageExtend> fromString(String string) {
        // The full generic TypeToken is needed so Gson builds MessageExtend elements rather than
        // generic maps.
        Type type = new TypeToken<List<MessageExtend>>() {
        }.getType();
        return new Gson().fromJson(string, type);
    }

    @TypeConverter
    public static String fromList(List<MessageExtend> messageExtendList) {
        return new Gson().toJson(messageExtendList);
    }

}
