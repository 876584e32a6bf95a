// Stand-in for the vendor media SDK (com.dallevex.sdk): the answer to a stream-management request; resCode 0 means success.
package com.dallevex.sdk.live.streamManage;

public interface ISMCallback {
    void onResponse(int resCode, Object ackObject);
}
