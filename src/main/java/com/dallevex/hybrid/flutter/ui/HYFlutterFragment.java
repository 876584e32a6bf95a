/*
 * Shows one Flutter page inside a platform fragment, using an engine looked up by name from a
 * shared manager. onCreateView restores a saved config, gets the engine, registers on it, fetches
 * its method channel, starts lifecycle observation, and builds a root layout holding an
 * HYFlutterView plus an optional debug overlay. Later callbacks attach or detach the view and tell
 * the Dart LifeCycleModule that the page appeared, will disappear, disappeared or was released.
 * onDestroyView unregisters, and when unregister returns true it drops the engine and channel from
 * their managers. Page calls arrive through invoke, which tries the injected delegate first and
 * then this fragment.
 */
package com.dallevex.hybrid.flutter.ui;

import android.app.Fragment;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.HYFlutter;
import com.dallevex.hybrid.flutter.HYFlutterConfig;
import com.dallevex.hybrid.flutter.channel.HYFlutterChannelManager;
import com.dallevex.hybrid.flutter.channel.HYFlutterMethodChannel;
import com.dallevex.hybrid.flutter.core.BaseLifecycleFragment;
import com.dallevex.hybrid.flutter.core.IFlutterViewController;
import com.dallevex.hybrid.flutter.dev.FlutterDevInfoFloatingView;
import com.dallevex.hybrid.flutter.engine.HYFlutterEngine;
import com.dallevex.hybrid.flutter.engine.HYFlutterEngineManager;
import com.dallevex.hybrid.flutter.lifecycle.AppLifecycleStateObserver;
import com.dallevex.hybrid.flutter.modules.dart.LifeCycleModule;
import com.dallevex.hybrid.flutter.page.invoke.FlutterPageController;
import com.dallevex.hybrid.flutter.page.invoke.PageInvokeArgument;
import com.dallevex.hybrid.flutter.page.invoke.PageInvokeDelegate;
import com.dallevex.hybrid.flutter.utils.FlutterColorHelper;
import com.dallevex.hybrid.flutter.utils.ObservatoryHelper;
import com.dallevex.mtp.api.MTPApi;

import io.flutter.embedding.engine.renderer.OnFirstFrameRenderedListener;

import java.util.HashMap;
import java.util.Map;

public class HYFlutterFragment extends BaseLifecycleFragment implements IFlutterViewController {

    private static final String TAG = "HYFlutterFragment";

    /**
     * This bundle key must match in saveState and restoreState; the value stored under it is the
     * Serializable HYFlutterConfig.
     */
    private static final String KEY_SAVED_CONFIG = "key_saved_config";

    //Data Model
    private HYFlutterConfig mConfig = null;

    //Engine
    private HYFlutterEngine mEngine = null;

    //Flutter渲染结果显示窗口
    private HYFlutterView mFlutterView = null;

    /**
     * Taken from the channel manager for mEngine in onCreateView, and cleared together with
     * mEngine when unregister returns true. The lifecycle, permission and intent callbacks below
     * use it without a null check.
     */
    private HYFlutterMethodChannel mFlutterMethodChannel = null;

    /**
     * Injected by the hosting activity. While it is null, invoke goes straight to
     * FlutterPageController with this fragment.
     */
    private PageInvokeDelegate mPageInvokeDelegate = null;

    /**
     * The config is kept in a field, not in fragment arguments, so after recreation it comes back
     * only from the bundle written by saveState. This also stamps the creation time into the
     * config's profile.
     */
    public static HYFlutterFragment create(@NonNull HYFlutterConfig config) {
        final HYFlutterFragment flutterFragment = new HYFlutterFragment();
        //instrument time
        config.setProfile("kHFLProfileKeyVCCreate", SystemClock.elapsedRealtime());
        flutterFragment.mConfig = config;

        return flutterFragment;
    }

    /**
     * hasReport limits the appear stamp and the white-screen report to the first rendered frame
     * this listener sees, which is once per fragment instance.
     */
    private final OnFirstFrameRenderedListener mOnFirstFrameRenderedListener = new OnFirstFrameRenderedListener() {
        boolean hasReport = false;
        @Override
        public void onFirstFrameRendered() {
            if (hasReport) return;
            if (mConfig != null) {
                mConfig.setProfile("kHFLProfileKeyViewAppear", SystemClock.elapsedRealtime());
            }
            reportWhiteScreen();
            hasReport = true;
        }
    };

