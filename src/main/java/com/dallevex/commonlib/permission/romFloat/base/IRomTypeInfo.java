/*
 * String constants naming ROM types and version values. HuaWeiRom compares the stored version
 * against HUWEI_EMUI_3_1 to choose its settings screen below API 23.
 */
package com.dallevex.commonlib.permission.romFloat.base;

/**
 * @description 各个手机rom版本的信息
 */
public interface IRomTypeInfo {
    String VIVO = "vivo";
    String HUAWEI = "huawei";
    String SAMSUM = "samsung";
    String OPPO = "oppo";
    String XIAOMI = "xiaomi";
    String QIKU = "qiku";
    String FLYME = "flyme";

    String XIAOMI_OTHER = "xiaomiVersionOther";
    String XIAOMI_V5 = "5";
    String XIAOMI_V6 = "6";
    String XIAOMI_V7 = "7";
    String XIAOMI_V8 = "8";
    String XIAOMI_V9 = "9";

    // 华为
    String HUAWEI_EMUI_4_0 = "4.0";
    String HUWEI_EMUI_3_1 = "3.1";

    // 暂时未作处理
    String OTHER_MOBILE_ROM = "other";
}
