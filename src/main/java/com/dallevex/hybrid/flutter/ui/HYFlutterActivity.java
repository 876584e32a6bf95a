/*
 * Hosts one Flutter page in an activity, with a custom action bar above a fragment container.
 * onCreate removes the window title, runs the activity delegate, inflates the layout, wires the
 * action bar to the intent, then finds or builds the HYFlutterFragment from a numeric key in the
 * intent extras. The fragment gets a delegate that routes page calls back to this activity through
 * FlutterPageController, and the @PageInvokeMethod methods below restyle the action bar from the
 * passed parameters. New intents, leave hints and back presses are passed on to the fragment.
 */
package com.dallevex.hybrid.flutter.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.R;
import com.dallevex.hybrid.flutter.base.FlutterActivityDelegate;
import com.dallevex.hybrid.flutter.base.IFlutterActivity;
import com.dallevex.hybrid.flutter.core.FlutterResult;
import com.dallevex.hybrid.flutter.page.invoke.FlutterPageController;
import com.dallevex.hybrid.flutter.page.invoke.PageInvokeArgument;
import com.dallevex.hybrid.flutter.page.invoke.PageInvokeDelegate;
import com.dallevex.hybrid.flutter.page.invoke.PageInvokeMethod;
import com.dallevex.hybrid.flutter.utils.FixLeakUtil;
import com.dallevex.hybrid.flutter.utils.FlutterHelper;
import com.dallevex.hybrid.flutter.utils.FlutterRouterHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HYFlutterActivity extends Activity
        implements HYFlutterActionBar.OnFlutterActionBarListener
        , IFlutterActivity {

    private static final String TAG = "HYFlutterActivity";

    /**
     * The fragment is added under this tag and later looked up by it, so a restored fragment is
     * found rather than a second one being added; both uses must keep the same value.
     */
    private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

    //Activity
    private static class ActivityControllerDelegate extends PageInvokeDelegate {

        //0.使用WeakRef防止Activity泄漏
        private WeakReference<Activity> mActivityWeakRef;

        /**
         * Holds the activity only weakly, so a fragment that keeps this delegate does not keep a
         * finished activity alive.
         */
        ActivityControllerDelegate(Activity activity) {
            mActivityWeakRef = new WeakReference<>(activity);
        }

        /**
         * Returns false once the activity is gone, and the fragment then falls back to running the
         * call on itself; otherwise returns whatever FlutterPageController.invokeMethod reports
         * for this activity.
         */
        @Override
        public boolean invoke(PageInvokeArgument argument) {
            if (mActivityWeakRef == null) return false;

            final Activity activity = mActivityWeakRef.get();
            if (activity == null) return false;

            return FlutterPageController.invokeMethod(activity, argument);
        }
    }

    // Model
    @Nullable
    private HYFlutterFragment mFlutterFragment;

    //View
    @Nullable
    private HYFlutterActionBar mFlutterActionBar = null;

    //Delegate
    private final @NonNull PageInvokeDelegate mPageInvokeDelegate = new ActivityControllerDelegate(this);

    /**
     * This is built during construction, before onCreate, so an override of
     * createFlutterActivityDelegate runs before a subclass's own fields are set and must not rely
     * on them.
     */
    private final @NonNull FlutterActivityDelegate mFlutterActivityDelegate = createFlutterActivityDelegate();

    /**
     * Subclasses can override this to supply a different activity delegate; the result is fixed
     * for the life of the activity.
     */
    protected FlutterActivityDelegate createFlutterActivityDelegate() {
        return new FlutterActivityDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //0.一定要写在setContentView前面，否则程序崩溃
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The delegate sees onCreate after the title feature is requested but before any layout
        // exists.
        mFlutterActivityDelegate.onCreate(savedInstanceState);

        //1.加载页面布局
        setContentView(R.layout.activity_hy_flutter);
        //2.初始化actionbar
        setupContentView();
        //3.创建Flutter Fragment
        ensureFlutterFragmentCreated();
    }

    /**
     * Looks up a fragment kept by FlutterRouterHelper under the long stored as
     * key_flutter_fragment, and returns null when the extras or that key are missing. The cast
     * throws ClassCastException if the stored fragment is not an HYFlutterFragment.
     */
    @Nullable
    private HYFlutterFragment createFlutterFragment() {
        final Bundle extras = getIntent().getExtras();

        HYFlutterFragment flutterFragment = null;
        // Presence is checked with get first, because getLong on a missing key would quietly
        // return 0.
        if (extras != null && extras.get("key_flutter_fragment") != null) {
            flutterFragment = (HYFlutterFragment) FlutterRouterHelper.getFragment(
                    extras.getLong("key_flutter_fragment"));
        } else {
            HYFLog.error(TAG,"[createFlutterFragment]can not find KEY_EXTRA_FRAGMENT_KEY on Intent");
        }

        return flutterFragment;
    }

    private void ensureFlutterFragmentCreated() {
        final FragmentManager fragmentManager = getFragmentManager();
        // After recreation the framework restores the fragment under this tag, so it is reused and
        // not added a second time. The invoke delegate is injected into both a newly created and a
        // restored fragment.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT);

        if (fragment == null) {
            //1.define the fragment
            fragment = createFlutterFragment();

            //inject the page invoke delegate
            if (fragment != null) {
                ((HYFlutterFragment)fragment).setPageInvokeDelegate(mPageInvokeDelegate);

                //2.add the fragment to activity
                fragmentManager.beginTransaction().add(R.id.hy_flutter_fragment_container, fragment, TAG_FLUTTER_FRAGMENT).commit();
            } else {
                HYFLog.error(TAG,"[ensureFlutterFragmentCreated]can not find flutter fragment");
            }
        }
        // commit() is asynchronous, so a newly added fragment may not be attached yet when it is
        // stored here. The field ends up holding the restored fragment, the new one, or null.
        mFlutterFragment = (HYFlutterFragment) fragment;
        if (mFlutterFragment != null) {
            mFlutterFragment.setPageInvokeDelegate(mPageInvokeDelegate);
        }

        //if there is an error on the above step, ask the user to exit and retry.
        if (mFlutterFragment == null) {
            // The activity stays open with an empty container, and every forwarding method below
            // skips the null fragment.
            Toast.makeText(this, "页面加载失败，请退出重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mFlutterFragment != null) {
            mFlutterFragment.onNewIntent(intent);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (mFlutterFragment != null) {
            mFlutterFragment.onUserLeaveHint();
        }
    }

    /**
     * The framework handles back first, which pops the fragment back stack or finishes the
     * activity, and only then is the fragment told, so the fragment cannot stop the exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mFlutterFragment != null) {
            mFlutterFragment.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //fix input manager leak
        FixLeakUtil.fixInputMethodManagerLeak(this);
    }

    /**
     * This must run after setContentView, because both views come from that layout and
     * findViewById would return null before it. The action bar configures itself from the
     * launching intent and is given the fragment container.
     */
    private void setupContentView() {
        final ViewGroup flutterContainer = findViewById(R.id.hy_flutter_fragment_container);

        mFlutterActionBar = findViewById(R.id.hy_flutter_action_bar);
        mFlutterActionBar.setOnFlutterActionBarListener(this);
        mFlutterActionBar.setup(getIntent(), flutterContainer);
    }

    /**
     * These are fixed answers to the action bar: back is shown, and share and more are hidden.
     */
    @Override
    public boolean showBackButton() {
        return true;
    }

    @Override
    public boolean showShareButton() {
        return false;
    }

    @Override
    public boolean showMoreButton() {
        return false;
    }

    /**
     * The back button takes the same path as the system back key, after first hiding the keyboard.
     */
    @Override
    public void onBackButtonClick(View view) {
        finishActivity();
    }

    @Override
    public void onShareButtonClick(View view) {
        // no implement
    }

    @Override
    public void onMoreButtonClick(View view) {
        // no implement
    }

    /**
     * If hiding the keyboard or the back handling throws, the exception is logged and finish()
     * closes the activity directly.
     */
    private void finishActivity() {
        try {
            hideSoftKeyboard();
            onBackPressed();
        } catch (Exception ignored) {
            HYFLog.error(TAG, "finishActivity break,%s", ignored);
            finish();
        }
    }

    /**
     * Hides the soft keyboard for this activity's window through its decor view token, and does
     * nothing if the input method service is unavailable.
     */
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Reached for module NavigationBar, func setupTitle. text defaults to null and color to opaque
     * black in #AARRGGBB form, e.g. "#80FF0000" is half-transparent red; Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    @PageInvokeMethod(module = "NavigationBar", func = "setupTitle")
    public void setupTitle(Map<String, Object> params, FlutterResult result) {
        final String text = FlutterHelper.safelyParseString(params, "text", null);
        final String color = FlutterHelper.safelyParseString(params, "color", "#FF000000");

        if (mFlutterActionBar != null) {
            mFlutterActionBar.setTitleStyle(text, Color.parseColor(color));
        }
    }

    /**
     * Sets the bar background, which defaults to opaque white; the same parseColor rules apply.
     */
    @PageInvokeMethod(module = "NavigationBar", func = "setupBar")
    public void setupBar(Map<String, Object> params, FlutterResult result) {
        final String color = FlutterHelper.safelyParseString(params, "color", "#FFFFFFFF");

        if (mFlutterActionBar != null) {
            mFlutterActionBar.setActionBarStyle(Color.parseColor(color));
        }
    }

    /**
     * Only the exact string "1" hides the button: "0", "true" or a missing key all pass true for
     * visible, because the flag is the negation of equals("1", hidden).
     */
    @PageInvokeMethod(module = "NavigationBar", func = "setupShareButton")
    public void setupShareButton(Map<String, Object> params, FlutterResult result) {
        final String showShareBtn = FlutterHelper.safelyParseString(params, "hidden", "0");
        final String color = FlutterHelper.safelyParseString(params, "color", "#FF000000");

        if (mFlutterActionBar != null) {
            mFlutterActionBar.setShareButtonStyle(!TextUtils.equals("1", showShareBtn), Color.parseColor(color));
        }
    }

    /**
     * Uses the same hidden and color rules as setupShareButton, applied to the back button.
     */
    @PageInvokeMethod(module = "NavigationBar", func = "setupBackButton")
    public void setupBackButton(Map<String, Object> params, FlutterResult result) {
        final String showBackBtn = FlutterHelper.safelyParseString(params, "hidden", "0");
        final String color = FlutterHelper.safelyParseString(params, "color", "#FF000000");

        if (mFlutterActionBar != null) {
            mFlutterActionBar.setBackButtonStyle(!TextUtils.equals("1", showBackBtn), Color.parseColor(color));
        }
    }
}
