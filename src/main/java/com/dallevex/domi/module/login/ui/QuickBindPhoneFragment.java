/*
 * Offers a one-tap way to bind the device's detected phone number to an account that signed in
 * through a third-party platform, with SMS verification as the fallback. onCreate reads the
 * pass-through bundle and the third-party login entity from the fragment arguments and hands the
 * entity to the presenter. The view shows the phone number and carrier from MobileAuthHelper, plus
 * a policy text whose clickable spans open web pages. The bind button reaches the presenter only
 * when the policy box is checked. The presenter answers through showLoading, dismissLoading,
 * showUnBindHint, onBindFail and onQuickLoginSuccess, which report result codes 0 to 3 to
 * DataReporter.
 */
package com.dallevex.domi.module.login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.commonlib.thirdparty.mobileauth.BaseMobileAuthItem;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.login.mvp.BindPhoneContract;
import com.dallevex.domi.module.login.mvp.QuickBindPhonePresenter;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.thirdparty.mobileauth.MobileAuthHelper;
import com.dallevex.domi.utils.DialogUtil;
import com.huyaudbunify.bean.ThirdBindInfo;

import java.util.HashMap;
import java.util.Map;

public class QuickBindPhoneFragment extends DelegateFragment implements View.OnClickListener, BindPhoneContract.IQuickBindPhoneView {

