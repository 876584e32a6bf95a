/*
 * Runs the launch screen: it shows a privacy summary until the user has accepted it once, then
 * plays an animation, and when the animation ends it requests three permissions. A grant reaches
 * granted() through the generated listener. operate() then chooses between going on offline,
 * auto-login and a phone-number lookup, and every branch ends in goToTargetPage(), which opens a
 * login page or MainActivity and finishes this screen. The "extra_datas" bundle from the launching
 * intent is passed on to whichever page opens. mCompositeDisposable holds the backend config
 * request so that onDestroy can dispose of it.
 */
package com.dallevex.domi.module.splash;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.duowan.DOMI.BackendConfigReq;
import com.duowan.DOMI.BackendConfigRsp;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.AppStatusManager;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.thirdparty.mobileauth.BaseMobileAuthItem;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.login.AutoLoginMethod;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.protocol.DomiUIInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.thirdparty.mobileauth.MobileAuthHelper;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import huya.com.anotation.ActivityPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

@ActivityPermission
public class SplashActivity extends BaseUiActivity {

    public static final String TAG = "splashActivity";
    private static final String POLICY_CONFIG_KEY = "PRIVACY_POLICY";
    private LottieAnimationView mAnimationView;
    private boolean isfirst;
    private ImageView mIvXiaoMi;
    private RelativeLayout mPrivacyPolicySummaryRl;
    private TextView mPolicyContentTv;
    private Button mConfirmButton;
    private Button mCancelBtn;

    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
        // Finishing and returning before setContentView means no views or listeners are set up for
        // a duplicate instance.
        if (launcherFixDeal()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        mIvXiaoMi = findView(R.id.iv_xiaomi);
        mIvXiaoMi.setVisibility(View.GONE);
        String channel = ArkValue.channelName();
        KLog.debug(TAG, "channelName: " + channel);
        // The image hidden just above is shown only when the distribution channel name equals this
        // exact string, and the isEmpty check keeps a null channel away from equals.
        if (!TextUtils.isEmpty(channel) && channel.equals("xiaomi")) {
            mIvXiaoMi.setVisibility(View.VISIBLE);
        }
        mAnimationView = findView(R.id.splash_anim_view);
        mPrivacyPolicySummaryRl = findView(R.id.privacy_policy_summary_rl);
        mConfirmButton = findView(R.id.confirm_btn);
        mCancelBtn = findView(R.id.cacel_btn);
        mPolicyContentTv = findView(R.id.policy_content);
        // Confirming writes the same key that tryShowPrivacyPolicySummary reads, so later launches
        // go straight to the animation.
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrivacyPolicySummaryRl.setVisibility(View.GONE);
                startSplashAnimation();
                SharedPreferenceManager.WriteBooleanPreferences("privacy_policya_summary",
                        "privacy_policya_summary_showed", true);
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the summary ends the whole process rather than only this activity.
                System.exit(0);
            }
        });
        mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                KLog.debug(TAG, "onAnimationEnd");
                // This array must keep the order used by the annotations and by the generated
                // listener; a different order would send no result to any handler.
                PermissionCompat.requestPermission(SplashActivity.this,
                        new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.READ_PHONE_STATE"
                        });
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        SharedPreferences preferences = getSharedPreferences("guide", MODE_PRIVATE);
        // The default of true makes only the very first launch read true, because the value is
        // saved as false at once.
        isfirst = preferences.getBoolean("isfirst", true);
        if (isfirst) {
            preferences = getSharedPreferences("guide", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isfirst", false);
            editor.commit();
        }
        // Created before tryShowPrivacyPolicySummary, because requestPolicySetting adds its
        // subscription to this container.
        mCompositeDisposable = new CompositeDisposable();
        tryShowPrivacyPolicySummary();
    }

    /**
     * Returns true when the launcher started this activity on top of an existing task
     * without push data, so the duplicate splash should just finish.
     */
    private boolean launcherFixDeal() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("extra_datas");
        // Any "extra_datas" bundle keeps the splash running even when it is not the task root; for
        // example, a launcher tap that restarts the app above an existing task with no extras
        // returns true.
        if (!this.isTaskRoot() && bundle == null) {
            String action = intent.getAction();
            if (intent.hasCategory("android.intent.category.LAUNCHER")) {
                if (action != null && action.equals("android.intent.action.MAIN")) {
                    KLog.debug(TAG,"!isTaskRoot() && !messagePushBool=finish()=>call");
                    return true;
                }
            }
        }
        return false;
    }

    private void operate() {
        // With no network the login steps are skipped. For auto-login the result comes back
        // through onLoginSuccess or onLoginFail, and the last branch runs the phone-number lookup.
        if (!NetworkManager.isNetworkAvailable(this)) {
            KLog.debug(TAG, "go to target");
            goToTargetPage();
        } else if (UserManager.getInstance().isAutoLoginAvailable() && !UserManager.getInstance().isLogined()) {
            KLog.debug(TAG, "go autologin");
            AutoLoginMethod autoLoginMethod = new AutoLoginMethod(SplashActivity.this);
            autoLoginMethod.login();
        } else {
            getPhoneInfo();
        }
    }

    private void getPhoneInfo() {
        KLog.debug(TAG, "get Phonenum");
        // Success and failure both lead to the same place; the mobile value is not used here,
        // since goToTargetPage reads the helper's current phone instead.
        MobileAuthHelper.getInstance().getPhoneNum(new BaseMobileAuthItem.MobileAuthCallback() {
            @Override
            public void onSuccess(String mobile) {
                goToTargetPage();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                goToTargetPage();
            }
        });
    }

    private void goToTargetPage() {
        Bundle bundle = getIntent().getBundleExtra("extra_datas");
        if (!UserManager.getInstance().isLogined()) {
            // With no user logged in, an empty current phone leads to SMS login and a known one
            // leads to quick login.
            if (TextUtils.isEmpty(MobileAuthHelper.getInstance().getCurPhone())) {
                JumpManager.gotoSmsLogin(this, bundle);
            } else {
                JumpManager.gotoQuickLogin(this, bundle);
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            if (bundle != null) {
                intent.putExtra("extra_datas", bundle);
            }
            startActivity(intent);
        }
        // Called on every branch, so the splash never stays in the back stack behind the page it
        // opened.
        finish();
    }

    @OnGranted({"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    })
    void granted() {
        KLog.debug(TAG, "OnGranted");
        operate();
    }

    @OnDenied({"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    })
    void onDenied() {
        KLog.debug(TAG, "OnDenied");
        // A denied request ends the process, so the app never runs without these permissions.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @OnNeverAsk({"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    })
    void onNeverAsk() {
        KLog.debug(TAG, "onNeverAsk");
        // Both buttons finish the activity; OK also opens this app's system settings page first.
        DialogUtil.showNormalDialog(this, "权限申请",
                "在设置-应用-YoTok-权限中开启权限以正常使用应用",
                getString(R.string.common_ok), getString(R.string.cancel), new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog) {
                        goIntentSetting();
                        finish();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        finish();
                    }
                });
    }

    private void goIntentSetting() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // If no activity can handle the settings intent, the exception is only printed, and the
        // caller still finishes.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    })
    void onShowRationale() {
        KLog.debug(TAG, "OnShowRationale");
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Reached after a successful auto-login started in operate().
        goToTargetPage();
    }

    @Override
    public void onLoginFail() {
        super.onLoginFail();
        // A failed auto-login falls back to the phone lookup, which still ends in goToTargetPage.
        getPhoneInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early return in onCreate, where the container is never
        // created.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    private void tryShowPrivacyPolicySummary() {
        // The default of false means a first run, or one where the summary was never confirmed,
        // goes through requestPolicySetting.
        boolean alreadyShowed = SharedPreferenceManager.ReadBooleanPreferences("privacy_policya_summary",
                "privacy_policya_summary_showed",
                false);
        if (alreadyShowed) {
            startSplashAnimation();
        } else {
            requestPolicySetting();
        }
    }

    private void initPrivacyPolicySummary(boolean show) {
        boolean isOnlyKnow = show;
        // When true, only the confirm button stays visible and its label changes; when false, both
        // buttons stay as laid out.
        if (isOnlyKnow) {
            mCancelBtn.setVisibility(View.GONE);
            mConfirmButton.setText(getString(R.string.i_know));
        }
        mPrivacyPolicySummaryRl.setVisibility(View.VISIBLE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan below.
        mPolicyContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        String value = getString(R.string.protection_guidelines_content);
        SpannableString spannableString = new SpannableString(value);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpManager.gotoWebViewActivity(getActivity(), AppConfig.privacyPolicyUrl.value, getString(R.string.privacy_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF53E1E6));
                ds.setUnderlineText(true);
            }
        };
        String key = getString(R.string.yotok_privacy_digest);
        // The span covers the first place where the digest string occurs in the content; for
        // example, a key found at index 10 with length 6 gives a span from 10 to 16.
        int start = value.indexOf(key);
        spannableString.setSpan(clickableSpan, start, start + key.length(),
                33);
        mPolicyContentTv.setText(spannableString);
    }

    private void requestPolicySetting() {
        // With no connection the summary shows both buttons and the backend is not asked.
        if (!NetworkManager.isNetworkConnected(this)) {
            initPrivacyPolicySummary(false);
            return;
        }
        ArrayList<String> keys = new ArrayList<>(1);
        keys.add(POLICY_CONFIG_KEY);
        // Asks for the single PRIVACY_POLICY key. The subscription is stored in
        // mCompositeDisposable so that onDestroy stops the callbacks from reaching a destroyed
        // activity.
        Disposable disPosable = NS.get(DomiUIInterface.class).getBackendConfig(new BackendConfigReq(UserManager.getInstance().createRequestUserId(), keys))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<BackendConfigRsp>() {
                    @Override
                    public void accept(BackendConfigRsp rsp) throws Exception {
                        Map<String,String> args = rsp.getMBackConfig();
                        boolean isOnlyKnow = false;
                        if (args != null) {
                            String value = args.get(POLICY_CONFIG_KEY);
                            if (!TextUtils.isEmpty(value)) {
                                // A value of "1" keeps both buttons; any other number, such as
                                // "0", switches to the single-button mode. A missing map or an
                                // empty value also keeps both buttons.
                                int result = Integer.valueOf(value).intValue();
                                if (result != 1) {
                                    isOnlyKnow = true;
                                }
                            }
                        }
                        initPrivacyPolicySummary(isOnlyKnow);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request error falls back to the two-button summary, as the offline
                        // path does.
                        initPrivacyPolicySummary(false);
                    }
                });
        mCompositeDisposable.add(disPosable);
    }

    private void startSplashAnimation(){
        // When the animation ends, its listener in onCreate starts the permission request, so this
        // call starts the rest of the launch flow.
        mAnimationView.playAnimation();
    }
    @Override
    protected int getOverridePendingTransitionMode() {
        return 5;
    }
}
