/*
 * Keeps one lazily created OSSWrapper per store type in a static map keyed by the type as a
 * string; init stores the context and creates the wrappers for types 0 and 1 up front.
 */
package com.dallevex.domi.alibaba;

import android.content.Context;

import java.util.HashMap;

public final class OSSManager{

    private static Context mCtx;
    private static HashMap<String,OSSWrapper> mapper = new HashMap<>();

    public static void init(Context ctx){
        mCtx = ctx;
        // 预先创建两种存储类型的实例
        getInstance(0);
        getInstance(1);
    }

    public static OSSWrapper getInstance(int storeType){
        // Before init has supplied a context, returns null instead of creating a wrapper.
        if(null == mCtx)
            return null;

        if(mapper.containsKey(String.valueOf(storeType)))
            return mapper.get(String.valueOf(storeType));
        OSSWrapper wrapper = new OSSWrapper(storeType,mCtx);
        mapper.put(String.valueOf(storeType),wrapper);
        return wrapper;
    }
}
