package com.dallevex.commonlib.mtp.http;

/**
 * Shared keys for WUP packets: the result-code key and the default request and response entry
 * names.
 */
public interface WupConstants {

    /**
     * 结果码
     */
    String KEY_CODE = "";

    String DEFAULT_REQ_KEY = "tReq";

    String DEFAULT_RSP_KEY = "tRsp";


}
