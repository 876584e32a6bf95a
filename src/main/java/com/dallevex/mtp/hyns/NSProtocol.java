package com.dallevex.mtp.hyns;

/**
 * A way of carrying calls (WUP packets, Retrofit). {@link NS#get} asks the protocol named by an
 * interface's {@link NSApi} for the implementation of that interface.
 */
public abstract class NSProtocol {

    protected abstract <T> T create(Class<T> api);
}
