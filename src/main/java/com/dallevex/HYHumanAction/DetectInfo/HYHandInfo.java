/*
 * Describes one detected hand by its bounding box, two key-point arrays and an integer action
 * code.
 */
package com.dallevex.HYHumanAction.DetectInfo;

public class HYHandInfo {

    public HYRect hHandRect;

    public HYPoint2f[] hKeyPoints;

    public HYPoint2f[] hExtra2DKeyPoints;

    public int hHandAction;

    /**
     * Gesture codes run from 0 (no gesture) to 10; as compile-time constants they are read as
     * HYHandInfo.HYHandGestures.NAME without any instance.
     */
    public class HYHandGestures {
        public static final int HY_HAND_NO_GESTURE = 0;  /* 未知手势 */
        public static final int HY_HAND_VICTORY = 1;   /* 胜利手势 */
        public static final int HY_HAND_FIST = 2;  /* 拳头 */
        public static final int HY_HAND_PALMUP = 3;    /* 手掌向上 */
        public static final int HY_HAND_FINGER_HEART = 4;  /* 食指比心 */
        public static final int HY_HAND_HAND_LOVE = 5; /* 双手爱心 */
        public static final int HY_HAND_GOOD = 6;  /* 大拇指 */
        public static final int HY_HAND_OK = 7;    /* OK手势 */
        public static final int HY_HAND_PLAM = 8;  /* 手掌 */
        public static final int HY_HAND_666 = 9;   /* 666手势 */
        public static final int HY_HAND_BLESS = 10;    /* 抱拳/祈福 */
    }
}
