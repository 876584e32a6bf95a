// Stand-in for the UDB sign-in SDK's HYHandler: a Handler that calls the subclass method whose @MessageHandler id matches the message, with the message's event.
package com.huyaudbunify.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HYHandler extends Handler {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    public HYHandler(Looper looper) {
        super(looper);
    }

    /**
     * msg.what is the event id and msg.obj the event. Every one-argument method of this class
     * (and its superclasses below HYHandler) annotated with that id and accepting the event is
     * called.
     */
    @Override
    public void handleMessage(Message msg) {
        for (Class<?> clazz = getClass(); clazz != null && clazz != HYHandler.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                MessageHandler annotation = method.getAnnotation(MessageHandler.class);
                if (annotation == null || annotation.message() != msg.what) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || (msg.obj != null && !params[0].isInstance(msg.obj))) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(this, msg.obj);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
