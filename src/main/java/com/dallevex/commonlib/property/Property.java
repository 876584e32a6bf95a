/*
 * Holds a value beside its default and a mark string, with the read and the write each
 * synchronized on the instance. set reports true only when the value changes under isEquals, which
 * counts two nulls as equal; the forced variant always assigns and returns true.
 */
package com.dallevex.commonlib.property;

/**
 * 简单属性值,不带持久化
 */
public class Property<T> {
    protected String mMark;
    private T mDefaultValue;
    private T mValue;

    public Property(T value, String mark) {
        this.mMark = mark;
        this.mDefaultValue = value;
        syncSet(this.mDefaultValue);
    }

    public boolean isDefault(){
        return isEquals(mValue, mDefaultValue);
    }

    /**
     * Goes through the overridable set, so in a Preference the default is persisted as well.
     */
    public void reset(){
        set(mDefaultValue);
    }

    public boolean set(T newValue, boolean force) {
        boolean result = false;
        if (force) {
            final T oldValue = mValue;
            syncSet(newValue);
            result = true;
        } else {
            result = set(newValue);
        }
        return result;
    }

    public boolean set(T newValue) {
        if (isEquals(mValue, newValue)) {
            return false;
        }
        final T oldValue = mValue;
        syncSet(newValue);
        return true;
    }

    public synchronized T get() {
        return mValue;
    }

    protected boolean isEquals(T left, T right) {
        return (left == null && right == null) || (left != null && left.equals(right));
    }

    private synchronized void syncSet(T value) {
        mValue = value;
    }
}
