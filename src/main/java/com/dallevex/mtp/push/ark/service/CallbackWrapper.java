package com.dallevex.mtp.push.ark.service;

import android.util.Log;
import android.util.SparseArray;

import java.lang.reflect.Method;

/**
 * Makes an ICallback of an object whose methods carry @EventNotifyCenter.MessageHandler: an event
 * calls the method registered for its id with the event's arguments. Two wrappers of the same
 * object are equal, so remove finds the one that add registered.
 */
public class CallbackWrapper implements ICallback {
    private static final String TAG = "CallbackWrapper";

    private final Object mTarget;
    private final SparseArray<Method> mHandlers = new SparseArray<>();

    public CallbackWrapper(Object target) {
        mTarget = target;
        if (target == null) {
            return;
        }
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                EventNotifyCenter.MessageHandler handler = method.getAnnotation(EventNotifyCenter.MessageHandler.class);
                if (handler != null && mHandlers.get(handler.message()) == null) {
                    method.setAccessible(true);
                    mHandlers.put(handler.message(), method);
                }
            }
        }
    }

    /** True when the object has at least one @MessageHandler method. */
    public boolean isValid() {
        return mHandlers.size() > 0;
    }

    @Override
    public void onEvent(int msgId, Object... args) {
        Method method = mHandlers.get(msgId);
        if (method == null) {
            return;
        }
        Object[] callArgs = args == null ? new Object[0] : args;
        if (method.getParameterTypes().length != callArgs.length) {
            Log.w(TAG, method + " takes " + method.getParameterTypes().length + " arguments, event "
                    + msgId + " has " + callArgs.length);
            return;
        }
        try {
            method.invoke(mTarget, callArgs);
        } catch (Exception e) {
            Log.e(TAG, "event " + msgId + " to " + method + " failed", e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CallbackWrapper && ((CallbackWrapper) o).mTarget == mTarget;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(mTarget);
    }
}
