package huya.com.nimoplayer.demand.render;

import android.view.View;

/**
 * Works out the size of a render view from the video size, its sample aspect ratio, its rotation
 * and the aspect ratio mode.
 */
public class RenderMeasure {

    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    private int mMeasureWidth;
    private int mMeasureHeight;

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        mVideoSarNum = videoSarNum;
        mVideoSarDen = videoSarDen;
    }

    public void setVideoRotation(int videoRotationDegree) {
        mVideoRotationDegree = videoRotationDegree;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio == null ? AspectRatio.AspectRatio_FIT_PARENT : aspectRatio;
    }

    /**
     * Fits the video into the space the parent offers. Until the video size is known the offered
     * size is used as it is.
     */
    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A view turned by 90 or 270 degrees is laid out with width and height swapped.
        if (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0) {
            mMeasureWidth = width;
            mMeasureHeight = height;
            return;
        }
        float videoRatio = mVideoWidth * 1f / mVideoHeight;
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            videoRatio = videoRatio * mVideoSarNum / mVideoSarDen;
        }
        float viewRatio = width * 1f / height;
        switch (mAspectRatio) {
            case AspectRatio_FIT_PARENT:
            default:
                if (videoRatio > viewRatio) {
                    mMeasureWidth = width;
                    mMeasureHeight = (int) (width / videoRatio);
                } else {
                    mMeasureHeight = height;
                    mMeasureWidth = (int) (height * videoRatio);
                }
                break;
        }
    }

    public int getMeasureWidth() {
        return mMeasureWidth;
    }

    public int getMeasureHeight() {
        return mMeasureHeight;
    }
}
