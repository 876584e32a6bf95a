/*
 * Builds the settings screen, whose rows navigate elsewhere, check for an app update, log out, or
 * delete the account. After inflation, initView makes this fragment the click listener for every
 * row, and initUpgradeState fetches upgrade info once. onClick routes each row by its view id. The
 * cached mAppUpgradeInfo links the first fetch to the upgrade row: checkForUpdate uses it if
 * present and fetches again if not. Account deletion asks for confirmation twice, then sends a
 * request whose subscription is kept in mCompositeDisposable until onDestroy disposes it.
 */
package com.dallevex.domi.module.setting.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.DOMI.SetAccountLogoutReq;
import com.duowan.DOMI.SetAccountLogoutRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.AppUpdateHelper;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class SettingFragment extends DelegateFragment implements View.OnClickListener {
    public static final String TAG = "SettingFragment";

    private RelativeLayout mNewMessage;
    private RelativeLayout mBlacklistSetting;
    private RelativeLayout mAboutSetting;
    private RelativeLayout mLogout;
    private View mUpgradeSetting;
    private View mUpgradeView;
    /**
     * Null until a fetch started by initUpgradeState succeeds, and checkForUpdate uses this null
     * to decide whether to fetch again.
     */
    private AppUpgradeInfo mAppUpgradeInfo;
    /**
     * Holds the account-deletion subscription so onDestroy can dispose it, which stops its result
     * consumers from running after the fragment is destroyed.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because the upgrade callback writes to mUpgradeView, which
        // initView looks up.
        initView(view);
        initUpgradeState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null){
            mCompositeDisposable.dispose();
        }
    }

    private void initView(View view){
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.setting_title));
        mNewMessage = view.findViewById(R.id.new_message);
        mNewMessage.setOnClickListener(this);
        mBlacklistSetting = view.findViewById(R.id.blacklist_setting);
        mBlacklistSetting.setOnClickListener(this);
        mAboutSetting = view.findViewById(R.id.about_setting);
        mAboutSetting.setOnClickListener(this);
        mLogout = view.findViewById(R.id.logout);
        mLogout.setOnClickListener(this);
        mUpgradeSetting = view.findViewById(R.id.rl_upgrade);
        mUpgradeSetting.setOnClickListener(this);
        mUpgradeView = view.findViewById(R.id.tv_upgrade);

        // This row is not kept in a field, because onClick only needs its id.
        view.findViewById(R.id.logoff_rl).setOnClickListener(this);
    }

    private void initUpgradeState() {
        // The result arrives asynchronously. On success the info is cached, and the upgrade badge
        // is shown only when an upgrade is available. On failure the cache stays null, so a later
        // tap on the upgrade row fetches again.
        AppUpdateHelper.getUpdateInfo(getActivity(), new AppUpdateHelper.AppUpdateInfoCallback() {
            @Override
            public void onGetUpdateInfoSuccess(AppUpgradeInfo info) {
                mAppUpgradeInfo = info;
                if (AppUpdateHelper.isUpgradeAvailable(info)) {
                    mUpgradeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onGetUpdateInfoFail() {

            }
        });
    }

    @Override
    public void onClick(View view){
        // Each row registered in initView arrives here by id, and any id not listed falls to
        // default and does nothing.
        switch (view.getId()){
            case R.id.new_message:
                JumpManager.gotoSystemNoticeSetting(getActivity());
                break;

            case R.id.blacklist_setting:
                JumpManager.gotoBlackListSetting(getActivity());
                break;

            case R.id.about_setting:
                aboutSettingItemClicked();
                break;

            case R.id.rl_upgrade:
                checkForUpdate();
                break;

            case R.id.logout:
                doLogout();
                break;
            case R.id.logoff_rl:
                doLogOff(); //注销
                break;


            default:
                break;
        }
    }

    private void aboutSettingItemClicked(){
        JumpManager.gotoAboutActivity(getActivity());
    }

    /**
     * With cached info, it either shows the update dialog or a toast saying the app is already the
     * latest version. Without cached info, it fetches first and makes the same choice, also
     * revealing the badge when an upgrade exists.
     */
    private void checkForUpdate() {
        if (mAppUpgradeInfo == null) {
            AppUpdateHelper.getUpdateInfo(getActivity(), new AppUpdateHelper.AppUpdateInfoCallback() {
                @Override
                public void onGetUpdateInfoSuccess(AppUpgradeInfo info) {
                    // The fetch may return after the activity has gone, so the result is dropped
                    // if the activity is null or finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (AppUpdateHelper.isUpgradeAvailable(info)) {
                        mUpgradeView.setVisibility(View.VISIBLE);
                        AppUpdateHelper.showUpdateDialog(getActivity(), info);
                    } else {
                        ToastUtil.showShort("已是最新版本");
                    }
                }

                @Override
                public void onGetUpdateInfoFail() {
                }
            });
            return;
        }

        if (!AppUpdateHelper.isUpgradeAvailable(mAppUpgradeInfo)) {
            ToastUtil.showShort("已是最新版本");
            return;
        }

        AppUpdateHelper.showUpdateDialog(getActivity(), mAppUpgradeInfo);
    }

    private void doLogout(){
        // Checked before any dialog, so with no network only a toast appears.
        if(!NetworkManager.isNetworkAvailable(CommonApplication.getContext())){
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // Only the confirm button acts: it closes the dialog and hands off to
        // JumpManager.goLogout, while cancel does nothing.
        DialogUtil.showNormalDialog(getActivity(), "提示", "您确定要退出当前账号吗?",
                "确定", "再看看", new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.cancel();
                JumpManager.goLogout(getActivity());
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {

            }
        });
    }

    /**
     * First of two confirmations before account deletion: continue opens the second dialog in
     * confirmLogoff, and cancel closes this one.
     */
    private void doLogOff() {
        DialogUtil.showOneTitleDialog(getActivity(), "账号注销后您将无法使用当前账号，同时现有账号上的道具及好友关系等其它所有数据都将被清空，是否继续？", "继续", "取消", 25, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                confirmLogoff();
                dialog.cancel();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Second confirmation. On OK it sends the deletion request with the id from UserManager,
     * applies RxThreadComposeUtil's schedulers and adds the subscription to mCompositeDisposable.
     */
    private void confirmLogoff() {
        String title = "账号注销后将无法找回，确认注销吗？";
        DialogUtil.showOneTitleDialog(getActivity(), title, "确定", "取消", new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                mCompositeDisposable.add(NS.get(AccountInterface.class)
                        .setAccountLogout(new SetAccountLogoutReq(UserManager.getInstance().createRequestUserId()))
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<SetAccountLogoutRsp>() {
                            @Override
                            public void accept(SetAccountLogoutRsp rsp) throws Exception {
                                // A return code of 0 counts as success: a toast is shown, then the
                                // same goLogout path as the logout row runs. Any other code just
                                // shows the server's message, without logging out.
                                if (rsp.tRetCode.iCode == 0) {
                                    ToastUtil.showShort("账号注销成功");
                                    JumpManager.goLogout(getActivity());
                                } else {
                                    ToastUtil.showShort(rsp.tRetCode.sMsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors on the request stream land here and only show a generic
                                // failure toast.
                                ToastUtil.showShort("账号注销失败，请稍后重试");
                            }
                        }));
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.cancel();
            }
        });
    }
}
