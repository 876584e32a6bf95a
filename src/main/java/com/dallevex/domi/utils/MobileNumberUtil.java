package com.dallevex.domi.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 手机号工具类
 */
public class MobileNumberUtil {
    /**
     * 判断手机号是不是纯数字组成
     *
     * @param str 输入的字符串
     * @return
     */
    public static boolean isNumeric(String str) {
        // Because of "*", an empty string counts as numeric. null throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断手机号是否合法
     */
    public static boolean isMobileNO(String bindMbl) {
        if (TextUtils.isEmpty(bindMbl)) {
            return false;
        }
        // Accepts exactly 11 digits, with no "+", spaces or separators.
        String PHONE_NUM = "\\d{11}";
        if (!bindMbl.matches(PHONE_NUM)) {
            //不是11位数字
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否是有效的手机号
     *
     * @param phoneNumber 输入的手机号
     * @return 输入的手机号合法返回 true, 否则返回 false
     */
    public static boolean judgePhoneNums(String phoneNumber) {
        // isMatchLength runs first, so a null number throws instead of returning false.
        return isMatchLength(phoneNumber, 11) && isMobileNO(phoneNumber);
    }

    /**
     * 检查手机号是否为规定的长度
     *
     * @param str 输入的手机号
     * @param len 规定的手机号的位数
     * @return 合法返回true, 否则返回false
     */
    public static boolean isMatchLength(String str, int len) {
        // A null str throws here; only an empty string returns false.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == len ? true : false;
        }
    }
}
