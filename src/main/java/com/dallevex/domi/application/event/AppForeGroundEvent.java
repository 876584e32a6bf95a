/*
 * Carries whether the app has come to the foreground, and optionally the name of the activity
 * involved.
 */
package com.dallevex.domi.application.event;

public class AppForeGroundEvent {

    public boolean mIsAppForeGround;
    public String mActivityName;

    public AppForeGroundEvent(boolean isAppForeGround) {
        mIsAppForeGround = isAppForeGround;
    }
    
    public AppForeGroundEvent(boolean isAppForeGround, String activityName) {
        mIsAppForeGround = isAppForeGround;
        mActivityName = activityName;
    }
}
