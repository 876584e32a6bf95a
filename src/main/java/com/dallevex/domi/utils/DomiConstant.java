/*
 * Shared constants: service agreement page addresses, image folders under the external storage
 * root, and generic extra-parameter keys.
 */
package com.dallevex.domi.utils;

import android.os.Environment;

/**
 * description: DOMI常量类
 */
public interface DomiConstant {
    /* 短信号码*/
    String SMS_NUMBER = "";
    /* 联通服务协议*/
    String UNION_AUTH_POLICY = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
    /* 移动服务协议*/
    String MOBILE_AUTH_POLICY = "https://wap.cmpassport.com/resources/html/contract.html";
    /* 电信服务协议*/
    String TEL_AUTH_POLICY = "https://e.189.cn/sdk/agreement/detail.do";
    /* 外部存储目录*/
    String ROOT_DIR = Environment.getExternalStorageDirectory().toString();
    /* 图片路径*/
    String IMAGE_USER_FOLDER = ROOT_DIR + "/domi/.images/.user/";
    /**
     * ROOT_DIR is read once, when the interface is initialised. Both folder paths end in "/", so a
     * file name can be appended directly.
     */
    String IMAGE_CROP_FOLDER = ROOT_DIR + "/domi/.images/.crop/";

    /* 其它参数Key*/
    String KEY_PARAM_1 = "KEY_PARAM_1";
    /**
     * Each key's value equals its own name.
     */
    String KEY_PARAM_2 = "KEY_PARAM_2";
    String KEY_PARAM_3 = "KEY_PARAM_3";
    String KEY_PARAM_4 = "KEY_PARAM_4";
    String KEY_PARAM_5 = "KEY_PARAM_5";
    String KEY_PARAM_6 = "KEY_PARAM_6";
    String KEY_PARAM_7 = "KEY_PARAM_7";
    String KEY_PARAM_8 = "KEY_PARAM_8";
}
