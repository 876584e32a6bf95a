/*
 * Implements login through the WeChat SDK in three stages: login sends an authorization request,
 * HyThirdLoginWeChatActivity relays the reply to resp, and a worker thread trades the returned
 * code for an access token and then fetches the user's profile over HTTP. Credentials and the SDK
 * handle are static and are also copied into the activity's static fields, so the last init call
 * applies to every instance. The result goes to the callback stored by login.
 */
package com.dallevex.hythirdloginhome;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.hythirdlogin.HyThirdLogin;
import com.dallevex.hythirdlogin.HyThirdLoginCallBack;
import com.dallevex.hythirdlogin.HyThirdLoginConstants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class HyThirdLoginWeChat implements HyThirdLogin, HyThirdLoginWeChatActivity.callback {
    private HyThirdLoginCallBack mCallBack = null;
    /**
     * Set by init from the parameter map; empty until then, and null if the map lacks the key.
     */
    static String WX_APP_ID = "";
    static String WX_APP_SECRET = "";
    /**
     * Shared SDK handle; init must run before login, which calls sendReq on it.
     */
    public static IWXAPI WXapi;

    /**
     * Fills the token URL template with the app id, secret and code, in that order, each
     * URL-encoded.
     */
    public static String getCodeRequest(String code) {
        return String.format(GetCodeRequest, urlEnodeUTF8(WX_APP_ID),
                urlEnodeUTF8(WX_APP_SECRET), urlEnodeUTF8(code));
    }

    public static String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?"
            + "appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    public static String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

    public static String getUserInfo(String token, String openid) {
        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN",
                urlEnodeUTF8(token));
        GetUserInfo = GetUserInfo.replace("OPENID",
                urlEnodeUTF8(openid));
        // Each call increments getUserStatic and appends it as state, so the first profile request
        // sends state 2.
        return String.format(GetUserInfo, urlEnodeUTF8(token), urlEnodeUTF8(openid))
                + "&state=" + (++getUserStatic);
    }

    /**
     * URL-encodes as UTF-8, so a space becomes +; on any exception, including a null input, the
     * input is returned as is.
     */
    public static String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;
    }

    /**
     * Counter behind the state parameter of profile requests, shared by all instances.
     */
    static int getUserStatic = 1;

    @Override
    public void init(Map<String, String> userInfoParams, Activity activity) {
        if (userInfoParams != null) {
            WX_APP_ID = userInfoParams.get(HyThirdLoginConstants.ClientId);
            WX_APP_SECRET = userInfoParams.get(HyThirdLoginConstants.Secret);
            HyThirdLoginWeChatActivity.WX_APP_ID = userInfoParams.get(HyThirdLoginConstants.ClientId);
        }
        // Releases the handle from an earlier init before creating a new one.
        if (WXapi != null) {
            WXapi.unregisterApp();
            WXapi.detach();
        }
        WXapi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        WXapi.registerApp(WX_APP_ID);
        // The activity passes incoming intents to this handle, so replies are only parsed after
        // init.
        HyThirdLoginWeChatActivity.api = WXapi;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    @Override
    public void login(HyThirdLoginCallBack cb) {
        mCallBack = cb;
        // Makes this instance the activity's static target; a later login on another instance
        // replaces it.
        HyThirdLoginWeChatActivity.wxCallBack = this;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        WXapi.sendReq(req);
    }

    @Override
    public void resp(BaseResp resp) {
        // Only replies of type 1 are handled, as SendAuth.Resp; anything else, including null,
        // produces no callback.
        if (null != resp && resp.getType() == 1) {
            weixinCode = ((SendAuth.Resp) resp).code;
            // A reply without a code is reported as failure.
            if (weixinCode == null) {
                failuerCallBack();
            } else {
                get_access_token = getCodeRequest(weixinCode);
                // Network I/O is not allowed on Android's main thread, so it runs on a worker;
                // join makes resp wait until both requests and the resulting callback finish.
                Thread thread = new Thread(downloadRun);
                thread.start();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    // Interruption while waiting is reported as failure.
                    failuerCallBack();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void cancle() {
        cancleCallBack();
    }

    public Runnable downloadRun = new Runnable() {
        @Override
        public void run() {
            WXGetAccessToken();
        }
    };

    /**
     * Token request URL, built in resp before the worker starts; it is static, so all instances
     * share it.
     */
    private static String get_access_token = "";
    private String weixinCode;
    /**
     * Results of the token and profile requests, carried from one stage to the next and passed to
     * success.
     */
    String access_token = "";
    String openid = "";
    String nickname = "";
    String headimgurl = "";

    /**
     * POSTs to the URL built in resp. Only a 200 reply whose access_token is longer than 5
     * characters counts; optString returns an empty string for a missing key, which fails that
     * check.
     */
    private void WXGetAccessToken() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = null;
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(get_access_token/* URL */);

        boolean isGetToken = false;
        try {
            HttpResponse response = httpClient.execute(httpPost);

            if (response.getStatusLine().getStatusCode() == 200) {

                InputStream inputStream = response.getEntity().getContent();
                BufferedReader bufferReader = new BufferedReader(
                        new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                String resultData = null;
                // readLine strips line breaks, so the body is joined into one string before
                // parsing.
                while ((resultData = bufferReader.readLine()) != null) {
                    stringBuffer.append(resultData);
                }
                inputStream.close();
                JSONObject object = new JSONObject(stringBuffer.toString());
                access_token = object.optString("access_token");
                openid = object.optString("openid");
                if (access_token != null && access_token.length() > 5) {
                    isGetToken = true;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block releases the connection on every path, including after exceptions.
            httpClient.getConnectionManager().shutdown();
        }

        // An exception, a non-200 status or a short token leaves isGetToken false and reports
        // failure; otherwise the profile request runs on this same worker thread.
        if (isGetToken) {
            WXGetUserInfo(getUserInfo(access_token, openid));
        }else {
            failuerCallBack();
        }
    }

    /**
     * The openid from this reply replaces the one from the token reply; JSONObject.get throws for
     * a missing key, leaving that field and the later ones at their earlier values.
     */
    private void WXGetUserInfo(String url) {
        HttpClient httpClient = new DefaultHttpClient();

        HttpGet httpGet = null;
        try {
            httpGet = new HttpGet(url/* URL */);
            HttpResponse response;
            response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream inputStream = response.getEntity().getContent();
                BufferedReader bufferReader = new BufferedReader(
                        new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                String resultData = null;
                while ((resultData = bufferReader.readLine()) != null) {
                    stringBuffer.append(resultData);
                }
                inputStream.close();
                JSONObject object = new JSONObject(stringBuffer.toString());
                openid = (String)object.get("openid");
                nickname = (String)object.get("nickname");
                headimgurl = (String)object.get("headimgurl");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        successCallBack(openid, nickname, headimgurl, access_token);
    }
    /**
     * These three helpers do nothing when login has not stored a callback.
     */
    void successCallBack(String openId, String name, String headImageUrl, String accessToken) {
        if (mCallBack != null) {
            mCallBack.success(openId, name, headImageUrl, accessToken);
        }
    }
    void cancleCallBack() {
        if (mCallBack != null) {
            mCallBack.cancle();
        }
    }
    void failuerCallBack() {
        if (mCallBack != null) {
            mCallBack.failure();
        }
    }
}
