/*
 * Login item for Weibo, reported as TYPE_SINA, that creates and initializes its HyThirdLogin
 * client on the first auth() call and keeps it for later calls. Each auth() starts a login whose
 * callback posts a success, fail or cancel event for this partner type. Activity results go to the
 * base class and then to the client, once the client exists.
 */
package com.dallevex.domi.thirdparty.login;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.domi.R;
import com.dallevex.hythirdlogin.HyThirdLogin;
import com.dallevex.hythirdlogin.HyThirdLoginCallBack;
import com.dallevex.hythirdlogin.HyThirdLoginConstants;
import com.dallevex.hythirdlogin.HyThirdLoginFactory;
import com.dallevex.hythirdlogin.HyThirdLoginType;

import java.util.HashMap;
import java.util.Map;

public class SinaAuthItem extends BaseAuthItem {
    private HyThirdLogin mLogin;

    public SinaAuthItem(Activity activity) {
        super(activity);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // The null guard covers results that arrive before the first auth() has created the
        // client.
        if (mLogin != null) {
            mLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getPartnerType() {
        return TYPE_SINA;
    }

    @Override
    public String getTitle() {
        return mActivity.getString(R.string.thirdlogin_title_sina);
    }

    @Override
    public void auth() {
        if (mLogin == null) {
            mLogin = HyThirdLoginFactory.build(HyThirdLoginType.WEIBO);
            Map<String, String> map = new HashMap<>();

            map.put(HyThirdLoginConstants.ClientId, "");
            mLogin.init(map, mActivity);
        }

        mLogin.login(new HyThirdLoginCallBack() {
            @Override
            public void success(String id, String token, String refreshToken, String expired) {
                // The same mapping as the QQ and WeChat items applies: expired goes to token,
                // token to username and refreshToken to avatorUrl. platform takes the partner type
                // value.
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
                // Failure posts the partner type with no entity, so listeners receive null as the
                // second argument.
                postThirdAuthFailEvent(getPartnerType(), null);
            }

            @Override
            public void cancle() {
                postThirdAuthCancelEvent(getPartnerType());
            }
        });
    }

    @Override
    public int getIcon(boolean isSelect) {
        return R.drawable.ic_login_wechat;
    }
}
