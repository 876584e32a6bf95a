/*
 * Runs the video-room invite flow: a bottom-anchored dialog that lists friends to invite, plus
 * share items that send a room link through outside platforms. showInvite runs on event 101 in
 * handleEvent or on a ShowInviteDialogEvent. It builds the view, seeds the list with any
 * quick-invite account held by VideoCallManager, then fetches the room's invite friend list from
 * the server. Adapter selections enable the confirm button, whose click sends a SetInviteReq for
 * the selected ids not already in the room. A share click first fetches a room share link in
 * interceptBeforeShare, then shares directly or after loading a thumbnail. Every request is
 * tracked in one CompositeDisposable disposed in onDestroy, and mRoomInfo, refreshed by events
 * 1000 and 1001, feeds the requests and the role reports.
 */
package com.dallevex.domi.module.videocall.ui.delegate;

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

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.FailedInviteInfo;
import com.duowan.DOMI.FriendInfo;
import com.duowan.DOMI.GetInviteFriendListReq;
import com.duowan.DOMI.GetInviteFriendListRsp;
import com.duowan.DOMI.GetRoomShareLinkReq;
import com.duowan.DOMI.GetRoomShareLinkRsp;
import com.duowan.DOMI.SetInviteReq;
import com.duowan.DOMI.SetInviteRsp;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeDelegate;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.thirdparty.share.ShareMessageBuilder;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.indexablerv.ChineseSortUtil;
import com.dallevex.commonlib.widget.indexablerv.IndexableEntity;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.module.video.event.ShowInviteDialogEvent;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.adapters.InviteFriendsAdapter;
import com.dallevex.domi.module.videocall.ui.entity.InviteFriendEntity;
import com.dallevex.domi.module.videocall.ui.service.IVideoCallService;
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
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as a facade delegate, receiving lifecycle calls and numbered events, and as the
 * adapter's listener, so selection changes come back through onSelFriDataChanged.
 */
public class VideoInviteDelegate extends AbsSharetDialogDelegate implements IFacadeDelegate, InviteFriendsAdapter.OnItemClickListener {
    private final static String TAG = "VideoInviteDelegate";

    private Button mConfirmBtn;
    private TextView mInviteTitleTv;
    private LinearLayoutManager mLayoutManager;
    private InviteFriendsAdapter mInviteFriendsAdapter;
    private RecyclerView mInviteRv;
    private View mDialogView;
    private Dialog mDialog;
    /**
     * Friends the last successful list response reported as already in the room; their count is
     * passed to the adapter, and null counts as zero there.
     */
    private ArrayList<FriendInfo> mInRoomFriends;
    /**
     * Built only by initShareInfo when a user is logged in; while it is null, a fetched share link
     * is dropped and nothing is shared.
     */
    private ShareMessageBuilder mShareMessageBuilder;
    /**
     * Holds every network subscription so that onDestroy can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * lDomiId of the account seeded from VideoCallManager, or 0 when none; entries in the server
     * lists with the same id get their last flag set to true.
     */
    private long mQuicInviteUserDomiId = 0;

    /**
     * Room snapshot taken in onCreate and replaced on events 1000 and 1001; every request needs
     * its lRoomId, so a null value blocks listing, inviting and link sharing.
     */
    private DomiRoomInfo mRoomInfo;
    private IVideoCallService mService;
    protected IFacade mFacade;

