/*
 * Keeps the app's single login state. It holds the saved login entity and the last account info,
 * both stored as Base64-encoded Gson JSON under the LOGIN_INFO preferences, plus the current
 * account info in memory only and two kick flags. The constructor reloads the saved values. A
 * login first saves the entity from the login handler. saveCurrentLoginUser or updateAccountInfo
 * then sets the account info, which fills an empty avatar or nickname from third-party data and
 * writes domiId into the saved entity. isAutoLoginAvailable, createRequestUserId and the getters
 * read this state, and logout clears it.
 */
package com.dallevex.domi.login.manager;

import android.text.TextUtils;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.QueryAccountReq;
import com.duowan.DOMI.UserId;
import com.google.gson.Gson;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.mtp.hyns.NsConstants;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.Singleton;
import com.dallevex.commonlib.utils.base64.Base64;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.login.entity.UdbLoginEntity;
import com.dallevex.domi.module.home.event.AccountInfoUpdateEvent;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.push.DomiPushManager;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.hal.Hal;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.functions.Consumer;

/**
 * 用户逻辑业务类
 */
public class UserManager {
    private static final String TAG = "UserManager";
    /**
     * Cached copy of the saved login entity; getLocalLoginData loads it from preferences only
     * while it is null.
     */
    private UdbLoginEntity mUdbLoginEntity;
    /**
     * mUserInfo is never restored by the constructor, so isLogined is false after a restart until
     * account info is set again; mLastUserInfo is reloaded from preferences.
     */
    private AccountInfo mUserInfo, mLastUserInfo;//mUserInfo表示当前登录的帐号信息
    /**
     * Creates the instance on the first getInstance call; the factory argument is unused and
     * always null.
     */
    private static Singleton<UserManager, Void> singleton = new Singleton<UserManager, Void>() {
        @Override
        protected UserManager newInstance(Void aVoid) {
            return new UserManager();
        }
    };

    private UserManager() {
        getLocalLoginData();
        getLastAccountInfo();
        mIsKickByOther = SharedPreferenceManager.ReadBooleanPreferences(SHAREDPREFERENCES_NAME, KEY_IS_KICK_BY_OTHER, false);
    }

    public static UserManager getInstance() {
        return singleton.getInstance(null);
    }


    /**
     * Memory only, so it starts false in each new instance, while mIsKickByOther is read back from
     * preferences in the constructor.
     */
    private boolean mIsKickByUdb = false;

    private boolean mIsKickByOther;

    private static final String SHAREDPREFERENCES_NAME = "LOGIN_INFO";
    private static final String KEY_LOCAL_LOGIN_INFO = "KEY_LOCAL_LOGIN_INFO";
    private static final String KEY_LAST_LOGIN_USER_INFO = "KEY_LAST_LOGIN_USER_INFO";
    private static final String KEY_IS_KICK_BY_OTHER = "KEY_IS_KICK_BY_OTHER";

