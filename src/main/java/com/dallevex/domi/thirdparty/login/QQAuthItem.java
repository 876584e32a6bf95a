/*
 * Login item for QQ that builds its HyThirdLogin client lazily on the first auth() call and reuses
 * it afterward. auth() initializes the client with a client id map and the activity, then starts
 * login. The login callback turns the outcome into a success, fail or cancel event through the
 * base class. Activity results reach the client only after it exists, and the base class always
 * sees them first.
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

public class QQAuthItem extends BaseAuthItem {
    private HyThirdLogin mLogin;

    public QQAuthItem(Activity activity) {
        super(activity);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Before the first auth() the client is null, and the base class alone handles activity
        // results.
        if (mLogin != null) {
            mLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getPartnerType() {
        return TYPE_QQ;
    }

    @Override
    public String getTitle() {
        return mActivity.getString(R.string.thirdlogin_title_qq);
    }

    @Override
    public void auth() {
        if (mLogin == null) {
            mLogin = HyThirdLoginFactory.build(HyThirdLoginType.QQ);
            Map<String, String> map = new HashMap<>();
            map.put(HyThirdLoginConstants.ClientId, "YOUR_QQ_APP_ID");
            // A null factory result skips both init and login here, so no event is posted for this
            // auth() call.
            if (mLogin != null) {
                mLogin.init(map, mActivity);
            }
        }

        if (mLogin != null) {
            mLogin.login(new HyThirdLoginCallBack() {
                @Override
                public void success(String id, String token, String refreshToken, String expired) {
                    // Callback arguments land in these fields: expired in token, token in username
                    // and refreshToken in avatorUrl. platform is fixed at 5 rather than taken from
                    // getPartnerType().
                    ThirdLoginEntity entity = new ThirdLoginEntity();
                    entity.token = expired;
                    entity.platform = 5;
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
        }
    }

    @Override
    public int getIcon(boolean isSelect) {
        return R.drawable.ic_login_qq;
    }
}
