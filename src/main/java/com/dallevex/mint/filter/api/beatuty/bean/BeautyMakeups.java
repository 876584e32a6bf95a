package com.dallevex.mint.filter.api.beatuty.bean;

/**
 * Ids of the makeup parts taken by IBKRenderWrapper.setSingleBeautyMakeupValue.
 */
public class BeautyMakeups {
    public static final int BLUSHER = 0;
    public static final int EYE_SHADOWS = 1;
    public static final int EYE_LINES = 2;
    public static final int EYE_LASHES = 3;
    public static final int CONTOUR = 4;
    public static final int WHITEN_TEETH = 5;

    private static final int[] BEAUTY_MAKEUP_LIST = {BLUSHER, EYE_SHADOWS, EYE_LINES, EYE_LASHES, CONTOUR, WHITEN_TEETH};

    /** Every makeup part, to set one strength for all of them. */
    public static int[] getBeautyMakeupList() {
        return BEAUTY_MAKEUP_LIST.clone();
    }
}
