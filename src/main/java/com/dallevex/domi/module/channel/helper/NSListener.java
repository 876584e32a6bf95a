/*
 * Callback through which a listener hears whether channel push registration succeeded.
 */
package com.dallevex.domi.module.channel.helper;

public interface NSListener {
    /**
     * NS注册结果回调
     */
    void onNSRegist(boolean isSuccess, long cid);
}
