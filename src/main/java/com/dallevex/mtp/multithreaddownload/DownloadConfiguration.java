package com.dallevex.mtp.multithreaddownload;

/**
 * maxThreadNum: how many download threads run at once over all tasks; threadNum: how many byte
 * ranges one file is split into when its server serves ranges.
 */
public class DownloadConfiguration {

    private int mMaxThreadNum = 3;
    private int mThreadNum = 1;

    public int getMaxThreadNum() {
        return mMaxThreadNum;
    }

    public void setMaxThreadNum(int maxThreadNum) {
        mMaxThreadNum = Math.max(1, maxThreadNum);
    }

    public int getThreadNum() {
        return mThreadNum;
    }

    public void setThreadNum(int threadNum) {
        mThreadNum = Math.max(1, threadNum);
    }
}