    /**
     * The disposable container is created once per delegate; once onDestroy disposes it, RxJava
     * disposes anything added later straight away.
     */
    public VideoInviteDelegate(IFacade facade) {
        super(facade.getContext());
        mFacade = facade;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * The order of the codes sets the order of the share items; the same codes are matched again
     * in reportShareItemClickEvent, onShareSuccess and interceptBeforeShare.
     */
    @Override
    protected List<IShareItem> createShareItemList() {

        // link, wechat, qq, moments, qzone
        return shareMessageTemplates.getShareItemList(
                10, 6, 4, 7, 5);
    }

    /**
     * Must run before any event is handled, since initData and handleEvent dereference mService
     * without a null check.
     */
    @Override
    public void onCreate() {
        mService = mFacade.getService(IVideoCallService.class);
        mRoomInfo = mService.getRoomInfo();
    }

    /**
     * Called on every showInvite, so each opening gets a fresh view, adapter and dialog. The
     * confirm button starts disabled at 0.3 alpha until onSelFriDataChanged reports a selection.
     */
    private void initView() {
        mDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_video_call_invite, null);
        mConfirmBtn = (Button) mDialogView.findViewById(R.id.save_btn);
        mInviteTitleTv = (TextView) mDialogView.findViewById(R.id.select_user_title_tv);

        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setAlpha(0.3f);//透明

        //邀请好友的adapter
        mInviteRv = (RecyclerView) mDialogView.findViewById(R.id.invite_rv);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mInviteRv.setLayoutManager(mLayoutManager);
        mInviteFriendsAdapter = new InviteFriendsAdapter();

        mInviteRv.setAdapter(mInviteFriendsAdapter);
        mInviteFriendsAdapter.setOnItemClickListener(this);

        // Captured for the OK handler, which clears the quick-invite account after each tap that
        // passes the network check.
        final VideoCallManager videocallManager = ArkValue.getModule(VideoCallManager.class);

        //添加dialog
        mDialog = DialogUtil.showCustomDialog(getActivity(), mDialogView, R.id.save_btn, R.id.invite_title, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                // When offline this returns before the quick-invite account is cleared, so the
                // account is still there when the dialog is opened again.
                if (!NetworkManager.isNetworkConnected(mActivity)) {
                    ToastUtil.showShort(mActivity.getResources().getString(R.string.common_no_network));
                    return;
                }
                KLog.info(TAG, " pre inviteRequest ");
                // The delay helper drops rapid repeat taps; a dropped tap still clears the
                // quick-invite account on the next line.
                if (ClickViewDelayHelper.enableClick()) {
                    inviteRequest();
                }
                videocallManager.setInviteFriendInfo(null);
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {

            }
        });
        mDialog.setCanceledOnTouchOutside(true);
        // A cancel, by back press or by touching outside, clears the quick-invite account so the
        // next opening does not preselect it; exit() uses dismiss, which Android does not report
        // as a cancel.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearQuicInviteData();
            }
        });
        // Attributes are changed after showCustomDialog has built the dialog: full width, height
        // that wraps the content, and gravity that pins the window to the bottom of the screen.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * 分享按钮的点击
     * @param shareItem
     */
    @Override
    public void onShareItemClicked(IShareItem shareItem) {
        // The base class handles the share first; the platform is reported afterwards, whatever
        // the outcome.
        onShareItemClick(shareItem);
        reportShareItemClickEvent(shareItem);
    }

    /**
     * 清掉快速邀请的数据。
     */
    private void clearQuicInviteData() {
        // Null-safe on both the manager and its stored account, and writes null only when an
        // account is actually set.
        VideoCallManager videocallManager = ArkValue.getModule(VideoCallManager.class);
        if (videocallManager != null) {
            AccountInfo accountInfo = videocallManager.getInviteFriInfo();
            if (accountInfo != null) {
                videocallManager.setInviteFriendInfo(null);
            }
        }
    }

    /**
     * Skipped entirely when nobody is logged in, so the builder keeps its earlier value. The link
     * URL is left unset here and is filled by interceptBeforeShare once the server returns it. The
     * avatar URL is passed with a size parameter string for the thumbnail.
     */
    private void initShareInfo() {
        if (UserManager.getInstance().isLogined()) {
            mShareMessageBuilder = new ShareMessageBuilder();
            String nick = UserManager.getInstance().getCurrentLoginUser().sNick;
            String avatar = UserManager.getInstance().getCurrentLoginUser().sAvatar;
            mShareMessageBuilder.setCopyTxt(nick + "邀请你一起群聊 ");
            mShareMessageBuilder.setDesc(ResourceUtils.getString(R.string.video_room_share_desc));
            mShareMessageBuilder.setTitle(String.format(ResourceUtils.getString(R.string.video_room_share_title), nick));
            mShareMessageBuilder.setContentType(ShareMessageBuilder.TYPE_URL);
            mShareMessageBuilder.setImageUrl(CloudImageHelper.getChannelCoverUrl(avatar, "h_100,w_100"));
            setShareMessageBuilder(mShareMessageBuilder);
        }
    }

    /**
     * 初始化邀请朋友的数据
     */
    private void initData() {
        // Reset on every opening so an account from an earlier opening cannot flag entries in this
        // one.
        mQuicInviteUserDomiId = 0;
        mInviteFriendsAdapter.setShareItems(createShareItemList());
        ArrayList<InviteFriendEntity> invitedFriendEntities = new ArrayList<>();
        VideoCallManager videocallManager = ArkValue.getModule(VideoCallManager.class);
        if (videocallManager != null) {
            AccountInfo accountInfo = videocallManager.getInviteFriInfo();
            // A stored quick-invite account is copied field by field into a FriendInfo and shown
            // at once, preselected, before the server answers; member counts are passed as 0 until
            // the full list arrives.
            if (accountInfo != null) {
                FriendInfo friendInfo = new FriendInfo();
                friendInfo.lDomiId = accountInfo.lDomiId;
                friendInfo.iGender = accountInfo.iGender;
                friendInfo.iOnline = accountInfo.iOnline;
                friendInfo.sAvatar = accountInfo.sAvatar;
                friendInfo.sNick = accountInfo.sNick;
                friendInfo.sIntro = accountInfo.sIntro;
                mQuicInviteUserDomiId = accountInfo.lDomiId;

                InviteFriendEntity invitedFriendEntity = new InviteFriendEntity(friendInfo, true, false, true);
                invitedFriendEntities.add(invitedFriendEntity);
            }
        }

        if (!invitedFriendEntities.isEmpty()) {
            mInviteFriendsAdapter.setFriList(invitedFriendEntities, mService.getMaxUserNum(), 0, 0);
            mInviteFriendsAdapter.setSelFriList(invitedFriendEntities);
        }


        // With no room info only the quick-invite entry, if any, is shown and no list request is
        // made.
        if (mRoomInfo == null) {
            return;
        }

        long roomId = mRoomInfo.lRoomId;

        mCompositeDisposable.add(
                NS.get(ChannelInterface.class)
                        .getInviteFriendList(new GetInviteFriendListReq(UserManager.getInstance().createRequestUserId(), roomId))
                        .compose(RxThreadComposeUtil.<GetInviteFriendListRsp>applySchedulers())
                        .subscribe(new Consumer<GetInviteFriendListRsp>() {
                            @Override
                            public void accept(GetInviteFriendListRsp getInviteFriendListRsp) throws Exception {
                                KLog.info(TAG, "getInviteFriendListRsp " + getInviteFriendListRsp.toString());
                                // A code of 0 means success; any other code shows the server's
                                // message and leaves the list as it was seeded.
                                if (getInviteFriendListRsp.tRetCode.iCode == 0) {
                                    ArrayList<FriendInfo> friendInfos = getInviteFriendListRsp.vFriends;
                                    mInRoomFriends = getInviteFriendListRsp.vInRoomFriends;
                                    ArrayList<FriendInfo> vRecentInviteFriends = getInviteFriendListRsp.vRecentInviteFriends;
                                    ArrayList<InviteFriendEntity> list = new ArrayList<>();
                                    // In-room friends go both into the display list and into
                                    // invitedFriendEntities, so the selection becomes the
                                    // quick-invite entry plus every in-room friend; their third
                                    // flag is true only here.
                                    if (mInRoomFriends != null && !mInRoomFriends.isEmpty()) {
                                        for (FriendInfo mInRoomFriend : mInRoomFriends) {
                                            InviteFriendEntity entity = new InviteFriendEntity(mInRoomFriend, true, true, true);
                                            invitedFriendEntities.add(entity);
                                            list.add(entity);
                                        }
                                        mInviteFriendsAdapter.setSelFriList(invitedFriendEntities);
                                    }

                                    // The list order is in-room friends, then recent invites, then
                                    // all friends. The quick-invite entry from above is not in
                                    // this list; it appears again only if its id matches. Example:
                                    // with mQuicInviteUserDomiId 42, a recent entry whose lDomiId
                                    // is 42 gets true as its last flag, and every other recent
                                    // entry gets false.
                                    if (vRecentInviteFriends != null && !vRecentInviteFriends.isEmpty()) {
                                        for (FriendInfo vRecentInviteFriend : vRecentInviteFriends) {
                                            boolean isQuicUser = mQuicInviteUserDomiId == vRecentInviteFriend.lDomiId;
                                            list.add(new InviteFriendEntity(vRecentInviteFriend, true, false, isQuicUser));
                                        }
                                    }

                                    if (friendInfos != null && !friendInfos.isEmpty()) {
                                        if (friendInfos != null && !friendInfos.isEmpty()) {
                                            for (FriendInfo friendInfo : friendInfos) {
                                                boolean isQuicUser = mQuicInviteUserDomiId == friendInfo.lDomiId;
                                                list.add(new InviteFriendEntity(friendInfo,
                                                        false,
                                                        false,
                                                        isQuicUser));
                                            }
                                        }

                                    }
                                    // This replaces the seeded list; mRoomInfo.iMemberCount is
                                    // read when the response arrives, not when the request was
                                    // sent.
                                    mInviteFriendsAdapter.setFriList(list, mService.getMaxUserNum(),
                                            mRoomInfo.iMemberCount,
                                            mInRoomFriends == null ? 0 : mInRoomFriends.size());

                                } else {
                                    ToastUtil.showShort(getInviteFriendListRsp.tRetCode.sMsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
    }

    /**
     * 选中好友
     *
     * @param selFriList
     */
    @Override
    public void onSelFriDataChanged(List<InviteFriendEntity> selFriList) {
        // Any non-empty selection enables the button, even one made only of in-room entries;
        // inviteRequest then finds no id to invite and shows invite_no_people. Example: one
        // selected entry sets alpha 1 and enables the button, and an empty selection returns it to
        // 0.3 and disabled.
        if (selFriList.size() > 0) {
            mConfirmBtn.setAlpha(1);
            mConfirmBtn.setEnabled(true);
        } else {
            mConfirmBtn.setAlpha(0.3f);
            mConfirmBtn.setEnabled(false);
        }
    }

    /**
     * Wraps a FriendInfo with its nick as the index field so ChineseSortUtil can order it; the
     * pinyin value passed to setFieldPinyinIndexBy is discarded.
     */
    private class SortUser implements IndexableEntity {
        private String mNick;
        public FriendInfo mFriendInfo;

        public SortUser(String pinyinIndexBy, FriendInfo pojo) {
            mNick = pinyinIndexBy;
            mFriendInfo = pojo;
        }

        @Override
        public String getFieldIndexBy() {
            return mNick;
        }

        @Override
        public void setFieldIndexBy(String indexByField) {
            mNick = indexByField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {

        }

    }

    /**
     * Wraps each friend by nick, lets ChineseSortUtil.transform produce the order, skips null
     * slots in the result and unwraps the FriendInfo objects back into a new list.
     */
    private ArrayList<FriendInfo> sortFriends(List<FriendInfo> friendInfoList) {

        List<SortUser> list = new ArrayList<>();
        for (FriendInfo item : friendInfoList) {
            list.add(new SortUser(item.sNick, item));
        }
        ArrayList<SortUser> sortlist = ChineseSortUtil.transform(list);
        ArrayList<FriendInfo> resultList = new ArrayList<>();
        for (SortUser user : sortlist) {
            if (user != null) {
                resultList.add(user.mFriendInfo);
            }
        }
        return resultList;
    }

    private void showInvite() {

        // Order matters: initView creates the adapter and the dialog that initData and show() rely
        // on, and the page-show report is sent only after the dialog is visible.
        initView();
        initData();
        mDialog.show();
        reportEnterInvitePageEvent();
    }



    private void inviteRequest() {
        // 邀请
        List<InviteFriendEntity> selFriList = mInviteFriendsAdapter.getSelFriList();
        ArrayList<Long> list = new ArrayList<>();
        for (InviteFriendEntity entity : selFriList) {
            if (entity != null && !entity.inCurrentRoom) {
                list.add(entity.friendInfo.lDomiId);
            }
        }
        // The count is reported before the room check, so a tap is reported even when it ends in
        // invite_failed.
        reportInviteConfirmBtnClicked(list.size());
        KLog.info(TAG, "inviteRequest size:" + list.size());
        if (mRoomInfo == null) {
            ToastUtil.showShort(R.string.invite_failed);
            return;
        }
        if (!list.isEmpty()) {
            mCompositeDisposable.add(
                    NS.get(ChannelInterface.class)
                            .setInvite(new SetInviteReq(UserManager.getInstance().createRequestUserId(), mRoomInfo.lRoomId, list))
                            .compose(RxThreadComposeUtil.<SetInviteRsp>applySchedulers())
                            .subscribe(new Consumer<SetInviteRsp>() {
                                @Override
                                public void accept(SetInviteRsp rsp) throws Exception {
                                    KLog.info(TAG, "VideoCallManager rsp %s", rsp.toString());
                                    // Success shows a toast and dismisses the dialog; on failure
                                    // the dialog stays open and shows either the per-user reasons
                                    // or the server message.
                                    if (rsp.tRetCode.iCode == 0) {
                                        ToastUtil.showShort(R.string.invite_success);
                                        exit();
                                    } else {
                                        ArrayList<FailedInviteInfo> vFailedInviteInfos = rsp.vFailedInviteInfos;
                                        if (vFailedInviteInfos.isEmpty()) {
                                            ToastUtil.showShort(rsp.tRetCode.sMsg);
                                        } else {
                                            // Reasons are joined with two spaces after each.
                                            // Example: reasons "A" and "B" produce the prefix
                                            // followed by "A  B  ".
                                            String hintStr = "邀请失败 ：";
                                            for (FailedInviteInfo failedInviteInfo : vFailedInviteInfos) {
                                                hintStr = hintStr + failedInviteInfo.sReason + "  ";
                                            }
                                            ToastUtil.showShort(hintStr);
                                        }


                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A transport error gets the same invite_failed toast as a
                                    // missing room.
                                    ToastUtil.showShort(R.string.invite_failed);
                                }
                            })
            );
        } else {
            ToastUtil.showShort(R.string.invite_no_people);
        }

    }

    private void exit() {
        // dismiss does not fire the cancel listener; the quick-invite account has already been
        // cleared by the OK handler.
        mDialog.dismiss();
    }

    private void updateRoomInfo(DomiRoomInfo roomInfo) {
        // Swaps in the new snapshot only; it does not rebuild the list of a dialog that is already
        // open.
        mRoomInfo = roomInfo;
    }

    @Override
    public void handleEvent(int eventName, Bundle data) {
        // Event 101 is throttled by the click helper and reported with the source "other". Event
        // 1000 also rebuilds the share message from the logged-in user, and 1001 refreshes the
        // room only. Any other event is ignored.
        switch (eventName) {
            case 101:
                if (!ClickViewDelayHelper.enableClick()) {
                    return;
                }
                reportInviteClickEvent("other");
                showInvite();
                break;
            case 1000:
                updateRoomInfo(mService.getRoomInfo());
                initShareInfo();

                break;
            case 1001:
                updateRoomInfo(mService.getRoomInfo());
                break;
        }
    }

    /**
     * Delivered on the main thread; unlike event 101 it is not throttled, and it reports the
     * source the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ShowInviteDialogEvent event) {
        reportInviteClickEvent(event.getMFrom());
        showInvite();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels pending responses, so no callback can touch the dialog or show a toast
        // after teardown.
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    protected void onShareSuccess(int platform) {
        // no toast for copying the link
        if (platform != 10) {
            ToastUtil.showShort(R.string.share_success);
        }
    }

    @Override
    protected void onShareFail(int platform) {
        // Shown for every platform, including the link item.
        ToastUtil.showShort("邀请失败");
    }

    @Override
    protected void onShareCancel(int platform) {
    }

    @Override
    public void onFriendShareActivate(FriendShareEvent event) {
        // Opens the in-app friend dialog with the share content carried by the event and marks the
        // video room as its source.
        InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(getActivity(), event.mShareContent);
        inviteFriendDialog.show(InviteFriendDialog.FROM.FROM_VIDEO_ROOM);
    }

    @Override
    protected boolean interceptBeforeShare(final IShareItem shareItem) {
        // Returns true once the link request has been started, and false without any request when
        // there is no room info. The share itself then happens asynchronously, and only on a zero
        // result code with a non-null builder; other codes and errors share nothing.
        if (mRoomInfo != null) {
            mCompositeDisposable.add(NS.get(ChannelInterface.class).getRoomShareLink(new GetRoomShareLinkReq(UserManager.getInstance().createRequestUserId(), mRoomInfo.lRoomId))
                    .compose(RxThreadComposeUtil.<GetRoomShareLinkRsp>applySchedulers())
                    .subscribe(new Consumer<GetRoomShareLinkRsp>() {
                        @Override
                        public void accept(GetRoomShareLinkRsp getRoomShareLinkRsp) throws Exception {
                            KLog.info(TAG, "getRoomShareLinkRsp " + getRoomShareLinkRsp.toString());
                            if (getRoomShareLinkRsp.tRetCode.iCode == 0) {
                                String sShareLink = getRoomShareLinkRsp.sShareLink;
                                if (mShareMessageBuilder != null) {
                                    mShareMessageBuilder.setUrl(sShareLink);
                                    mShareMessageBuilder.setPlatForm(shareItem.getSharePlatform());
                                    // wechat and moments need the thumbnail loaded first
                                    if (shareItem.getSharePlatform() != 6
                                            && shareItem.getSharePlatform() != 7) {
                                        doShare(shareItem);
                                    } else {
                                        getShareBitmap(shareItem);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }));
            return true;
        }
        return false;
    }

    /**
     * Relies on the caller's non-null check of mShareMessageBuilder. The share goes ahead on every
     * outcome of the load; the thumbnail is attached only when loading completes.
     */
    private void getShareBitmap(final IShareItem shareItem) {
        ApplicationController.getImageLoader().loadImage(
                mShareMessageBuilder.mImageUrl, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, String failReason) {
                        doShare(shareItem);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Object loadedImage) {
                        mShareMessageBuilder.setThumb((Bitmap) loadedImage);
                        doShare(shareItem);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        doShare(shareItem);
                    }
                });
    }


    private void reportInviteClickEvent(String from) {
        HashMap<String, String> report = new HashMap<>();
        // The role is Owner only when the room creator's id equals the logged-in id; with no room
        // info it is User.
        if (mRoomInfo != null && mRoomInfo.lCreatorDomiId == UserManager.getInstance().getLoginDomiId()) {
            report.put("role", "Owner");
        } else {
            report.put("role", "User");
        }
        report.put("from", from);
        DataReporter.reportData("usr/click/invite/videoplay", report);
    }

    /**
     * Sent from showInvite after the dialog is shown, with the same role rule as the click report.
     */
    private void reportEnterInvitePageEvent() {
        HashMap<String, String> report = new HashMap<>();
        if (mRoomInfo != null && mRoomInfo.lCreatorDomiId == UserManager.getInstance().getLoginDomiId()) {
            report.put("role", "Owner");
        } else {
            report.put("role", "User");
        }
        DataReporter.reportData("sys/pageshow/invite/videoplay", report);
    }



    private void reportShareItemClickEvent(IShareItem shareItem) {
        String platform = "";
        // Maps each platform code to a report label; any code not listed is reported as an empty
        // string.
        switch (shareItem.getSharePlatform()) {
            case 6:
                platform = "wechat";
                break;
            case 7:
                platform = "moments";
                break;
            case 4:
                platform = "qq";
                break;
            case 5:
                platform = "qqzone";
                break;
            case 10:
                platform = "link";
                break;

            case 11:
                platform = "friends";
                break;
        }
        HashMap<String, String> report = new HashMap<>();
        report.put("platform", platform);
        DataReporter.reportData("usr/click/sns/invite", report);
    }


    /**
     * inviteNum is the count of ids that would be sent, so in-room selections are not counted.
     */
    private void reportInviteConfirmBtnClicked(int inviteNum) {
        HashMap<String, String> report = new HashMap<>();
        if (mRoomInfo != null && mRoomInfo.lCreatorDomiId == UserManager.getInstance().getLoginDomiId()) {
            report.put("role", "Owner");
        } else {
            report.put("role", "User");
        }
        report.put("number", String.valueOf(inviteNum));
        DataReporter.reportData("usr/click/sure/invite", report);
    }

    /**
     * The builder is filled by initShareInfo and interceptBeforeShare, so nothing is added here.
     */
    @Override
    public void prepareShareMsg(ShareMessageBuilder shareMessageBuilder) {
    }

}
