/*
 * Login outcome: success with profile and token, cancle, or failure.
 */
package com.dallevex.hythirdlogin;

public interface HyThirdLoginCallBack {
    void success(String openId, String name, String headImageUrl, String accessToken);
    void cancle();
    void failure();
}
