/*
 * Login item for WeChat that lazily builds its HyThirdLogin client on the first auth() call and
 * initializes it with a client id and a secret. Before each login it checks the shared
 * HyThirdLoginWeChat.WXapi. When that reports the app as not installed, it shows a toast instead
 * of logging in. Login outcomes become success, fail or cancel events for TYPE_WECHAT, and
 * activity results are forwarded to the client once it exists.
 */
package com.dallevex.domi.thirdparty.login;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.hythirdlogin.HyThirdLogin;
import com.dallevex.hythirdlogin.HyThirdLoginCallBack;
import com.dallevex.hythirdlogin.HyThirdLoginConstants;
import com.dallevex.hythirdlogin.HyThirdLoginFactory;
import com.dallevex.hythirdlogin.HyThirdLoginType;
import com.dallevex.hythirdloginhome.HyThirdLoginWeChat;

import java.util.HashMap;
import java.util.Map;

public class WechatAuthItem extends BaseAuthItem {
    private HyThirdLogin mLogin;

    public WechatAuthItem(Activity activity) {
        super(activity);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if (mLogin != null) {
            mLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getPartnerType() {
        return TYPE_WECHAT;
    }

    @Override
    public String getTitle() {
        return mActivity.getString(R.string.thirdlogin_title_wechat);
    }

    @Override
    public void auth() {
        if (mLogin == null) {
            mLogin = HyThirdLoginFactory.build(HyThirdLoginType.WECHAT);
            Map<String, String> map = new HashMap<>();

            map.put(HyThirdLoginConstants.ClientId, "YOUR_WECHAT_APP_ID");
            map.put(HyThirdLoginConstants.Secret, "YOUR_WECHAT_APP_SECRET");
            mLogin.init(map, mActivity);
        }
        // Login is skipped only when WXapi is non-null and reports the app missing. A null WXapi
        // still lets login proceed, and so does a non-null one reporting the app installed.
        if (!(HyThirdLoginWeChat.WXapi != null && !HyThirdLoginWeChat.WXapi.isWXAppInstalled())) {
            mLogin.login(new HyThirdLoginCallBack() {
                @Override
                public void success(String id, String token, String refreshToken, String expired) {
                    // Fields are filled from the callback as expired to token, token to username
                    // and refreshToken to avatorUrl, matching the QQ and Sina items.
                    ThirdLoginEntity entity = new ThirdLoginEntity();
                    entity.token = expired;
                    entity.platform = getPartnerType();
                    entity.id = id;
                    entity.username = token;
                    entity.avatorUrl = refreshToken;

                    postThirdAuthSuccessEvent(getPartnerType(), entity);
                }

                @Override
                public void failure() {
                    postThirdAuthFailEvent(getPartnerType(), null);
                }

                @Override
                public void cancle() {
                    postThirdAuthCancelEvent(getPartnerType());
                }
            });
        } else {
            // The message is read through the application context rather than mActivity.
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.share_wecaht_not_install));
        }

    }

    @Override
    public int getIcon(boolean isSelect) {
        return R.drawable.ic_login_wechat;
    }
}
