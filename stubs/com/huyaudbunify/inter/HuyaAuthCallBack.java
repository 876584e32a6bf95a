// Stand-in for the UDB sign-in SDK's HuyaAuthCallBack: receives one typed answer on the main thread.
package com.huyaudbunify.inter;

public abstract class HuyaAuthCallBack<T> {
    private final Class<T> resultClass;

    public HuyaAuthCallBack(Class<T> resultClass) {
        this.resultClass = resultClass;
    }

    public Class<T> getResultClass() {
        return resultClass;
    }

    public abstract void hyCallBack(T result);
}
