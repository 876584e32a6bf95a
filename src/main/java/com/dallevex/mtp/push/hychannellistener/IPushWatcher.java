package com.dallevex.mtp.push.hychannellistener;

/**
 * Told about each long-link push whose uri it registered with HySignalListener.regCastProto;
 * message is the decoded struct of the registered class (null when none was registered).
 */
public interface IPushWatcher {

    void onCastPush(int msgType, Object message);
}
