/*
 * Shows the page where the user enters an SMS verification code, either to log in by phone or to
 * bind a phone to a third-party login. The static starters put the mobile number, mode, source and
 * extras into the fragment arguments, and onCreate reads them back, builds the SmsPresenter and
 * requests READ_SMS. When the code input is complete, checkSms sends it to the presenter by mode.
 * The presenter answers through the ISmsView methods to show loading, errors, a retry button or
 * the next page, and most results are also reported to DataReporter under keys chosen by mode and
 * source. MyHandler runs the 60-second resend countdown as a chain of messages on the handler's
 * looper. A granted READ_SMS permission also registers SmsHelper so that a received code fills the
 * input.
 */
package com.dallevex.domi.module.login.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.login.mvp.SmsContract;
import com.dallevex.domi.module.login.mvp.SmsPresenter;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.SmsHelper;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.domi.widget.VerifyCodeView;
import com.huyaudbunify.bean.ThirdBindInfo;

import huya.com.anotation.FragmentPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@FragmentPermission
public class SmsVerifyFragment extends DelegateFragment implements View.OnClickListener, SmsContract.ISmsView, SmsHelper.SmsReceiveListener {
    /**
     * Argument keys written by startSmsLogin and startBindPhone and read back in onCreate.
     */
    public static final String KEY_MOBILE = "KEY_MOBILE";
    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_FROM = "KEY_FROM";
    public static final String KEY_EXTRA = "KEY_EXTRA";
    public static final String KEY_THIRD_ENTITY = "KEY_THIRD_ENTITY";

    /**
     * checkSms sends the code to the login check only for MODE_LOGIN; every other value goes to
     * the bind-phone check.
     */
    public static final int MODE_LOGIN = 0x1111;
    public static final int MODE_BIND_PHONE = 0x1100;

    private TextView mResendBtn;//重新发送
    private VerifyCodeView mSmsInputView;//验证码输入框
    private TextView mSmsMobile;//手机号显示
    private TextView mSmsHint;//提示语（验证码为空或者错误）
    private View mLoadingView;
    /**
     * Background for the disabled resend button: alpha 51 of 255, so 20% opacity. It is mutated
     * first so that lowering the alpha does not change other drawables loaded from the same
     * resource.
     */
    private Drawable mInvalidBg;
    /**
     * Drives the countdown and is also handed to SmsHelper when READ_SMS is granted.
     */
    private MyHandler mHandler;

    private String mMobile;
    private Bundle mExtra;
    /**
     * Only startBindPhone stores this, so in login mode it stays null when it is passed to the
     * presenter.
     */
    private ThirdLoginEntity mThirdLoginEntity;
    private int mMode = MODE_LOGIN;
    /**
     * Holds one of the From values and only decides which DataReporter key a result is reported
     * under.
     */
    private int mFrom;

    private SmsContract.ISmsPresenter mPresenter;

    private SmsHelper smsHelper;

    /**
     * Source values passed as KEY_FROM; the reporting branches compare mFrom against them.
     */
    public interface From {
        int FROM_LOGIN = 100;//登陆
        int FROM_BIND_PHONE = 101;//第三方登陆，绑定手机号
        int FROM_LOGIN_BY_OTHER_PHONE = 110;//登录时选择其他手机号
        int FROM_BIND_OTHER_PHONE = 111;//第三方登陆，绑定其他手机号
    }

