/*
 * Collects a phone number to bind to a third-party login account and requests an SMS verification
 * code for it. The static starter packs the entity, an extra bundle and an origin code into the
 * fragment arguments, which onCreate reads back and uses to report a page-show event. The send
 * button or the keyboard action checks policy consent and the input, prefixes the number and calls
 * UdbLoginManager. Success opens the verify screen for a result under REQUEST_CODE, and failure
 * shows the message under the field. A cancelled result from that screen, or a login success,
 * finishes the host activity, while mFrom decides which statistics paths are reported.
 */
package com.dallevex.domi.module.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.login.manager.UdbLoginManager;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.MobileNumberUtil;
import com.dallevex.domi.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方账号登录
 * 发送验证码页面
 */
public class SmsSendFragment extends DelegateFragment implements View.OnClickListener {

    /**
     * Request code passed to the verify screen; onActivityResult only reacts to results carrying
     * this value.
     */
    private static final int REQUEST_CODE = 1000;
    private ThirdLoginEntity thirdLoginEntity;
    /**
     * Opaque bundle taken from the arguments and forwarded unchanged to the verify screen.
     */
    private Bundle mExtra;
    /**
     * Origin code compared against SmsVerifyFragment.From constants to pick report paths; it is 0
     * if the arguments lack the key.
     */
    private int mFrom;
    private EditText mEtMobile;
    private TextView mSmsBtn;
    private View mClearBtn;
    private TextView mTvMobileHint;
    private CheckBox mPolicyCheckBox;
    /**
     * Number as sent to the server, with the "086" prefix added; set just before sendSms and
     * reused by its success callback.
     */
    private String mMobile;
    private View mLoadingView;
    /**
     * Background for the loading view, a dimmed copy of the shared button drawable.
     */
    private Drawable mInvalidBg;
    /**
     * The three keys written here must match the ones onCreate reads back from getArguments().
     */
    public static void startSendSmsForBindPhone(Activity context, ThirdLoginEntity entry, Bundle extra, int from){
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_THIRD_ENTITY", entry);
        bundle.putBundle("KEY_EXTRA",extra);
        bundle.putInt("KEY_FROM",from);
        FragContainerActivity.start(context,SmsSendFragment.class,bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The entity's platform is read a few lines below without a null check, so the
            // arguments must carry a non-null entity.
            thirdLoginEntity = (ThirdLoginEntity) bundle.getSerializable("KEY_THIRD_ENTITY");
            mExtra = bundle.getBundle("KEY_EXTRA");
            mFrom = bundle.getInt("KEY_FROM");
        }
        mInvalidBg = getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp);
        // mutate() gives this drawable its own state, so the alpha change below does not dim other
        // views using the same resource.
        mInvalidBg.mutate();
        // 0.2f * 255 = 51, an alpha of about 20 percent.
        mInvalidBg.setAlpha((int) (0.2f * 255));

