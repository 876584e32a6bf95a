/*
 * Holds one detected hand: a gesture code plus three float arrays for gesture position, hand
 * rectangle and hand position. The fields are public and also have plain getters and setters that
 * read and write them directly.
 */
package com.dallevex.beautykit;

public class HBKHandInfo {
    /**
     * Starts at 0, which equals HBK_HAND_NO_GESTURE below.
     */
    public int hand_gesture = 0;
    public float [] gesture_position;
    public float [] hand_rect;
    public float [] hand_position;

    public void setHand_gesture(int hand_gesture) {
        this.hand_gesture = hand_gesture;
    }

    public int getHand_gesture() {
        return hand_gesture;
    }

    /**
     * This and the other array setters store the caller's array reference, so later changes to
     * that array show through the getters.
     */
    public void setGesture_position(float[] gesture_position) {
        this.gesture_position = gesture_position;
    }

    public float[] getGesture_position() {
        return gesture_position;
    }

    public void setHand_rect(float[] hand_rect) {
        this.hand_rect = hand_rect;
    }

    public float[] getHand_rect() {
        return hand_rect;
    }

    public void setHand_position(float[] hand_position) {
        this.hand_position = hand_position;
    }

    public float[] getHand_position() {
        return hand_position;
    }

    /**
     * Inner, non-static class that holds only int constants for hand_gesture, numbered 0 to 10.
     */
    public class HBKHandGestures {
        public static final int HBK_HAND_NO_GESTURE = 0;
        public static final int HBK_HAND_VICTORY = 1;
        public static final int HBK_HAND_FIST = 2;
        public static final int HBK_HAND_PALMUP = 3;
        public static final int HBK_HAND_FINGER_HEART = 4;
        public static final int HBK_HAND_HAND_LOVE = 5;
        public static final int HBK_HAND_GOOD = 6;
        public static final int HBK_HAND_OK = 7;
        public static final int HBK_HAND_PALM = 8;
        public static final int HBK_HAND_666 = 9;
        public static final int HBK_HAND_BLESS = 10;
    }

}
