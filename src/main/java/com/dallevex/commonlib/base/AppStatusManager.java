/*
 * Holds one process-wide app status value that starts as STATUS_FORCE_KILLED until a caller sets
 * STATUS_NORMAL. AbsFragmentActivity reads it in onCreate to tell a normally started process from
 * one the system rebuilt. Each read and write is logged.
 */
package com.dallevex.commonlib.base;

import com.dallevex.commonlib.utils.Singleton;
import com.dallevex.mtp.logwrapper.KLog;

/**
 * @Description: 应用推出状态管理
 */
public class AppStatusManager {
    //App非正常状态退出
    public static final int STATUS_FORCE_KILLED = -1;
    //App处于正常的状态
    public static final int STATUS_NORMAL = 2;
    /**
     * Starts as force-killed, so a process in which nothing has yet set STATUS_NORMAL is treated
     * as killed.
     */
    private int appStatus = STATUS_FORCE_KILLED; //当前应用状态

    private static Singleton<AppStatusManager, Void> singleton = new Singleton<AppStatusManager, Void>() {
        @Override
        protected AppStatusManager newInstance(Void arg) {
            return new AppStatusManager();
        }
    };

    private AppStatusManager() {

    }

    public static AppStatusManager getInstance() {
        // Passes null because newInstance ignores its argument.
        return singleton.getInstance(null);
    }

    public int getAppStatus() {
        KLog.info("AppStatusManager", "Appstatus: "+ appStatus);
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        KLog.info("AppStatusManager", "Set Appstatus: "+ appStatus);
        this.appStatus = appStatus;
    }
}
