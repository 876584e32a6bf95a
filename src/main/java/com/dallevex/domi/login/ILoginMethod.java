/*
 * Contract for a login flow: login starts it, getMethod names its kind, and LoginCallback receives
 * success, failure or a network error.
 */
package com.dallevex.domi.login;

public interface ILoginMethod {
    interface LoginCallback {
        // 登陆成功
        void onSuccess(boolean isNewUser);

        // 登录失败
        void onFailure(int errCode, String message);

        // 网络错误
        void onNetworkError();
    }
    enum Method {
        // 自动登录
        AUTO,
        // 第三方登录
        THIRD,
        // 短信登录
        SMS,
        // 一键登录
        MOBILE
    }
    void login();
    Method getMethod();
}
