package com.dallevex.domi.module.browser;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.hybrid.webview.jssdk.JsSdkDispatcher;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opened through JumpManager, whose script talks to the app through the bridge object
 * the page sees as __HYAndroidMessageHandlers. The WebView runs no script here, so the test posts
 * the page's messages itself and reads the answers the app evaluates in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DimiBrowserActivityTest {

    private DimiBrowserActivity mActivity;
    private String mPageUrl;
    private WebView mPage;
    private JsSdkDispatcher mBridge;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void openPage() throws Exception {
        mPageUrl = "http://" + TestBackend.get().getHost() + "/pages/agreement.html";
        Application app = RuntimeEnvironment.getApplication();
        JumpManager.gotoWebViewActivity(app, mPageUrl, "Privacy policy");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DimiBrowserActivity.class.getName(), started.getComponent().getClassName());
        mActivity = Robolectric.buildActivity(DimiBrowserActivity.class, started)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mPage = (WebView) mActivity.getWebView().getChildAt(0);
        mBridge = (JsSdkDispatcher) shadowOf(mPage).getJavascriptInterface("__HYAndroidMessageHandlers");
        assertNotNull(mBridge);
    }

    private String call(String module, String func, String params, String callbackId) {
        mBridge.postMessage("{\"__msg_type\":\"call\",\"module\":\"" + module + "\",\"func\":\"" + func
                + "\",\"params\":" + params + ",\"__callback_id\":\"" + callbackId + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mPage).getLastEvaluatedJavascript();
    }

    @Test
    public void pageCallsARegisteredModuleAndGetsItsAnswer() {
        assertEquals(mPageUrl, shadowOf(mPage).getLastLoadedUrl());
        assertTrue(mBridge.getModuleInfo().contains("\"name\":\"Common\""));

        String answer = call("Common", "getAppInfo", "{}", "cb_1");
        assertTrue(answer, answer.startsWith("javascript:KiwiJSBridge._handleMessageFromKiwi("));
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb_1\""));
        assertTrue(answer, answer.contains("\"code\":0"));
        assertTrue(answer, answer.contains("\"platform\":\"android\""));

        // A tap on the back arrow, the page having no history, closes the page.
        View back = mActivity.findViewById(R.id.actionbar_btn_back);
        OnScreen.check("back arrow", back);
        int[] xy = new int[2];
        back.getLocationInWindow(xy);
        View window = mActivity.getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[0] + 10, xy[1] + 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void failedCallsGetErrorAnswers() {
        // A module the app did not register is not offered to the page (the page's bridge script
        // answers such a call with code -1 itself), and the app evaluates no answer for it.
        assertFalse(mBridge.getModuleInfo().contains("\"name\":\"Wallet\""));
        String before = shadowOf(mPage).getLastEvaluatedJavascript();
        assertEquals(before, call("Wallet", "pay", "{}", "cb_2"));

        // A registered module that refuses the call answers with its error code and reason.
        String answer = call("Common", "openUrl", "{\"url\":\"\"}", "cb_3");
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb_3\""));
        assertTrue(answer, answer.contains("\"code\":-1"));
        assertTrue(answer, answer.contains("url is empty"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
