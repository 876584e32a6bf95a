package com.dallevex.mint.filter.api.beatuty;

/**
 * Events of the beauty kit, called on the video GL thread.
 */
public interface BeautyKitListener {

    /** A face sticker animation of the given slot finished. */
    void onFaceUAnimationEnd(int renderId);

    /** A frame was rendered while a game is loaded. */
    void onGameFrameCall();

    /** An AI widget was applied. */
    void onSetAIWidgetSuccess();

    /** The beauty kit was stopped. */
    void onStopBeautyKit();
}
