/*
 * Wraps a texture-mode Flutter view in a frame and keeps a loading cover over it until the engine
 * draws its first frame. The constructor builds both children and starts the engine. onAttach
 * binds the view to the engine and registers the listener that removes the cover, and onDetach
 * undoes both. destroy clears references held inside the Flutter view's accessibility and
 * text-input helpers by reflection, then removes the Flutter view from the frame.
 */
package com.dallevex.hybrid.flutter.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.engine.HYFlutterEngine;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.OnFirstFrameRenderedListener;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.view.AccessibilityBridge;

import java.lang.reflect.Field;

@SuppressLint("ViewConstructor")
public class HYFlutterView extends FrameLayout {

    private static final String TAG = "HYFlutterView";

    /**
     * Created once in init and never reassigned, so the listener delegates at the end of the class
     * can rely on it being non-null after construction.
     */
    private FlutterView mFlutterView;

    private HYFlutterEngine mEngine;

    /**
     * The loading cover; null when a supplied creator returns null, in which case nothing hides
     * the Flutter view.
     */
    private View mRenderingProgressCover;

    /**
     * Optional; when null, the built-in cover from createRenderingProgressCover is used instead.
     */
    private RenderingProgressCoverCreator mRenderingProgressCoverCreator;

    public interface RenderingProgressCoverCreator {
        View createRenderingProgressCover(Context context);
    }

    /**
     * A single shared instance, so onDetach removes the same listener object that onAttach added.
     * The parent check makes later calls harmless once the cover is already gone.
     */
    private final OnFirstFrameRenderedListener mOnFirstFrameRenderedListener = new OnFirstFrameRenderedListener() {
        @Override
        public void onFirstFrameRendered() {
            HYFLog.debug(TAG, "onFirstFrameRendered");
            if(mRenderingProgressCover != null && mRenderingProgressCover.getParent() != null){
                ((ViewGroup)mRenderingProgressCover.getParent()).removeView(mRenderingProgressCover);
            }
        }
    };

    public HYFlutterView(@NonNull Context context, @NonNull HYFlutterEngine engine,
                         RenderingProgressCoverCreator creator) {
        super(context);
        this.mEngine = engine;
        this.mRenderingProgressCoverCreator = creator;

        init();
    }

    private void init() {

        if (mFlutterView == null) {
            mFlutterView = new FlutterView(getContext(), FlutterView.RenderMode.texture);
        }
        addView(mFlutterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


        if (mRenderingProgressCoverCreator != null) {
            mRenderingProgressCover = mRenderingProgressCoverCreator.createRenderingProgressCover(getContext());
        } else {
            mRenderingProgressCover = createRenderingProgressCover();
        }
        if (mRenderingProgressCover != null) {
            // Added after the Flutter view, so the cover is drawn above it and hides it until the
            // first frame arrives.
            addView(mRenderingProgressCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException during construction.
        mEngine.runFlutter((Activity) getContext());
    }

    /**
     * Until this runs, the first-frame listener is not registered, so the cover stays in place.
     */
    public void onAttach() {
        if (mFlutterView != null) {
            mFlutterView.attachToFlutterEngine(mEngine);
            mFlutterView.addOnFirstFrameRenderedListener(mOnFirstFrameRenderedListener);
        }
    }

    /**
     * The cover is not put back here, so if it was already removed it stays removed after a later
     * onAttach.
     */
    public void onDetach() {
        if (mFlutterView != null) {
            mFlutterView.detachFromFlutterEngine();
            mFlutterView.removeOnFirstFrameRenderedListener(mOnFirstFrameRenderedListener);
        }
    }

    /**
     * Reflection cleanup runs while the Flutter view is still a child. The field keeps its value,
     * so the listener delegates below still reach the view after destroy.
     */
    public void destroy() {
        fixMemoryLeak();

        removeView(mFlutterView);
    }

    /* fix memory leak
     *
     * 通过反射释放 FlutterView 内部 AccessibilityBridge、TextInputPlugin 对 View 的引用
     */
    private void fixMemoryLeak() {
        if(mFlutterView != null){
            // Each reflective step has its own try block, so a missing field or a failed cast only
            // logs and the other step still runs.
            try {
                Field accessibilityBridgeField = FlutterView.class.getDeclaredField("accessibilityBridge");
                accessibilityBridgeField.setAccessible(true);

                AccessibilityBridge accessibilityBridge =
                        (AccessibilityBridge) accessibilityBridgeField.get(mFlutterView);
                // If the field holds null, this throws NullPointerException, which the catch below
                // logs.
                accessibilityBridge.release();
            } catch (Exception e) {
                HYFLog.error(TAG, "accessibilityBridge.release %s", e);
            }

            try {
                Field textInputPluginField = FlutterView.class.getDeclaredField("textInputPlugin");
                textInputPluginField.setAccessible(true);

                TextInputPlugin textInputPlugin = (TextInputPlugin) textInputPluginField.get(mFlutterView);
                // The field is looked up on TextInputPlugin itself, so if it is absent,
                // NoSuchFieldException is logged and the plugin keeps its reference.
                Field field = TextInputPlugin.class.getDeclaredField("mView");
                field.setAccessible(true);
                field.set(textInputPlugin, null);
            } catch (Exception e) {
                HYFLog.error(TAG, "textInputPlugin.release %s", e);
            }
        }
    }

    /**
     * Default cover: a white full-size frame with a centred vertical column holding a spinner
     * above a caption. Subclasses may override it, and returning null means no cover.
     */
    protected View createRenderingProgressCover() {
        final FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setBackgroundColor(Color.WHITE);
        final LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        frameLayout.addView(linearLayout, flp);

        // 如有项目需要自定义加载等待界面可在此处补充页面UI逻辑
        ProgressBar progressBar = new ProgressBar(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(progressBar, lp);

        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setText("Frame Rendering...");
        linearLayout.addView(textView, l);

        return frameLayout;
    }

    /**
     * Delegates straight to the Flutter view; listeners added here are separate from the internal
     * one that removes the cover.
     */
    public void addOnFirstFrameRenderedListener(OnFirstFrameRenderedListener listener) {
        mFlutterView.addOnFirstFrameRenderedListener(listener);
    }

    public void removeOnFirstFrameRenderedListener(OnFirstFrameRenderedListener listener) {
        mFlutterView.removeOnFirstFrameRenderedListener(listener);
    }

}
