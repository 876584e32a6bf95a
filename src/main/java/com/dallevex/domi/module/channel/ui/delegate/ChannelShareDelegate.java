/*
 * Builds and sends channel invite shares. When event 2001 arrives, initShareInfo fills a
 * ShareMessageBuilder from the channel's name and cover and registers it with the base
 * share-dialog delegate. A share-button click opens the dialog only once channel info is loaded.
 * For a chosen item, onShareItemClick reports the platform, and interceptBeforeShare fetches a
 * share link from the server, writes the URL and platform into that same builder, then calls
 * doShare. Platforms 6 and 7 first try to load a thumbnail. The messageBuilder field is shared by
 * these steps, so event 2001 must come before any share.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.GetShareLinkVxReq;
import com.duowan.DOMI.GetShareLinkVxRsp;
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
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.ChannelFacade;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;
import com.dallevex.domi.thirdparty.share.AbsSharetDialogDelegate;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ChannelShareDelegate extends AbsSharetDialogDelegate implements IFacadeDelegate {


    protected IFacade mFacade;

    private IChannelService mService;

    public ChannelShareDelegate(ChannelFacade facade) {
        super(facade.getContext());
        this.mFacade  = facade;
        // The service is looked up once here, and every later read of channel data goes through
        // it.
        this.mService = mFacade.getService(IChannelService.class);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

    }

    public void onShareBtnClick(){
        // Both checks are needed because the dialog is only useful once channel info is loaded;
        // with either missing the click does nothing.
        if(mService.getChannelData() == null || mService.getChannelData().mChannelInfo == null){
            return;
        }

        showShareDialog();
    }

    /**
     * Left empty because the message content comes from initShareInfo through
     * setShareMessageBuilder.
     */
    @Override
    public void prepareShareMsg(ShareMessageBuilder builder) {
    }

    @Override
    protected void onShareSuccess(int platform) {
        // Platform 10 is the one reportShare labels as a link share; it gets no success toast,
        // while every other platform does.
        if(platform != 10){
            ToastUtil.showShort(R.string.share_success);
        }
    }

    @Override
    protected void onShareCancel(int platform) {
    }

    @Override
    protected void onShareFail(int platform) {
        ToastUtil.showShort("邀请失败");
    }

    /**
     * Stays null until initShareInfo runs with non-null channel info; the link callback and
     * getShareBitmap both read it.
     */
    private ShareMessageBuilder messageBuilder;

    @Override
    protected boolean interceptBeforeShare(final IShareItem shareItem) {
        // Returns false when no channel info is loaded, and true once the link request has been
        // sent; the actual share then happens later in the response callback.
        ChannelInfoVx channelInfoVx = mService.getChannelData().mChannelInfo;
        if(channelInfoVx == null){
            return false;
        }

        final ChannelInterface channelInterface = NS.get(ChannelInterface.class);

        // The last argument is 0 when isLinkPermanent is set, and otherwise 24*60*60 = 86400, the
        // number of seconds in a day; the 0L in between is passed as is.
        GetShareLinkVxReq request = new GetShareLinkVxReq(UserManager.getInstance().createRequestUserId(), channelInfoVx.getLChannelId(), 0L, isLinkPermanent ? 0 : 24*60*60);
        // The subscription is registered through addDisposable, and applySchedulers sets the
        // threads the request and its callbacks run on.
        addDisposable(channelInterface.getShareLink(request)
                .compose(RxThreadComposeUtil.<GetShareLinkVxRsp>applySchedulers())
                .subscribe(new Consumer<GetShareLinkVxRsp>() {
                    @Override
                    public void accept(GetShareLinkVxRsp response) throws Exception {
                        String sShareLink = response.getSShareLink();
                        messageBuilder.setPlatForm(shareItem.getSharePlatform());
                        messageBuilder.setUrl(sShareLink);
                        // Only platforms 6 and 7 wait for a thumbnail; reportShare names 6 as
                        // "wechat". All others share right after the URL is set.
                        if(shareItem.getSharePlatform() == 6
                                || shareItem.getSharePlatform() == 7){
                            getShareBitmap(shareItem);
                        }else{
                            doShare(shareItem);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This is the IShareItem overload of onShareFail, not the int version
                        // overridden above.
                        onShareFail(shareItem);
                    }
                }));

        return true;
    }

    /**
     * Every outcome of the load calls doShare, whether it fails, is cancelled or completes, so the
     * share always goes ahead; only a completed load adds a thumbnail.
     */
    private void getShareBitmap(final IShareItem shareItem){
        ApplicationController.getImageLoader().loadImage(messageBuilder.mImageUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, String s1) {
                doShare(shareItem);
            }

            @Override
            public void onLoadingComplete(String s, View view, Object o) {
                // The cast relies on the loader handing back a Bitmap as its result object.
                messageBuilder.setThumb((Bitmap) o);
                doShare(shareItem);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                doShare(shareItem);
            }
        });
    }

    private void initShareInfo(){
        ChannelInfoVx channelInfo = mService.getChannelData().mChannelInfo;
        if(channelInfo != null){
            messageBuilder = new ShareMessageBuilder();
            // The copy text and the title use the same format string filled with the channel name.
            messageBuilder.setCopyTxt(String.format(ResourceUtils.getString(R.string.channel_share_copy), channelInfo.getSName()));
            messageBuilder.setDesc(ResourceUtils.getString(R.string.channel_share_desc));
            messageBuilder.setTitle(String.format(ResourceUtils.getString(R.string.channel_share_copy), channelInfo.getSName()));
            messageBuilder.setContentType(ShareMessageBuilder.TYPE_URL);
            messageBuilder.setImageUrl(CloudImageHelper.getChannelCoverUrl(channelInfo.getSAvatar(), "h_100,w_100"));
            // Registers the builder with the base delegate; later setUrl and setPlatForm calls act
            // on this same messageBuilder field.
            setShareMessageBuilder(messageBuilder);
        }

    }


    @Override
    public void handleEvent(int eventType, Bundle params) {
        // Only event 2001 rebuilds the message, and each time it does so it creates a new builder;
        // all other events are ignored.
        if(eventType == 2001){
            initShareInfo();
        }
    }

    @Override
    public void onCreate() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onFriendShareActivate(FriendShareEvent event) {
        // The dialog is tagged FROM_CHANNEL and gets the event's share content unchanged.
        InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(getActivity(), event.mShareContent);
        inviteFriendDialog.show(InviteFriendDialog.FROM.FROM_CHANNEL);
    }

    @Override
    protected void onShareItemClick(IShareItem item) {
        // Reporting runs before super, so the click is logged whatever the base class then does
        // with it.
        reportShare(item);
        super.onShareItemClick(item);
    }

    private void reportShare(IShareItem item) {
        // The type starts empty, so platforms not listed, such as 7, are reported with "".
        // Example: platform 10 with isLinkPermanent true gives "link0", and with it false gives
        // "link1".
        String type = "";
        switch (item.getSharePlatform()){
            case 10:{
                type = isLinkPermanent ? "link0":"link1";
            }break;
            case 6:{
                type = "wechat";
            }break;
            case 4:{
                type = "qq";
            }break;
            case 5:{
                type = "qqzone";
            }break;
            case 11:{
                type = "friends";
            }break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // One report is sent for each share-item click, under a single fixed event path.
        DataReporter.reportData("usr/click/invite-type/topbar", map);
    }
}
