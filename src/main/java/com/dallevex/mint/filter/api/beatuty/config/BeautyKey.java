/*
 * Names each beauty, face-shape, filter, food and dessert effect as an enum constant with a fixed
 * string value and a mutable effect path. Lookups go by ordinal or by string. onlyBeautyValues
 * picks the adjustable beauty keys by ordinal ranges, so the order in which the constants are
 * declared is part of the behaviour. Moving a constant across WHITE, across FILTER_NONE, or into
 * or out of the THIN_FACE_NATURAL to THIN_FACE_OVAL_FACE block changes which keys that method
 * returns.
 */
package com.dallevex.mint.filter.api.beatuty.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum BeautyKey {
    RESET("reset"),
    FACE_NONE("face_none"),
    THIN_FACE_BACK("thin_face_back"),
    THIN_FACE_NORMAL("thin_face_normal"),
    THIN_FACE_NATURAL("thin_face_natural"),


    /** ============美型============ **/
    THIN_FACE_ROUND_FACE("thin_face_round_face"),//圆脸
    THIN_FACE_LONG_FACE("thin_face_long_face"),//长脸
    THIN_FACE_OVAL_FACE("thin_face_oval_face"),//瓜子脸
    EXPOSURE_COMPENSATION("exposure_compensation"),//曝光补偿
    ///---------------美颜---------------
    WHITE("white"), //美白
    DERMADRASION("dermabrasion"),//磨皮
    BIG_EYE("big_eye"),//大眼
    THIN_FACE("thin_face"),//瘦脸
    SHAVED_FACE("shaved_face"),//剃脸颊
    SMALL_FACE("small_face"),//小脸
    FACE_CHIN("face_chin"),//下巴
    THIN_NOSE("thin_nose"),//瘦鼻
    BRIGHT_EYE("bright_eye"),//亮眼
    EYE_DISTANCE("eye_distance"),//眼距
    EYE_ANGLE("eye_angle"),//眼角
    MONTH_FRAME("month_frame"),//嘴形
    LONG_NOSE("long_nose"),//鼻长
    HAIR_LINE("hair_line"),//发际线
    CHEEKBONE("cheekbone"),//颧骨
    BLACK_EYE("black_eye"),//黑眼圈
    DECREE("decree"),//法令纹
    SHRINKING("shrinking"),//缩小
    LONG_NOSE_V2("long_nose_v2"),//拉长鼻子
    THIN_BODY("thin_body"),//瘦身
    LOWER_JAW_BONE("lower_jaw_bone"),//下颚骨
    SHARPNESS_INTENSITY("sharpness_intensity"),//锐化
    ///---------------滤镜---------------
    FILTER_NONE("filter_none"),                  // 原生
    NATURAL("natural"),               // 自然
    SUMMER("summer"),                 // 夏日
    SWEETNESS("sweetness"),      // 甜美
    FRESH("fresh"),                  // 清新
    DAWN("dawn"),                // 黎明
    GLAMOROUS("glamorous"),               // 魅惑
    WARM_SUN("warm_sum"),              // 暖阳
    PORTRAIT("portrait"),                // 人像
    NIGHT_VIEW("night_view"),    // 夜景
    CITY("city"),             // 城市
    RURAL("rural"),        // 乡间
    ///---------------饮食---------------
    WILD_FOOD("wild_food"),          // 野食
    WILD_FOOD_1("wild_food_1"),               // 野食
    DELICIOUS("delicious"),               // 美味
    DELICIOUS_1("delicious_1"),             // 美味
    DELICIOUS_2("delicious_2"),             // 美味
    APPETITE("appetite"),                // 胃口
    APPETITE_1("appetite_1"),           // 胃口
    APPETITE_2("appetite_2"),           // 胃口
    ///---------------甜点---------------
    SWEETS("weets"),                     // 甜点
    SWEETS_1("weets_1"),                 // 甜点
    ;



    private String value;
    /**
     * Starts as null and is set per constant. Enum constants are single shared instances, so a
     * path set here is seen by every user of that constant.
     */
    private String effectPath;

    BeautyKey(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public void setEffectPath(String effectPath) {
        this.effectPath = effectPath;
    }

    public String getEffectPath() {
        return effectPath;
    }

    /**
     * Ordinals out of range, whether negative or past the last constant, fall back to WHITE
     * instead of throwing.
     */
    public static BeautyKey fromOrdinal(int ordinal) {
        BeautyKey[] beautyKeys = BeautyKey.values();
        return ordinal >= 0 && ordinal < beautyKeys.length ? beautyKeys[ordinal] : BeautyKey.WHITE;
    }

    /**
     * A null or empty input returns null, and so does any string that matches no value. Matching
     * uses exact, case-sensitive equals against the declared strings, not against the constant
     * names.
     */
    public static BeautyKey fromValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            BeautyKey[] keys = values();
            for (BeautyKey key : keys) {
                if (key.value().equals(value)) {
                    return key;
                }
            }
            return null;
        }
    }

    /**
     * Worked example: ordinals WHITE=9 to SHARPNESS_INTENSITY=30 give 22 keys, or 21 when
     * THIN_BODY (28) is dropped in old mode. THIN_FACE_NATURAL=4 to THIN_FACE_OVAL_FACE=7 then add
     * 4 more, for 26 or 25 in all. EXPOSURE_COMPENSATION (8) falls in neither range.
     */
    public static BeautyKey[] onlyBeautyValues(boolean isNewBeautyMode) {
        BeautyKey[] beautyKeys = BeautyKey.values();
        List<BeautyKey> keyList = new ArrayList<>();
        //美颜
        for (int index = WHITE.ordinal(); index < FILTER_NONE.ordinal(); index++) {
            if (isNewBeautyMode || index != THIN_BODY.ordinal()) {
                keyList.add(beautyKeys[index]);
            }
        }

        // 四个新美型
        for (int index = THIN_FACE_NATURAL.ordinal(); index <= THIN_FACE_OVAL_FACE.ordinal(); index++) {
            keyList.add(beautyKeys[index]);
        }
        return keyList.toArray(new BeautyKey[keyList.size()]);
    }
}
