/*
 * Groups HBKSceneAnimationState, naming scene animation start, update and end phases.
 */
package com.dallevex.beautykit;

public class HBKCommon {
    public enum  HBKSceneAnimationState {
        HBKAnimStart,
        HBKAnimUpdate,
        HBKAnimEnd,
    }
}
