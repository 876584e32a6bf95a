/*
 * Shows the end-of-game result dialog and handles sharing the game. A VideoGameEndRankNotice,
 * delivered on the main thread, replaces any open result dialog, builds the share message from the
 * room and the logged-in user, and opens GameFinishDialog with this object as its click listener.
 * Share clicks pass through interceptBeforeShare, which asks the server for a share link using the
 * room id and game start time, fills the builder, and then shares, first loading the avatar
 * thumbnail for platforms 6 and 7. Requests are held in mCompositeDisposable, and resume, pause
 * and destroy are passed on to the dialog.
 */
package com.dallevex.domi.module.videogame.ui.delegate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.GetRoomShareLinkV2Req;
import com.duowan.DOMI.GetRoomShareLinkV2Rsp;
import com.duowan.DOMI.VideoGameEndRankNotice;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeDelegate;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.thirdparty.share.ShareMessageBuilder;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.module.videogame.ui.dialog.GameFinishDialog;
import com.dallevex.domi.module.videogame.ui.service.IVideoCallService;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;
import com.dallevex.domi.thirdparty.share.AbsSharetDialogDelegate;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class GameRankDelegate extends AbsSharetDialogDelegate implements IFacadeDelegate,GameFinishDialog.DialogClickListener {

    private static final String TAG = "GameRankDelegate";
    protected IFacade mFacade;
    private IVideoCallService mService;
    private ShareMessageBuilder mShareMessageBuilder;
    /**
     * Collects the share-link requests so onDestroy can cancel any that are still pending with one
     * dispose call.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private GameFinishDialog mFinishDialog;

    public GameRankDelegate(IFacade pluginFacade) {
        super(pluginFacade.getContext());
        mFacade = pluginFacade;
        setShowTimeCheck(false);
    }

    @Override
    public void onCreate() {
        mService = mFacade.getService(IVideoCallService.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mFinishDialog!=null){
            mFinishDialog.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mFinishDialog!=null){
            mFinishDialog.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mCompositeDisposable!=null){
            mCompositeDisposable.dispose();
        }
        // Dismissed and cleared so the forwarded resume and pause calls no longer reach a
        // destroyed dialog.
        if(mFinishDialog!=null){
            mFinishDialog.dismiss();
            mFinishDialog = null;
        }
    }

    /**
     * Returns true once the link request is started, and the share then carries on in the
     * callbacks. Returns false without any request when the service holds no room info.
     */
    @Override
    protected boolean interceptBeforeShare(IShareItem shareItem){
        DomiRoomInfo room = mService.getRoomInfo();
        if(room!=null){
            // The request is built from the request user id, the room id and the game start time
            // held by the shared service.
            mCompositeDisposable.add(NS.get(ChannelInterface.class).videoGameGetRoomShareLink(new GetRoomShareLinkV2Req(UserManager.getInstance().createRequestUserId(),room.lRoomId, mService.getGameStartTime())).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<GetRoomShareLinkV2Rsp>() {
                    @Override
                    public void accept(GetRoomShareLinkV2Rsp getRoomShareLinkRsp) throws Exception {
                        KLog.info(TAG, "getRoomShareLinkRsp " + getRoomShareLinkRsp.toString());
                        // A nonzero code or a null builder ends the share with no message. Request
                        // errors report a share failure.
                        if (getRoomShareLinkRsp.tRetCode.iCode == 0) {
                            String shareUrl = getRoomShareLinkRsp.sShareLink;
                            if (mShareMessageBuilder != null) {
                                mShareMessageBuilder.setUrl(shareUrl);
                                mShareMessageBuilder.setPlatForm(shareItem.getSharePlatform());
                                // Platforms 6 and 7 load the avatar thumbnail before sharing, and
                                // every other platform shares straight away.
                                if (shareItem.getSharePlatform() == 6 || shareItem.getSharePlatform() == 7) {
                                    getShareBitmap(shareItem);
                                } else {
                                    doShare(shareItem);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onShareFail(shareItem);
                    }
                }));
            return true;
        }
        return false;
    }

    @Override
    protected void onShareSuccess(int platform) {
        // Platform 10 gets no success toast, while every other platform shows one.
        if(platform!= 10){
            ToastUtil.showShort(com.dallevex.domi.R.string.share_success);
        }
    }

    @Override
    protected void onShareFail(int platform) {
        ToastUtil.showShort("邀请失败");
    }

    @Override
    public void onFriendShareActivate(FriendShareEvent event) {
        InviteFriendDialog dialog = new InviteFriendDialog(getActivity(), event.mShareContent);
        dialog.show(InviteFriendDialog.FROM.FROM_VIDEO_GAME_RANK);
    }

    @Override
    public void handleEvent(int eventId, Bundle data) {

    }

    @Override
    public void onOtherShareClick() {
        showSharePanel();
    }

    @Override
    public void onWechatShareClick() {
        // Skips the share panel and goes straight through the platform-6 item, along the same
        // interceptBeforeShare path.
        onShareItemClick(shareMessageTemplates.getShareItem(6));
    }

    @Override
    public void prepareShareMsg(ShareMessageBuilder shareMessageTemplates) {

    }

    @Override
    protected void onShareCancel(int type) {
    }

    private void showSharePanel() {
        this.showShareDialog();
    }

    private void initShareInfo(DomiRoomInfo roomInfo) {
        // No builder is made when logged out or when roomInfo is null, so mShareMessageBuilder
        // keeps its previous value. If it is still null, interceptBeforeShare later ends the share
        // without sending.
        if (!UserManager.getInstance().isLogined() || roomInfo == null) {
            return;
        }
        mShareMessageBuilder = new ShareMessageBuilder();
        String userAvatar = UserManager.getInstance().getCurrentLoginUser().sAvatar;
        String gameName;
        // Game id 2 picks the first title, and any other id gets the second.
        if(roomInfo.lGameId == 2L){
            gameName = "不要笑挑战";
        }else {
            gameName = "车神争霸";
        }
        mShareMessageBuilder.setCopyTxt("脸部识别玩游戏，这样的"+gameName+"你玩过吗？还可以一起PK哦~");
        mShareMessageBuilder.setDesc("Yotok，看得见的快乐");
        mShareMessageBuilder.setTitle("脸部识别玩游戏，这样的"+gameName+"你玩过吗？");
        mShareMessageBuilder.setContentType(ShareMessageBuilder.TYPE_URL);
        // The avatar URL is requested with the given size parameter string. This image is also
        // what getShareBitmap loads as the thumbnail.
        mShareMessageBuilder.setImageUrl(CloudImageHelper.getUserAvatarUrl(userAvatar, "h_100,w_100"));
        setShareMessageBuilder(mShareMessageBuilder);

    }

    private void getShareBitmap(IShareItem shareItem) {
        // Every load outcome except the start callback ends in doShare. Only a completed load
        // attaches the bitmap, so a failed or cancelled load still shares, just without a
        // thumbnail.
        ApplicationController.getImageLoader().loadImage(mShareMessageBuilder.mImageUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, String s1) {
                doShare(shareItem);
            }

            @Override
            public void onLoadingComplete(String s, View view, Object o) {
                mShareMessageBuilder.setThumb((Bitmap) o);
                doShare(shareItem);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                doShare(shareItem);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoGameEndRankNotice rankNotice) {
        showGameEndView(rankNotice.tRoomInfo, rankNotice.sRecordUrl, rankNotice.sScreenUrl, rankNotice.lRecordTimeMS);
    }

    private void showGameEndView(DomiRoomInfo roomInfo, String sRecordUrl, String sScreenUrl, long lRecordTimeMS) {
        // Closes any earlier result dialog so that a second notice leaves only one dialog showing.
        if (mFinishDialog != null) {
            mFinishDialog.dismiss();
            mFinishDialog = null;
        }
        // The share builder is set before the dialog opens, so share buttons in the dialog find it
        // ready.
        initShareInfo(roomInfo);
        mFinishDialog = new GameFinishDialog(getActivity());
        mFinishDialog.setDialogClickListener(this);
        mFinishDialog.show(roomInfo, sRecordUrl, sScreenUrl, lRecordTimeMS);
    }
}
