/*
 * Callback contract for observers told when the network type or connectivity changes.
 */
package huya.com.nimoplayer.network;

/**
 * 描述  观察者模式监听网络变化------事件的订阅者
 */
public interface NetChangeListener {
    void onNetworkTypeChanged(int networkType);

    void onNetworkChange();

}
