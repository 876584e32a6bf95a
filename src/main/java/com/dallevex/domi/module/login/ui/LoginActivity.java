/*
 * Collects a mobile number for SMS login and asks the presenter to send a verification code.
 * onCreate reads the title flag, creates the presenter and builds the views. A text watcher
 * enables the login button and shows the clear button as the user types. registOrLogin checks the
 * policy box and the number, then adds the area-code prefix and calls sendSms. The presenter
 * replies through onSendSmsResult, showLoading and dismissLoading. mShowTitle decides whether the
 * top bar shows and which report events are sent.
 */
package com.dallevex.domi.module.login.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ERegOrigin;
import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.login.mvp.LoginContract;
import com.dallevex.domi.module.login.mvp.SMSLoginPresenter;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.MobileNumberUtil;
import com.dallevex.domi.utils.SystemUtils;

/**
 *  *****************************************************************************
 * Description  : 登录界面
 * *****************************************************************************
 */
public class LoginActivity extends BaseLoginActivity implements LoginContract.ISMSLoginView, View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private TextView mAreaTv;
    private EditText mMobileEt;
    private TextView loginBtn;
    private View clearBtn;
    private TextView mHintTv;
    private CheckBox mPolicyCheckBox;

    /**
     * A translucent copy of the button background, shared by the loading view and the disabled
     * login button.
     */
    private Drawable mInvalidBg;
    private View mLoadingView;

    private LoginContract.ISMSLoginPresenter mPresenter;

    /**
     * Set in registOrLogin just before sendSms, and read again in onSendSmsResult so the verify
     * screen gets the same prefixed number.
     */
    private String mCurrentMobile;
    private int mAreaCode = 86;

    private boolean mShowTitle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.debug(TAG, "onCreate");
        // When the extra is absent, mShowTitle stays false, which selects the plain login page.
        if (getIntent().hasExtra("KEY_PARAM_1")) {
            mShowTitle = getIntent().getBooleanExtra("KEY_PARAM_1", false);
        }
        // The presenter gets this activity as its view, so it can report back through
        // onSendSmsResult and the loading methods.
        mPresenter = new SMSLoginPresenter(this);
        initView();
        if (mShowTitle) {
            DataReporter.reportData("sys/pageshow/otherphone/loginpage");
        } else {
            DataReporter.reportData("sys/pageshow/loginpage");
        }
    }

    @Override
    public void doOnKickOut() {
        AccountInfo lastAccountInfo = UserManager.getInstance().getLastAccountInfo();
        // The number is prefilled only for accounts that were registered by phone.
        if (lastAccountInfo != null && lastAccountInfo.getIERegOrigin() == ERegOrigin.ERO_PHONE.value()) {
            String mobile = lastAccountInfo.getSMobile();
            if (!TextUtils.isEmpty(mobile)) {
                // Only the last 11 characters are kept. For example, a stored "086" plus 11 digits
                // (14 characters) becomes the bare 11 digits, which drops the prefix that
                // registOrLogin adds.
                if (mobile.length() > 11) {
                    mobile = mobile.substring(mobile.length() - 11);
                }
                // This may run before initView has assigned the field, so a null field is skipped.
                if (mMobileEt != null) {
                    mMobileEt.setText(mobile);
                }
            }
        }
    }

    private void initView() {
        if (mShowTitle) {
            getTopBar().setVisibility(View.VISIBLE);
            getTopBar().getTitleTextView().setVisibility(View.GONE);
            getTopBar().getTopLeftImage().setVisibility(View.VISIBLE);
        } else {
            getTopBar().setVisibility(View.GONE);
        }

        mInvalidBg = getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp);
        // mutate lets the alpha change stay on this instance, so the same resource used elsewhere,
        // such as the enabled button background, keeps full opacity. 51 out of 255 is about 20%
        // opacity.
        mInvalidBg.mutate();
        mInvalidBg.setAlpha(51);

        mLoadingView = findView(R.id.view_sms_loading);
        mLoadingView.setBackground(mInvalidBg);

        clearBtn = findView(R.id.btn_clear);
        clearBtn.setOnClickListener(this);
        clearBtn.setVisibility(View.GONE);

        mMobileEt = (EditText) findView(R.id.et_mobile);
        mMobileEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Next action submits the same way as the login button.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    registOrLogin();
                    return true;
                }
                return false;
            }
        });
        mMobileEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString();
                // Only the length is checked here, so 11 characters of any kind enable the button.
                // The real format check happens in registOrLogin.
                if (!TextUtils.isEmpty(mobile) && s.toString().length() >= 11) {
                    setLoginBtnEnable(true);
                } else {
                    setLoginBtnEnable(false);
                }

                // Any edit clears an earlier error hint.
                mHintTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mobile)) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        loginBtn = (TextView) findView(R.id.btn_login);
        loginBtn.setOnClickListener(this);
        // This needs loginBtn and mInvalidBg to be set first, because the disabled state uses that
        // drawable.
        setLoginBtnEnable(false);

        mAreaTv = (TextView) findView(R.id.tv_area_code);
        mAreaTv.setText("+" + mAreaCode);
        mAreaTv.setOnClickListener(this);

        mHintTv = (TextView) findView(R.id.tv_login_mobile_hint);
        mPolicyCheckBox = (CheckBox) findView(R.id.checkbox_policy);
        initPolicy();
    }

    private void initPolicy() {
        // Without this movement method, taps on the clickable spans would not reach their onClick.
        mPolicyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        String text = getString(R.string.login_policy);
        SpannableString spannableString = new SpannableString(text);
        // This link covers the last 9 characters of the policy string. The second link covers
        // characters 2 to 10. The string resource must be at least 11 characters long and laid out
        // to match, or setSpan receives bad indices.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpManager.gotoWebViewActivity(getActivity(), AppConfig.privacyPolicyUrl.value, getString(R.string.privacy_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links use the same color and no underline.
                ds.setColor(getResources().getColor(R.color.color_FF40B5EB));
                ds.setUnderlineText(false);
            }
        }, text.length() - 9, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpManager.gotoWebViewActivity(getActivity(), AppConfig.userTermUrl.value, getString(R.string.term));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF40B5EB));
                ds.setUnderlineText(false);
            }
        }, 2, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPolicyCheckBox.setText(spannableString);
    }

    private void setLoginBtnEnable(boolean enable) {
        loginBtn.setEnabled(enable);
        // The enabled state loads a fresh resource background, while the disabled state uses the
        // shared translucent drawable.
        if (enable) {
            loginBtn.setTextColor(getResources().getColor(R.color.common_text_black));
            loginBtn.setBackgroundResource(R.drawable.bg_common_btn_radius_25dp);
        } else {
            loginBtn.setTextColor(getResources().getColor(R.color.common_second_text_color));
            loginBtn.setBackground(mInvalidBg);
        }
    }

    @Override
    public void onClick(View v) {
        // The area-code view also uses this listener, but its id matches neither case, so its taps
        // do nothing here.
        switch (v.getId()) {
            case R.id.btn_login:
                registOrLogin();
                break;
            case R.id.btn_clear:
                clearEdit();
                break;
        }
    }

    private void clearEdit() {
        // Emptying the field fires the watcher, which disables the login button and hides the
        // clear button.
        mMobileEt.setText(null);
    }

    private void registOrLogin() {
        // The report is sent before any check, so rejected attempts are counted too.
        if (mShowTitle) {
            DataReporter.reportData("usr/click/verificationcode_otherphone/loginpage");
        } else {
            DataReporter.reportData("usr/click/code/loginpage");
        }
        // 协议是否勾选
        if (!mPolicyCheckBox.isChecked()) {
            ToastUtil.showShort(getString(R.string.login_policy_toast));
            SystemUtils.hideSoftInput(this, mMobileEt);
            return;
        }
        // The number is trimmed here, while the watcher counted the untrimmed length.
        String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mHintTv.setText("手机号为空");
            mHintTv.setVisibility(View.VISIBLE);
            return;
        }
        if (!MobileNumberUtil.judgePhoneNums(mobile)) {
            mHintTv.setText(getString(R.string.mobile_phone_invalid));
            mHintTv.setVisibility(View.VISIBLE);
            return;
        }
        // Area code 86 gets one leading zero and other codes get two. For example, 86 with 11
        // digits gives "086" followed by those 11 digits, 14 characters in all.
        if (mAreaCode == 86) {
            mCurrentMobile = "0" + mAreaCode + mobile;
        }else {
            mCurrentMobile = "00" + mAreaCode + mobile;
        }
        mPresenter.sendSms(mCurrentMobile);
    }

    @Override
    public void onSendSmsResult(boolean success, String msg) {
        if (success) {
            // the from code differs when logging in from another phone
            int from = mShowTitle ? SmsVerifyFragment.From.FROM_LOGIN_BY_OTHER_PHONE : SmsVerifyFragment.From.FROM_LOGIN;
            // mExtra is passed through unchanged to the verify screen.
            JumpManager.gotoSmsVerifyForLogin(this, mCurrentMobile, mExtra, from);
        } else {
            // On failure, the presenter's message is shown in the same hint view that the input
            // checks use.
            mHintTv.setText(msg);
            mHintTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // INVISIBLE rather than GONE keeps the button's space, so the loading view takes its place
        // without moving the layout.
        mLoadingView.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dismissLoading() {
        mLoadingView.setVisibility(View.INVISIBLE);
        loginBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public LoginContract.ILoginPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void onBackPressed() {
        // The return event is only sent in title mode, after the default back handling has run.
        super.onBackPressed();
        if (mShowTitle) {
            DataReporter.reportData("usr/click/return_oneclicklogin/loginpage");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getVideoViewId() {
        return R.id.view_video_bg;
    }

}
