package com.dallevex.mint.common.draw.link;

import android.graphics.Rect;

/**
 * Where one user's picture sits in a cloud-mixed video, as carried in the stream's SEI.
 */
public class CloudSeiInfo {
    private final long mUid;
    private final Rect mPutRect;

    public CloudSeiInfo(long uid, Rect putRect) {
        mUid = uid;
        mPutRect = putRect;
    }

    public long getUid() {
        return mUid;
    }

    public Rect getPutRect() {
        return mPutRect;
    }

    @Override
    public String toString() {
        return "CloudSeiInfo{uid=" + mUid + ", putRect=" + mPutRect + "}";
    }
}
