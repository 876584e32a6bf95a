/*
 * Receives long-link pushes from the NS push service, decodes each message body into the Jce
 * struct registered for its command id, and hands it to every watcher subscribed to that id. init
 * registers the singleton as a push listener. regCastProto and unRegCastProto edit a
 * DispatcherContainer keyed by command id whose extra is the struct class. onPush caps how many
 * pushes are handled at once, then calls dispatch, which looks up the class and the watchers in
 * that container.
 */
package com.dallevex.mtp.push.hychannellistener;

import android.os.SystemClock;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;

import java.util.ArrayList;

public class HySignalListener implements NSLongLinkApi.PushListener {

    private static final String TAG = "HySignalListener";
    public static final long MAX_MESSAGE_COUNT = 1000L;

    private static volatile HySignalListener sInstance = null;

    private long mLastLogTime = 0L;
    private long mMaxMessageCount = MAX_MESSAGE_COUNT;
    private volatile long mMessageCount = 0L;
    private final Object mMessageCountLock = new Object();

    public static HySignalListener getInstance() {
        if (sInstance == null) {
            synchronized (HySignalListener.class) {
                if (sInstance == null) {
                    sInstance = new HySignalListener();
                }
            }
        }
        return sInstance;
    }

    private DispatcherContainer<IPushWatcher, Integer, Class<? extends JceStruct>> mCastDispatcher = new DispatcherContainer<>();

    private HySignalListener() {
    }

    public void init() {
        MTPApi.LOGGER.debug(TAG, "init");
        NS.get(NSLongLinkApi.class).addPushListener(this);
    }

    void setMaxMessageCount(long maxMessageCount) {
        // Only raises the cap; values at or below MAX_MESSAGE_COUNT are ignored.
        if (maxMessageCount > MAX_MESSAGE_COUNT) {
            mMaxMessageCount = maxMessageCount;
        }
    }

    public void regCastProto(IPushWatcher watcher, int nCmdId, Class<? extends JceStruct> clazz) {
        MTPApi.LOGGER.debug(TAG, "regCastProto watcher %s msgType = %d, clazz = %s",
                watcher == null ? "null" : watcher.toString(),
                nCmdId,
                clazz == null ? "null" : clazz.toString());

        mCastDispatcher.subscribe(watcher, nCmdId, clazz);
    }

    public void unRegCastProto(IPushWatcher watcher) {
        // unSubscribe modifies the watcher's key set, so iterate over a copy
        for (int uri : new ArrayList<>(mCastDispatcher.getDispatcherKeys(watcher))) {
            mCastDispatcher.unSubscribe(watcher, uri);
        }
    }

    @Override
    public void onPush(NSLongLinkApi.HySignalMessage hySignalMessage) {
        // Unlocked fast check of in-flight pushes; it is repeated under the lock below before
        // counting. Dropped pushes are logged at most once per 10 000 ms of uptime.
        if (mMessageCount > mMaxMessageCount) {
            long now = SystemClock.uptimeMillis();
            if (now - mLastLogTime > 10_000) {
                mLastLogTime = now;
                MTPApi.LOGGER.debug(TAG, "onPush max count return %d", mMessageCount);
            }
            return;
        }

        synchronized (mMessageCountLock) {
            // Because the test is >, the count can reach one over the cap: with the cap at 1000, a
            // push that sees 1000 proceeds and makes it 1001, and the next one is dropped.
            if (mMessageCount > mMaxMessageCount) {
                return;
            }
            mMessageCount++;
        }

        try {
            int uri = hySignalMessage.getIUri();
            MTPApi.LOGGER.debug(TAG, "onPush uri = %s, groupId = %s", uri, hySignalMessage.getSGroupId());
            dispatch(uri, hySignalMessage.getSMsg());
        } catch (Exception e) {
            MTPApi.LOGGER.error(TAG, "onPush errorMsg = %s", e);
        }

        // Exceptions from dispatch are caught above, so the count is released for them too.
        synchronized (mMessageCountLock) {
            mMessageCount--;
        }
    }

    @Override
    public void onLinkStateChange(int state) {

    }

    private void dispatch(final int uri, final byte[] data) {
        // Pushes for command ids that no watcher subscribed to are dropped before decoding.
        if (!mCastDispatcher.getAllKeys().contains(uri)) {
            MTPApi.LOGGER.debug(TAG, "onCastPush drop data, because of unSubscribe, uri %d", uri);
            return;
        }

        MTPApi.LOGGER.debug(TAG, "onCastPush uri %d", uri);
        JceStruct jce = null;
        Class<? extends JceStruct> clazz = mCastDispatcher.getExtra(uri);
        // With no class registered, watchers receive a null struct; if creating or reading the
        // struct fails, no watcher is notified.
        if (clazz != null) {
            try {
                jce = clazz.newInstance();
                JceInputStream is = new JceInputStream(data);
                jce.readFrom(is);
            } catch (Exception e) {
                jce = null;
                MTPApi.LOGGER.error(TAG, e);
            }

            if (jce == null) {
                MTPApi.LOGGER.warn(TAG, "unknown proto Jce , sub uri = %d", uri);
                return;
            }
        }

        JceStruct finalJce = jce;
        // getDispatchers returns a fresh list, so watchers run outside the container lock.
        for (IPushWatcher watcher : mCastDispatcher.getDispatchers(uri)) {
            watcher.onCastPush(uri, finalJce);
        }
    }
}
