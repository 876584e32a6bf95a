/*
 * Login-state message whose what field takes one of the four codes below and whose args is
 * untyped. It does not implement BaseEvent.
 */
package com.dallevex.commonlib.eventbus.entity;

public class LoginStateEvent {
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAIL = 2;
    public static final int UPDATE_USER_INFO = 3;
    public static final int LOGOUT = 4;

    public int what;
    public Object args;

    public LoginStateEvent(int what, Object args) {
        this.what = what;
        this.args = args;
    }
}
