/*
 * Holds the six sticker slots of a face and drives them from one frame's landmark result. Each
 * slot is built with a fixed landmark index and a head flag. setData fills a slot, init passes the
 * frame size to all slots, and draw renders them in slot order. Each frame, setInterocular and
 * setHeadUpAngle should be called before setKeyPoints, which moves every slot and reports face
 * presence to the Listener at most about once per second. uninit releases the slots' textures.
 */
package com.dallevex.mint.client.base.video.faceu;

import android.graphics.PointF;
import android.os.SystemClock;

import com.dallevex.mint.common.gles.FullFrameRect;

public class FaceUManager {
    /**
     * Slot indices into mFaceStickers, and the valid values for setData's index; STICKER_SIZE is
     * the slot count.
     */
    public static final int HEAD = 0;
    public static final int LEFT_EYE = 1;
    public static final int RIGHT_EYE = 2;
    public static final int NOSE = 3;
    public static final int LEFT_CHEEK = 4;
    public static final int RIGHT_CHEEK = 5;
    public static final int STICKER_SIZE = 6;

    private FaceUHelper[]   mFaceStickers;
    private float           mInterocular = 0.0F;
    private float           mHeadUpAngle = 0.0F;
    private Listener        mListener = null;
    /**
     * uptimeMillis of the last listener report from setKeyPoints, used to throttle reports.
     */
    private long            mLastTime = 0L;

    public FaceUManager() {
        mFaceStickers = new FaceUHelper[STICKER_SIZE];
        // The number is the landmark index the slot follows in the 68-point set; only the head
        // slot is shifted down by the eye distance.
        mFaceStickers[HEAD] = new FaceUHelper(27, true);
        mFaceStickers[LEFT_EYE] = new FaceUHelper(36, false);
        mFaceStickers[RIGHT_EYE] = new FaceUHelper(45, false);
        mFaceStickers[NOSE] = new FaceUHelper(33, false);
        mFaceStickers[LEFT_CHEEK] = new FaceUHelper(3, false);
        mFaceStickers[RIGHT_CHEEK] = new FaceUHelper(13, false);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void init(int videoWidth, int videoHeight) {
        for (FaceUHelper part : mFaceStickers) {
            if (part != null) {
                part.setVideoSize(videoWidth, videoHeight);
            }
        }
    }

    public void uninit() {
        for (FaceUHelper part : mFaceStickers) {
            if (part != null) {
                part.destroy();
            }
        }
    }

    /**
     * True only when no slot holds a bitmap.
     */
    public boolean isEmpty() {
        for (FaceUHelper sticker : mFaceStickers) {
            if (sticker != null && !sticker.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    public void draw(FullFrameRect mFullScreen) {
        for (FaceUHelper part : mFaceStickers) {
            if (part != null) {
                part.onDraw(mFullScreen);
            }
        }
    }

    public void setData(int index, FaceUHelper.StickerData data) {
        // Out-of-range indices are ignored without any error.
        if (index >= 0 && index < FaceUManager.STICKER_SIZE) {
            mFaceStickers[index].setData(data);
        }
    }

    public void setInterocular(float interocular) {
        mInterocular = interocular;
    }

    public void setHeadUpAngle(float headUpAngle) {
        mHeadUpAngle = headUpAngle;
    }

    /**
     * 通知监听者是否检测到人脸
     */
    public void updateFaceStickers(float[] keyPoints) {
        if (mListener != null) {
            // Reports presence at once, without moving the stickers or applying the one-second
            // throttle.
            mListener.onFaceUResult(keyPoints != null);
        }
    }


    /**
     * 根据68点关键点更新各贴纸的位置，每秒最多通知一次检测结果
     */
    public void setKeyPoints(float[] keyPoints, int videoWidth, int videoHeight) {
        for (FaceUHelper part : mFaceStickers) {
            if (part == null) {
                continue;
            }

            int index = part.get68PointsIndex();
            // Key points hold three floats per landmark with x and y first. Landmark 27 therefore
            // reads entries 81 and 82 and needs a length of at least 83. A null array, or one too
            // short for a slot's landmark, hides that slot.
            if (keyPoints != null && index * 3 + 1 < keyPoints.length) {
                part.updatePosition(new PointF(keyPoints[index * 3], keyPoints[index * 3 + 1]),
                        mInterocular, mHeadUpAngle, videoWidth, videoHeight);
            } else {
                part.invalidatePosition();
            }
        }

        long now = SystemClock.uptimeMillis();
        // Reports only when more than 1000 ms have passed since the last report, so a 30 fps
        // stream notifies about once per second.
        if (now - mLastTime > 1000) {
            mLastTime = now;
            if (mListener != null) {
                mListener.onFaceUResult(keyPoints != null);
            }
        }
    }

    /**
     * 接受事件处理
     */
    public interface Listener {
        void onFaceUResult(boolean hasFace);
    }
}
