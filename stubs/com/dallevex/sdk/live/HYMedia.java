// Stand-in for the vendor media SDK (com.dallevex.sdk): the media core singleton that holds the app id, the dynamic config and the message handlers.
package com.dallevex.sdk.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class HYMedia {
    private static volatile HYMedia sInstance;

    private final Object mLock = new Object();
    private final List<Handler> mMsgHandlers = new ArrayList<>();
    private final Map<String, Long> mStreamIds = new HashMap<>();
    private final AtomicLong mNextStreamId = new AtomicLong(1);
    private Context mContext;
    private int mAppId;

    public static HYMedia getInstance() {
        if (sInstance == null) {
            synchronized (HYMedia.class) {
                if (sInstance == null) {
                    sInstance = new HYMedia();
                }
            }
        }
        return sInstance;
    }

    /**
     * Called by HYSDK.init; keeps what later calls report back.
     */
    public void setup(Context context, int appId) {
        synchronized (mLock) {
            mContext = context == null ? null : context.getApplicationContext();
            mAppId = appId;
        }
    }

    public Context getContext() {
        synchronized (mLock) {
            return mContext;
        }
    }

    public int getAppId() {
        synchronized (mLock) {
            return mAppId;
        }
    }

    public void addMsgHandler(Handler handler) {
        synchronized (mLock) {
            if (handler != null && !mMsgHandlers.contains(handler)) {
                mMsgHandlers.add(handler);
            }
        }
    }

    /**
     * Sends what/obj to every registered handler on its own looper.
     */
    public void notifyMsg(int what, Object obj) {
        List<Handler> handlers;
        synchronized (mLock) {
            handlers = new ArrayList<>(mMsgHandlers);
        }
        for (Handler handler : handlers) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }

    /**
     * Values of the dynamic config that the media server would push. No server pushes any here,
     * so every key answers null, which callers read as "not configured".
     */
    public String getSdkConfig(String key) {
        return null;
    }

    /**
     * The same stream name always gets the same id within the process.
     */
    public long generateStreamId(String streamName, int type) {
        String key = streamName + "#" + type;
        synchronized (mLock) {
            Long id = mStreamIds.get(key);
            if (id == null) {
                id = mNextStreamId.getAndIncrement();
                mStreamIds.put(key, id);
            }
            return id;
        }
    }

    /**
     * Requests go to the media server; with no server the request is accepted and nothing else
     * happens. Returns 0 for accepted.
     */
    public int requestMethod(YCMediaRequest request) {
        return request == null ? -1 : 0;
    }
}