    //lifecycle observer
    private AppLifecycleStateObserver mAppLifecycleStateObserver = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HYFLog.debug(TAG, "onCreate:" + getIdentifier());
    }

    /**
     * This fills mConfig only while it is still null, so a fragment made by create keeps its own
     * config. A restored copy has its old profile cleared and gets a fresh creation time, so
     * timings from the previous instance are not reported.
     */
    private void restoreState(Bundle bundle) {
        if (mConfig == null && bundle != null && bundle.containsKey(KEY_SAVED_CONFIG)) {
            mConfig = (HYFlutterConfig) bundle.getSerializable(KEY_SAVED_CONFIG);

            if (mConfig != null) {
                //reset all the data,but the vc create time can be available.
                mConfig.resetProfile();

                //instrument time
                mConfig.setProfile("kHFLProfileKeyVCCreate", SystemClock.elapsedRealtime());
            }
        }
    }

    private void saveState(Bundle bundle) {
        if (mConfig != null) {
            bundle.putSerializable(KEY_SAVED_CONFIG, mConfig);
        }
    }

    /**
     * mConfig must be set before this runs, either by create or from the saved bundle, because
     * getEngineName is called on it without a check.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        HYFLog.debug(TAG, "onCreateView:" + getIdentifier());

        restoreState(savedInstanceState);

        //1.如果没有引擎，则创建一个
        if (null == mEngine) {
            // The engine is fetched only when mEngine is null, which happens on the first view and
            // again after onDestroyView released it.
            mEngine = HYFlutterEngineManager.singleton().getFlutterEngine(getActivity(), mConfig.getEngineName());
        }

        // 1.1 注册
        if (mEngine.register()) {
            // register is called on every view creation and balanced by unregister in
            // onDestroyView; a true result is logged as the first view on this engine.
            HYFLog.debug(TAG, "register to the first view");
        }

        // 1.2 获取MethodChannel
        if (null == mFlutterMethodChannel) {
            mFlutterMethodChannel = HYFlutterChannelManager.singleton().getMethodChannel(mEngine);
        }

        // 2.开启观察者
        addLifecycleAware();

        // 3.加载渲染View
        final FrameLayout rootView = new FrameLayout(inflater.getContext());
        // 3.1 创建FlutterView
        mFlutterView = createFlutterView(mEngine);
        // 3.2 加载渲染View
        rootView.addView(mFlutterView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 3.3 FlutterView第一渲染完毕之后，被回调通知
        mFlutterView.addOnFirstFrameRenderedListener(mOnFirstFrameRenderedListener);

        // 4.创建开发调试信息的view
        createDevInfo(rootView);

        // The FlutterView is added before the debug overlay, and FrameLayout draws later children
        // on top, so the overlay sits above the page.
        return rootView;
    }

    /**
     * Uses getView(), so it only takes effect after onCreateView has returned, which is why
     * onViewCreated calls it. backgroundColor must be a String or the cast throws, and 0, a fully
     * transparent colour, is passed as the fallback.
     */
    private void setReactBackgroundColor(Map<String, Object> launchProperties) {

        final View reactRootView = getView();
        if (reactRootView == null || launchProperties == null)
            return;

        final int backgroundColor = FlutterColorHelper.safelyParseColor((String) launchProperties.get("backgroundColor"), 0);
        reactRootView.setBackgroundColor(backgroundColor);
    }

    /**
     * Runs only when MTPApi.ENVVAR reports a debuggable build. The floating view sits in its own
     * full-size layer and reads its text through the Getter, which rebuilds it from the current
     * config on each call.
     */
    private void createDevInfo(FrameLayout container) {
        if (!MTPApi.ENVVAR.isDebuggable()) return;

        final FrameLayout roomRoot = new FrameLayout(container.getContext());
        FlutterDevInfoFloatingView.create(roomRoot, new FlutterDevInfoFloatingView.Getter() {
            @Override
            public String getInfo() {
                return generateDevInfo();
            }
        });
        container.addView(roomRoot, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private String generateDevInfo() {
        return generatedProfileInfo();
    }

    /**
     * Each field prints "null" when there is no config; params and profile each start on their own
     * line.
     */
    private String generatedProfileInfo() {
        return "pageName=" + (mConfig == null ? "null" : mConfig.getPageName()) + '\n' +
                "engineName=" + (mConfig == null ? "null" : mConfig.getEngineName()) + '\n' +
                "title=" + (mConfig == null ? "null" : mConfig.getTitle()) + '\n' +
                "params=\n" + (mConfig == null ? "null" : mConfig.getParams()) + "\n" +
                "profile=\n" + (mConfig == null ? "null" : mConfig.printProfile()) + "\n"
                ;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        HYFLog.debug(TAG, "onViewCreated:" + getIdentifier());
        // The channel was set by onCreateView, which runs before this; didInit is sent with an
        // empty map.
        mFlutterMethodChannel.getDartModule(LifeCycleModule.class).didInit(new HashMap<>());
        setReactBackgroundColor(mConfig == null ? null : mConfig.getParams());
    }

    @Override
    public void onStart() {
        super.onStart();
        HYFLog.debug(TAG, "onStart:" + getIdentifier());
    }

    /**
     * The view attaches and the channel resumes before Dart is told didAppear, so Dart hears of
     * the page only once it can render.
     */
    @Override
    public void onResume() {
        super.onResume();
        HYFLog.debug(TAG, "onResume:" + getIdentifier());

        //resume texture
        mFlutterView.onAttach();
        //restart instrument
        mFlutterMethodChannel.onHostResume(this);

        //lifecycle: 已经出现
        mFlutterMethodChannel.getDartModule(LifeCycleModule.class).didAppear(getPageName(), getLaunchProperties(), getIdentifier());
    }

    /**
     * This runs in the reverse order of onResume: Dart gets willDisappear while the view is still
     * attached, and the view detaches last.
     */
    @Override
    public void onPause() {
        HYFLog.debug(TAG, "onPause:" + getIdentifier());

        super.onPause();

        //lifecycle: 将要消失
        mFlutterMethodChannel.getDartModule(LifeCycleModule.class).willDisappear(getPageName(), getLaunchProperties(), getIdentifier());

        //pause instrument
        mFlutterMethodChannel.onHostPause(this);
        //pause texture
        mFlutterView.onDetach();
    }

    @Override
    public void onStop() {
        HYFLog.debug(TAG, "onStop:" + getIdentifier());
        super.onStop();

        //lifecycle: 完全消失
        mFlutterMethodChannel.getDartModule(LifeCycleModule.class).didDisappear(getPageName(), getLaunchProperties(), getIdentifier());
    }

    /**
     * The order matters here. The listener is removed and the view destroyed, then dealloc is sent
     * while the channel still exists, and only then is the engine unregistered. When unregister
     * returns true, the channel and engine are removed from their managers and both fields are
     * cleared, so the next onCreateView fetches new ones.
     */
    @Override
    public void onDestroyView() {
        HYFLog.debug(TAG, "onDestroyView:" + getIdentifier());

        //destroy texture
        mFlutterView.removeOnFirstFrameRenderedListener(mOnFirstFrameRenderedListener);
        mFlutterView.destroy();
        super.onDestroyView();

        //lifecycle: 释放
        mFlutterMethodChannel.getDartModule(LifeCycleModule.class).dealloc(getPageName(), getLaunchProperties(), getIdentifier());

        //stop life-cycle
        removeLifecycleAware();

        // stop global
        if (mEngine.unregister()) {
            HYFLog.debug(TAG, "unregister from the last view");

            HYFlutterChannelManager.singleton().removeMethodChannel(mEngine);
            HYFlutterEngineManager.singleton().removeFlutterEngine(mEngine.getEngineName());
            mFlutterMethodChannel = null;
            mEngine = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HYFLog.debug(TAG, "onDestroy:" + getIdentifier());
    }

    // -----------------------------------------------------------------------------------------------------------------
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        HYFLog.debug(TAG, "onSaveInstanceState");

        // Stores the config so that restoreState can rebuild it after recreation.
        saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        HYFLog.debug(TAG, "onRequestPermissionsResult req=%d", requestCode);

        // Permission results go to the plugins registered on this engine's channel.
        mFlutterMethodChannel.getPluginRegistry().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HYFLog.debug(TAG, "onActivityResult,req=%d,res=%d", requestCode, resultCode);

        mFlutterMethodChannel.getPluginRegistry().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only TRIM_MEMORY_RUNNING_LOW sends a memory-pressure warning to the engine; levels such as
     * TRIM_MEMORY_UI_HIDDEN or TRIM_MEMORY_RUNNING_CRITICAL are just logged.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        HYFLog.debug(TAG, "onTrimMemory level=%d", level);

        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            mEngine.getSystemChannel().sendMemoryPressureWarning();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HYFLog.debug(TAG, "onLowMemory");

        mEngine.getSystemChannel().sendMemoryPressureWarning();
    }


    /**
     * Called by the host activity rather than by the framework, and passes the intent on to the
     * engine's plugins.
     */
    public void onNewIntent(Intent intent) {
        HYFLog.debug(TAG, "onNewIntent");

        mFlutterMethodChannel.getPluginRegistry().onNewIntent(intent);
    }

    public void onUserLeaveHint() {
        HYFLog.debug(TAG, "onUserLeaveHint");

        mFlutterMethodChannel.getPluginRegistry().onUserLeaveHint();
    }

    /**
     * Only logs; the activity has already run its own back handling before calling this.
     */
    public void onBackPressed() {
        HYFLog.debug(TAG, "onBackPressed");
    }

    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public String getPageName() {
        return mConfig.getPageName();
    }

    @Override
    public HYFlutterConfig getConfig() {
        return mConfig;
    }

    /**
     * A new map is built on each call and sent to Dart with every lifecycle event. identifier is
     * the same string as getIdentifier, and routerParams is the config's param map.
     */
    @Override
    public HashMap<String, Object> getLaunchProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("isTestEnv", MTPApi.ENVVAR.isTestEnv());
        properties.put("identifier", getIdentifier());
        properties.put("routerParams", mConfig.getParams());

        return properties;
    }

    /**
     * Reuses this fragment's toString() text as the identifier sent to Dart and written to logs,
     * so changing toString changes the identifier.
     */
    @Override
    public String getIdentifier() {
        return toString();
    }

    /**
     * Subclasses can override this to build a different view; the rendering progress cover comes
     * from HYFlutter.
     */
    protected HYFlutterView createFlutterView(@NonNull HYFlutterEngine engine) {
        HYFLog.info(TAG,"createFlutterView with engine [%s]", engine.getEngineName());
        return new HYFlutterView(getActivity(), engine, HYFlutter.getRenderingProgressCoverCreator());
    }

    /**
     * Paired with removeLifecycleAware in onDestroyView. It runs on every onCreateView, so each
     * view gets a new observer bound to the current engine.
     */
    private void addLifecycleAware() {
        //start ObservatoryHelper
        ObservatoryHelper.start();

        //add controller
        FlutterPageController.addController(this);

        //add observer
        mAppLifecycleStateObserver = new AppLifecycleStateObserver(mEngine);
        getLifecycle().addObserver(mAppLifecycleStateObserver);
    }

    /**
     * The observer is removed only when one was created, while the helper and controller are
     * always stopped and removed.
     */
    private void removeLifecycleAware() {
        //stop ObservatoryHelper
        ObservatoryHelper.stop();

        //remove controller
        FlutterPageController.removeController(this);

        //remove observer
        if (mAppLifecycleStateObserver != null) {
            getLifecycle().removeObserver(mAppLifecycleStateObserver);
        }
    }

    /**
     * Sends the config's profile, which holds the creation and first-appear stamps, and does
     * nothing when there is no config.
     */
    private void reportWhiteScreen() {
        if (mConfig != null) {
            HYFlutter.getFlutterStatisticsReport().reportWhiteScreen(mConfig.getProfile());
        }
    }

    public void setPageInvokeDelegate(PageInvokeDelegate delegate) {
        mPageInvokeDelegate = delegate;
    }

    /**
     * The delegate is tried first, and a true result ends the call. Otherwise
     * FlutterPageController runs it against this fragment; if that also returns false, nothing is
     * logged and the call is dropped here.
     */
    @Override
    public void invoke(PageInvokeArgument argument) {
        if (mPageInvokeDelegate != null && mPageInvokeDelegate.invoke(argument)) {
            HYFLog.debug(TAG,"invoke by mPageInvokeDelegate %s", argument.toString());
            return;
        }

        if (FlutterPageController.invokeMethod(this, argument)) {
            HYFLog.debug(TAG,"invoke by fragment %s", argument.toString());
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }
}
