/*
 * Receives the SDK's replies: the handle set by HyThirdLoginWeChat.init parses the launching or
 * new intent and calls onResp, which forwards the result to the static callback registered by
 * login and then closes the activity. It is wired to the login object only through static fields
 * that HyThirdLoginWeChat sets.
 */
package com.dallevex.hythirdloginhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class HyThirdLoginWeChatActivity extends Activity implements IWXAPIEventHandler {
    public static callback wxCallBack;
    public static String WX_APP_ID = "";
    public static IWXAPI api;
    private BaseResp resp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If init has not run, the intent is ignored and the activity stays open.
        if (null != api) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Denial and user cancel both go to cancle; success and any other error code go to resp,
        // which filters by type and code.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
                if(wxCallBack != null) {
                    wxCallBack.cancle();
                }
                this.finish();
                break;
            case BaseResp.ErrCode.ERR_OK:// 用户同意
                if(wxCallBack != null) {
                    wxCallBack.resp(resp);
                }
                this.finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                if(wxCallBack != null) {
                    wxCallBack.cancle();
                }
                this.finish();
                break;
            default:
                if(wxCallBack != null) {
                    wxCallBack.resp(resp);
                }
                this.finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (null != api) {
            api.handleIntent(intent, this);
        }
        // Unlike onCreate, this finishes even when no handle was set.
        finish();
    }

    public static interface callback {
        public void resp(BaseResp resp);

        public void cancle();
    }
}
