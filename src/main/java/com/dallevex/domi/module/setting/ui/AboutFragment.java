/*
 * Shows an about page with the app version and rows for terms, privacy policy and feedback. Once
 * the view exists, initView binds the rows to this fragment's click handler and initData fills the
 * version text. Terms and privacy open a web view, using URLs from AppConfig and titles from
 * string resources. The feedback row is visible only in the test environment. It sends a log
 * feedback tagged with the logged-in user's nickname and logs its progress and failures.
 */
package com.dallevex.domi.module.setting.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.utils.VersionUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.feedback.api.IProgressListener;
import com.dallevex.mtp.logwrapper.KLog;

/**
 * 关于我们界面。
 */

public class AboutFragment extends DelegateFragment implements View.OnClickListener {

    public static final String TAG = "AboutFragment";

    private TextView mVersionTv;
    private RelativeLayout mTerm;
    private RelativeLayout mPrivacy;
    private RelativeLayout mFeedBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation so that findViewById in initView finds the layout's rows.
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {
        mTerm = (RelativeLayout) view.findViewById(R.id.term);
        mTerm.setOnClickListener(this);

        mPrivacy = (RelativeLayout) view.findViewById(R.id.privacy);
        mPrivacy.setOnClickListener(this);

        mVersionTv = (TextView) view.findViewById(R.id.version);

        mFeedBack = (RelativeLayout) view.findViewById(R.id.feedback);
        mFeedBack.setOnClickListener(this);
        // Feedback is hidden outside the test environment, so its click handler can only be
        // reached in test builds.
        if (EnvironmentUtils.isTest()) {
            mFeedBack.setVisibility(View.VISIBLE);
        } else {
            mFeedBack.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Joins version name and code with an underscore. For example, name 1.2.0 and code 120
        // give "1.2.0_120".
        String localName = VersionUtil.getLocalName(getContext().getApplicationContext()) + "_" + VersionUtil.getVersionCode(getContext().getApplicationContext());
        if (localName.isEmpty()) {
            return;
        }
        // Prefixes the localized version label with a colon. With the example above this gives
        // "<label>:1.2.0_120".
        String versionName = ResourceUtils.getString(R.string.version) + ":" + localName;
        if (mVersionTv != null) {
            mVersionTv.setText(versionName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.term: {
                onTermClicked();
                break;
            }
            case R.id.privacy: {
                onPrivacyClicked();
                break;
            }
            case R.id.feedback: {
                onFeedBackClicked();
                break;
            }
        }
    }

    private void onPrivacyClicked(){
        JumpManager.gotoWebViewActivity(getActivity(), AppConfig.privacyPolicyUrl.value,ResourceUtils.getString(R.string.privacy_policy));
    }

    private void onTermClicked(){
        JumpManager.gotoWebViewActivity(getActivity(), AppConfig.userTermUrl.value,ResourceUtils.getString(R.string.term));
    }

    private void onFeedBackClicked(){
        // Without a logged-in user the generic "用户反馈" tag is kept; otherwise the user's nickname
        // is used as the tag.
        AccountInfo cuurentLoginUser = UserManager.getInstance().getCurrentLoginUser();
        String userTag = "用户反馈";
        if (cuurentLoginUser != null) {
            userTag = cuurentLoginUser.sNick;
        }

        // The listener only logs progress and failures. Nothing in the UI reacts to them.
        FeedbackManager.getInstance().sendFeedback(userTag, "错误日志反馈", "log", null, new IProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                KLog.info(TAG, "FeedbackManager onProgress %d", progress);
            }


            @Override
            public void onFail(String errMsg) {
                KLog.info(TAG, "FeedbackManager onFail %s", errMsg);
            }
        });

        // Shown right after the request is handed to FeedbackManager, independent of the listener
        // callbacks.
        ToastUtil.showLong("反馈成功！");

    }
}
