/*
 * Base for modules that push events to the page. The page subscribes with on/off, which the
 * manager calls with either "moduleName.eventId" or a bare compatible id. The module fires events
 * with onChanged, which sends to the manager's listener only the ids that are currently
 * subscribed. Refresh and destroy clear the subscriptions.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 需要发出事件的Module基类
 */
public abstract class BaseJsEmitterModule extends BaseJsModule {
    private static final String TAG = "BaseJsEmitterModule";

    private OnJsEventChange mCallback;

    @NonNull
    protected final Map<String, Object> mEvents = new HashMap<String, Object>();

    public void setCallback(@NonNull OnJsEventChange callback) {
        mCallback = callback;
    }

    /**
     * 提供给页面监听事件用
     */
    public void on(String eventId, Object params) {
        // Empty ids are ignored, and a repeated subscription keeps the first stored value.
        if (TextUtils.isEmpty(eventId) || mEvents.containsKey(eventId)) {
            return;
        }
        WebLog.info(TAG, "[addEvent] eventId = %s", eventId);
        mEvents.put(eventId, params);
    }

    /**
     * 提供给页面移除监听事件的方法
     * @param eventId eventId
     */
    public void off(String eventId) {
        if (TextUtils.isEmpty(eventId) || !mEvents.containsKey(eventId)) {
            return;
        }
        WebLog.info(TAG, "[removeEvent] eventId = %s", eventId);
        mEvents.remove(eventId);
    }

    /**
     * 当想给前端发送通知的方法
     * @param eventId eventId
     */
    protected void onChanged(String eventId) {
        onChanged(eventId, "");
    }

    /**
     * 当想给前端发送通知的方法
     * @param eventId eventId
     * @param params 附加参数
     */
    protected void onChanged(String eventId, Object params) {
        WebLog.debug(getName(), "onChange, eventId = %s", eventId);
        // Before setCallback, or after onDestroy, there is no listener and the event is dropped.
        if (mCallback == null) {
            return;
        }

        // Both forms are checked, so a page subscribed as both "net.change" and "change" gets two
        // notifications from onChanged("change") in a module named "net".
        String moduleEventId = String.format("%s.%s", getName(), eventId);
        if (mEvents.containsKey(moduleEventId)) {
            mCallback.onChange(moduleEventId, params);
        }

        if (mEvents.containsKey(eventId)) {
            mCallback.onChange(eventId, params);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mEvents.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEvents.clear();
        mCallback = null;
        unregister();
    }

    /**
     * 子类可返回不带模块名前缀的兼容事件名，默认没有
     * @return 兼容事件名列表
     */
    public List<String> getCompatiableEventIds() {
        // Null means there are none; the holder then adds no compatible ids.
        return null;
    }

    /**
     * 子类中实现，如果要接受其他模块向本模块发出的通知，需要在register()中进行注册
     */
    public void register() {
    }

    /**
     * 子类中实现，当不再想接受其他模块的通知的时候，需要在unregister()中进行反注册
     */
    public void unregister() {
    }
}
