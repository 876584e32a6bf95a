/*
 * Holds the live lock flag in one lazily created instance that every caller reaches through
 * getInstance; the flag starts false and changes only through setLiveLock.
 */
package com.dallevex.commonlib.manager.status;

public class DomiStatusManager {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile DomiStatusManager mInstance = null;

    public static DomiStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (DomiStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new DomiStatusManager();
                }
            }
        }
        return mInstance;
    }

    private DomiStatusManager() {
    }
/***************直播锁定状态***********/
    /**
     * 是否处于直播锁定状态
     */
    private boolean isLiveLock;

    public boolean isLiveLock() {
        return isLiveLock;
    }

    public void setLiveLock(boolean liveLock) {
        isLiveLock = liveLock;
    }

}
