/*
 * Single accessor giving the OAID string as the host supplies it.
 */
package com.dallevex.mtp.api;

/**
 * did相关的接口，比如oaid
 */
public interface DidApi {
    String getOaid();
}