        // The type entry is added only for WeChat or QQ; for any other platform the map is
        // reported empty.
        Map<String,String> extra = new HashMap<>(1);
        if (thirdLoginEntity.platform == BaseAuthItem.TYPE_WECHAT){
            extra.put("type","wechat");
        }else if (thirdLoginEntity.platform == BaseAuthItem.TYPE_QQ) {
            extra.put("type", "qq");
        }
        if (mFrom == SmsVerifyFragment.From.FROM_BIND_PHONE ){
            DataReporter.reportData("sys/pageshow/otherlogin_bindphone/loginpage",extra);
        }else if ( mFrom == SmsVerifyFragment.From.FROM_BIND_OTHER_PHONE ) {
            DataReporter.reportData("sys/pageshow/otherphone_bindphone/loginpage",extra);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_send, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        getTitleDelegate().setBackVisible(true);
        getTitleDelegate().setLeftTitleVisible(false);

        mEtMobile = findView(view, R.id.et_mobile);
        // Lets the soft keyboard's action key send the code without tapping the button.
        mEtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action id 5 triggers sending and consumes the event; any other action
                // returns false and keeps the default handling.
                if (actionId == 5) {
                    onSmsBtnClick();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mEtMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field holds text, so clearing the field
                // hides it again.
                if (TextUtils.isEmpty(s.toString())) {
                    mClearBtn.setVisibility(View.GONE);
                } else {
                    mClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        SystemUtils.showSoftInput(getContext(), mEtMobile);


        mClearBtn = findView(view, R.id.btn_clear);
        mClearBtn.setOnClickListener(this);
        // Starts hidden because the field is empty when the view is created.
        mClearBtn.setVisibility(View.GONE);

        mTvMobileHint = findView(view, R.id.tv_mobile_hint);

        mSmsBtn = findView(view, R.id.tv_sms_send);
        mSmsBtn.setOnClickListener(this);

        //LoadingBtn
        mLoadingView = findView(view, R.id.view_sms_loading);
        mLoadingView.setBackground(mInvalidBg);
        //政策勾选
        mPolicyCheckBox = findView(view, R.id.checkbox_policy);
        initPolicy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clear) {
            clearEditText();
        } else if (id == R.id.tv_sms_send) {
            onSmsBtnClick();
        }
    }

    private void clearEditText() {
        // Setting null empties the field, which fires afterTextChanged and hides the clear button.
        mEtMobile.setText(null);
    }

    // 获取验证码点击事件
    private void onSmsBtnClick() {
        // The click is reported before any check, so it is counted even when validation then stops
        // the send.
        if (mFrom == SmsVerifyFragment.From.FROM_BIND_PHONE ){
            DataReporter.reportData("usr/click/otherlogin_bindphone/loginpage");
        }else if ( mFrom == SmsVerifyFragment.From.FROM_BIND_OTHER_PHONE ) {
            DataReporter.reportData("usr/click/verificationcode_otherphone_bindphone/loginpage");
        }
        // Checks run in order: policy consent, then an empty number, then a non-numeric one; each
        // failure returns before any request.
        if (!mPolicyCheckBox.isChecked()) {
            ToastUtil.showShort(getString(R.string.login_policy_toast));
            // Only the consent failure closes the keyboard, since the user now has to tap the
            // checkbox.
            SystemUtils.hideSoftInput(getContext(), mEtMobile);
            return;
        }

        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mTvMobileHint.setText(getString(R.string.mobile_phone_empty));
            mTvMobileHint.setVisibility(View.VISIBLE);
            return;
        }
        if (!MobileNumberUtil.isNumeric(mobile)) {
            mTvMobileHint.setText(getString(R.string.mobile_phone_invalid));
            mTvMobileHint.setVisibility(View.VISIBLE);
            return;
        }
        // Clears any earlier error only after the input passes every check.
        mTvMobileHint.setVisibility(View.GONE);
        mTvMobileHint.setText(null);

        // For input "13800000000" the stored value is "08613800000000".
        mMobile = "086" + mobile;
        sendSms();
    }

    //发送短信到手机
    private void sendSms() {
        // The send button becomes INVISIBLE rather than GONE, so it cannot be tapped twice while
        // the request is pending and the layout does not shift.
        showLoading();
        UdbLoginManager.sendSmsForLoginOrReg(mMobile, new UdbLoginManager.UdbCallBack() {
            @Override
            public void onUdbSuccess() {
                dismissLoading();
                //发送成功 跳转到验证页面
                SystemUtils.hideSoftInput(getActivity());
                // Starts the verify screen for a result; its cancel result is handled in
                // onActivityResult.
                JumpManager.gotoSmsVerifyForBind(getActivity(), mExtra, mMobile, thirdLoginEntity, REQUEST_CODE, mFrom);

            }

            @Override
            public void onUdbFail(String msg, int code) {
                dismissLoading();
                //发送失败、提示手机号错误码提示语
                mTvMobileHint.setText(msg);
                mTvMobileHint.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置发送验证按钮显示进度条
     */
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mSmsBtn.setVisibility(View.INVISIBLE);
    }

    public void dismissLoading() {
        // Reverses showLoading; both callbacks call it first so the button comes back whatever the
        // outcome.
        mLoadingView.setVisibility(View.INVISIBLE);
        mSmsBtn.setVisibility(View.VISIBLE);
    }

    private void initPolicy() {
        // Without a link movement method the clickable spans would not receive taps inside the
        // checkbox text.
        mPolicyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        String policyTxt = getString(R.string.login_policy);
        SpannableString spannableString = new SpannableString(policyTxt);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpManager.gotoWebViewActivity(getActivity(), AppConfig.privacyPolicyUrl.value, getString(R.string.privacy_policy));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF40B5EB));
                ds.setUnderlineText(false);
            }
        }, policyTxt.length() - 9, policyTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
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

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Closes the host activity once login completes, so this screen is not left on the back
        // stack.
        getActivity().finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancel from the verify screen started by sendSms closes this screen; other
        // results are left to the superclass.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            //取消绑定
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // A back press is reported only for the other-phone binding origin; the return value still
        // comes from the superclass.
        if (mFrom ==  SmsVerifyFragment.From.FROM_BIND_OTHER_PHONE ){
            DataReporter.reportData("usr/click/return_otherlogin_bindphone_oneclick/loginpage");
        }
        return super.onBackPressed();
    }
}
