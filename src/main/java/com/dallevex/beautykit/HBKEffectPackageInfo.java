/*
 * Describes an effect package: the effect codes it contains, which AI features it needs as a bit
 * mask, which orientations it supports, and whether it wants touch events. Instances come only
 * from code in this package, which fills them through the setters; callers then read them through
 * the getters.
 */
package com.dallevex.beautykit;

import java.util.ArrayList;
import java.util.List;

public class HBKEffectPackageInfo {
    /**
     * Each flag is a single bit, so flags combine with bitwise OR; face detection plus hand
     * detection gives 0x01 | 0x08 = 0x09, and 0 means no feature.
     */
    public static final int AIFeaturesNone = 0x00;
    public static final int AIFeaturesFaceDetection = 0x01;
    public static final int AIFeaturesFaceExtraPointsDetection = 0x02;
    public static final int AIFeaturesBlendshapeDetection = 0x04;
    public static final int AIFeaturesHandDetection = 0x08;
    public static final int AIFeaturesBackgroundSegment = 0x10;
    public static final int AIFeaturesBodyDetection = 0x20;
    public static final int AIFeaturesDrumBeatDetection = 0x40;

    private List<Integer> effectCodeList;
    private int aiFeaturesRequired;
    private boolean supportVertical;
    private boolean supportHorizontal;
    private boolean requestTouchEvents;

    /**
     * Package-private; both orientations start supported, no features are required, and
     * requestTouchEvents starts false as the field default.
     */
    HBKEffectPackageInfo() {
        effectCodeList = new ArrayList<Integer>();
        aiFeaturesRequired = AIFeaturesNone;
        supportVertical = true;
        supportHorizontal = true;
    }

    /**
     * Replaces the list with codes[startIndex] through codes[startIndex + count - 1]; codes {5, 7,
     * 9} with start 1 and count 2 give [7, 9], count 0 leaves it empty, and a range past the array
     * throws ArrayIndexOutOfBoundsException after clearing.
     */
    public void setEffectCodeList(int[] codes, int startIndex, int count) {
        effectCodeList.clear();
        for (int i = startIndex; i < startIndex + count; i++) {
            effectCodeList.add(codes[i]);
        }
    }

    public void setAiFeaturesRequired(int aiFeaturesRequired) {
        this.aiFeaturesRequired = aiFeaturesRequired;
    }

    public void setSupportVertical(boolean supportVertical) {
        this.supportVertical = supportVertical;
    }

    public void setSupportHorizontal(boolean supportHorizontal) {
        this.supportHorizontal = supportHorizontal;
    }

    public void setRequestTouchEvents(boolean touchEvents) {
        this.requestTouchEvents = touchEvents;
    }

    /**
     * Returns the stored list itself, so changes by the caller alter this object's contents.
     */
    public List<Integer> getEffectCodeList() {
        return effectCodeList;
    }

    public int getAiFeaturesRequired() {return aiFeaturesRequired;}

    public boolean isSupportVertical() {return supportVertical;}

    public boolean isSupportHorizontal() {return supportHorizontal;}

    public boolean isRequestTouchEvents() {return requestTouchEvents;}
}
