/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package huya.com.nimoplayer.mediacodec.decode;

public interface IChangeStreamCallBack {
}
