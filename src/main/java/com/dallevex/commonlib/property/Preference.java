/*
 * Adds persistence to Property: construction loads the stored value for the given path. Each
 * successful set, forced or not, hands the new value to updateConfig under mMark, which holds that
 * same path.
 */
package com.dallevex.commonlib.property;

/**
 * The Preference with config value from the storeFile.
 * 从持久化内容当中读取配置
 */

public abstract class Preference<T> extends Property<T> {
    protected Class<T> mClass;

    public Preference(T value, String filePath, Class<T> cla) {
        super(value, filePath);
        this.mClass = cla;
        init(value, filePath);
    }

    @Override
    public boolean set(T newValue) {
        if (super.set(newValue)) {
            updateConfig(mMark, newValue);
            return true;
        }
        return false;
    }

    @Override
    public boolean set(T newValue, boolean force) {
        if (super.set(newValue, force)) {
            updateConfig(mMark, newValue);
            return true;
        }
        return false;
    }

    protected void init(T value, String fileName) {
        // Calls Property.set(T) directly, skipping this class's override, so loading the stored
        // value never writes it back.
        super.set(getConfigValue(fileName, value));
    }

    protected abstract T getConfigValue(String fileName, T defaultValue);

    protected abstract void updateConfig(String fileName, T value);
}
