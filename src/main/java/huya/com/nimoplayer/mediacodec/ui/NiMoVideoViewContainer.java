/*
 * Hosts the one video view chosen for the current play configuration. updateVideoView checks the
 * current view's registered feature against the config. On a mismatch it releases and removes the
 * old view, builds the first registry class whose feature the config supports through its Context
 * constructor, sets it up and adds it centered at full size. setPlayerConfig must come before
 * updateVideoView, since the feature checks and initVideoView read playConfig. Size changes,
 * lifecycle events, scale type and render callbacks are passed on to the current view.
 */
package huya.com.nimoplayer.mediacodec.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import huya.com.nimoplayer.mediacodec.decode.IRenderLifeCycleCallback;
import huya.com.nimoplayer.mediacodec.decode.NiMoBaseRenderAgent;
import huya.com.nimoplayer.mediacodec.manager.NiMoPlayConfigManager;
import huya.com.nimoplayer.utils.NiMoFeatureUtil;
import huya.com.nimoplayer.utils.NiMoImage;
import huya.com.nimoplayer.utils.NiMoLogManager;

import java.lang.reflect.Constructor;
import java.util.Map;

public class NiMoVideoViewContainer extends FrameLayout {

    private static final String TAG = "NiMoVideoViewContainer";
    private INiMoVideoView videoView;
    private int viewWidth;
    private int viewHeight;

    protected NiMoVideoViewContainer() {
        super(null);
    }

    public NiMoVideoViewContainer(Context context) {
        super(context);
    }

    public NiMoVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both the decode-type check and the capture-frame check must pass. Being static, it lets a
     * config be tested against a feature without an instance.
     */
    public static boolean isFeatureSupported(int feature, NiMoPlayConfigManager playConfigManager) {
        NiMoLogManager.debug(TAG, "supportDecoderType:%b  supportCaptureFrame:%b"
                , NiMoFeatureUtil.hasFeature(feature, playConfigManager.getDecodeType())
                , NiMoFeatureUtil.shouldCaptureFrame(feature, playConfigManager.isNeedCaptureFrame()));

        return NiMoFeatureUtil.hasFeature(feature, playConfigManager.getDecodeType())
                && NiMoFeatureUtil.shouldCaptureFrame(feature, playConfigManager.isNeedCaptureFrame());
    }

    /**
     * 判断当前 feature 特性是否匹配
     */
    private boolean isCurrentFeatureSupported(int feature) {
        return isFeatureSupported(feature, playConfig);
    }

    /**
     * 改变视频视图
     */
    private void changeVideoView() {
        NiMoLogManager.warn(TAG, "changeVideoView");

        removeVideoView();
        createVideoView();
    }

    /**
     * 创建视频视图
     */
    private void createVideoView() {
        NiMoLogManager.debug(TAG, "createVideoView  childCount:%d", getChildCount());

        INiMoVideoView videoView = null;

        Map<Class, Integer> featureRegistry = NiMoViewRegister.getFeatureRegistry();
        // A ConcurrentHashMap does not define its iteration order, so when several features match
        // the config, the view chosen depends on that order.
        for (Map.Entry<Class, Integer> entry : featureRegistry.entrySet()) {
            Class aClass = entry.getKey();
            int feature = entry.getValue();
            NiMoLogManager.debug(TAG, "feature %s: %d", aClass.getSimpleName(), feature);
            if (!isCurrentFeatureSupported(feature)) {
                continue;
            }
            // The loop stops at the first supported class even if its construction throws, which
            // leaves the local videoView null and adds nothing.
            try {
                Constructor constructor = aClass.getConstructor(Context.class);
                videoView = (INiMoVideoView) constructor.newInstance(getContext());
            } catch (Exception e) {
                NiMoLogManager.info(TAG, "videoView not match");
            }
            NiMoLogManager.debug(TAG, "choose videoView %s", aClass.getSimpleName());

            break;
        }

        // initVideoView runs before addView, so the view is set up, given its scale type and given
        // its parent size before it is attached.
        if (videoView != null) {
            this.videoView = videoView;
            initVideoView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER; //gravity
            addView(this.videoView.getRealView(), params);
        }
    }

