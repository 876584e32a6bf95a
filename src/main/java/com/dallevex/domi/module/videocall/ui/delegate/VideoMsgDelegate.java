package com.dallevex.domi.module.videocall.ui.delegate;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.DomiRoomInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.videocall.event.VideoMsgArriveEvent;
import com.dallevex.domi.module.videocall.ui.dialog.VideoMsgDialog;
import com.dallevex.domi.module.videocall.ui.service.IVideoCallService;
import com.dallevex.domi.module.videocall.ui.widget.VideoMsgTextView;
import com.dallevex.domi.utils.ClipboardUtils;
import com.dallevex.domi.widget.MenuPopWindow;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoMsgDelegate extends FacadeDelegate implements View.OnClickListener {

    private VideoMsgDialog mMsgPannel;
    private ImageView mMsgBtn;
    private ImageView mAvatarIv;
    private View mCopyBtn;
    private TextView mMsgNumTv;

    private VideoMsgTextView mMsgTv;
    private View mMsgBubbleView;
    private int mUnreadMsgNum;
    private IVideoCallService mService;
    private CompositeDisposable mCompositeDisposable;

    public VideoMsgDelegate(IFacade facade) {
        super(facade);
        mService = mFacade.getService(IVideoCallService.class);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(View rootView) {
        super.attachView(rootView);
        mMsgBtn = rootView.findViewById(R.id.btn_public_screen);
        mMsgBtn.setOnClickListener(this);
        mMsgNumTv = rootView.findViewById(R.id.tv_unread_msg);
        mMsgBubbleView = rootView.findViewById(R.id.view_msg_float);
        mMsgBubbleView.setBackgroundResource(R.drawable.ic_video_msg_bg);
        int horizontalPadding = (int) ResourceUtils.getDimen(getActivity(), R.dimen.dp_10);
        int topPadding = (int) ResourceUtils.getDimen(getActivity(), R.dimen.dp_6);
        int bottomPadding = (int) ResourceUtils.getDimen(getActivity(), R.dimen.dp_14);
        mMsgBubbleView.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
        mMsgTv = mMsgBubbleView.findViewById(R.id.aurora_tv_msgitem_message);
        mMsgTv.setMaxLines(2);
        mMsgTv.setHighlightColor(0);
        mMsgTv.setEllipsize(TextUtils.TruncateAt.END);
        mCopyBtn = (TextView) mMsgBubbleView.findViewById(R.id.btn_copy);
        mAvatarIv = mMsgBubbleView.findViewById(R.id.aurora_iv_msgitem_avatar);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMsgBubbleView != null && mMsgBubbleView.getVisibility() != View.VISIBLE) {
            getFirstMsg();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_public_screen) {
            showMsgList();
        }
    }

    private void showMsgList() {
        if (mService.getRoomInfo() == null) {
            return;
        }
        mUnreadMsgNum = 0;
        updateRedPoint();
        if (mMsgPannel == null) {
            mMsgPannel = new VideoMsgDialog(getActivity());
        }
        mMsgPannel.show(mService.getRoomInfo().getLRoomId());
        DataReporter.reportData("sys/pageshow/chat/videoplay");

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoMsgArriveEvent event) {
        if (mService.getRoomInfo() == null) {
            return;
        }
        if (event.msgEntity.videoRoomId == mService.getRoomInfo().lRoomId) {
            if (mMsgPannel == null || !mMsgPannel.isShowing()) {
                mUnreadMsgNum++;
            } else {
                mUnreadMsgNum = 0;
            }
            updateRedPoint();
            updateFloatMsgView(event.msgEntity);
        }
    }

    /**
     * 更新未读消息数
     */
    private void updateRedPoint() {
        if (mUnreadMsgNum <= 0) {
            mMsgNumTv.setText(null);
            mMsgNumTv.setVisibility(View.GONE);
        } else {
            String msgNumTips = "" + mUnreadMsgNum;
            if (mUnreadMsgNum > 99) {
                msgNumTips = "99+";
            }
            mMsgNumTv.setText(msgNumTips);
            mMsgNumTv.setVisibility(View.VISIBLE);
        }
    }

    private void updateFloatMsgView(VideoMsgEntity msgEntity) {
        if (msgEntity == null) {
            mMsgBubbleView.setVisibility(View.GONE);
        } else {
            mMsgBubbleView.setVisibility(View.VISIBLE);
            mCopyBtn.setVisibility(View.GONE);
            if (msgEntity.msgType == 1 && !TextUtils.isEmpty(msgEntity.mUserGameId)) {
                mCopyBtn.setVisibility(View.VISIBLE);
            } else if (msgEntity.msgType == 0) {
                mCopyBtn.setVisibility(View.GONE);
            }
            mMsgTv.setText(msgEntity, true, new VideoMsgTextView.MsgTextClickListener() {
                @Override
                public void onUserNickClick(VideoMsgEntity msgEntity) {
                    showUserProfile(msgEntity);
                }
            });
        }

        if (msgEntity.fromUserGender == 2) {
            mAvatarIv.setBackgroundResource(R.drawable.bg_ff7fb9_circle);
        } else {
            mAvatarIv.setBackgroundResource(R.drawable.bg_68bbff_circle);
        }
        ApplicationController.getImageLoader().loadCircleImageNoBorder(CloudImageHelper.
                        getUserAvatarUrl(msgEntity.fromAvatar, "h_100,w_100"), mAvatarIv,
                R.drawable.aurora_headicon_default);
        mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu(msgEntity);
                return true;
            }
        });
        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserProfile(msgEntity);
            }
        });
        mCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyGameId(msgEntity);
            }
        });
    }

    private void showMenu(final VideoMsgEntity msgEntity) {
        if (msgEntity == null || msgEntity.msgType == 1) {
            return;
        }
        MenuPopWindow menuPopWindow = new MenuPopWindow(getActivity(), new MenuPopWindow.OnMenuSelectedListener() {
            @Override
            public void onMenuSelected(MenuItem menuItem, int position, View view) {
                if (menuItem.getItemId() == R.id.chat_menu_copy) {
                    ClipboardUtils.setClipboardText(getActivity(), msgEntity.msgContent);
                    ToastUtil.showShort("消息复制成功");
                    DataReporter.reportData("usr/click/copy/videoplay");
                }
            }
        });
        Menu menu = MenuPopWindow.newInstanceMenu(getActivity());
        menu.add(0, R.id.chat_menu_copy, 2, "复制");
        menuPopWindow.setUpMenu(menu);
        int[] position = new int[2];
        mMsgBubbleView.getLocationInWindow(position);
        int popupMenuHeight = menuPopWindow.getViewHeight();
        int popupMenuWidth = menuPopWindow.getViewWidth();
        int left = position[0] - (popupMenuWidth - mMsgBubbleView.getWidth()) / 2;
        int top = position[1] - popupMenuHeight;

        menuPopWindow.showAtLocation(mMsgBubbleView, Gravity.TOP | Gravity.LEFT, left, top);
    }


    private void showUserProfile(VideoMsgEntity msgEntity) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setLDomiId(msgEntity.fromUid);
        accountInfo.setSAvatar(msgEntity.fromAvatar);
        accountInfo.setSNick(msgEntity.fromNick);
        new AddFriendDialog(getActivity()).show(AddFriendDialog.FROM.VIDEO_ROOM.ordinal(), accountInfo.getLDomiId());
        Map<String, String> params = new HashMap<>(1);
        params.put("type", msgEntity.msgType == 0 ? "chat" : "enter");
        DataReporter.reportData("usr/click/card/videoplay", params);
    }


    private void copyGameId(VideoMsgEntity msgEntity) {
        ClipboardUtils.setClipboardText(getActivity(), msgEntity.mUserGameId);
        ToastUtil.showShort("已复制游戏昵称");
        DataReporter.reportData("usr/click/gameidcopy/videoplay");
    }


    /**
     * 从数据库获取当前房间的一条消息
     */
    private void getFirstMsg() {
        final DomiRoomInfo roomInfo = mService.getRoomInfo();
        if (roomInfo != null) {
            final long roomId = roomInfo.getLRoomId();
            mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<VideoMsgEntity>() {
                @Override
                public void subscribe(ObservableEmitter<VideoMsgEntity> e) throws Exception {
                    List<VideoMsgEntity> list = DomiRoomDatabase
                            .getInstance(CommonApplication.getContext()).videoMsgDao().getMsgList(roomId, 1);
                    if (list != null && !list.isEmpty()) {
                        e.onNext(list.get(0));
                    } else {
                        e.onComplete();
                    }
                }
            }).compose(RxThreadComposeUtil.<VideoMsgEntity>applySchedulers()).
                    subscribe(new Consumer<VideoMsgEntity>() {
                        @Override
                        public void accept(VideoMsgEntity videoMsgEntity) throws Exception {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                updateFloatMsgView(videoMsgEntity);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