    /**
     * Opens the page in login mode inside FragContainerActivity; no third-party entity is stored,
     * and no result is expected back.
     */
    public static void startSmsLogin(Context context, String mobile, int from, Bundle extra) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MOBILE, mobile);
        bundle.putInt(KEY_MODE, MODE_LOGIN);
        bundle.putInt(KEY_FROM, from);
        bundle.putBundle(KEY_EXTRA, extra);
        FragContainerActivity.start(context, SmsVerifyFragment.class, bundle);
    }

    /**
     * Opens the page in bind mode for a result under request code code; the cancel button of the
     * unbind dialog later sets RESULT_CANCELED.
     */
    public static void startBindPhone(Activity context, Bundle extra, String mobile, ThirdLoginEntity thirdLoginEntity, int code, int from) {
        Bundle bundle = new Bundle();
        bundle.putBundle(KEY_EXTRA, extra);
        bundle.putString(KEY_MOBILE, mobile);
        bundle.putInt(KEY_MODE, MODE_BIND_PHONE);
        bundle.putInt(KEY_FROM, from);
        bundle.putSerializable(KEY_THIRD_ENTITY, thirdLoginEntity);
        FragContainerActivity.startActivityForResult(context, SmsVerifyFragment.class, "", bundle, code);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Keeps the keyboard hidden while the permission request runs; showInput switches to
        // always visible once any permission outcome arrives.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            mMobile = bundle.getString(KEY_MOBILE);
            mMode = bundle.getInt(KEY_MODE);
            mFrom = bundle.getInt(KEY_FROM);
            mThirdLoginEntity = (ThirdLoginEntity) bundle.getSerializable(KEY_THIRD_ENTITY);
            mExtra = bundle.getBundle(KEY_EXTRA);

        }

        // finish() does not stop onCreate, so the presenter is still built and READ_SMS is still
        // requested for an empty number.
        if (TextUtils.isEmpty(mMobile)) {
            getActivity().finish();
        }

        mInvalidBg = getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp);
        mInvalidBg.mutate();
        mInvalidBg.setAlpha(51);

        mHandler = new MyHandler(this);
        mPresenter = new SmsPresenter(getActivity(), mThirdLoginEntity, this);

        // The result comes back through one of the four annotated methods at the end of this
        // class.
        PermissionCompat.requestPermission(this, new String[]{Manifest.permission.READ_SMS});
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_input, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        getTitleDelegate().setBackVisible(true);
        getTitleDelegate().setLeftTitleVisible(false);
        mResendBtn = (TextView) findView(view, R.id.tv_sms_resend);
        mResendBtn.setOnClickListener(this);
        mLoadingView = findView(view, R.id.view_sms_loading);
        // A separate mutated copy, so the loading view and the disabled resend button each keep
        // their own alpha state.
        Drawable loadingBg = getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp).mutate();
        loadingBg.setAlpha(51);
        mLoadingView.setBackground(loadingBg);
        mSmsHint = (TextView) findView(view, R.id.tv_sms_hint);

        mSmsMobile = (TextView) findView(view, R.id.tv_sms_mobile);
        mSmsMobile.setText("已发送到" + mMobile);

        mSmsInputView = (VerifyCodeView) findView(view, R.id.sms_input_view);
        // A complete code triggers verification at once; invalid content is ignored.
        mSmsInputView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                checkSms();
            }

            @Override
            public void invalidContent() {

            }
        });
        // The code counts as already sent when this page opens, so the resend countdown starts at
        // once.
        mSmsInputView.getEditText().requestFocus();
        SystemUtils.showSoftInput(getActivity(), mSmsInputView.getEditText());

        mHandler.sendEmptyMessage(MyHandler.MSG_START_COUNTDOWN);

    }

    @Override
    public void onClick(View view) {
        // Only the resend button is handled. After showRetryView installs its own listener, clicks
        // on that button go to retry and no longer reach here.
        switch (view.getId()) {
            case R.id.tv_sms_resend:
                resendSms();
                break;

            default:
                break;
        }

    }

    /**
     * If the network comes back while a complete code is already in the box, the check is sent
     * again with no new input.
     */
    @Override
    protected void onNetworkConnected(int type) {
        super.onNetworkConnected(type);
        if (mSmsInputView != null) {
            if (mSmsInputView.isInputComplete()) {
                checkSms();
            }
        }
    }

    /**
     * The presenter reports back through onSendSmsResult, which restarts the countdown only on
     * success.
     */
    private void resendSms() {
        mPresenter.sendSmsForLogin(mMobile);
    }

    /**
     * An empty code shows the empty hint and returns without calling the presenter; otherwise the
     * hint is hidden before the check starts.
     */
    private void checkSms() {

        String smsCode = mSmsInputView.getEditContent();
        if (TextUtils.isEmpty(smsCode)) {
            mSmsHint.setText(R.string.sms_empty);
            mSmsHint.setVisibility(View.VISIBLE);
            return;
        }
        mSmsHint.setVisibility(View.GONE);
        if (mMode == MODE_LOGIN) {
            mPresenter.checkSmsForLogin(mMobile, smsCode);
        } else {
            mPresenter.checkSmsForBindPhone(mMobile, smsCode);
        }
    }


    @Override
    public SmsContract.ISmsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        return isHostInvalid();
    }

    /**
     * The loading view and the resend button take turns; INVISIBLE keeps the space of the hidden
     * view in the layout.
     */
    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mResendBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dismissLoading() {
        mLoadingView.setVisibility(View.INVISIBLE);
        mResendBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Enabled uses the normal background and black text; disabled uses the 20% opacity background
     * and the secondary text color.
     */
    private void setSendBtnEnable(boolean isEnable) {
        mResendBtn.setEnabled(isEnable);
        if (isEnable) {
            mResendBtn.setBackgroundResource(R.drawable.bg_common_btn_radius_25dp);
            mResendBtn.setTextColor(getResources().getColor(R.color.common_text_black));
        } else {
            mResendBtn.setBackground(mInvalidBg);
            mResendBtn.setTextColor(getResources().getColor(R.color.common_second_text_color));
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showShort(text);
    }

    /**
     * The login result and the registered or login type are reported only in login mode and only
     * for FROM_LOGIN or FROM_LOGIN_BY_OTHER_PHONE. A new user goes to profile editing with mExtra,
     * and any other user goes to the main page.
     */
    @Override
    public void onSmsLoginSuccess(boolean isNewUser) {


        if (mMode == MODE_LOGIN) {
            Map<String, String> data = new HashMap<>(1);
            data.put("result", "success");
            Map<String, String> type = new HashMap<>(1);
            type.put("type", isNewUser ? "registered" : "login");
            if (mFrom == From.FROM_LOGIN) {
                DataReporter.reportData("sys/result/verificationcode/loginpage", data);
                DataReporter.reportData("usr/click/verificationcode/loginpage", type);
            } else if (mFrom == From.FROM_LOGIN_BY_OTHER_PHONE) {
                DataReporter.reportData("sys/result/verificationcode_otherphone/loginpage", data);
                DataReporter.reportData("sys/result/success_verificationcode_otherphone/loginpage", type);
            }
        }
        if (isNewUser) {
            ProfileEditFragment.startProfileEdit(getContext(), mExtra);
        } else {
            gotoMainPage();
        }

    }

    /**
     * A successful binding is reported with result "0" only when in bind mode and the presenter
     * says a phone was bound. Navigation follows the same new-user rule as onSmsLoginSuccess.
     */
    @Override
    public void onBindPhoneLoginSuccess(boolean isNewUser, boolean bindPhone) {

        if (mMode == MODE_BIND_PHONE && bindPhone) {
            if (mFrom == From.FROM_BIND_OTHER_PHONE) {
                Map<String, String> data = new HashMap<>(1);
                data.put("result", "0");
                DataReporter.reportData("sys/result/verificationcode_otherphone_bindphone/loginpage", data);
            } else if (mFrom == From.FROM_BIND_PHONE) {
                Map<String, String> data = new HashMap<>(1);
                data.put("result", "0");
                DataReporter.reportData("sys/result/otherlogin_bindphone/loginpage", data);
            }
        }

        if (isNewUser) {
            ProfileEditFragment.startProfileEdit(getContext(), mExtra);
        } else {
            gotoMainPage();
        }

    }

    /**
     * Only reports the failure. Error text and the input's error state come from showSmsError.
     */
    @Override
    public void onSmsLoginFail() {

        if (mMode == MODE_LOGIN) {
            Map<String, String> data = new HashMap<>();
            data.put("result", "fail");
            if (mFrom == From.FROM_LOGIN) {
                DataReporter.reportData("sys/result/verificationcode/loginpage", data);
            } else if (mFrom == From.FROM_LOGIN_BY_OTHER_PHONE) {
                DataReporter.reportData("sys/result/verificationcode_otherphone/loginpage", data);
            }
        }
    }

    @Override
    public void onSendSmsResult(boolean isSuccess) {
        if (isSuccess) {
            mHandler.sendEmptyMessage(MyHandler.MSG_START_COUNTDOWN);
        }
    }

    /**
     * Removing every pending message stops the countdown chain. The button is then enabled and
     * relabelled, and its click listener now retries the failed step instead of resending the SMS.
     * A failure is reported with result "1" for the bind sources.
     */
    @Override
    public void showRetryView(final int curStep) {

        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(MyHandler.MSG_RESET_TO_RETRY);
        setSendBtnEnable(true);
        mResendBtn.setText("点击重试");
        mResendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.retry(curStep);
            }
        });
        // STEP_LOGIN is not reported as a bind-phone failure
        if (curStep != SmsPresenter.STEP_LOGIN) {
            if (mFrom == SmsVerifyFragment.From.FROM_BIND_OTHER_PHONE) {
                Map<String, String> data = new HashMap<>(1);
                data.put("result", "1");
                DataReporter.reportData("sys/result/verificationcode_otherphone_bindphone/loginpage", data);
            } else if (mFrom == From.FROM_BIND_PHONE) {
                Map<String, String> data = new HashMap<>(1);
                data.put("result", "1");
                DataReporter.reportData("sys/result/otherlogin_bindphone/loginpage", data);
            }
        }

    }


    /**
     * The activity is not finished here; onLoginSuccess does that.
     */
    @Override
    public void gotoMainPage() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        if (mExtra != null) {
            intent.putExtra("extra_datas", mExtra);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Vibrates for 200 ms, marks the input as wrong and shows the error text in place of the hint.
     */
    @Override
    public void showSmsError(String errorMsg) {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        mSmsInputView.showErrorState();
        mSmsHint.setText(errorMsg);
        mSmsHint.setVisibility(View.VISIBLE);
    }

    /**
     * OK logs in without binding and reports "2". Cancel closes the page with RESULT_CANCELED and
     * reports "3". Every source other than FROM_BIND_OTHER_PHONE uses the otherlogin_bindphone
     * key.
     */
    @Override
    public void showUnBindHint(ThirdBindInfo model) {

        DialogUtil.showBindMobileDialog(getActivity(), model, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
                mPresenter.directLogin();
                if (mFrom == From.FROM_BIND_OTHER_PHONE) {
                    Map<String, String> data = new HashMap<>(1);
                    data.put("result", "2");
                    DataReporter.reportData("sys/result/verificationcode_otherphone_bindphone/loginpage", data);
                } else {
                    Map<String, String> data = new HashMap<>(1);
                    data.put("result", "2");
                    DataReporter.reportData("sys/result/otherlogin_bindphone/loginpage", data);
                }

            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
                getActivity().finish();
                getActivity().setResult(Activity.RESULT_CANCELED);

                if (mFrom == From.FROM_BIND_OTHER_PHONE) {
                    Map<String, String> data = new HashMap<>(1);
                    data.put("result", "3");
                    DataReporter.reportData("sys/result/verificationcode_otherphone_bindphone/loginpage", data);
                } else {
                    Map<String, String> data = new HashMap<>(1);
                    data.put("result", "3");
                    DataReporter.reportData("sys/result/otherlogin_bindphone/loginpage", data);
                }
            }
        });

    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        getActivity().finish();
    }

    /**
     * A static class with a weak reference, so delayed countdown messages do not keep a finished
     * fragment in memory.
     */
    private static class MyHandler extends Handler {

        WeakReference<SmsVerifyFragment> weakActivity;

        private static final int MSG_RESET_BUTTON = 0;
        private static final int MSG_START_COUNTDOWN = 1;
        private static final int MSG_COUNTDOWN = 2;
        private static final int MSG_RESET_TO_RETRY = 3;
        private static final int MSG_REFRESH_COUNTDOWN = -1;

        private static final int DEFAULT_MAX_COUNT_DOWN_TIME = 60;
        /**
         * Shared by all messages. Both reset cases set it back to 60, so each countdown that
         * follows a re-enabled button starts from 60.
         */
        private int countDown = DEFAULT_MAX_COUNT_DOWN_TIME;

        public MyHandler(SmsVerifyFragment activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SmsVerifyFragment activity = weakActivity.get();
            // Drops every message once the fragment is collected or its activity is gone or
            // finishing, which also ends the countdown chain.
            if (activity == null || activity.getActivity() == null || activity.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {

                case MSG_RESET_BUTTON:
                    activity.setSendBtnEnable(true);
                    countDown = DEFAULT_MAX_COUNT_DOWN_TIME;
                    activity.mResendBtn.setText(activity.getResources().getString(R.string.resend_sms));
                    break;
                // Clears any pending tick before starting, so two chains never run at once and
                // count down twice per second.
                case MSG_START_COUNTDOWN:
                    activity.setSendBtnEnable(false);
                    removeMessages(MSG_COUNTDOWN);
                    sendEmptyMessage(MSG_COUNTDOWN);
                    break;
                // Worked example: the first tick takes 60 to 59 and shows "…59s", then repeats
                // every second. The tick that reaches 0 shows "0s", then queues MSG_RESET_BUTTON,
                // which re-enables the button and restores 60.
                case MSG_COUNTDOWN://循环执行，改变倒计时
                    countDown--;
                    sendEmptyMessage(MSG_REFRESH_COUNTDOWN);
                    if (countDown <= 0) {
                        sendEmptyMessage(MSG_RESET_BUTTON);
                    } else {
                        // Ensures only one delayed tick is ever pending.
                        removeMessages(MSG_COUNTDOWN);
                        sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    }
                    break;
                case MSG_RESET_TO_RETRY://重置按钮为“重试”
                    activity.setSendBtnEnable(true);
                    countDown = DEFAULT_MAX_COUNT_DOWN_TIME;
                    activity.mResendBtn.setText("点击重试");
                    break;
                // Builds the label from the resend text plus the current seconds, for example
                // "…42s".
                case MSG_REFRESH_COUNTDOWN:
                    StringBuilder builder = new StringBuilder();
                    builder.append(activity.getResources().getString(R.string.login_resend_sms)).append(countDown).append("s");
                    activity.mResendBtn.setText(builder.toString());
                    break;
            }
        }
    }

    /**
     * Stops SMS listening only if permission was granted and the helper exists.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (smsHelper != null) {
            smsHelper.unRegisterReadSms();
        }
    }

    /**
     * SmsHelper delivers the received code here to fill the input boxes.
     */
    @Override
    public void onReceiveSms(String sms) {
        mSmsInputView.fillData(sms);
    }

    /**
     * Only the granted path listens for incoming SMS; it passes mHandler and this fragment as the
     * receive listener.
     */
    @OnGranted(Manifest.permission.READ_SMS)
    void granted() {
        showInput();
        smsHelper = new SmsHelper(getActivity());
        smsHelper.registerReadSms(mHandler, SmsVerifyFragment.this);
    }


    /**
     * Denied, never-ask and rationale all just show the keyboard, so the user types the code by
     * hand.
     */
    @OnDenied(Manifest.permission.READ_SMS)
    void onDenied() {
        showInput();
    }

    @OnNeverAsk(Manifest.permission.READ_SMS)
    void onNeverAsk() {
        showInput();
    }

    @OnShowRationale(Manifest.permission.READ_SMS)
    void onShowRationale() {
        showInput();
    }

    /**
     * The permission result can arrive before onViewCreated, so the keyboard is opened only once
     * the input view exists; the window mode still makes it visible later.
     */
    private void showInput() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (mSmsInputView != null) {
            SystemUtils.showSoftInput(getActivity(), mSmsInputView.getEditText());
        }
    }
}
