/*
 * Joins one render agent to one video stream. linkVideoStream and linkRenderAgent each store their
 * side and then call linkAgentToStream, which binds only when both sides are present.
 * unlinkVideoStream and unlinkRenderAgent undo the binding before clearing their side.
 * setConnected sets the agent's decoder active flag, which NiMoDecodePool reads to decide what to
 * reclaim. The four link methods are synchronized on the channel.
 */
package huya.com.nimoplayer.mediacodec.decode;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;
import huya.com.nimoplayer.mediacodec.bean.NiMoVideoUri;
import huya.com.nimoplayer.utils.NiMoLogManager;

/**
 * 用于绑定和解绑Render channel
 */
public class NiMoRenderChannel {

    private static final String TAG = "NiMoRenderChannel";

    private boolean connected = false;

    protected NiMoBaseRenderAgent renderAgent;
    protected NiMoStream videoStream;
    protected NiMoVideoUri videoUri;

    /**
     * Set when the agent is bound to the stream. It is reset only if both sides are still present
     * at unlink time.
     */
    private boolean linked = false;

    public String getUrlByVideoUri() {
        if (videoUri == null) {
            return null;
        }
        return videoUri.getUrl();
    }


    /***
     * 是否已经和流进行了绑定 {@link #linkVideoStream(NiMoStream)}
     */
    public boolean isLinked() {
        return linked;
    }


    /**
     * 绑定拉流信息
     */
    public synchronized void linkVideoStream(NiMoStream videoStream) {
        NiMoLogManager.debug(TAG, "linkVideoStream");
        // When the new stream has the same URL as the current one, the old binding is undone
        // first, so the agent receives unbind before the new bind.
        if (this.videoStream != null && this.videoStream.getUrl().equals(videoStream.getUrl())) {
            unlinkVideoStream();
        }
        this.videoStream = videoStream;
        linkAgentToStream();
    }

    /**
     * 解绑拉流信息
     */
    public synchronized void unlinkVideoStream() {
        NiMoLogManager.debug(TAG, "unlinkVideoStream");
        if (videoStream != null) {
            unlinkAgentFromStream();
            videoStream = null;
        }
    }

    public void setVideoUri(NiMoVideoUri videoUri){
        this.videoUri = videoUri;
    }

    /**
     * 绑定render，并替换之前的render
     */
    public synchronized void linkRenderAgent(NiMoBaseRenderAgent renderAgent) {
        NiMoLogManager.debug(TAG, "linkRenderAgent");
        // An agent without a render target is ignored, since the decoders read that target during
        // binding. Linking the same agent again skips the unlink and binds it again.
        if (renderAgent != null && renderAgent.getRenderTarget() != null) {
            if (this.renderAgent != null && this.renderAgent != renderAgent) {
                unlinkRenderAgent();
            }
            this.renderAgent = renderAgent;
            linkAgentToStream();
        }
    }

    /**
     * 设置连接状态
     */
    public void setConnected(boolean connected){
        NiMoLogManager.verbose(TAG, "setConnected " + connected);
        if(renderAgent!=null){
            // Forwarded first so the decoder's active flag follows the connection state. Setting
            // false lets the pool reclaim that decoder.
            renderAgent.setDecoderActive(connected);
        }
        this.connected = connected;
    }

    /**
     * 是否已经连接了
     */
    public boolean isConnected(){
        return connected;
    }


    /**
     * url是否相同
     */
    public boolean matchesUrl(String url) {
        if (videoStream == null) return false;
        NiMoLogManager.info(TAG, "Current url:%s VideoStream url:%s", url, videoStream.getUrl());
        // The argument must be non-null, since equals is called on it.
        return url.equals(videoStream.getUrl());
    }

    /**
     * 解绑内部的render
     */
    public synchronized void unlinkRenderAgent() {
        NiMoLogManager.debug(TAG, "unlinkRenderAgent");
        if (renderAgent != null) {
            unlinkAgentFromStream();
            renderAgent = null;
        }
    }


    /**
     * 将内部的agent和指定流进行绑定
     */
    private void linkAgentToStream() {
        NiMoLogManager.verbose(TAG, "renderAgent is " + renderAgent + ",videoStream is " + videoStream);
        if (renderAgent != null && videoStream != null) {
            renderAgent.bindStream(videoStream);
            linked = true;
        }
    }

    /**
     * 将内部的agent和指定流进行解绑
     */
    private void unlinkAgentFromStream() {
        if (renderAgent != null && videoStream != null) {
            renderAgent.unbindStream(videoStream);
            linked = false;

        }
    }



}
