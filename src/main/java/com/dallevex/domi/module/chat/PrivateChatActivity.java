package com.dallevex.domi.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.QueryAccountReq;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.entity.ChatSessionEntity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 私聊页：hosts a ChatFragment for the one-to-one session with the user given as
 * "KEY_TARGET_USER_ID". Only one private chat stays open: opening one finishes the others. The
 * title shows the other user's nick once their account is loaded, and their avatar opens the
 * profile.
 */
public class PrivateChatActivity extends BaseUiActivity implements ChatFragment.OnAvatarClickListener {

    private static final String TAG = "PrivateChatActivity";
    public static final String KEY_TARGET_USER_ID = "KEY_TARGET_USER_ID";

    private ChatFragment mChatFragment;
    private ChatSessionEntity mChatSession;
    private Disposable mAccountDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationController.finishAllPrivChat(this);
        setContentView(R.layout.common_frag_container_activity);
        // The chat fragment has no bar of its own: the container's bar carries the back arrow and the nick.
        getTopBar().setVisibility(View.VISIBLE);

        FragmentManager fm = getSupportFragmentManager();
        mChatFragment = (ChatFragment) fm.findFragmentById(R.id.frag_container);
        if (mChatFragment == null) {
            mChatFragment = new ChatFragment();
            fm.beginTransaction().add(R.id.frag_container, mChatFragment).commit();
        }
        mChatFragment.setOnAvatarClickListener(this);
        registerActivityKeyListener(mChatFragment);
    }

    /**
     * The fragment's view is created while the activity starts, and lazyInit needs it, so the chat
     * is set up after onStart.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mChatSession == null) {
            startChat(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        long targetUid = intent.getLongExtra(KEY_TARGET_USER_ID, 0);
        if (mChatSession == null || mChatSession.targetUserId != targetUid) {
            mChatFragment.reset();
            startChat(intent);
        }
    }

    private void startChat(Intent intent) {
        long targetUid = intent.getLongExtra(KEY_TARGET_USER_ID, 0);
        if (targetUid <= 0) {
            KLog.error(TAG, "no target user");
            finish();
            return;
        }
        mChatSession = ChatSessionEntity.createPrivateChatSession(UserManager.getInstance().getLoginDomiId(), targetUid);
        mChatFragment.lazyInit(mChatSession);
        queryTargetUser(mChatSession);
    }

    /**
     * The account goes into the session (the video call in the more menu invites it) and its nick
     * into the title.
     */
    private void queryTargetUser(final ChatSessionEntity chatSession) {
        if (mAccountDisposable != null) {
            mAccountDisposable.dispose();
        }
        mAccountDisposable = NS.get(AccountInterface.class)
                .queryAccountInfo(new QueryAccountReq(UserManager.getInstance().createRequestUserId(), chatSession.targetUserId))
                .compose(RxThreadComposeUtil.<AccountInfoRsp>applySchedulers())
                .subscribe(new Consumer<AccountInfoRsp>() {
                    @Override
                    public void accept(AccountInfoRsp accountInfoRsp) throws Exception {
                        AccountInfo account = accountInfoRsp.getTAccount();
                        if (account == null || isFinishing()) {
                            return;
                        }
                        chatSession.targetUserInfo = account;
                        if (!TextUtils.isEmpty(account.getSNick())) {
                            setTitle(account.getSNick());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info(TAG, "queryAccountInfo Exception! msg: %s", throwable.getMessage());
                    }
                });
    }

    @Override
    public void onAvatarClick(MessageExtend message) {
        JumpManager.gotoUserProfile(this, StringUtils.toLong(message.getFromUser().getId(), 0));
    }

    @Override
    protected void onDestroy() {
        if (mAccountDisposable != null) {
            mAccountDisposable.dispose();
        }
        super.onDestroy();
    }
}
