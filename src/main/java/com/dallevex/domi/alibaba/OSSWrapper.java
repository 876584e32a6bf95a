/*
 * Manages one upload client per store type: it asks the app's protocol service for temporary
 * upload credentials, bucket, object-key prefix, endpoint and expiry, builds the OSS client on the
 * first successful reply, and swaps in new credentials on later ones. udpateKey drives that
 * request and records its progress in mLastStatus. asyncUpload refuses to upload until the client
 * exists, refreshes credentials when 180 seconds or fewer remain, and names each object from the
 * key prefix plus a millisecond stamp that always increases. The fields are shared between the
 * reply callback and upload callers.
 */
package com.dallevex.domi.alibaba;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.DOMI.PicUploadAuthReq;
import com.duowan.DOMI.PicUploadAuthRsp;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.DomiUIInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.functions.Consumer;

public class OSSWrapper{

    private String TAG = "OSSWrapper";

    private String mOssBucket;
    private String mOssObjetKey = "";
    private String mOssTempKeyId;
    private String mOssTmpKeySecret;
    private String mOssToken;
    private String mEndpoint;
    private int mStoreType;
    private OSS mOSS;
    /**
     * Expiry as Unix seconds; it stays 0 until the first reply, so any expiry check made before
     * then requests a key.
     */
    private long mExpire = 0;
    /**
     * Set once the OSS client is built; it decides whether a reply builds a client or only
     * replaces its credentials.
     */
    private boolean mIsInited = false;
    private Context mCtx;
    private OSS_STATUS mLastStatus;
    /**
     * Last millisecond value handed out as an object-key suffix, read and written only under
     * nextKeyMillis's lock.
     */
    private long mLastKeyMillis = 0;

    private enum OSS_STATUS{
        QUERY_KEY_SUCCESS,
        QUERY_KEY_FAILED,
        INIT_OSS_SUCCESS,
        INIT_OSS_FAILED,
        KEY_UPDATING
    }

    public OSSWrapper(int storeType,Context ctx){
        mStoreType = storeType;
        mCtx = ctx;
        // Credentials are requested at construction, but the reply is asynchronous, so asyncUpload
        // fails until it arrives.
        udpateKey();
    }

    public String getDomain(){
        return mOssBucket + "." + mEndpoint;
    }

    public void updateKeyIfExpire(){
        long cur = System.currentTimeMillis() / 1000;
        // Seconds left before expiry; for example, mExpire 4600 and cur 4450 give 150, which is
        // not over 180, so a refresh starts. A negative value, after expiry, also refreshes.
        long goneTime = mExpire - cur;
        KLog.info(TAG,"mExpire :%d current %d",mExpire,cur);
        if(goneTime > 180)
            return;
        udpateKey();
        return;
    }

    public void udpateKey(){
        KLog.info("OSSWrapper", "udpateKey");
        // Only one request runs at a time: while one is in flight, further calls return at once. A
        // success or failure changes the status, so the next call may ask again.
        if(OSS_STATUS.KEY_UPDATING == mLastStatus){
            Log.i(TAG,"OSS key is still updating");
            return;
        }

        mLastStatus = OSS_STATUS.KEY_UPDATING;
        NS.get(DomiUIInterface.class)
                .picUploadAuth(new PicUploadAuthReq(UserManager.getInstance().createRequestUserId(), mStoreType))
                .compose(RxThreadComposeUtil.<PicUploadAuthRsp>applySchedulers())
                .subscribe(new Consumer<PicUploadAuthRsp>() {
                    @Override
                    public void accept(PicUploadAuthRsp rsp) throws Exception {
                        KLog.info("OSSWrapper", "picUploadAuth responsed: " + rsp.toString());
                        long now = System.currentTimeMillis() / 1000;
                        mOssBucket = rsp.sOssBucketName;
                        mOssObjetKey = rsp.sOssObjectKey;
                        mOssTempKeyId = rsp.getSOssTmpKeyId();
                        mOssTmpKeySecret = rsp.getSOssTmpKeySecret();
                        mOssToken = rsp.getSOssToken();
                        mEndpoint = rsp.getSUploadUrl();
                        // Expiry arrives as a string count of seconds and becomes an absolute
                        // time; "3600" at now 1000 gives 4600.
                        mExpire = Integer.valueOf(rsp.getSExprire()) + now;
                        KLog.info(TAG,"update expire expire :%d",mExpire);
                        mLastStatus = OSS_STATUS.QUERY_KEY_SUCCESS;
                        if(mIsInited){
                            updateCredential();
                        }
                        else
                            initOSS();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Marking failure releases the in-flight guard so a later call can retry;
                        // the fields keep their previous credentials.
                        mLastStatus = OSS_STATUS.QUERY_KEY_FAILED;
                    }
                });
    }

