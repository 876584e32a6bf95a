// Stand-in for the UDB sign-in SDK's ThirdBindInfo: one third-party account bound to a UDB account.
package com.huyaudbunify.bean;

public class ThirdBindInfo {
    private final int openType;
    private final String openId;
    private final String nickName;
    private final String avator;

    public ThirdBindInfo(int openType, String openId, String nickName, String avator) {
        this.openType = openType;
        this.openId = openId;
        this.nickName = nickName;
        this.avator = avator;
    }

    public int getOpenType() {
        return openType;
    }

    public String getOpenId() {
        return openId;
    }

    /** The name of the UDB account the third-party account is bound to. */
    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }
}