    /**
     * The in-memory flag changes even if the preference write throws; the failure is only logged.
     */
    public void setIsKickByOther(boolean isKickByOther) {
        mIsKickByOther = isKickByOther;
        try {
            SharedPreferenceManager.WriteBooleanPreferences(SHAREDPREFERENCES_NAME, KEY_IS_KICK_BY_OTHER, isKickByOther);
        } catch (Exception e) {
            KLog.debug(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    public void setIsKickOffByUdb(boolean isKickByUdb) {
        mIsKickByUdb = isKickByUdb;
    }

    public boolean isKickOffByUdb() {
        return mIsKickByUdb;
    }

    public boolean isIsKickByOther() {
        return mIsKickByOther;
    }

    /**
     * Serialises with Gson, Base64-encodes and writes to preferences, replacing the cached entity
     * first. logout passes null, which Gson serialises as the text null. Write failures are only
     * logged.
     */
    public void saveUdbLoginInfo(UdbLoginEntity entity) {
        mUdbLoginEntity = entity;
        Gson gson = new Gson();
        String entityString = gson.toJson(entity);

        try {
            SharedPreferenceManager.WriteStringPreferences(SHAREDPREFERENCES_NAME, KEY_LOCAL_LOGIN_INFO, Base64.encode(entityString));
        } catch (Exception e) {
            KLog.debug(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Called by setUserInfo on every account update; logout does not clear it, so it still holds
     * the previous user after sign-out.
     */
    public void saveLastUserInfo(AccountInfo accountInfo) {
        mLastUserInfo = accountInfo;
        Gson gson = new Gson();
        String entityString = gson.toJson(accountInfo);

        try {
            SharedPreferenceManager.WriteStringPreferences(SHAREDPREFERENCES_NAME, KEY_LAST_LOGIN_USER_INFO, Base64.encode(entityString));
        } catch (Exception e) {
            KLog.debug(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored. A decode or parse error is printed and also gives null,
     * and the field stays null, so the next call reads preferences again.
     */
    public UdbLoginEntity getLocalLoginData() {
        if (mUdbLoginEntity == null) {
            String encodeStr = SharedPreferenceManager.ReadStringPreferences(SHAREDPREFERENCES_NAME, KEY_LOCAL_LOGIN_INFO, null);
            if (!TextUtils.isEmpty(encodeStr)) {
                try {
                    String entityStr = Base64.decode(encodeStr);
                    Gson gson = new Gson();
                    mUdbLoginEntity = gson.fromJson(entityStr, UdbLoginEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mUdbLoginEntity;
    }

    public AccountInfo getLastAccountInfo() {
        if (mLastUserInfo == null) {
            String encodeStr = SharedPreferenceManager.ReadStringPreferences(SHAREDPREFERENCES_NAME, KEY_LAST_LOGIN_USER_INFO, null);
            if (!TextUtils.isEmpty(encodeStr)) {
                try {
                    String entityStr = Base64.decode(encodeStr);
                    Gson gson = new Gson();
                    mLastUserInfo = gson.fromJson(entityStr, AccountInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mLastUserInfo;
    }

    /**
     * 获取登录用户domi id
     */
    public long getLoginDomiId() {
        if (isLogined()) {
            return mUserInfo.getLDomiId();
        } else {
            return 0;
        }
    }

    /**
     * 获取登录用户udb id
     */
    public long getLoginUdbId() {
        if (isLogined()) {
            return mUserInfo.getLUDBId();
        } else {
            return 0;
        }
    }


    /**
     * 获取登录用户昵称
     */
    public String getLoginNick() {
        if (isLogined()) {
            return mUserInfo.getSNick();
        } else {
            return "";
        }
    }

    /**
     * 获取登录用户头像
     */
    public String getLoginAvatar() {
        if (isLogined()) {
            return mUserInfo.getSAvatar();
        } else {
            return "";
        }
    }

    /**
     * A null argument is ignored and leaves the current user unchanged.
     */
    public void saveCurrentLoginUser(AccountInfo accountInfo) {
        if (null != accountInfo)
            setUserInfo(accountInfo);
    }

    public AccountInfo getCurrentLoginUser() {
        return mUserInfo;
    }

    public boolean isLogined() {
        return null != mUserInfo;
    }


    /**
     * Stores a clone with fallbacks applied. For example, if the server nickname is empty and the
     * saved third-party username is present, that username becomes the nickname. The emptiness
     * checks read the argument, not the clone.
     */
    private void setUserInfo(AccountInfo accountInfo) {
        UdbLoginEntity localLoginData = getLocalLoginData();
        mUserInfo = (AccountInfo) accountInfo.clone();
        KLog.debug(TAG, "setUserInfo : " + mUserInfo.getLDomiId());

        if (TextUtils.isEmpty(accountInfo.getSAvatar()) && localLoginData != null && localLoginData.mThirdEntity != null && !TextUtils.isEmpty(localLoginData.mThirdEntity.avatorUrl)) {
            mUserInfo.setSAvatar(localLoginData.mThirdEntity.avatorUrl);
        }

        if (TextUtils.isEmpty(accountInfo.getSNick()) && localLoginData != null && localLoginData.mThirdEntity != null && !TextUtils.isEmpty(localLoginData.mThirdEntity.username)) {
            mUserInfo.setSNick(localLoginData.mThirdEntity.username);
        }

        // The account info is saved with the fallbacks applied. The entity then gets domiId from
        // the original argument and is saved again, which is what isAutoLoginAvailable checks.
        saveLastUserInfo(mUserInfo);
        if (localLoginData != null) {
            localLoginData.domiId = "" + accountInfo.getLDomiId();
            saveUdbLoginInfo(localLoginData);
        }
    }

    /**
     * True only when the saved entity has a non-empty domiId, which setUserInfo writes after a
     * login. Otherwise it calls logout, so a false result also clears the saved entity and posts a
     * LOGOUT event.
     */
    public boolean isAutoLoginAvailable() {
        UdbLoginEntity entity = getInstance().getLocalLoginData();
        KLog.debug(TAG, "udbentity null? :" + (entity == null ? "true" : "uId=" + entity.uId + ", domiId=" + entity.domiId));
        boolean available = (entity != null && !TextUtils.isEmpty(entity.domiId));
        KLog.debug(TAG, "isAutoLoginAvailable :" + available);
        if (!available) {
            logout();
        }

        return available;
    }

    /**
     * Builds the identity sent with requests. The DOMI id is set only when account info exists;
     * the UDB id, token and token type come from the cached entity. uId is parsed with
     * Long.parseLong, so a non-numeric value throws NumberFormatException.
     */
    public UserId createRequestUserId() {
        UserId uid = new UserId();
        uid.setIETerminal(2);
        if (isLogined()) {
            uid.setLDomiId(mUserInfo.getLDomiId());
        }
        if (mUdbLoginEntity != null) {
            if (!mUdbLoginEntity.uId.isEmpty()) {
                uid.setLUDBId(Long.parseLong(mUdbLoginEntity.uId));
            }
            uid.setSToken(mUdbLoginEntity.token);
            uid.setETKType(mUdbLoginEntity.tokenType);
        }
        uid.setSGuid(Hal.getLiveLaunchBiz().getGuid());
        uid.setSUA(NsConstants.GetUA());
        uid.setSDeviceInfo(SystemUtils.getDeviceId(DomiApplication.getContext()));
        uid.setSClientIP(NetworkManager.getIpAddressString());
        return uid;
    }

    /**
     * Clears the in-memory user and the saved entity, signs out at the proxy, unbinds the push
     * token, then posts LOGOUT; the kick flags and last account info are left as they are.
     */
    public void logout() {
        mUserInfo = null;
        saveUdbLoginInfo(null);
        UdbLoginManager.logout();
        DomiPushManager.getInstance().unBindToken();
        //发送取消登录事件
        EventBusManager.post(new LoginStateEvent(LoginStateEvent.LOGOUT, null));
    }

    /**
     * Asynchronous. On success setUserInfo runs first and then an update event is posted with the
     * raw server account, without the avatar and nickname fallbacks. A failure is only logged, and
     * the current state is left unchanged.
     */
    public void updateAccountInfo() {
        NS.get(AccountInterface.class).queryAccountInfo(new QueryAccountReq(createRequestUserId(), getLoginDomiId()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<AccountInfoRsp>() {
                    @Override
                    public void accept(AccountInfoRsp accountInfoRsp) throws Exception {
                        setUserInfo(accountInfoRsp.getTAccount());
                        EventBusManager.post(new AccountInfoUpdateEvent(accountInfoRsp.tAccount));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ex) throws Exception {
                        KLog.info(TAG, "queryAccountInfo Exception! msg: %s", ex.getMessage());
                    }
                });
    }
}
