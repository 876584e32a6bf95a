package com.dallevex.commonlib.manager.file;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Small string cache on disk with an expiry per entry. Each key is one file in the cache
 * directory "DomiCache"; its first line holds the expiry time in milliseconds and the rest holds
 * the value. An expired entry reads as null and its file is deleted.
 */
public class DomiCacheManager {

    private static final String CACHE_DIR_NAME = "DomiCache";
    private static final Map<String, DomiCacheManager> sInstances = new HashMap<>();

    private final File mCacheDir;

    private DomiCacheManager(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    /**
     * One instance per cache directory, shared by all callers.
     */
    public static DomiCacheManager get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        synchronized (sInstances) {
            DomiCacheManager manager = sInstances.get(dir.getAbsolutePath());
            if (manager == null) {
                manager = new DomiCacheManager(dir);
                sInstances.put(dir.getAbsolutePath(), manager);
            }
            return manager;
        }
    }

    /**
     * Stores the value for saveTime seconds. A saveTime of 0 or less stores an entry that is
     * already expired, which removes the value for readers.
     */
    public void put(String key, String value, int saveTime) {
        long expireAt = System.currentTimeMillis() + saveTime * 1000L;
        if (saveTime <= 0) {
            expireAt = 1L;
        }
        write(key, value, expireAt);
    }

    /**
     * Returns null when the key was never stored, has expired or cannot be read.
     */
    public String getAsString(String key) {
        File file = keyFile(key);
        synchronized (this) {
            if (!file.exists()) {
                return null;
            }
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String head = reader.readLine();
                long expireAt = head == null ? 1L : Long.parseLong(head.trim());
                if (System.currentTimeMillis() >= expireAt) {
                    reader.close();
                    reader = null;
                    file.delete();
                    return null;
                }
                StringBuilder builder = new StringBuilder();
                char[] buffer = new char[1024];
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, read);
                }
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                closeQuietly(reader);
            }
        }
    }

    private void write(String key, String value, long expireAt) {
        if (key == null) {
            return;
        }
        File file = keyFile(key);
        synchronized (this) {
            if (value == null) {
                file.delete();
                return;
            }
            if (!mCacheDir.exists()) {
                mCacheDir.mkdirs();
            }
            Writer writer = null;
            try {
                writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                writer.write(String.valueOf(expireAt));
                writer.write('\n');
                writer.write(value);
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(writer);
            }
        }
    }

    private File keyFile(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
