/*
 * Runs a bottom-sheet dialog for inviting friends into a video-game room, and shares the room on
 * external platforms. The room info comes from IVideoCallService in onCreate and is replaced on
 * room events in handleEvent. Every network request reads the room id from it. Opening the sheet
 * builds the view, fetches the friends who can be invited and hands them to InviteFriendsAdapter,
 * whose selection callback turns the confirm button on and off. Confirming sends the selected ids
 * of friends not yet in the room. Share clicks are intercepted so a fresh room link is fetched
 * before sharing, and all request subscriptions go into one CompositeDisposable that onDestroy
 * disposes.
 */
package com.dallevex.domi.module.videogame.ui.delegate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.FailedInviteInfo;
import com.duowan.DOMI.FriendInfo;
import com.duowan.DOMI.GetInviteFriendListReq;
import com.duowan.DOMI.GetInviteFriendListRsp;
import com.duowan.DOMI.GetRoomShareLinkV2Req;
import com.duowan.DOMI.GetRoomShareLinkV2Rsp;
import com.duowan.DOMI.SetInviteReq;
import com.duowan.DOMI.SetInviteRsp;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeDelegate;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.thirdparty.share.ShareMessageBuilder;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.module.video.event.ShowInviteDialogEvent;
import com.dallevex.domi.module.videogame.ui.GameConstant;
import com.dallevex.domi.module.videogame.ui.adapters.InviteFriendsAdapter;
import com.dallevex.domi.module.videogame.ui.entity.InviteFriendEntity;
import com.dallevex.domi.module.videogame.ui.service.IVideoCallService;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;
import com.dallevex.domi.thirdparty.share.AbsSharetDialogDelegate;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the facade delegate that receives room commands and as the adapter's item listener.
 * mActivity, shareMessageTemplates, doShare and the share callbacks overridden below come from the
 * share-dialog superclass.
 */
public class GameInviteDelegate extends AbsSharetDialogDelegate implements IFacadeDelegate, InviteFriendsAdapter.OnItemClickListener {
    private final static String TAG = "VideoInviteDelegate";
    protected IFacade mFacade;
    private Dialog mDialog;
    private View mDialogView;
    private LinearLayoutManager mLayoutManager;
    private TextView mInviteTitleTv;
    private Button mConfirmBtn;
    private RecyclerView mInviteRv;
    private InviteFriendsAdapter mInviteFriendsAdapter;
    private DomiRoomInfo mRoomInfo;
    private IVideoCallService mService;
    /**
     * Friends already in the room, taken from the last successful friend-list response; null
     * before that response arrives or when it carries none.
     */
    private ArrayList<FriendInfo> mInRoomFriends;
    /**
     * Created only by initShareInfo, which needs a logged-in user and room info; while it is null,
     * a fetched share link is dropped and nothing is shared.
     */
    private ShareMessageBuilder mShareMessageBuilder;
    /**
     * Collects every network subscription so onDestroy can cancel the ones still pending; it is
     * created in the constructor, so it is never null when requests are added.
     */
    private CompositeDisposable mCompositeDisposable;

    public GameInviteDelegate(IFacade facade) {
        super(facade.getContext());
        this.mFacade = facade;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreate() {
        // Must run before any event is handled, because handleEvent and the request methods
        // dereference mService and read mRoomInfo.
        mService = mFacade.getService(IVideoCallService.class);
        // Can be null here; initData and interceptBeforeShare then skip their requests until a
        // room event supplies the info.
        mRoomInfo = mService.getRoomInfo();
    }

    @Override
    protected List<IShareItem> createShareItemList() {
        // Passes five platform codes to the share templates; initData hands the same list to the
        // adapter as its share row.
        return shareMessageTemplates.getShareItemList(10, 6, 4, 7, 5);
    }

    private void initView() {
        // A new view, adapter and dialog are built on every call, so nothing selected during an
        // earlier opening carries over.
        mDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_video_call_invite, null);
        mConfirmBtn = mDialogView.findViewById(R.id.save_btn);
        mInviteTitleTv = mDialogView.findViewById(R.id.select_user_title_tv);
        // Starts disabled at 0.3 alpha; onSelFriDataChanged enables it once the adapter reports a
        // non-empty selection.
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setAlpha(0.3f);
        mInviteRv = mDialogView.findViewById(R.id.invite_rv);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mInviteRv.setLayoutManager(mLayoutManager);
        mInviteFriendsAdapter = new InviteFriendsAdapter();
        mInviteRv.setAdapter(mInviteFriendsAdapter);
        mInviteFriendsAdapter.setOnItemClickListener(this);
        // DialogUtil binds the save button to onOKClick. An offline tap returns with a toast
        // before the click helper is asked, and inviteRequest runs only when
        // ClickViewDelayHelper.enableClick returns true.
        mDialog = DialogUtil.showCustomDialog(getActivity(), mDialogView, R.id.save_btn, R.id.invite_title, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                if (!NetworkManager.isNetworkConnected(mActivity)) {
                    ToastUtil.showShort(mActivity.getResources().getString(R.string.common_no_network));
                    return;
                }

                KLog.info(TAG, " pre inviteRequest ");
                if (ClickViewDelayHelper.enableClick()) {
                    inviteRequest();
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {

            }
        });

        // A tap outside dismisses the sheet. The window is then set to full width, content height
        // and bottom gravity, which works only after the dialog and its window exist.
        mDialog.setCanceledOnTouchOutside(true);
        final WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(attributes);
    }

