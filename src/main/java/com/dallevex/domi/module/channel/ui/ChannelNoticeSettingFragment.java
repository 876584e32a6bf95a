/*
 * Shows and changes whether the current user receives messages from one channel. onCreate reads
 * the channel from the arguments and loads the user's cached setting from ChatModule; if none is
 * cached, it builds one that accepts messages. initView draws the two check marks from that
 * setting, and each tap sends a setMsgAccept request. Only a successful response updates the check
 * marks, the in-memory setting and the module cache. The isRequest flag allows one request at a
 * time, and pending requests are cancelled on detach.
 */
package com.dallevex.domi.module.channel.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.duowan.DOMI.SetMsgAcceptVxReq;
import com.duowan.DOMI.SetMsgAcceptVxRsp;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.ChatModule;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 频道消息设置
 */

public class ChannelNoticeSettingFragment extends DelegateFragment implements View.OnClickListener {

    /**
     * Argument key whose value must be a Serializable ChannelInfoVx; onCreate reads it.
     */
    public static final String KEY_CHANNEL_INFO = "KEY_CHANNEL_INFO";

    private ImageView mIvBlock;//屏蔽消息
    private ImageView mIvReceive;//接受消息

    private ChannelInfoVx mChannelInfo;

    private CompositeDisposable mCompositeDisposable;

    private ChatModule mChatModule;

    /**
     * Set to true just before subscribing and cleared in both the success and error consumers, so
     * taps are ignored while a request is in flight.
     */
    private boolean isRequest;

    /**
     * iAccept 0 means messages are blocked and 1 means they are accepted; once onCreate returns
     * this is not null.
     */
    private MyChannelBasicSetVx mUserChannelSet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannelInfo = (ChannelInfoVx) bundle.getSerializable(KEY_CHANNEL_INFO);
        }
        mCompositeDisposable = new CompositeDisposable();
        mChatModule = ArkValue.getModule(ChatModule.class);
        // If the arguments hold no channel info, the host activity is closed and onCreate returns
        // early with a placeholder setting, since finish() alone does not stop it.
        if (mChannelInfo == null) {
            getActivity().finish();
            mUserChannelSet = new MyChannelBasicSetVx();
            return;
        }
        // Default when the module holds nothing for this channel: iAccept 1, so the screen opens
        // on "receive".
        mUserChannelSet = mChatModule.getUserChannelSet(mChannelInfo.lChannelId);
        if (mUserChannelSet == null) {
            mUserChannelSet = new MyChannelBasicSetVx();
            mUserChannelSet.setIAccept(1);
            mUserChannelSet.setLChannelId(mChannelInfo.lChannelId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_notice_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        getTitleDelegate().setTitle(getResources().getString(R.string.message_setting));
        mIvReceive = view.findViewById(R.id.iv_receive_check);
        mIvBlock = view.findViewById(R.id.iv_not_receive_check);
        findView(view, R.id.setting_not_receive).setOnClickListener(this);
        findView(view, R.id.setting_receive).setOnClickListener(this);
        //初始化配置以及数据
        boolean isBlock = (mUserChannelSet.getIAccept() == 0) ? true : false;
        setBlockStatus(isBlock);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_not_receive:
                updateBlockStatus(true);
                break;
            case R.id.setting_receive:
                updateBlockStatus(false);
                break;
        }
    }

    /**
     * 显示屏蔽或接收状态
     *
     * @param isBlock
     */
    private void setBlockStatus(boolean isBlock) {
        if (isBlock) {
            mIvReceive.setVisibility(View.GONE);
            mIvBlock.setVisibility(View.VISIBLE);
        } else {
            mIvReceive.setVisibility(View.VISIBLE);
            mIvBlock.setVisibility(View.GONE);
        }
    }

    private void updateBlockStatus(final boolean isBlock) {
        // Example: the stored iAccept is 1 and the user taps "not receive", so isBlock is true; (1
        // == 0) is false, which differs from isBlock, and a request is sent with accept value 0.
        // Tapping the option already shown returns here.
        if ((mUserChannelSet.getIAccept() == 0) == isBlock) {//数据没有改变，不更新
            return;
        }
        if (isRequest) {
            return;
        }
        // Without a network the tap does nothing and shows no message, so the display keeps the
        // old state.
        if (!NetworkManager.isNetworkAvailable(getContext())) {
            return;
        }
        isRequest = true;
        mCompositeDisposable.add(NS.get(ChannelInterface.class)
                .setMsgAccept(new SetMsgAcceptVxReq(UserManager.getInstance().createRequestUserId(),
                        mChannelInfo.lChannelId, 0L, isBlock ? 0 : 1))
                .compose(RxThreadComposeUtil.<SetMsgAcceptVxRsp>applySchedulers())
                .subscribe(new Consumer<SetMsgAcceptVxRsp>() {
                    @Override
                    public void accept(SetMsgAcceptVxRsp setMsgAcceptVxRsp) throws Exception {
                        // If the host is gone, only the icon update is skipped; the stored setting
                        // and the cache are still updated below.
                        if (!isHostInvalid()) {
                            setBlockStatus(isBlock);
                        }
                        // The stored value changes only after the server confirms. The error path
                        // leaves it unchanged, so the same tap can be retried.
                        mUserChannelSet.setIAccept(isBlock ? 0 : 1);
                        isRequest = false;
                        //更新缓存
                        mChatModule.updateChannerUserSet(mUserChannelSet);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequest = false;//失败后，允许再次请求
                    }
                }));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels an unfinished request so its consumers do not run after the fragment has
        // detached.
        mCompositeDisposable.dispose();
    }
}
