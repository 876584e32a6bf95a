/*
 * Gives Java access to the native codec core: registering the app, setting user info, reading the
 * version and managing statistics. Each public method forwards its arguments to a private native
 * method and returns its result. `regist` and `setUserInfo` also log their arguments before
 * forwarding them.
 */
package com.hy.androidcodec;

public class HYCodecCore {
    private static HYCodecCore instance;
    private final String TAG = "HYCore";

    static {
        System.loadLibrary("native_decoder");
    }

    public HYCodecCore() {

    }

    /**
     * Lazily creates one shared instance on the first call and returns that same object on every
     * later call. The constructor is still public, so other instances can also be made.
     */
    public static HYCodecCore getInstance() {

        if (instance == null)
            instance = new HYCodecCore();

        return instance;
    }

    public int regist(String appName, String biz,String sdkversion) {

        HYCodecLog.info(TAG, "regist app=" + appName + " version=" + biz + " ext="+sdkversion);
        return coreRegist(appName, biz,sdkversion);
    }



    public int setUserInfo(String userKey, String userAttr) {
        HYCodecLog.info(TAG, "setUserInfo uid=" + userKey + " ext=" + userAttr);
        return coreSetUserInfo(userKey, userAttr);
    }

    public String version() {
        return coreVerson();
    }

    public int addStatistics(long id, int event_type){
        return addStatistics_c(id,event_type);
    }

    public int removeStatistics(long id){
        return removeStatistics_c(id);
    }


    /**
     * Only the event's native handle crosses to native code, so the event must not have been
     * destroyed before this call.
     */
    public int addStatEvent(HYCStatEvent event){
        return addStatEvent_c(event.getEventID());
    }

    private native String coreVerson();

    private native int coreRegist(String appName, String appAuth, String appExt);

    private native int coreSetUserInfo(String appUid, String appExt);

    private native int addStatistics_c(long id, int event_type);

    private native int removeStatistics_c(long id);

    private native int addStatEvent_c(long event);

}
