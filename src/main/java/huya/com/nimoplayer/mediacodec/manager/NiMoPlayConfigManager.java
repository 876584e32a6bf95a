/*
 * Holds process-wide player settings in one lazily created instance. The setters only store
 * values. getCurrentMode is the only method that computes anything: on each call it reads the
 * video ratio from NiMoOMXAgent and classifies it into a display mode.
 */
package huya.com.nimoplayer.mediacodec.manager;

import huya.com.nimoplayer.mediacodec.decode.base.NiMoOMXAgent;
import huya.com.nimoplayer.utils.NiMoImage;

/**
 * Player相关配置
 */

public class NiMoPlayConfigManager {

    public static final int GAME_MODE = 1;
    public static final int SHOW_MODE = 2;
    public static final int PK_MODE = 3;

    private static volatile NiMoPlayConfigManager instance = null;
    /**
     * Starts at 2, which pairs with hardDecode true; NiMoVideoPlayerManager.setHardDecodeEnabled
     * writes 2 for hard and 1 for soft decoding.
     */
    private int decodeType;
    private volatile boolean releaseAllView = false;
    private NiMoImage.VideoScaleType videoScaleType;
    /**
     * Overwritten on every getCurrentMode call; it is never read elsewhere in this class.
     */
    private int mCurrentMode;
    private volatile boolean needCaptureFrame = true;
    private volatile boolean hardDecode = true;
    /**
     * Reference values compared against the inverted video ratio, each with a tolerance of 0.05,
     * to select SHOW_MODE.
     */
    private float[] aspectRatios;
    private NiMoPlayConfigManager() {
        decodeType = 2;
        videoScaleType = NiMoImage.VideoScaleType.Fit;
        aspectRatios = new float[]{0.56666666f,0.5625f};
    }

    public static NiMoPlayConfigManager getInstance() {
        if (instance == null) {
            synchronized (NiMoPlayConfigManager.class) {
                if (instance == null) {
                    instance = new NiMoPlayConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean isHardDecode() {
        return hardDecode;
    }

    /**
     * Inverts the agent's ratio and then classifies it. Ratio 1.7778 inverts to 0.5625, which
     * matches aspectRatios[1] and gives SHOW_MODE. Ratio 1.0 inverts to 1.0, which is within 0.18
     * of 1 and gives PK_MODE. Ratio 0.5 inverts to 2.0, which matches neither and gives GAME_MODE.
     * The SHOW test runs first, so it wins wherever both tests could match.
     */
    public int getCurrentMode() {
        float ratio = NiMoOMXAgent.getInstance().getVideoRatio();
        if (ratio > 0) {
            ratio = 1.0f / ratio;
            if (Math.abs(aspectRatios[0] - ratio) <= 0.05 || Math.abs(aspectRatios[1] - ratio) <= 0.05) {
                mCurrentMode = SHOW_MODE;
            } else if (Math.abs(ratio - 1.0f) < 0.18) {
                mCurrentMode = PK_MODE;
            } else {
                mCurrentMode = GAME_MODE;
            }
        } else {
            // A ratio of zero or below is never inverted, which avoids a division by zero; it
            // falls back to SHOW_MODE.
            mCurrentMode = SHOW_MODE;
        }
        return mCurrentMode;
    }


    public int getDecodeType() {
        return decodeType;
    }

    public NiMoImage.VideoScaleType getVideoScaleType() {
        return videoScaleType;
    }

    public boolean isNeedCaptureFrame() {
        return needCaptureFrame;
    }

    public boolean isReleaseAllView() {
        return releaseAllView;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    public void setNeedCaptureFrame(boolean needCaptureFrame) {
        this.needCaptureFrame = needCaptureFrame;
    }

    public void setReleaseAllView(boolean releaseAllView) {
        this.releaseAllView = releaseAllView;
    }

    public void setVideoScaleType(NiMoImage.VideoScaleType videoScaleType) {
        this.videoScaleType = videoScaleType;
    }
}
