/*
 * Persists a typed preference as JSON through an InnerFile that is created from the application
 * context and then cached. Loading reads the text while holding a lock on that InnerFile and
 * parses it with Gson into the class given at construction. It returns the default when the path
 * is null, the text is empty or any exception occurs. Storing serializes the value with Gson and
 * saves it under the same lock.
 */
package com.dallevex.commonlib.property;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dallevex.commonlib.base.CommonApplication;

/**
 * Preference whose value is stored as JSON in an inner file.
 */
public class JsonPreference<T> extends Preference<T> {
    private InnerFile mInnerFile;

    public JsonPreference(T value, String filePath, Class<T> cla) {
        super(value, filePath, cla);
        // Reloads the stored value; Preference's constructor has already run this load once
        // through the overridden getConfigValue.
        init(value, filePath);
    }

    @Override
    protected T getConfigValue(String filePath, T defaultValue) {
        T result = defaultValue;
        try {
            String jsonString = null;
            mInnerFile = createInnerFileIfNotExist(filePath);
            if (mInnerFile != null) {
                synchronized (mInnerFile) {
                    jsonString = mInnerFile.get();
                }
            }
            if (!TextUtils.isEmpty(jsonString)) {
                Gson gson = new Gson();
                result = gson.fromJson(jsonString, mClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void updateConfig(String filePath, final T value) {
        mInnerFile = createInnerFileIfNotExist(filePath);
        if (mInnerFile != null) {
            synchronized (mInnerFile) {
                try {
                    Gson gson = new Gson();
                    mInnerFile.save(gson.toJson(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Later paths reuse the cached file; a null path returns null, which callers store in
     * mInnerFile, clearing the cache.
     */
    private synchronized InnerFile createInnerFileIfNotExist(String filePath) {
        if (filePath == null) {
            return null;
        }
        if (mInnerFile == null) {
            mInnerFile = new InnerFile(CommonApplication.getContext(), filePath);
        }
        return mInnerFile;
    }

}
