package huya.com.nimoplayer.mediacodec.decode;

/**
 * A HardRenderCallBack that the managers implement to hear about the off-screen renderer: a
 * failed draw (onRender) and the delay to the first drawn frame (onRenderTime).
 */
public interface IHardRenderCallBack extends HardRenderCallBack {
}
