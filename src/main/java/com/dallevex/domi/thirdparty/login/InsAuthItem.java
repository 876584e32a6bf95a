/*
 * Login item that hands authorization to a SteamHelper built with the same activity. It reports
 * TYPE_STEAM as its partner type while showing the Instagram title and icon. The base class sees
 * each activity result first, and then the helper does. auth() registers a callback whose success
 * path shows the returned entity in a short toast.
 */
package com.dallevex.domi.thirdparty.login;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.thirdparty.helper.SteamHelper;

public class InsAuthItem extends BaseAuthItem {
    private SteamHelper helper = null;
    public InsAuthItem(Activity activity) {
        super(activity);
        // The helper is created here in the constructor, so handleActivityResult can forward to it
        // without a null check, even before auth() runs.
        helper = new SteamHelper(activity);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        helper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getPartnerType() {
        return TYPE_STEAM;
    }

    @Override
    public String getTitle() {
        return mActivity.getString(R.string.thirdlogin_title_ins);
    }

    @Override
    public void auth() {
        helper.auth(new SteamHelper.SteamLoginCallback() {
            @Override
            public void onSteamLoginSuccess(ThirdLoginEntity entity) {
                ToastUtil.showShort(entity.toString());
            }

            @Override
            public void onSteamLoginFail(String msg) {

            }

            @Override
            public void onSteamLoginCancel() {

            }
        });
    }

    @Override
    public int getIcon(boolean isSelect) {
        return R.drawable.ic_login_instagram;
    }
}
