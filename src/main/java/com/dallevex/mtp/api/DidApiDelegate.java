/*
 * Forwards getOaid to the DidApi set in the constructor or setDidVarApi, returning null while none
 * is set.
 */
package com.dallevex.mtp.api;

/**
 * did相关的接口，比如oaid接口提供
 */
public class DidApiDelegate {
    private DidApi mApi;

    public DidApiDelegate() {
    }

    public DidApiDelegate(DidApi api) {
        mApi = api;
    }

    public void setDidVarApi(DidApi api) {
        mApi = api;
    }

    public String getOaid() {
        if (mApi != null) {
            return mApi.getOaid();
        }
        return null;
    }

}
