package com.dallevex.mtp.push.ark.httpservice;

/**
 * Progress of one download; YyHttpServiceNotifier hands listeners a copy.
 */
public class HttpProgress implements Cloneable {
    public String mUrl;
    public String mFilePath;
    public long downloadBytes;
    /** Full size in bytes; 0 when the server did not say. */
    public long totalBytes;

    public HttpProgress(String url, String filePath) {
        mUrl = url;
        mFilePath = filePath;
    }

    /** Percent done, 0 to 100; 0 while the size is unknown. */
    public int getProgress() {
        if (totalBytes <= 0) {
            return 0;
        }
        return (int) Math.min(100, downloadBytes * 100 / totalBytes);
    }

    @Override
    public HttpProgress clone() {
        try {
            return (HttpProgress) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