    @Override
    public void onShareItemClicked(IShareItem item) {
        onShareItemClick(item);
    }

    private void initShareInfo() {
        // Needs both a login and room info; otherwise the existing builder stays as it was, which
        // is null on the first call.
        if (UserManager.getInstance().isLogined() && mRoomInfo != null) {
            mShareMessageBuilder = new ShareMessageBuilder();
            String mAvatarUrl = UserManager.getInstance().getCurrentLoginUser().sAvatar;
            String gameName = "车神争霸";
            // A game id of 2 selects the second name; every other id keeps the default name.
            if (mRoomInfo.lGameId == 2)
                gameName = "不要笑挑战";
            mShareMessageBuilder.setCopyTxt("脸部识别玩游戏，这样的" + gameName + "你玩过吗？还可以一起PK哦~");
            mShareMessageBuilder.setDesc("Yotok，看得见的快乐");
            mShareMessageBuilder.setTitle("脸部识别玩游戏，这样的" + gameName + "你玩过吗？");
            mShareMessageBuilder.setContentType(ShareMessageBuilder.TYPE_URL);
            // The thumbnail URL is the current user's avatar with the "h_100,w_100" size
            // parameter; getShareBitmap later loads this URL.
            mShareMessageBuilder.setImageUrl(CloudImageHelper.getUserAvatarUrl(mAvatarUrl, "h_100,w_100"));
            // Registers the builder with the superclass; interceptBeforeShare later adds the link
            // and platform to this same instance.
            setShareMessageBuilder(mShareMessageBuilder);
        }
    }

    private void initData() {
        // The share row is set before the room check, so it fills even when there is no room info.
        mInviteFriendsAdapter.setShareItems(createShareItemList());

        // Collects the in-room friends, which become the preselected list passed to setSelFriList.
        ArrayList<InviteFriendEntity> mSelFriINviteData = new ArrayList<>();
        if (mRoomInfo == null)
            return;
        long mRoomId = mRoomInfo.lRoomId;
        mCompositeDisposable.add(NS.get(ChannelInterface.class).videoGameGetInviteFriendList(new GetInviteFriendListReq(UserManager.getInstance().createRequestUserId(), mRoomId))
                .compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<GetInviteFriendListRsp>() {
                    @Override
                    public void accept(GetInviteFriendListRsp getInviteFriendListRsp) throws Exception {
                        KLog.info(TAG, "getInviteFriendListRsp " + getInviteFriendListRsp.toString());
                        // An iCode of 0 means success; any other code shows the server's message
                        // and leaves the adapter untouched.
                        if (getInviteFriendListRsp.tRetCode.iCode == 0) {
                            ArrayList<FriendInfo> mFriendInfoData = getInviteFriendListRsp.vFriends;
                            mInRoomFriends = getInviteFriendListRsp.vInRoomFriends;
                            ArrayList<FriendInfo> mRecentInfoData = getInviteFriendListRsp.vRecentInviteFriends;

                            // The combined list holds in-room friends first, then recent invitees,
                            // then the other friends. For example, 2 in-room, 1 recent and 3 other
                            // friends give 6 rows, with the in-room friends at positions 0 and 1.
                            ArrayList<InviteFriendEntity> mFriendInfoData1 = new ArrayList<>();
                            //填充已经在房间里的人
                            if (mInRoomFriends != null && !mInRoomFriends.isEmpty()) {
                                for (FriendInfo friendInfo : mInRoomFriends) {
                                    // Only this branch passes true for the last two flags;
                                    // inviteRequest later skips entities whose inCurrentRoom is
                                    // set.
                                    InviteFriendEntity inviteFriendEntity = new InviteFriendEntity(friendInfo, true, true, true);
                                    mSelFriINviteData.add(inviteFriendEntity);
                                    mFriendInfoData1.add(inviteFriendEntity);
                                }
                                mInviteFriendsAdapter.setSelFriList(mSelFriINviteData);
                            }
                            //填充最近邀请
                            if (mRecentInfoData != null && !mRecentInfoData.isEmpty()) {
                                for (FriendInfo friendInfo : mRecentInfoData) {
                                    InviteFriendEntity inviteFriendEntity = new InviteFriendEntity(friendInfo, true, false, false);
                                    mFriendInfoData1.add(inviteFriendEntity);
                                }
                            }
                            //填充常用好友
                            if (mFriendInfoData != null && !mFriendInfoData.isEmpty() && mFriendInfoData != null && !mFriendInfoData.isEmpty()) {
                                for (FriendInfo friendInfo : mFriendInfoData) {
                                    InviteFriendEntity inviteFriendEntity = new InviteFriendEntity(friendInfo, false, false, false);
                                    mFriendInfoData1.add(inviteFriendEntity);
                                }
                            }
                            // The adapter gets the service's maximum user count, the room's
                            // current member count and the number of in-room friends (0 when that
                            // list is null), for example 6, 3 and 2.
                            mInviteFriendsAdapter.setFriList(mFriendInfoData1, mService.getMaxUserNum(), mRoomInfo.iMemberCount,
                                    mInRoomFriends == null ? 0 : mInRoomFriends.size());
                        } else {
                            ToastUtil.showShort(getInviteFriendListRsp.tRetCode.sMsg);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info(TAG, "getInviteFriendList failed " + throwable);
                        // Any request error shows the no-network message, whatever its cause.
                        ToastUtil.showShort(R.string.common_no_network);
                    }
                }));
    }

