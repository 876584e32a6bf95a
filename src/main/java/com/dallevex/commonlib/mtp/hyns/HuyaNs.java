/*
 * Static wrapper around the push signal library: Init builds the connection config and a Retrofit
 * loader, UpdateUserInfo sends login credentials, and HalVerifyBiz asks for token verification.
 * When verification succeeds, its callback registers the "domi:all" group and adds one push
 * listener that logs link state changes and incoming messages. Every method catches its own
 * exceptions and only prints and logs them, so callers cannot tell whether a step failed. The only
 * shared state is the flag that keeps the push listener from being added twice.
 */
package com.dallevex.commonlib.mtp.hyns;

import android.content.Context;

import com.dallevex.hysignal.listener.HySignalGuidListener;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSEasy;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.dallevex.mtp.hyns.api.NSUserInfoApi;
import com.dallevex.mtp.hyns.api.NSVerifyApi;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.dallevex.mtp.hyns.retrofit.RetrofitProtocol;
import com.dallevex.mtp.logwrapper.KLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HuyaNs {
    static private final String TAG = "HuyaNs";
    /**
     * Set only after addPushListener returns without throwing, so a failed attempt can be retried
     * on the next successful verification.
     */
    static private boolean sPushListenerAdded = false;

    /**
     * Builds the signal configuration from the given identity values and the fixed hosts in
     * NsConstants.ITransmit, starts the signal layer through NSEasy, then installs the Retrofit
     * loader.
     */
    static public void Init(boolean debug_available,String ua, String appsrc,  long uid, String domi_van_id, String imei, Context context, HySignalGuidListener listener){
        try {
            KLog.info(TAG,"appSrc: %s",appsrc);
            KLog.info(TAG,"ua: %s", ua);
            // Only the uid is set here; a token and its type can be supplied later through
            // UpdateUserInfo.
            NSUserInfoApi.NSUserInfo userInfo = new NSUserInfoApi.NSUserInfo.Builder()
                    .setUid(uid)
                    .build();
            HalConfigWrapper hal = new HalConfigWrapper.Builder(context)
                    .setAppSrc(appsrc)
                    .setUa(ua)
                    .setDeviceId(domi_van_id)
                    .setImei(imei)
                    .setTestIP(NsConstants.ITransmit.TEST_IP)
                    .setTestPort(NsConstants.ITransmit.TEST_PORT)
                    .setLongLinkHost(NsConstants.ITransmit.LONGLINK_HOST)
                    .setShortLinkHost(NsConstants.ITransmit.SHORTLINK_HOST)
                    .setGuidListener(listener)
                    .setEnableProxy(false, null, 0)
                    .setAutoUpdateInterval(0L)
                    .setExperimentConfig(null)
                    .setPushFrequencyConfig(null)
                    .setUnableLostMsgUris(null)
                    .setMsgMaxCount(1500L)
                    .setGroupMsgMaxCount(36000L)
                    .isNeedVerifyToken(true, true)
                    .isEnableP2PPush(false, null)
                    .setHttpDnsHost(NsConstants.ITransmit.DNS_HOST)
                    .setCacheDir("")
                    .setBackupDnsMap(null)
                    .setBackupIps(null)
                    .setUserInfo(userInfo)
                    .build();
            // hal 初始化
            NSEasy.initNSSignal(hal, false,debug_available);

            // Each Retrofit instance the signal library asks for is built here with an RxJava2
            // call adapter and a converter that returns every response body as a String; the
            // baseUrl argument is ignored in favour of the fixed base URL.
            NS.getProtocolImpl(RetrofitProtocol.class).setOnRetrofitLoader(new RetrofitProtocol.OnRetrofitLoader() {
                @Override
                public Retrofit onLoad(String baseUrl) {
                    Retrofit mRetrofit = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(new Converter.Factory() {
                                @Override
                                public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                                    return new Converter<ResponseBody, Object>() {
                                        @Override
                                        public Object convert(ResponseBody value) throws IOException {
                                            // Reads the whole body into memory and decodes it with
                                            // the platform default charset.
                                            String your = new String(value.bytes());
                                            return your;
                                        }
                                    };
                                }

                                @Override
                                public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                                    // The base Factory returns null here, so request bodies are
                                    // left to Retrofit's built-in converters.
                                    return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                                }
                            })
                            .baseUrl("http://content-base.example/")
                            .build();
                    return mRetrofit;
                }
            });
            KLog.info(TAG,"Init Success!");

        }catch(Exception e){
            e.printStackTrace();
            KLog.error(TAG,"Init Failed!");
        }
    }

    // hal 注册接口
    static public void RegisterGroup(ArrayList<String> push_id_list){
        try {

            NS.get(NSRegisterApi.class).registerGroup(push_id_list, new NSRegisterApi.RegisterPushMsgListener() {
                @Override
                public void onRegisterSucceed(NSRegisterApi.RegistResultInfo registResultInfo) {
                    KLog.info(TAG,"RegisterGroup: RegisterSucceed");
                }
                @Override
                public void onRegisterFailed(NSRegisterApi.RegistResultInfo registResultInfo) {
                    KLog.info(TAG,"RegisterGroup RegisterFailed : %s" , registResultInfo.toString());
                }
            });
            // Logged as soon as the call returns, which may be before either callback has fired.
            KLog.info(TAG,"Register Groups : %s " ,push_id_list.toString());

        }catch (Exception e){
            e.printStackTrace();
            KLog.error(TAG,"Register Group Failed!");
        }

    }

    /**
     * Mirrors RegisterGroup for removal; results are only logged, and a thrown exception is logged
     * with the same text RegisterGroup uses.
     */
    static public void UnRegisterGroup(ArrayList<String> push_id_list){
        try {
            NS.get(NSRegisterApi.class).unRegisterGroup(push_id_list, new NSRegisterApi.UnRegisterPushMsgListener() {
                @Override
                public void onUnRegisterSucceed(NSRegisterApi.RegistResultInfo registResultInfo) {
                    KLog.info(TAG,"UnRegisterGroup: UnRegisterSucceed");
                }
                @Override
                public void onUnRegisterFailed(NSRegisterApi.RegistResultInfo registResultInfo) {
                    KLog.info(TAG,"UnRegisterGroup: UnRegisterFailed!");
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            KLog.error(TAG,"Register Group Failed!");
        }
    }

    // hal Push监听
    static synchronized private void AddPushListerner(){
        if (sPushListenerAdded) {
            return;
        }
        try {
            NS.get(NSLongLinkApi.class).addPushListener(new NSLongLinkApi.PushListener() {
                @Override
                public void onLinkStateChange(int state) {
                    KLog.info(TAG,"LinkStateChange : %d", state);
                }
                @Override
                public void onPush(NSLongLinkApi.HySignalMessage hySignalMessage) {
                    // The payload is turned into a String with the default charset only for
                    // logging; pushed messages go nowhere else in this code.
                    KLog.info(TAG,"Push Msg URI:%d  MSG: %s",hySignalMessage.getIUri(),new String(hySignalMessage.getSMsg()));
                }
            });
            sPushListenerAdded = true;
            KLog.info(TAG,"Add Push Listerner Success!");
        }catch (Exception e){
            e.printStackTrace();
            KLog.error(TAG,"Add Push Listerner Failed!");
        }
    }

    // hal update userinfo
    static public void UpdateUserInfo(long uid, String token, int token_type){
        try {
            KLog.info(TAG,"uid: %d",uid);

            NSUserInfoApi.NSUserInfo userInfo = new NSUserInfoApi.NSUserInfo.Builder()
                    .setUid(uid)
                    .setToken(token)
                    .setTokenType(token_type)
                    .build();
            // hal 更新登录信息
            NS.get(NSUserInfoApi.class).updateUserInfo(userInfo);
            KLog.info(TAG, "Update User Info");
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, " hal updateUserInfo ERROR!");
        }

    }

    /**
     * Each successful result registers the "domi:all" group and adds the push listener if it
     * has not been added yet.
     */
    static public void HalVerifyBiz(){
        try {
            // The steps that follow run only inside this callback, so a failed verification
            // registers no group and adds no listener.
            NS.get(NSVerifyApi.class).verifyTokenIfNeed(new NSVerifyApi.VerifyBizListener() {
                @Override
                public void onResult(boolean success, String msg) {
                    if(success){
                        KLog.info(TAG,"授信成功");
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add("domi:all");
                        RegisterGroup(arrayList);
                        AddPushListerner();
                    }else{
                        KLog.info(TAG,"授信失败 ："+msg);
                    }
                }
            });
            // May be logged before onResult fires, since it only marks that the request was
            // issued.
            KLog.info(TAG,"Hal Verify Biz!");
        }catch (Exception e){
            e.printStackTrace();
            KLog.error(TAG,"halVerifyBiz ERROR!");
        }
    }
}
