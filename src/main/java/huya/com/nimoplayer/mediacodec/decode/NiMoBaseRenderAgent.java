/*
 * Base for render agents that pair a render target of type T with a decoder. bindStream and
 * unbindStream flip the linked flag and forward to the decoder, whose CPU and GPU subclasses read
 * getRenderTarget to set the media surface, so the target and the decoder must be set before
 * binding. releaseRender notifies the lifecycle listener and marks the decoder inactive for the
 * pool. destroy drops the decoder together with the callback registered through
 * setDecoderCallBack.
 */
package huya.com.nimoplayer.mediacodec.decode;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;
import huya.com.nimoplayer.utils.NiMoLogManager;

/**
 * Render抽象类
 */
public abstract class NiMoBaseRenderAgent<T> {

    public static final String TAG = "NiMoBaseRenderAgent";

    private boolean linked = false;
    private T renderTarget;
    private NiMoBaseDecode decoder;
    /**
     * The last non-null callback passed to setDecoderCallBack, kept so that destroy or a null
     * argument can remove it from the decoder.
     */
    private IDecodeCallBack decodeCallBack;
    private IRenderLifeCycleCallback lifeCycleCallback;

    public T getRenderTarget() {
        return renderTarget;
    }



    /**
     * render绑定Stream
     */
    public void bindStream(NiMoStream stream) {
        linked = true;
        if (decoder != null) {
            decoder.onRenderAttached(this,stream);
        }
    }

    /**
     * 连接到指定的流
     */
    public abstract void linkToStream(NiMoStream videoStream);

    /***
     * 设置Render的生命周期回调
     */
    public void setLifeCycleCallback(IRenderLifeCycleCallback callback) {
        lifeCycleCallback = callback;
    }


    /***
     * 设置解码器
     */
    public void setDecoder(NiMoBaseDecode decoder) {
        this.decoder = decoder;
    }



    /**
     * 设置render对象
     */
    public void setRenderTarget(T renderTarget) {
        this.renderTarget = renderTarget;
    }


    /**
     * 配置解码器是否启用
     */
    public void setDecoderActive(boolean active) {
        if (decoder != null) {
            decoder.setActive(active);
        }
    }

    /**
     * 通知外部，此render当前可用
     */
    public void notifyRenderReady() {
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onRenderReady(this);
        }
    }


    /**
     * render解绑Stream
     */
    public void unbindStream(NiMoStream stream)
    {
        linked = false;
        if (decoder != null)
        {
            decoder.onRenderDetached(this,stream);
        }
    }

    /**
     * 断开与指定流的连接
     */
    public abstract void unlinkToStream(NiMoStream stream);

    /**
     * 释放render
     */
    public void releaseRender()
    {
        // With no target there is nothing to release, so the listener is neither notified nor
        // cleared and the decoder stays active.
        if (renderTarget == null) {
            NiMoLogManager.error("NiMoBaseRenderAgent", "mRender == null");
            return;
        }
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onRenderRelease();
            lifeCycleCallback = null;
        }
        renderTarget = null;
        if (decoder != null) {
            // Marking the decoder inactive lets NiMoDecodePool remove it on its next sweep.
            decoder.setActive(false);
        }
    }


    /**
     * 移除解码回调并解除与解码器的关联
     */
    public void destroy() {
        NiMoLogManager.verbose(TAG, "release");
        if (decoder != null) {
            decoder.removeDecodeCallBack(decodeCallBack);
            decodeCallBack = null;
            decoder = null;
        }
    }



    /**
     * 返回解码器对象
     */
    public NiMoBaseDecode getDecoder(){
        return  decoder;
    }


    /**
     * 是否已经和流绑定了
     */
    public boolean isLinked() {
        return linked;
    }

    /***
     * 设置解码回调，传入null时移除之前设置的回调
     */
    public void setDecoderCallBack(IDecodeCallBack callBack) {
        // The call is ignored when no decoder is set, so setDecoder must come first. A second
        // non-null callback is added alongside the first, and only the newer one is remembered for
        // later removal.
        if (decoder != null) {
            if (callBack == null) {
                decoder.removeDecodeCallBack(decodeCallBack);
            } else {
                decodeCallBack = callBack;
                decoder.addDecodeCallBack(decodeCallBack);
            }
        }
    }

}
