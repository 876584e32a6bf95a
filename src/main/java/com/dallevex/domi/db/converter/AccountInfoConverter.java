/*
 * Stores an AccountInfo as a JSON text column for Room and rebuilds it on read, with a new Gson
 * per call; the two methods are inverses and must stay that way.
 */
package com.dallevex.domi.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.duowan.DOMI.AccountInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AccountInfoConverter {

    @TypeConverter
    public static AccountInfo fromString(String string) {
        Type type = new TypeToken<AccountInfo>() {
        }.getType();
        return new Gson().fromJson(string, type);
    }

    @TypeConverter
    public static String fromAccountInfo(AccountInfo accountInfo) {
        return new Gson().toJson(accountInfo);
    }

}
