/*
 * Base for pooled decoders. It holds a fixed type id, a volatile active flag that NiMoDecodePool
 * uses to tell in-use decoders from idle ones, and a DecodeCallBackProxy of listeners. When a
 * render agent binds or unbinds a stream, onRenderAttached or onRenderDetached tells every
 * listener onLinked or onUnlinked. Subclasses override these to set a surface after calling super.
 */
package huya.com.nimoplayer.mediacodec.decode;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;

import java.util.List;

/**
 * 解码器基类
 */
public abstract class NiMoBaseDecode {

    private int type;
    /**
     * Volatile, so a write through setActive is seen by the pool's next scan on any thread.
     */
    private volatile boolean active;
    protected DecodeCallBackProxy callBackProxy;


    public NiMoBaseDecode(int type) {
        this.type = type;
        callBackProxy = new DecodeCallBackProxy();
    }



    /***
     * 在Render和Decoder绑定之后调用
     */
    public void onRenderAttached(NiMoBaseRenderAgent renderAgent, NiMoStream stream) {
        synchronized (this){
            // Iterates the proxy's live list directly and locks this decoder rather than the
            // proxy. Listeners still receive the event in registration order.
            List<IDecodeCallBack> callBacks = this.callBackProxy.getDecodeCallBacks();
            if (callBacks != null){
                for (IDecodeCallBack iDecodeCallBack:callBacks) {
                    iDecodeCallBack.onLinked();
                }
            }
        }
    }

    /**
     * 在Render和Decoder解绑时调用
     */
    public void onRenderDetached(NiMoBaseRenderAgent renderAgent, NiMoStream stream) {
        synchronized (this) {
            List<IDecodeCallBack> callBacks = this.callBackProxy.getDecodeCallBacks();
            if (callBacks != null) {
                for (IDecodeCallBack iDecodeCallBack : callBacks) {
                    iDecodeCallBack.onUnlinked();
                }
            }
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * 是否被使用
     */
    public boolean isActive() {
        return active;
    }


    /**
     * 添加解码相关的回调
     */
    public void addDecodeCallBack(IDecodeCallBack iDecodeCallBack){
        synchronized (this){
            if (callBackProxy != null){
                callBackProxy.addDecodeCallBack(iDecodeCallBack);
            }
        }
    }

    /**
     * 移除解码相关的回调
     */
    public void removeDecodeCallBack(IDecodeCallBack iDecodeCallBack) {
        synchronized (this){
            if (callBackProxy != null){
                callBackProxy.removeDecodeCallBack(iDecodeCallBack);
            }
        }
    }

    /**
     * 返回解码类型
     */
    public int getType() {
        return type;
    }

    /**
     * 释放解码器
     */
    public abstract void release();
}
