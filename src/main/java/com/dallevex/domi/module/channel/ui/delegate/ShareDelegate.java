/*
 * Builds channel invite shares on top of the share-dialog base. initShareInfo fills a message
 * builder from the service's channel info, covering title, description, image and URL content
 * type. It runs on create, on room-info init and on channel switch. When a share target is picked,
 * the share URL is not known yet: it is requested from the server first, and the real share runs
 * only in the success callback. Logout clears the cached channel info, which turns later share
 * clicks into no-ops. Results are shown as toasts.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.os.Bundle;
import android.view.View;

import com.duowan.DOMI.ChannelInfo;
import com.duowan.DOMI.GetShareLinkReq;
import com.duowan.DOMI.GetShareLinkRsp;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeDelegate;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.thirdparty.share.ShareMessageBuilder;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.ChannelFacade;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;
import com.dallevex.domi.thirdparty.share.AbsSharetDialogDelegate;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享逻辑
 */

public class ShareDelegate extends AbsSharetDialogDelegate implements IFacadeDelegate, IChannelBaseDelegate {

    /**
     * Used to look up the channel service; it is kept because this class does not extend the
     * facade delegate base.
     */
    protected IFacade mFacade;
    private IChannelService mService;
    /**
     * Null before onCreate and after onLogout; onShareBtnClick checks it before opening the
     * dialog.
     */
    private ChannelInfo mChannelInfo;
    /**
     * Replaced on every initShareInfo. Its URL is only set when a share link response arrives.
     */
    private ShareMessageBuilder messageBuilder;


    public ShareDelegate(ChannelFacade facade) {
        super(facade.getContext());
        mFacade = facade;
        mService = mFacade.getService(IChannelService.class);
    }

    @Override
    public void onCreate() {
        initShareInfo();
    }

    /**
     * Each call creates a new builder and registers it with the base, so a switch or room init
     * drops any URL set for the previous channel.
     */
    private void initShareInfo() {
        mChannelInfo = mService.getChannelInfo();
        messageBuilder = new ShareMessageBuilder();
        messageBuilder.setDesc("目前用到的最好用的语音工具，快进来一起开黑！");
        messageBuilder.setTitle("邀请你加入: " + mChannelInfo.getSName());
        messageBuilder.setImageUrl(mChannelInfo.getSAvatar());
        messageBuilder.setContentType(ShareMessageBuilder.TYPE_URL);
        setShareMessageBuilder(messageBuilder);
    }


    @Override
    public void attachView(View rootView) {
        super.attachView(rootView);
    }


    public void onShareBtnClick() {
        // Ignores clicks until channel info has been loaded, and again after logout.
        if (mChannelInfo == null) {
            return;
        }
        showShareDialog();
    }


    @Override
    public void prepareShareMsg(ShareMessageBuilder shareMessageBuilder) {
    }

    @Override
    protected boolean interceptBeforeShare(final IShareItem shareItem) {
        ChannelInterface ci = NS.get(ChannelInterface.class);
        // The last argument is 0 when the inherited isLinkPermanent flag is set, and otherwise
        // 86400 seconds, one day.
        GetShareLinkReq req = new GetShareLinkReq(
                UserManager.getInstance().createRequestUserId(),
                mChannelInfo.lChannelId,
                mChannelInfo.lRoomId,
                isLinkPermanent ? 0 : 86400
        );
        // Registered through addDisposable so the request is tracked by the base. On success the
        // URL is set and doShare runs; on error onShareFail runs for the same item.
        addDisposable(ci.getShareLink(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetShareLinkRsp>() {
                    @Override
                    public void accept(GetShareLinkRsp rsp) throws Exception {
                        String sShareLink = rsp.getSShareLink();
                        messageBuilder.setUrl(sShareLink);
                        doShare(shareItem);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onShareFail(shareItem);
                    }
                }));
        // Returns true right after starting the request; the share itself continues only in the
        // callbacks above.
        return true;
    }

    @Override
    public void onRoomInfoInit(List<ChannelUserEntity> userList) {
        // Rebuilds the share message so the title and image follow the room that was just loaded.
        initShareInfo();
    }


    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFail() {
    }

    @Override
    public void onSwitchToNewChannel(ChannelInfo channelInfo) {
        initShareInfo();

    }

    /**
     * Channel info changes are ignored, so a renamed channel keeps its old title until the next
     * room init or switch.
     */
    @Override
    public void onChannalInfoChange(final ChannelInfo channelInfo) {

    }

    @Override
    public void onLogout() {
        // Only the cache is cleared; the builder stays until the next initShareInfo.
        mChannelInfo = null;
    }

    @Override
    protected void shareComplete(int nShareType, boolean success) {
        if (success) {
            ToastUtil.showShort("邀请成功");
        }else{
            ToastUtil.showShort("邀请失败");
        }
    }

    @Override
    public void handleEvent(int type, Bundle bundle) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 邀请好友
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendShareEvent results){
        // EventBus runs this on the main thread, so the invite dialog can be built directly from
        // the event's share content.
        new InviteFriendDialog(getActivity(),results.mShareContent).show();
    }
}