    /**
     * 移除视频视图
     */
    private void removeVideoView() {
        NiMoLogManager.warn(TAG, "removeVideoView success");
        // Any exception from releasing or removing is caught and printed, so createVideoView still
        // runs afterwards.
        try {
            if (videoView != null && videoView instanceof INiMoVideoView) {
                videoView.release();
                removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视频视图
     */
    private void initVideoView() {

        NiMoLogManager.warn(TAG, "initVideoView");

        videoView.setup();
        videoView.setVideoScaleType(playConfig.getVideoScaleType());
        videoView.setParentSize(viewWidth, viewHeight);
    }

    /**
     * 是否有有效的视频视图
     */
    private boolean hasValidVideoView() {
        return videoView != null && videoView instanceof INiMoVideoView;
    }


    /**
     * Looks up the current view's class in the registry. With no view, or a class that is not
     * registered, it returns 0, which is then tested like any other feature.
     */
    private int getSupportFeature() {


        if (videoView != null) {
            Map<Class, Integer> featureRegistry = NiMoViewRegister.getFeatureRegistry();
            for (Map.Entry<Class, Integer> entry : featureRegistry.entrySet()) {
                if (videoView.getClass() == entry.getKey()) {
                    return entry.getValue();
                }

            }
        }

        return 0;
    }


    public void updateVideoView() {

        // A view whose feature still fits the config is kept rather than rebuilt.
        if (isVideoViewMismatched()) {
            changeVideoView();
        }
    }


    public boolean isVideoViewMismatched() {

        return !isCurrentFeatureSupported(getSupportFeature());
    }

    /**
     * Expects a video view to exist, so call it after updateVideoView has created one.
     */
    public NiMoBaseRenderAgent getRenderAgent() {
        return this.videoView.getRenderAgent();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        NiMoLogManager.debug(TAG, "onSizeChanged(%d, %d, %d, %d)", w, h, oldw, oldh);
        super.onSizeChanged(w, h, oldw, oldh);
        // Saved so that a view created later starts with the container's size through
        // initVideoView.
        viewWidth = w;
        viewHeight = h;
        if (videoView != null) {
            videoView.setParentSize(viewWidth, viewHeight);
        }

    }

    public void onViewLifePause() {

        if (videoView != null) {
            videoView.onViewLifePause();
        }

    }

    public void onViewLifeResume() {

        if (videoView != null) {
            videoView.onViewLifeResume();
        }

    }

    public void onViewLifeStop() {
        if (videoView != null) {
            videoView.onViewLifeStop();
        }

    }

    private NiMoPlayConfigManager playConfig;

    public void setPlayerConfig(NiMoPlayConfigManager playConfig) {
        this.playConfig = playConfig;
    }

    /**
     * Reaches only an existing view. NiMoSurfaceView hands the callback to its render agent when
     * its surface is created.
     */
    public void setRenderLifeCycleCallBack(IRenderLifeCycleCallback renderLifeCycleCallBack) {
        if (hasValidVideoView()) {
            videoView.setLifeCycleCallback(renderLifeCycleCallBack);
        } else {
            NiMoLogManager.error(TAG, "! hasValidVideoView()");
        }

    }

    public void setVideoScaleType(NiMoImage.VideoScaleType scaleType) {
        if (videoView != null) {
            videoView.setVideoScaleType(scaleType);
        }
    }

    /**
     * Tests the current view's feature against another config without changing the view.
     */
    public boolean supportPlayerConfig(NiMoPlayConfigManager playConfig) {
        return isFeatureSupported(getSupportFeature(), playConfig);
    }
}