    private void initOSS(){
        KLog.info("OSSWrapper", "initOSS " + "mOssTempKeyId: " + mOssTempKeyId);
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mOssTempKeyId, mOssTmpKeySecret, mOssToken);
        // 该配置类如果不设置，会有默认配置，具体可看该类
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        // The endpoint comes from the reply's upload URL and stays fixed for this client; later
        // replies replace only the credentials, though getDomain reads the newest endpoint field.
        mOSS = new OSSClient(mCtx, mEndpoint, credentialProvider, conf);
        if(null != mOSS){
            mIsInited = true;
            mLastStatus = OSS_STATUS.INIT_OSS_SUCCESS;
            KLog.info("OSSWrapper", "INIT_OSS_SUCCESS");
        } else {
            mLastStatus = OSS_STATUS.INIT_OSS_FAILED;
            KLog.info("OSSWrapper", "INIT_OSS_FAILED");
        }
    }

    private void updateCredential(){
        KLog.info("OSSWrapper", "updateCredential " + "mOssTempKeyId: " + mOssTempKeyId);

        if(null != mOSS)
            mOSS.updateCredentialProvider(new OSSStsTokenCredentialProvider(mOssTempKeyId, mOssTmpKeySecret, mOssToken));
    }

    /**
     * Returns the current time in milliseconds, or one more than the last value if the clock has
     * not moved past it; two calls within millisecond 500 yield 500 and 501. It is synchronized so
     * concurrent uploads on this wrapper get distinct values.
     */
    private synchronized long nextKeyMillis(){
        long now = System.currentTimeMillis();
        if(now <= mLastKeyMillis)
            now = mLastKeyMillis + 1;
        mLastKeyMillis = now;
        return now;
    }

    /**
     * 图片上传接口
     *
     * @return
     */
    public Pair<OSSAsyncTask, String> asyncUpload(String path, OSSProgressCallback<PutObjectRequest> callback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> task) {
        KLog.info("OSSWrapper", "asyncUpload " + "path: " + path);
        // Before the first client exists, this starts a key request, reports failure through the
        // completion callback with null arguments and returns null, so callers must handle a null
        // pair.
        if (!mIsInited) {
            udpateKey();
            task.onFailure(null, null, null);
            return null;
        }

        // The refresh is asynchronous, so this upload still uses the credentials the client holds
        // now.
        updateKeyIfExpire();

        // The object key is the server-given prefix plus current milliseconds, bumped by one when
        // not later than the last key's. For example, "abc/" and 12345 give "abc/12345".
        String key = mOssObjetKey + nextKeyMillis();
        PutObjectRequest put = new PutObjectRequest(mOssBucket, key, path);
        put.setProgressCallback(callback);

        // 异步上传时可以设置回调
        OSSAsyncTask ossAsyncTask = mOSS.asyncPutObject(put, task);
        // Returns the task together with the object key it is stored under, so the caller can
        // follow the upload and knows where the object lands.
        return new Pair<>(ossAsyncTask, key);
    }
}
