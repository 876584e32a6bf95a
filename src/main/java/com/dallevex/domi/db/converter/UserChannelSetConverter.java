/*
 * Converts MyChannelBasicSetVx to and from JSON for Room; ChannelDao_Impl binds it as the
 * mUserChannelSet column, the last of the channel insert, and decodes it in getChannelList.
 */
package com.dallevex.domi.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.duowan.DOMI.MyChannelBasicSetVx;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserChannelSetConverter {
    
    @TypeConverter
    public static MyChannelBasicSetVx fromString(String string) {
        Type type = new TypeToken<MyChannelBasicSetVx>() {
        }.getType();
        return new Gson().fromJson(string, type);
    }

    @TypeConverter
    public static String fromUserChannelSet(MyChannelBasicSetVx userChannelSet) {
        return new Gson().toJson(userChannelSet);
    }

}
