/*
 * A static front over one shared EventNotifier. add turns the given object into an ICallback,
 * using it directly or through a CallbackWrapper that must report valid, and registers it under a
 * class key; remove performs the same conversion and then unregisters it. notifyEvent chooses the
 * key from a Class argument or from the runtime class of any other object, and passes the message
 * id and arguments on. Objects that convert to no callback are ignored without error.
 */
package com.dallevex.mtp.push.ark.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件通知管理类，通过该类可以向注册回调的对象发送回调事件. <br>
 * 添加回调对象可以是ICallback的派生类，或者方法前缀@MessageHandler的任意类. <br>
 * 发送通知事件时，可以按回调类标识(Class对象)来发送，也可以按对象来发送，此时使用该对象的类作为标识<br>
 */
public class EventNotifyCenter {
    /**
     * A single static notifier shared by every caller, so a registration stays until remove is
     * called.
     */
    private static final EventNotifier mNotifier = new EventNotifier();

    /**
     * 添加一个回调对象，该对象可以是ICallback的派生类，或用@MessageHandler注册方法的类. <br>
     * 无效的回调对象不会被注册
     *
     * @param classType 回调标识
     * @param callObject 回调对象
     */
    public static void add(Class<?> classType, Object callObject) {
        ICallback callback = getCallback(callObject);
        if (callback != null)
            mNotifier.add(classType, callback);
    }

    private static ICallback getCallback(Object callObject) {
        ICallback callback = null;
        if (callObject instanceof ICallback) {
            callback = (ICallback) callObject;
        } else {
            // Objects that are not ICallback get a new wrapper on every call, in remove as well as
            // in add.
            CallbackWrapper wrapper = new CallbackWrapper(callObject);
            if (wrapper.isValid()) {
                callback = wrapper;
            }
        }
        return callback;
    }

    /**
     * 移除回调对象.
     */
    public static void remove(Object callObject) {
        ICallback callback = getCallback(callObject);
        if (callback != null)
            mNotifier.remove(callback);
    }

    /**
     * 发送通知事件
     *
     * @param contextOrClass 上下文对象或类型对象
     * @param msgId 事件ID
     * @param argArray 事件参数
     */
    public static void notifyEvent(Object contextOrClass, int msgId, Object... argArray) {
        // A null target sends nothing.
        if (contextOrClass != null) {
            // The Class test comes first, so notifyEvent(Foo.class, ...) uses Foo itself; a Foo
            // subclass instance uses its own subclass as the key, not Foo.
            if (contextOrClass instanceof Class) {
                Class<?> classType = (Class<?>) contextOrClass;
                mNotifier.notifyCallbacks(classType, msgId, argArray);
            } else {
                Class<?> classType = contextOrClass.getClass();
                mNotifier.notifyCallbacks(classType, msgId, argArray);
            }
        }
    }

    /**
     * 该Annotation用于自定义回调方法接收的消息ID.<br>
     * 举个例子，对于对象的某一个方法，该方法需要关注一个消息ID MSG_ID = 1000，则MessageHandler注解<br>
     * 应该这样写 @MessageHandler(message = 1000)
     */
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MessageHandler {
        // Runtime retention keeps this value readable by reflection while the program runs.
        int message();
    }

}
