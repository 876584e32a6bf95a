/*
 * Builds and sends room invitations through the share dialog inherited from
 * AbsSharetDialogDelegate. The channel data init, refresh, channel info change and room switch
 * callbacks rebuild the shared messageBuilder from the current channel, room and logged-in user.
 * onShareBtnClick opens the dialog only while a current room exists. When an item is picked, the
 * click is reported first. interceptBeforeShare then fetches a share link, writes platform and URL
 * into the same builder and, for platforms 6 and 7, loads the cover image as a thumbnail before
 * calling doShare.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.GetShareLinkVxReq;
import com.duowan.DOMI.GetShareLinkVxRsp;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeDelegate;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.thirdparty.share.ShareMessageBuilder;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.module.channel.ui.RoomFacade;
import com.dallevex.domi.module.channel.ui.service.IRoomService;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;
import com.dallevex.domi.thirdparty.share.AbsSharetDialogDelegate;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class RoomShareDelegate extends AbsSharetDialogDelegate implements IFacadeDelegate, IRoomBaseDelegate {
    protected IFacade mFacade;
    private IRoomService mService;
    /**
     * Stays null until initShareInfo runs with channel info present. The link callback and
     * getShareBitmap later write platform, URL and thumbnail into this same instance.
     */
    private ShareMessageBuilder messageBuilder;

    public RoomShareDelegate(RoomFacade facade) {
        super(facade.getContext());
        mFacade = facade;
        // The service is looked up once at construction, and every later read of channel or room
        // info goes through this reference.
        mService = mFacade.getService(IRoomService.class);
    }

    private void initShareInfo() {
        // If there is no channel info, nothing is rebuilt and the builder registered earlier stays
        // in effect.
        ChannelInfoVx channelInfoEntity = mService.getChannelInfo();
        // Empty defaults keep the formatted strings valid when parts are missing. For example, a
        // null current room formats roomName as an empty string.
        String channelName = "";
        String roomName = "";
        if(channelInfoEntity != null){
            channelName = channelInfoEntity.getSName();
            RoomEntity roomEntity = mService.getCurRoomInfo();
            if (roomEntity != null) {
                roomName = roomEntity.name;
            }
            messageBuilder = new ShareMessageBuilder();
            AccountInfo accountInfo = UserManager.getInstance().getCurrentLoginUser();
            String userNick = "";
            if (accountInfo != null) {
                userNick = accountInfo.getSNick();
            }
            // The three templates take different arguments: the copy text uses nick, channel and
            // room; the description uses only the nick; the title uses channel then room.
            messageBuilder.setCopyTxt(String.format(ResourceUtils.getString(R.string.room_share_copy), userNick, channelName, roomName));
            messageBuilder.setDesc(String.format(ResourceUtils.getString(R.string.room_share_desc), userNick));
            messageBuilder.setTitle(String.format(ResourceUtils.getString(R.string.room_share_title), channelName, roomName));
            messageBuilder.setContentType(ShareMessageBuilder.TYPE_URL);
            // The cover URL is requested with the "h_100,w_100" parameter string. getShareBitmap
            // later loads this same mImageUrl as the thumbnail.
            messageBuilder.setImageUrl(CloudImageHelper.getChannelCoverUrl(channelInfoEntity.getSAvatar(), "h_100,w_100"));

            // Registers the newly built builder with the base class, replacing the one from any
            // earlier call.
            setShareMessageBuilder(messageBuilder);
        }
    }

    @Override
    public void attachView(View container) {
        super.attachView(container);
    }

    public void onShareBtnClick() {
        //有可能用户不在房间内
        RoomEntity roomEntity = mService.getCurRoomInfo();
        // Without a current room the dialog is not opened, since interceptBeforeShare needs that
        // room's channelId and roomId to request a link.
        if (roomEntity == null) {
            return;
        }
        showShareDialog();
    }

    @Override
    protected void onShareSuccess(int shareItemId) {
        // 平台 10 不提示
        if (shareItemId != 10) {
            ToastUtil.showShort(R.string.share_success);
        }
    }

    @Override
    protected void onShareFail(int shareItemId) {
        ToastUtil.showShort("邀请失败");
    }

    @Override
    protected void onShareCancel(int shareItemId) {
    }

    @Override
    protected void onShareItemClick(IShareItem item) {
        // The report is sent before the base class handles the click, so it is recorded whatever
        // happens to the share afterwards.
        reportShare(item);
        super.onShareItemClick(item);
    }

    /**
     * Maps the platform id to a report label. For example, 6 gives "wechat", and 10 gives "link0"
     * or "link1" depending on isLinkPermanent. Any unlisted id reports an empty type.
     */
    private void reportShare(IShareItem item) {
        String type = "";
        switch (item.getSharePlatform()) {
            case 4:
                type = "qq";
                break;
            case 5:
                type = "qqzone";
                break;
            case 6:
                type = "wechat";
                break;
            case 7:
                type = "moments";
                break;
            case 10:
                type = isLinkPermanent ? "link0" : "link1";
                break;
            case 11:
                type = "friends";
                break;
            default:
                break;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        DataReporter.reportData("usr/click/share-type/roompage", params);
    }

    @Override
    public void prepareShareMsg(ShareMessageBuilder shareMessageBuilder) {

    }

    /**
     * Returns true once a link request has been started for the current room, and false when there
     * is no current room.
     */
    @Override
    protected boolean interceptBeforeShare(final IShareItem shareItem) {
        RoomEntity roomEntity = mService.getCurRoomInfo();
        if (roomEntity != null) {
            ChannelInterface channelInterface = NS.get(ChannelInterface.class);
            // The last argument is 0 for a permanent link and 86400 otherwise. channelId and
            // roomId are read from the current room at click time.
            GetShareLinkVxReq req = new GetShareLinkVxReq(UserManager.getInstance().createRequestUserId(), roomEntity.channelId, roomEntity.roomId, isLinkPermanent ? 0 : 86400);
            // The subscription goes through addDisposable, so it is held with this delegate's
            // other disposables. applySchedulers sets the threads for the request and the
            // callback.
            addDisposable(channelInterface.getShareLink(req)
                    .compose(RxThreadComposeUtil.<GetShareLinkVxRsp>applySchedulers())
                    .subscribe(new Consumer<GetShareLinkVxRsp>() {
                        @Override
                        public void accept(GetShareLinkVxRsp getShareLinkVxRsp) throws Exception {
                            String url = getShareLinkVxRsp.getSShareLink();
                            // Platform and URL reach the builder only after the response arrives,
                            // so doShare can run only from inside this callback.
                            messageBuilder.setPlatForm(shareItem.getSharePlatform());
                            messageBuilder.setUrl(url);
                            // Platforms 6 and 7 fetch the cover bitmap as a thumbnail first; every
                            // other platform shares at once.
                            if (shareItem.getSharePlatform() == 6 || shareItem.getSharePlatform() == 7) {
                                getShareBitmap(shareItem);
                            } else {
                                doShare(shareItem);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed link request ends the share through the IShareItem overload
                            // of onShareFail.
                            onShareFail(shareItem);
                        }
                    }));
            return true;
        }
        return false;
    }

    /**
     * Failure, cancel and completion all call doShare, so a failed or cancelled image load still
     * shares, just without a thumbnail.
     */
    private void getShareBitmap(final IShareItem shareItem) {
        //用来处理微信分享图片
        ApplicationController.getImageLoader().loadImage(messageBuilder.mImageUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {
                doShare(shareItem);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Object loadedImage) {
                // The loader's result is cast to Bitmap, and setThumb is reached only on a
                // completed load.
                messageBuilder.setThumb((Bitmap) loadedImage);
                doShare(shareItem);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                doShare(shareItem);
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onChannelDataInit() {
        // Init, refresh, channel info change and room switch all rebuild the share message, so
        // names and cover match the current state.
        initShareInfo();
    }

    @Override
    public void onChannelDataRefresh() {
        initShareInfo();
    }

    @Override
    public void onChannelInfoChange(ChannelInfoVx channelInfoEntity) {
        initShareInfo();
    }

    @Override
    public void onSwitchToNewChannel(ChannelInfoVx infoEntity) {

    }

    @Override
    public void onSwitchToNewRoom(RoomEntity roomInfo) {
        // An open dialog is dismissed before rebuilding, so it does not stay up with the previous
        // room's content.
        if (isShowing()) {
            dismiss();
        }
        initShareInfo();
    }

    @Override
    public void onChannelSetInfoChange(MyChannelBasicSetVx myChannelBasicSetVx) {

    }

    @Override
    public void onUserTypeChange() {

    }

    @Override
    public void onRoomInfoUpdate(RoomEntity roomEntity) {

    }

    @Override
    public void onChannelCacheInit() {

    }

    @Override
    public void handleEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onChannelRoomListChange() {
    }

    @Override
    public void onChannelUserListChange() {
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onFriendShareActivate(FriendShareEvent friendShareEvent) {
        // Opens the invite dialog with the event's share content, marked as coming from the room.
        // It is passed the current room, which may be null.
        InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(getActivity(), friendShareEvent.mShareContent);
        inviteFriendDialog.show(InviteFriendDialog.FROM.FROM_ROOM, mService.getCurRoomInfo());
    }
}
