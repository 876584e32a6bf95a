/*
 * Runs the one-tap login screen for the phone number that MobileAuthHelper detects on the device,
 * with SMS login as the fallback. If no number is available, onCreate redirects straight to SMS
 * login and finishes before any view or presenter is set up. Otherwise it builds the presenter and
 * shows the number, the carrier and a policy text with clickable links. The login button calls the
 * presenter only once the policy box is checked. The outcome comes back through
 * onQuickLoginSuccess or onQuickLoginFail, and both report to DataReporter.
 */
package com.dallevex.domi.module.login.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.mobileauth.BaseMobileAuthItem;
import com.dallevex.domi.R;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.login.mvp.LoginContract;
import com.dallevex.domi.module.login.mvp.QuickLoginPresenter;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.thirdparty.mobileauth.MobileAuthHelper;
import com.dallevex.domi.utils.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class QuickLoginActivity extends BaseLoginActivity implements LoginContract.IQuickLoginView, View.OnClickListener {

    private static final String TAG = "QuickLoginActivity";

    private TextView mTvPhoneNum;
    private TextView mTvOperater;
    private TextView mBtnLogin;
    private TextView mBtnOtherLogin;
    private Dialog mLoadingDialog;
    private TextView mPolicyTv;
    private CheckBox mPolicyCheckBox;
    /**
     * Carrier code set in initView and read again by initPolicy to pick the terms link, so that
     * order must hold.
     */
    private int mOperaterType;
    private LoginContract.IQuickLoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or missing number makes one-tap login impossible. The early return leaves
        // mPresenter and the views unset, so nothing later in this path may use them.
        if(TextUtils.isEmpty(MobileAuthHelper.getInstance().getCurPhone())){
            JumpManager.gotoSmsLogin(this,mExtra);
            finish();
            return;
        }
        KLog.debug(TAG, "onCreate");
        mPresenter = new QuickLoginPresenter(this);
        initView();
        DataReporter.reportData("sys/pageshow/oneclick/loginpage");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    public int getVideoViewId() {
        return R.id.view_video_bg;
    }

    private void initView() {
        mTvPhoneNum = (TextView) findView(R.id.tv_phone_num);
        String phone = MobileAuthHelper.getInstance().getCurPhone();
        mTvPhoneNum.setText(phone);
        mTvOperater = (TextView) findView(R.id.tv_operater);
        // A code outside the three cases leaves op empty, so the carrier line is formatted with an
        // empty name.
        mOperaterType = MobileAuthHelper.getInstance().getOperater();
        String op = "";
        switch (mOperaterType) {
            case BaseMobileAuthItem.TYPE_CHINA_MOBILE:
                op = "中国移动";
                break;
            case BaseMobileAuthItem.TYPE_CHINA_UNION:
                op = "中国联通";
                break;
            case BaseMobileAuthItem.TYPE_CHINA_TELECOM:
                op = "中国电信";
                break;
        }
        mTvOperater.setText(String.format(getString(R.string.quick_login_operater), op));
        mBtnLogin = (TextView) findView(R.id.btn_login);
        mBtnLogin.setOnClickListener(this);
        mBtnOtherLogin = (TextView) findView(R.id.tv_other_login);
        mBtnOtherLogin.setOnClickListener(this);

        mPolicyTv = (TextView) findView(R.id.tv_login_policy);
        mPolicyCheckBox = (CheckBox) findView(R.id.checkbox_policy);

        initPolicy();
    }

    private void initPolicy() {
        // Needed so the ClickableSpans in the policy text react to taps.
        mPolicyTv.setMovementMethod(LinkMovementMethod.getInstance());
        mPolicyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        String policyUrl = null;

        String operaterStr = "";
        switch (mOperaterType) {
            case BaseMobileAuthItem.TYPE_CHINA_MOBILE:
                policyUrl = "https://wap.cmpassport.com/resources/html/contract.html";
                operaterStr = "中国移动认证服务条款";
                break;
            case BaseMobileAuthItem.TYPE_CHINA_UNION:
                policyUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
                operaterStr = "中国联通认证服务协议";
                break;
            case BaseMobileAuthItem.TYPE_CHINA_TELECOM:
                policyUrl = "https://e.189.cn/sdk/agreement/detail.do";
                operaterStr = "中国电信天翼账号服务条款";
                break;
        }
        // Layout: two-character prefix, carrier terms name, newline, connector, user policy
        // string, connector, privacy policy string.
        SpannableString ss = new SpannableString("同意"+operaterStr+"\n" +
                "和"+getString(R.string.login_user_policy)+"和"+getString(R.string.login_privicy_policy));
        String finalPolicyUrl = policyUrl;
        String finalOperaterStr = operaterStr;
        // Starts after the two-character prefix; a 10-character terms name covers 2 to 12, and an
        // unknown carrier yields an empty span and a null URL.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                JumpManager.gotoWebViewActivity(getActivity(), finalPolicyUrl, finalOperaterStr);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF40B5EB));
                ds.setUnderlineText(false);
            }
        }, 2, operaterStr.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Fixed offsets from the end of the text for the privacy and user policy links
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                JumpManager.gotoWebViewActivity(getActivity(), AppConfig.privacyPolicyUrl.value, getString(R.string.privacy_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF40B5EB));
                ds.setUnderlineText(false);
            }
        }, ss.length() - 9, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With length 40 this covers 21 to 30, leaving the connector at 30 unlinked. Both end
        // offsets hold only while the policy resource strings keep their current lengths.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                JumpManager.gotoWebViewActivity(getActivity(), AppConfig.userTermUrl.value, getString(R.string.term));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF40B5EB));
                ds.setUnderlineText(false);
            }
        }, ss.length() - 19, ss.length() - 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mPolicyTv.setText(ss);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_other_login:
                DataReporter.reportData("usr/click/otherphone/loginpage");
                gotoSmsLogin();
                break;
            default:
                break;
        }
    }

    private void gotoSmsLogin() {
        // Passes the extras on to SMS login with the boolean flag set, unlike the redirect in
        // onCreate.
        JumpManager.gotoSmsLogin(this, mExtra, true);
    }

    private void login() {
        // Reported before the policy check, so blocked taps are counted as well.
        DataReporter.reportData("usr/click/oneclicklogin/loginpage");
        if (!mPolicyCheckBox.isChecked()) {
            showToast(getString(R.string.login_policy_toast));
            return;
        }
        mPresenter.quickLogin(this);
    }

    @Override
    public void showLoading() {
        mLoadingDialog = DialogUtil.showLoadingDialog(this, getString(R.string.quick_login_loading), false);
    }

    @Override
    public void dismissLoading() {
        // Prevents a null dereference when dismiss arrives before any loading dialog was shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void doOnKickOut() {

    }

    @Override
    public LoginContract.ILoginPresenter getPresenter() {
        // Returns the quick-login presenter through the broader login presenter type the base
        // contract asks for.
        return mPresenter;
    }

    @Override
    public void onQuickLoginSuccess(boolean isRegister) {
        // Two events are sent: one records whether the account was new or existing, the other
        // records success for the result funnel.
        Map<String, String> params = new HashMap<>(1);
        params.put("type", isRegister ? "registered" : "login");
        DataReporter.reportData("sys/result/oneclicklogin/loginpage",params);

        Map<String, String> params2 = new HashMap<>(1);
        params2.put("result", "success");
        DataReporter.reportData("sys/result/oneclicklogin_r/loginpage",params2);

        // New accounts continue to profile editing; existing ones open the main activity, with
        // extras under "extra_datas" only when present.
        if (isRegister) {
            ProfileEditFragment.startProfileEdit(this, mExtra);
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            if(mExtra != null){
                intent.putExtra("extra_datas", mExtra);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onQuickLoginFail() {
        // Records the failure in the same funnel as success, then falls back to SMS login.
        Map<String, String> params2 = new HashMap<>(1);
        params2.put("result", "fail");
        DataReporter.reportData("sys/result/oneclicklogin_r/loginpage",params2);
        gotoSmsLogin();
    }
}