    @Override
    public void onSelFriDataChanged(List<InviteFriendEntity> selFriData) {
        // A selection of size 0 disables confirm and dims it to 0.3; any non-empty selection
        // enables it at full alpha.
        if (selFriData.size() > 0) {
            mConfirmBtn.setAlpha(1.0f);
            mConfirmBtn.setEnabled(true);
        } else {
            mConfirmBtn.setAlpha(0.3f);
            mConfirmBtn.setEnabled(false);
        }
    }

    /**
     * Builds the view, starts the friend fetch and shows the dialog at once; the list fills in
     * when the response arrives.
     */
    private void showInvite() {
        initView();
        initData();
        mDialog.show();
    }

    /**
     * 邀请发起
     */
    private void inviteRequest() {
        // Only selected friends who are not in the room are sent. For example, a selection of 2
        // in-room friends and 1 other friend sends one id.
        ArrayList<Long> mInviteFriIdList = new ArrayList<>();

        for (InviteFriendEntity inviteFriendEntity : mInviteFriendsAdapter.getSelFriList()) {
            if (inviteFriendEntity != null && !inviteFriendEntity.inCurrentRoom) {
                mInviteFriIdList.add(inviteFriendEntity.friendInfo.lDomiId);
            }
        }

        KLog.info(TAG, "inviteRequest size:" + mInviteFriIdList.size());
        // If no friend outside the room is selected, no request is sent and a "no people" toast is
        // shown.
        if (!mInviteFriIdList.isEmpty()) {
            mCompositeDisposable.add(
                    NS.get(ChannelInterface.class).videoGameSetInvite(new SetInviteReq(UserManager.getInstance().createRequestUserId(),
                            mRoomInfo.lRoomId, mInviteFriIdList))
                            .compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<SetInviteRsp>() {
                                @Override
                                public void accept(SetInviteRsp response) throws Exception {
                                    KLog.info(TAG, "VideoGameManager rsp %s", response.toString());
                                    // Success shows a toast and closes the sheet; a failure leaves
                                    // it open so the user can try again.
                                    if (response.tRetCode.iCode == 0) {
                                        ToastUtil.showShort(R.string.invite_success);
                                        exit();
                                    } else {
                                        ArrayList<FailedInviteInfo> failedInviteInfos = response.vFailedInviteInfos;
                                        // An empty failure list shows the server's message;
                                        // otherwise the per-friend reasons are shown.
                                        if (failedInviteInfos.isEmpty()) {
                                            ToastUtil.showShort(response.tRetCode.sMsg);
                                        } else {
                                            // Each reason is appended after the fixed prefix and
                                            // followed by two spaces, so reasons A and B give the
                                            // prefix plus "A  B  ".
                                            String errorMsg = "邀请失败 ：";
                                            for (FailedInviteInfo failedInviteInfo : failedInviteInfos) {
                                                errorMsg += failedInviteInfo.sReason + "  ";
                                            }
                                            ToastUtil.showShort(errorMsg);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A request error shows a generic failure toast and leaves the
                                    // sheet open.
                                    ToastUtil.showShort(R.string.invite_failed);
                                }
                            }));
        } else {
            ToastUtil.showShort(R.string.invite_no_people);
        }


    }

    private void exit() {
        // Reached only after a successful invite, when initView has already created mDialog.
        mDialog.dismiss();
    }

    private void updateRoomInfo(DomiRoomInfo roomInfo) {
        // Replaces the room used by later requests; it changes neither the share builder nor a
        // sheet that is already open.
        this.mRoomInfo = roomInfo;
    }

    @Override
    public void handleEvent(int code, Bundle bundle) {
        // COMMAND_GO_TO_INVITE opens the sheet (throttled). ROOM_INFO_INITED refreshes the room and
        // rebuilds the share text. ROOM_INFO_CHANGED only refreshes the room and leaves the share
        // text as it was.
        switch (code) {
            case GameConstant.COMMAND_GO_TO_INVITE:
                if (ClickViewDelayHelper.enableClick()) {
                    showInvite();
                }
                break;
            case GameConstant.ROOM_INFO_INITED:
                updateRoomInfo(mService.getRoomInfo());
                initShareInfo();
                break;
            case GameConstant.ROOM_INFO_CHANGED:
                updateRoomInfo(mService.getRoomInfo());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ShowInviteDialogEvent showInviteEvent) {
        // Unlike COMMAND_GO_TO_INVITE, this path is not throttled.
        showInvite();
    }

    @Override
    public void onDestroy() {
        // The superclass is torn down first, then every pending request is disposed so no response
        // callback runs afterwards.
        super.onDestroy();
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
    }

    @Override
    public void prepareShareMsg(ShareMessageBuilder builder) {

    }

    @Override
    protected void onShareSuccess(int plat) {
        // Platform code 10 gets no success toast; every other platform gets one.
        if (plat != 10)
            ToastUtil.showShort(R.string.share_success);
    }

    @Override
    protected void onShareFail(int plat) {
        // Every failure shows the same fixed message, whatever the platform.
        ToastUtil.showShort("邀请失败");
    }


    @Override
    protected void onShareCancel(int plat) {

    }

    @Override
    public void onFriendShareActivate(FriendShareEvent friendShareEvent) {
        // Opens the in-app friend picker with the shared content, tagged as coming from a video
        // room.
        InviteFriendDialog mInviteFriendDialog = new InviteFriendDialog(getActivity(), friendShareEvent.mShareContent);
        mInviteFriendDialog.show(InviteFriendDialog.FROM.FROM_VIDEO_ROOM);
    }

    @Override
    protected boolean interceptBeforeShare(IShareItem shareItem) {
        // Returning true means this delegate finishes the share itself, once the room link
        // arrives. The link is fetched again on every share click. If the response code is
        // nonzero or the builder is null, nothing is shared and nothing is shown. A failed request
        // reports a share failure.
        if (mRoomInfo != null) {
            // Requests the share link for the current room id, with 0 as the third request
            // argument.
            mCompositeDisposable.add(NS.get(ChannelInterface.class).videoGameGetRoomShareLink(new GetRoomShareLinkV2Req(UserManager.getInstance().createRequestUserId(), mRoomInfo.lRoomId, 0))
                    .compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<GetRoomShareLinkV2Rsp>() {
                @Override
                public void accept(GetRoomShareLinkV2Rsp addVideoGameShareLinkRsp) throws Exception {
                    KLog.info(TAG, "getRoomShareLinkRsp " + addVideoGameShareLinkRsp.toString());
                    if (addVideoGameShareLinkRsp.tRetCode.iCode == 0) {
                        // The link is written into the builder first, so both share paths below
                        // send the fetched URL.
                        final String url = addVideoGameShareLinkRsp.sShareLink;
                        if (mShareMessageBuilder != null) {
                            mShareMessageBuilder.setUrl(url);
                            mShareMessageBuilder.setPlatForm(shareItem.getSharePlatform());
                            // Platforms 6 and 7 load the avatar thumbnail before sharing; the
                            // others share at once without it.
                            if (shareItem.getSharePlatform() == 6 || shareItem.getSharePlatform() == 7)
                                getShareBitmap(shareItem);
                            else
                                doShare(shareItem);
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
        } else {
            // Without room info it returns false, so this delegate does not handle the share.
            return false;
        }
    }

    private void getShareBitmap(final IShareItem shareItem) {
        // Every result of the load ends in doShare: a failure or cancel shares without a
        // thumbnail, and a success sets the thumbnail first, so the share goes ahead once the link
        // is in.
        ApplicationController.getImageLoader().loadImage(mShareMessageBuilder.mImageUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {
                doShare(shareItem);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Object loadedImage) {
                // The loaded object is cast to Bitmap and set as the thumbnail before doShare, so
                // the shared message includes it.
                mShareMessageBuilder.setThumb((Bitmap) loadedImage);
                doShare(shareItem);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                doShare(shareItem);
            }
        });
    }
}
