/*
 * Single-method listener that receives a boolean whenever the decode setting changes.
 */
package huya.com.nimoplayer.mediacodec.decode;

public interface IChangeDecodeCallBack {
    void onDecodeChanged(boolean using);
}
