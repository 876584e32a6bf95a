/*
 * Login providers with stable integer codes; valueOf(int) converts a code back to its constant.
 */
package com.dallevex.hythirdlogin;

public enum HyThirdLoginType {
    UNKNOW(0),
    GOOGLE(1),
    FACEBOOK(2),
    TWITTER(3),
    INS(4),
    LINE(5),
    QQ(6),
    WECHAT(7),
    WEIBO(8),;

    private int mType;

    HyThirdLoginType(int type) {
        mType = type;
    }

    /**
     * Overloads the built-in name-based valueOf: codes 1 to 8 map to their constants, while 0 or
     * any other value, such as -1 or 9, falls back to UNKNOW.
     */
    public static HyThirdLoginType valueOf(int i) {
        switch (i) {
            case 1:
                return HyThirdLoginType.GOOGLE;
            case 2:
                return HyThirdLoginType.FACEBOOK;
            case 3:
                return HyThirdLoginType.TWITTER;
            case 4:
                return HyThirdLoginType.INS;
            case 5:
                return HyThirdLoginType.LINE;
            case 6:
                return HyThirdLoginType.QQ;
            case 7:
                return HyThirdLoginType.WECHAT;
            case 8:
                return HyThirdLoginType.WEIBO;

            case 0:
            default:
                return HyThirdLoginType.UNKNOW;
        }
    }
}
