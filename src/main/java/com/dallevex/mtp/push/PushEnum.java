/*
 * Names the push channels and maps intent action strings and numeric channel codes onto them.
 * Neither converter ever returns MIX or JIGUANG.
 */
package com.dallevex.mtp.push;

public enum PushEnum {
    YY,
    HUAWEI,
    UMENG,
    MIX,
    GETUI,
    OPPO,
    MEIZU,
    XIAOMI,
    JIGUANG,
    VIVO,

    HUYA,        //虎牙
    ;

    static PushEnum pushTypeConvert(String intentAction){
        // Matching is exact and case-sensitive, and any other string falls through to HUYA; a null
        // action throws NullPointerException from the switch.
        switch (intentAction){
            case "Yypush":
                return PushEnum.YY;
            case "HUAWEI":
                return PushEnum.HUAWEI;
            case "Umeng":
                return PushEnum.UMENG;
            case "Mix":
                return PushEnum.MIX;
            case "GeTui":
                return PushEnum.GETUI;
            case "OPPO":
                return PushEnum.OPPO;
            case "Meizu":
                return PushEnum.MEIZU;
            case "Xiaomi":
                return PushEnum.XIAOMI;
            case "Vivo":
                return PushEnum.VIVO;
            default:
                return PushEnum.HUYA;
        }
    }

    static PushEnum pushChannelConvert(int channelCode){
        // The codes are single-bit values; any other value, including a combination of bits such
        // as 3, yields HUYA.
        switch (channelCode){
            case 0:
                return PushEnum.YY;
            case 1:
                return PushEnum.XIAOMI;
            case 2:
                return PushEnum.HUAWEI;
            case 4:
                return PushEnum.UMENG;
            case 8:
                return PushEnum.GETUI;
            case 16:
                return PushEnum.MEIZU;
            case 32:
                return PushEnum.OPPO;
            case 64:
                return PushEnum.VIVO;
            default:
                return PushEnum.HUYA;
        }
    }
}
