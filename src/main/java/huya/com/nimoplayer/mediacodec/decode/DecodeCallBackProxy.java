/*
 * Fans decoder lifecycle events out to a list of IDecodeCallBack listeners. Each on-method walks
 * the list in registration order and invokes the same method on every listener. Registration and
 * dispatch all lock on the proxy, so listeners run while that lock is held, and an add or remove
 * from another thread waits until dispatch finishes.
 */
package huya.com.nimoplayer.mediacodec.decode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DecodeCallBackProxy  implements IDecodeCallBack {
    /**
     * A copy-on-write list, so each loop iterates a snapshot and a change made during a dispatch
     * does not disturb the loop in progress.
     */
    private List<IDecodeCallBack> callBacks = new CopyOnWriteArrayList<>();

    /**
     * Returns the live list, not a copy. NiMoBaseDecode iterates it directly under its own lock
     * instead of the proxy's.
     */
    public List<IDecodeCallBack> getDecodeCallBacks() {
        return callBacks;
    }

    @Override
    public void onDecoderStart() {
        synchronized (this){
            for(IDecodeCallBack callBack:callBacks){
                callBack.onDecoderStart();
            }
        }
    }

    @Override
    public void onDecoderStop() {
        synchronized (this){
            for(IDecodeCallBack callBack:callBacks){
                callBack.onDecoderStop();
            }
        }
    }

    @Override
    public void onLinked() {
        synchronized (this){
            for(IDecodeCallBack callBack:callBacks){
                callBack.onLinked();
            }
        }
    }

    @Override
    public void onUnlinked() {
        synchronized (this){
            for(IDecodeCallBack callBack:callBacks){
                callBack.onUnlinked();
            }
        }
    }

    @Override
    public void onDecodeClose() {
        synchronized (this){
            for(IDecodeCallBack callBack:callBacks){
                callBack.onDecodeClose();
            }
        }
    }

    @Override
    public void onRenderStart() {
        synchronized (this){
            for(IDecodeCallBack callBack:callBacks){
                callBack.onRenderStart();
            }
        }
    }

    @Override
    public void onRenderStop() {
        synchronized (this){
            for(IDecodeCallBack callBack:callBacks){
                callBack.onRenderStop();
            }
        }
    }

    public void addDecodeCallBack(IDecodeCallBack callBack) {
        synchronized(this) {
            if (callBacks != null && !callBacks.contains(callBack)){
                callBacks.add(callBack);
            }
        }
    }

    public void removeDecodeCallBack(IDecodeCallBack callBack) {
        synchronized(this) {
            if (callBacks != null) {
                callBacks.remove(callBack);
            }
        }
    }
}
