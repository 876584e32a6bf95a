/*
 * Receives two render notifications: a failure, and a time value passed as a long.
 */
package huya.com.nimoplayer.mediacodec.decode;

public interface HardRenderCallBack {
    void onRenderError();
    void onRenderTime(long time);
}
