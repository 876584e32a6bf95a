/*
 * Contract for a video view that displays decoded frames. It covers setup and release, parent
 * sizing, the render agent behind it, and pause, resume and stop forwarding. It also covers scale
 * type, where updateVideoScaleType pushes the view's current type out to the player.
 */
package huya.com.nimoplayer.mediacodec.ui;

import android.view.View;

import huya.com.nimoplayer.mediacodec.decode.IRenderLifeCycleCallback;
import huya.com.nimoplayer.mediacodec.decode.NiMoBaseRenderAgent;
import huya.com.nimoplayer.utils.NiMoImage;

public interface INiMoVideoView {

    void setup();

    void setParentSize(int parentWidth, int parentHeight);

    void release();

    View getRealView();

    NiMoBaseRenderAgent getRenderAgent();

    void onViewLifePause();

    void onViewLifeResume();

    void onViewLifeStop();

    void setLifeCycleCallback(IRenderLifeCycleCallback iRenderLifeCycleCallback);

    void setVideoScaleType(NiMoImage.VideoScaleType videoScaleType);

    void updateVideoScaleType();
}