    private TextView mTvPhoneNum;
    private TextView mTvOperater;
    private TextView mBtnBind;
    private TextView mBtnOtherBind;
    private Dialog mLoadingDialog;
    private TextView mPolicyTv;
    private CheckBox mPolicyCheckBox;
    /**
     * Carrier code from MobileAuthHelper, set in initView and read again by initPolicy to choose
     * the terms link, so initView must set it before initPolicy runs.
     */
    private int mOperaterType;
    private ThirdLoginEntity mThirdLoginEntity;
    private BindPhoneContract.IQuickBindPhonePresenter mPresenter;
    /**
     * Bundle carried through unchanged to the SMS bind screen, the profile editor or the main
     * activity.
     */
    private Bundle mExtra;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the host window starts with the soft keyboard hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // Both values come from the arguments bundle under fixed keys; without arguments they
            // stay null.
            mExtra = getArguments().getBundle("KEY_PARAM_1");
            mThirdLoginEntity = (ThirdLoginEntity) getArguments().getSerializable("KEY_PARAM_2");
        }
        mPresenter = new QuickBindPhonePresenter(this,mThirdLoginEntity);

        // Only WeChat and QQ add a type; any other platform reports the page show with an empty
        // map.
        Map<String, String> params = new HashMap<>(1);
        if(mThirdLoginEntity.platform == BaseAuthItem.TYPE_WECHAT ){
            params.put("type","wechat");
        }else if(mThirdLoginEntity.platform == BaseAuthItem.TYPE_QQ){
            params.put("type","qq");
        }
        DataReporter.reportData("sys/pageshow/otherlogin_bindphone_oneclick/loginpage",params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_bind_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View root) {
        mTvPhoneNum = (TextView) findView(root,R.id.tv_phone_num);
        String phone = MobileAuthHelper.getInstance().getCurPhone();
        mTvPhoneNum.setText(phone);
        mTvOperater = (TextView) findView(root,R.id.tv_operater);
        // A carrier code matching none of the three cases leaves op empty, so the format string is
        // filled with an empty name.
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
        mBtnBind = (TextView) findView(root,R.id.btn_login);
        mBtnBind.setOnClickListener(this);
        mBtnOtherBind = (TextView) findView(root,R.id.tv_other_login);
        mBtnOtherBind.setOnClickListener(this);

        mPolicyTv = (TextView) findView(root,R.id.tv_login_policy);
        mPolicyCheckBox = (CheckBox) findView(root,R.id.checkbox_policy);

        initPolicy();
    }

    private void initPolicy() {
        // LinkMovementMethod is what lets the ClickableSpans below receive taps; without it the
        // links render but never fire.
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
        // Text layout: a two-character prefix, the carrier's terms name, a newline, a
        // one-character connector, the user policy string, another connector, then the privacy
        // policy string.
        SpannableString ss = new SpannableString("同意"+operaterStr+"\n" +
                "和"+getString(R.string.login_user_policy)+"和"+getString(R.string.login_privicy_policy));
        // Copies into effectively final locals so the anonymous span class can capture them.
        String finalPolicyUrl = policyUrl;
        String finalOperaterStr = operaterStr;
        // The carrier span starts after the two-character prefix. For example, a 10-character
        // terms name gives the range 2 to 12, and an unknown carrier gives the empty range 2 to 2
        // with a null URL.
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

        // Ends 10 characters before the end so the connector between the two links stays plain;
        // with length 40 the user terms link spans 21 to 30. These offsets never read the resource
        // strings, so they match only while those strings keep their current lengths.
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
                bind();
                break;
            case R.id.tv_other_login:
                DataReporter.reportData("usr/click/otherlogin_otherphone/loginpage");
                gotoSmsBind();
                break;
            default:
                break;
        }
    }

    private void bind() {
        // The click is reported before the policy check, so refused attempts are counted too.
        DataReporter.reportData("usr/click/otherlogin_bindphone_oneclick/loginpage");
        if (!mPolicyCheckBox.isChecked()) {
            ToastUtil.showShort(getString(R.string.login_policy_toast));
            return;
        }
        // The presenter then drives the loading dialog and one of the result callbacks below.
        mPresenter.quickBindPhone();
    }

    private void gotoSmsBind() {
        // From code FROM_BIND_OTHER_PHONE marks an SMS bind with another phone.
        JumpManager.gotoSendSmsForBind(getActivity(),mThirdLoginEntity,mExtra,SmsVerifyFragment.From.FROM_BIND_OTHER_PHONE);
    }

    @Override
    public void showLoading() {
        mLoadingDialog = DialogUtil.showLoadingDialog(getContext(), getString(R.string.quick_login_loading), false);
    }

    @Override
    public void dismissLoading() {
        // Guards against dismissing before showLoading has ever created the dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showUnBindHint(ThirdBindInfo thirdBindInfo) {
        // The dialog shows the returned bind info. Confirming reports result 2 and asks the
        // presenter to log in. Cancelling reports result 3 and closes the host activity with
        // RESULT_CANCELED.
        DialogUtil.showBindMobileDialog(getActivity(), thirdBindInfo, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                Map<String, String> params = new HashMap<>(1);
                params.put("result", "2");
                DataReporter.reportData("sys/result/otherlogin_bindphone_oneclick/loginpage",params);
                mPresenter.login();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                Map<String, String> params = new HashMap<>(1);
                params.put("result", "3");
                DataReporter.reportData("sys/result/otherlogin_bindphone_oneclick/loginpage",params);
                dialog.dismiss();
                getActivity().finish();
                getActivity().setResult(Activity.RESULT_CANCELED);
            }
        });
    }

    @Override
    public void onBindFail() {
        // Result 1 marks a failed one-tap bind; the user is then sent on to SMS binding.
        Map<String, String> params = new HashMap<>(1);
        params.put("result", "1");
        DataReporter.reportData("sys/result/otherlogin_bindphone_oneclick/loginpage",params);

        ToastUtil.showShort(getString(R.string.common_fail));
        gotoSmsBind();
    }

    @Override
    public void onQuickLoginSuccess(boolean isRegister) {
        // Result 0 marks success.
        Map<String, String> params = new HashMap<>(1);
        params.put("result", "0");
        DataReporter.reportData("sys/result/otherlogin_bindphone_oneclick/loginpage",params);

        // A newly registered account goes to profile editing; an existing one goes to the main
        // activity, with the extras attached under "extra_datas" only when present.
        if (isRegister) {
            ProfileEditFragment.startProfileEdit(getContext(), mExtra);
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            if(mExtra != null){
                intent.putExtra("extra_datas", mExtra);
            }
            getActivity().startActivity(intent);
        }
    }

    @Override
    public BindPhoneContract.IQuickBindPhonePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // True once the host activity is gone or finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onLoginSuccess() {
        // After the base login handling, the host activity is closed.
        super.onLoginSuccess();
        getActivity().finish();
    }
}
