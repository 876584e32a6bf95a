/*
 * Hosts one chat conversation, either a group session (type 0) or a private one, on top of a
 * message list adapter, an input view and a presenter. A host first calls lazyInit with a session:
 * it registers this fragment with ChatModule for incoming-message and status callbacks and builds
 * a ChatPresenter that loads the first page; reset undoes that so the same fragment can be bound
 * to another session. Position 0 of the adapter holds the newest message, so "start" means the
 * newest end, and loading can extend the list from either end. Outgoing messages are built locally
 * by createSendMsg, inserted at position 0 and handed to ChatModule. When the server echo comes
 * back, onMessageArrive matches it by serial number and marks the local copy as sent.
 */
package com.dallevex.domi.module.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.EContentType;
import com.duowan.DOMI.MsgInfo;
import com.duowan.ark.ArkValue;
import com.google.gson.Gson;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.BitmapUtils;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.metiontext.DomiMentionEditText;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.alibaba.OSSWrapper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.friends.FriendsEvent;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.imagepicker.ImagePicker;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.imagepicker.manager.SelectionManager;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.UnreadHintShowEvent;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.chat.entity.ChatSessionEntity;
import com.dallevex.domi.module.chat.entity.IMExtraContentEntity;
import com.dallevex.domi.module.chat.entity.IMPlaneTicketInfo;
import com.dallevex.domi.module.chat.entity.IMPostEntity;
import com.dallevex.domi.module.chat.entity.IMReplyMsgEntity;
import com.dallevex.domi.module.chat.entity.IMVideoCallStateEntity;
import com.dallevex.domi.module.chat.entity.IMVideoCallUser;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.chat.entity.NoticeInfo;
import com.dallevex.domi.module.chat.event.FriendRelationNotice;
import com.dallevex.domi.module.chat.mvp.ChatPresenter;
import com.dallevex.domi.module.chat.mvp.IChatContract;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.module.chat.widget.InviteTicketViewHolder;
import com.dallevex.domi.module.chat.widget.MsgDisplayTextView;
import com.dallevex.domi.module.chat.widget.NoticeMessageViewHolder;
import com.dallevex.domi.module.chat.widget.RecallMsgViewHolder;
import com.dallevex.domi.module.chat.widget.ReplyMessageViewHolder;
import com.dallevex.domi.module.chat.widget.TextMessageViewHolder;
import com.dallevex.domi.module.chat.widget.TopicPostViewHolder;
import com.dallevex.domi.module.chat.widget.UnKnownMsgViewHolder;
import com.dallevex.domi.module.chat.widget.VideoCallStateViewHolder;
import com.dallevex.domi.module.chat.widget.VideoCallViewHolder;
import com.dallevex.domi.module.chat.widget.VideoFinishViewHolder;
import com.dallevex.domi.module.report.ReportFragment;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.ClipboardUtils;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.domi.utils.UriUtils;
import com.dallevex.domi.utils.WeakHandler;
import com.dallevex.domi.widget.MenuPopWindow;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.filters.DomiAtFilter;
import com.dallevex.domi.widget.metiontext.helper.AtHelper;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import domi.huya.com.imui.chatinput.ChatInputView;
import domi.huya.com.imui.chatinput.emoji.widget.EmoticonsEditText;
import domi.huya.com.imui.chatinput.listener.OnMenuClickListener;
import domi.huya.com.imui.chatinput.model.FileItem;
import domi.huya.com.imui.chatinput.more.adapter.MoreMenuAdapter;
import domi.huya.com.imui.chatinput.more.entity.MoreMenuEntity;
import domi.huya.com.imui.messagelist.commons.ImageLoader;
import domi.huya.com.imui.messagelist.commons.models.IMessage;
import domi.huya.com.imui.messagelist.commons.models.IUser;
import domi.huya.com.imui.messagelist.messages.CustomMsgConfig;
import domi.huya.com.imui.messagelist.messages.MessageList;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;

import huya.com.anotation.FragmentPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The permission annotations route the result of checkPhotoTakePermission to the annotated
 * handlers near the end of the class; granted() is the one that starts the camera capture.
 */
@FragmentPermission
public class ChatFragment extends DelegateFragment implements View.OnTouchListener, ChatModule.IMMessgeListener, IChatContract.IChatView, ChatView.OnKeyboardChangedListener,
		View.OnClickListener, DomiMentionEditText.TextTrigger {

	private static final String TAG = "chatFragment";

	/**
	 * Request codes for startActivityForResult. onActivityResult dispatches on these two and also
	 * on the literal 300, which is the code onAtUserTriggered passes to the channel member
	 * chooser.
	 */
	private static final int REQUEST_CODE_PICK_IMG = 1100;
	private static final int REQUEST_CODE_TAKE_PHOTO = 1101;

	/**
	 * Holds MessageExtend items with the newest at index 0. addMsgToStart inserts there,
	 * initMsgList scrolls there, and the scroll listener treats reaching it as being at the newest
	 * end.
	 */
	private MsgListAdapter<MessageExtend> mAdapter;
	/**
	 * Created in lazyInit and set to null in reset. The view exists before any session is bound,
	 * which is why many callbacks check it for null first.
	 */
	private IChatContract.IChatPresenter mPresenter;
	private ChatView mChatView;
	private PtrClassicFrameLayout mRefreshLayout;
	/**
	 * When true the input bar is kept INVISIBLE. setHideInput may run before the view exists, so
	 * initView and hideMsgInput apply the flag again.
	 */
	private boolean mHideInput;
	private View mReplyView, mReplyCancelView;
	private MsgDisplayTextView mTvReplyContent;

	/**
	 * Shared module that sends, recalls, deletes and re-edits messages, and that calls back into
	 * this fragment through IMMessgeListener once registerListener has run in lazyInit.
	 */
	private ChatModule mChatManager = ArkValue.getModule(ChatModule.class);
	private ChatSessionEntity mChatSession;
	private OnMsgInputStateListener mOnMsgInputStateListener;
	private OnAvatarClickListener mOnAvatarClickListener;
	private OnAtClickListener mOnAtClickListener;
	private OnDataInitListener mOnDataInitListener;
	private OnChatMsgInitCallback mOnChatMsgInitCallback;

	/**
	 * Absolute path of the file the camera is told to write to in takePhoto. onActivityResult
	 * reads it back, so it must still be set when the camera returns.
	 */
	private String mFilePath;

	/**
	 * Edit dialog for an existing message. While mReedittingMsg is true, onKeyBoardStateChanged
	 * skips its scroll handling, so the keyboard opening inside the dialog does not move the chat
	 * list.
	 */
	private Dialog mReeditMsgDialog;
	private DomiMentionEditText mReeditEditText;
	private boolean mReedittingMsg = false;
	/**
	 * One-shot flag armed when the user touches the input, opens the emoji or more panel, starts a
	 * reply or inserts an @. The next keyboard state change consumes it to bring the newest
	 * messages into view.
	 */
	private boolean mIsScrollList = false;
	/**
	 * Handler on the main looper, used to show the soft keyboard again 200 ms after a reply or @
	 * has been started.
	 */
	private WeakHandler mWeakHandler = new WeakHandler(Looper.getMainLooper());
	/**
	 * Set by forbidInput. Read through isForbidInput, which also shows a toast each time it
	 * returns true.
	 */
	private boolean mIsForbidInput;

	/**
	 * Server id of a message that locateToTargetMsg is smooth-scrolling to. When scrolling goes
	 * idle, the scroll listener flicks the message if it is on screen and then resets this to 0.
	 */
	private long locateMsgId;

	private TextView mUnreadHintView;
	/**
	 * Number of messages that arrived while the user was away from the newest end. The badge text
	 * switches to the "99+" form once it passes 99.
	 */
	private int mUnreadNum;

	private TextView mUnreadAtView;
	/**
	 * Server id of the message behind the visible @ badge; 0 means there is no pending @ hint for
	 * the scroll listener to track.
	 */
	private long mAtMsgId;

	/**
	 * The RecyclerView itself. locateToTargetMsg and showAtHint read visible positions from its
	 * layout manager.
	 */
	private MessageList messageList;

	/**
	 * Binds the fragment to a session and must run after onViewCreated, since it uses mChatView.
	 * onMessageArrive ignores arrivals until the presenter reports init success, so registering
	 * before the presenter exists is harmless.
	 */
	public void lazyInit(ChatSessionEntity chatSession) {
		mChatSession = chatSession;
		mChatView.refreshChatMenu(mChatSession);
		mChatManager.registerListener(this);
		mPresenter = new ChatPresenter(this, mChatSession);
		mPresenter.initMsgList();
	}

	/**
	 * Unbinds the current session so lazyInit can bind another one. It stops module callbacks,
	 * releases the presenter, empties the adapter, and clears the unread count, the @ hint, the
	 * pending reply and any open edit dialog. Because mPresenter becomes null, later callbacks
	 * that check it turn into no-ops.
	 */
	public void reset() {
		mChatManager.unregisterListener(this);
		if (mPresenter != null) {
			mPresenter.release();
			mPresenter = null;
		}
		if (mAdapter != null) {
			mAdapter.clear();
		}
		if (mUnreadHintView != null) {
			mUnreadHintView.setVisibility(View.GONE);
		}
		if (mUnreadAtView != null) {
			mUnreadAtView.setVisibility(View.GONE);
			// The tag must stay a Long, because onClick unboxes it with a (long) cast when the @
			// badge is tapped.
			mUnreadAtView.setTag(0L);
		}
		mAtMsgId = 0;
		mUnreadNum = 0;
		mChatSession = null;
		mReplyMsg = null;
		if (mReplyView != null) {
			mReplyView.setVisibility(View.GONE);
		}
		if (mReeditMsgDialog != null && mReeditMsgDialog.isShowing()) {
			mReeditMsgDialog.dismiss();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_chat, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	/**
	 * Wires every view and listener. It runs from onViewCreated before any session exists, so the
	 * callbacks registered here run with mChatSession and mPresenter null until lazyInit is
	 * called.
	 */
	private void initView(View view) {
		mUnreadHintView = findView(view, R.id.tv_msg_unread);
		mUnreadHintView.setOnClickListener(this);

		mUnreadAtView = findView(view, R.id.tv_at_unread);
		mUnreadAtView.setOnClickListener(this);

		mChatView = findView(view, R.id.chat_view);
		mChatView.initModule();
		mChatView.setKeyboardChangedListener(this);
		mChatView.setOnTouchListener(this);
		// Touching the text field only arms mIsScrollList. Returning false lets the field handle
		// the touch as usual, including focusing and opening the keyboard.
		mChatView.getChatInputView().getInputView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (!isForbidInput()) {
					mIsScrollList = true;
				}

				return false;
			}
		});

		// The input view is cast to EmoticonsEditText, and this fragment is set as its text
		// trigger, so onAtUserTriggered is called back from typing.
		EmoticonsEditText editText = (EmoticonsEditText) mChatView.getChatInputView().getInputView();
		editText.setTextTrigger(this);

		// 设置更多窗口菜单Item点击
		mChatView.setMoreMenuClickListener(new MoreMenuAdapter.OnMoreMenuItemClickListener() {
			@Override
			public void onMoreMenuItemClick(MoreMenuEntity entity) {
				// Every more-menu action is refused while input is forbidden; isForbidInput shows
				// the toast.
				if (isForbidInput()) {
					return;
				}

				// Menu type 2 requests camera permission and then takes a photo, type 1 opens the
				// picker for up to nine images or videos, and type 3 starts a quick video call
				// with the session's target user.
				switch (entity.mMenuType) {
					case 2: {
						//访问相机
						DataReporter.reportData("usr/click/photonow/im");
						checkPhotoTakePermission();
						break;
					}
					case 1: {
						DataReporter.reportData("usr/click/picture/im");
						//访问相册
						OSSWrapper wrapper = OSSManager.getInstance(1);
						if (wrapper != null) {
							wrapper.updateKeyIfExpire();
						}
						ImagePicker.getInstance()
								.setTitle("标题")
								.showCamera(true)
								.showImage(true)
								.showVideo(true)
								.setSingleType(true)
								.setMaxCount(9)
								.start(getActivity(), REQUEST_CODE_PICK_IMG);

						break;
					}
					case 3: {
						DataReporter.reportData("usr/click/videoplay/im");
						VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
						// Relies on a bound session. The target user of a private session is
						// passed as the video call invitee.
						manager.setInviteFriendInfo(mChatSession.targetUserInfo);
						manager.quickStartVideoCall(getContext(), VideoCallActivity.From.PRIVATE_CHAT);
						break;
					}

					default:
						break;
				}
			}
		});

		// 设置输入框及发送消息回调
		mChatView.setMenuClickListener(new OnMenuClickListener() {
			@Override
			public boolean onSendTextMessage(CharSequence input) {
				// The result tells the input view whether the text was accepted. sendMsg returns
				// false when input is forbidden, the text is empty or no session is bound.
				return sendMsg(input.toString());
			}

			@Override
			public void onSendFiles(List<FileItem> list) {
			}

			@Override
			public boolean switchToMicrophoneMode() {
				return false;
			}

			@Override
			public boolean switchToGalleryMode() {
				return false;
			}

			@Override
			public boolean switchToCameraMode() {
				return false;
			}

			// The emoji and more panels may open only when input is allowed; opening them arms the
			// scroll-to-newest flag for the coming keyboard change.
			@Override
			public boolean switchToEmojiMode() {
				if (isForbidInput()) {
					return false;
				}

				mIsScrollList = true;
				return true;
			}

			@Override
			public boolean switchToMoreMode() {
				if (isForbidInput()) {
					return false;
				}

				mIsScrollList = true;
				return true;
			}
		});

		mRefreshLayout = findView(view, R.id.pulltorefresh_layout);
		mRefreshLayout.setKeepHeaderWhenRefresh(true);
		mRefreshLayout.disableWhenHorizontalMove(true);
		mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onPreRefresh() {
				super.onPreRefresh();
			}

			// Pulling loads older history, anchored on the oldest message that has a server id;
			// getLastValidMsg scans from the end to find it, and the anchor is 0 when there is
			// none. If the presenter is missing or not initialised, the header is closed at once
			// and the host is told that loading failed.
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if (mPresenter != null && mPresenter.isInitSuccess()) {
					MessageExtend lastExtend = getLastValidMsg();
					long lMsgID = lastExtend != null ? StringUtils.toLong(lastExtend.getMsgId(), 0) : 0;
					mPresenter.loadPrePage(lMsgID);
				} else {
					hideLodingView();
					//进入聊天，初始化IM失败
					if (mOnDataInitListener != null) {
						mOnDataInitListener.onDataInitFail();
					}
				}
			}
		});
		ImageLoader imageLoader = new ImageLoader() {

			@Override
			public void loadAvatarImage(ImageView avatarImageView, String avatar) {
				if (TextUtils.isEmpty(avatar)) {   // 设置默认头像
					avatarImageView.setImageResource(R.drawable.aurora_headicon_default);
				} else {
					if (avatar.contains("R.drawable")) {
						avatarImageView.setImageResource(Integer.valueOf(getResources().getIdentifier(avatar.replace("R.drawable.", ""), "drawable",
								getActivity().getPackageName())));
					} else {
						String url = CloudImageHelper.getUserAvatarUrl(avatar, "h_100,w_100");
						ApplicationController.getImageLoader().loadCircleImageNoBorder(url, avatarImageView,
								R.drawable.aurora_headicon_default);
					}
				}
			}

			@Override
			public void loadImage(ImageView imageView, String string, boolean isThumb) {
				ApplicationController.getImageLoader().loadImage(string, imageView, R.drawable.aurora_picture_not_found);
			}

			@Override
			public void loadVideo(ImageView imageCover, String uri) {
				ApplicationController.getImageLoader().loadImage(uri, imageCover, R.drawable.aurora_picture_not_found);
			}
		};

		// The login id as a string, which is the form the adapter constructor takes it in.
		String myId = UserManager.getInstance().getLoginDomiId() + "";

		MsgListAdapter.HoldersConfig holderConfig = new MsgListAdapter.HoldersConfig();
		holderConfig.setSenderTxtMsg(TextMessageViewHolder.class, R.layout.chat_item_send_text);
		holderConfig.setReceiverTxtMsg(TextMessageViewHolder.class, R.layout.chat_item_receive_text);

		mAdapter = new MsgListAdapter<MessageExtend>(myId, holderConfig, imageLoader);


		// Each custom type maps a MessageExtend view type to a holder class and a layout. Send and
		// receive pairs share one holder class with different layouts and setIsSender flags.
		// Notice, unknown, recall and delete types set no side. Recall and delete reuse the
		// unknown layout with RecallMsgViewHolder, and video invites reuse the invite-ticket
		// layouts with VideoCallViewHolder.
		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_NOTICE, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_NOTICE)
				.setClass(NoticeMessageViewHolder.class)
				.setResourceId(R.layout.item_msg_notice_layout).build());

		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_INVITE_TICKET_RECEIVE, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_INVITE_TICKET_RECEIVE)
				.setClass(InviteTicketViewHolder.class)
				.setResourceId(R.layout.chat_item_receive_invite_ticket)
				.setIsSender(false)
				.build());

		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_INVITE_TICKET_SEND, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_INVITE_TICKET_SEND)
				.setClass(InviteTicketViewHolder.class)
				.setResourceId(R.layout.chat_item_send_invite_ticket)
				.setIsSender(true)
				.build());


		//unknown msg
		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_UNKNOWN, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_UNKNOWN)
				.setClass(UnKnownMsgViewHolder.class)
				.setResourceId(R.layout.chat_item_unknown)
				.build());

		//recall msg
		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_RECALL, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_RECALL)
				.setClass(RecallMsgViewHolder.class)
				.setResourceId(R.layout.chat_item_unknown)
				.build());

		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_DELETE, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_DELETE)
				.setClass(RecallMsgViewHolder.class)
				.setResourceId(R.layout.chat_item_unknown)
				.build());

		//reply msg
		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_REPLY_RECEIVE, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_REPLY_RECEIVE)
				.setClass(ReplyMessageViewHolder.class)
				.setResourceId(R.layout.chat_item_receive_reply)
				.setIsSender(false)
				.build());

		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_REPLY_SEND, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_REPLY_SEND)
				.setClass(ReplyMessageViewHolder.class)
				.setResourceId(R.layout.chat_item_send_reply)
				.setIsSender(true)
				.build());

		//post msg
		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_POST_RECEIVE, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_POST_RECEIVE)
				.setClass(TopicPostViewHolder.class)
				.setResourceId(R.layout.chat_item_receive_post)
				.setIsSender(false)
				.build());

		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_POST_SEND, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_POST_SEND)
				.setClass(TopicPostViewHolder.class)
				.setResourceId(R.layout.chat_item_send_post)
				.setIsSender(true)
				.build());

		//video chat
		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_INVITE_VIDEO_RECEIVE, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_INVITE_VIDEO_RECEIVE)
				.setClass(VideoCallViewHolder.class)
				.setResourceId(R.layout.chat_item_receive_invite_ticket)
				.setIsSender(false)
				.build());

		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_INVITE_VIDEO_SEND, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_INVITE_VIDEO_SEND)
				.setClass(VideoCallViewHolder.class)
				.setResourceId(R.layout.chat_item_send_invite_ticket)
				.setIsSender(true)
				.build());

		//video chat state
		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_VIDEO_CALL_STATE_RECEIVE, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_VIDEO_CALL_STATE_RECEIVE)
				.setClass(VideoCallStateViewHolder.class)
				.setResourceId(R.layout.chat_item_receive_video_call_state)
				.setIsSender(false)
				.build());

		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_VIDEO_CALL_STATE_SEND, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_VIDEO_CALL_STATE_SEND)
				.setClass(VideoCallStateViewHolder.class)
				.setResourceId(R.layout.chat_item_send_video_call_state)
				.setIsSender(true)
				.build());

//video finish
		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_VIDEO_CALL_STATE_FINISH_RECEIVE, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_VIDEO_CALL_STATE_FINISH_RECEIVE)
				.setClass(VideoFinishViewHolder.class)
				.setResourceId(R.layout.chat_item_receive_video_call_finish)
				.setIsSender(false)
				.build());

		mAdapter.addCustomMsgType(MessageExtend.MSG_TYPE_VIDEO_CALL_STATE_FINISH_SEND, CustomMsgConfig.newBuilder()
				.setViewType(MessageExtend.MSG_TYPE_VIDEO_CALL_STATE_FINISH_SEND)
				.setClass(VideoFinishViewHolder.class)
				.setResourceId(R.layout.chat_item_send_video_call_finish)
				.setIsSender(true)
				.build());

		// Forwarded only when the message has a sender and the host has set a listener.
		mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MessageExtend>() {
			@Override
			public void onAvatarClick(MessageExtend message) {
				// 点击头像回调
				if (message.getFromUser() != null && mOnAvatarClickListener != null) {
					mOnAvatarClickListener.onAvatarClick(message);
				}
			}
		});

		// Long-pressing an avatar inserts an @ mention of that user. inputAt refuses it outside
		// group sessions, while input is forbidden, and for the user's own id. A non-numeric
		// sender id becomes 0 through StringUtils.toLong.
		mAdapter.setOnAvatarLongClickListener(new MsgListAdapter.OnAvatarLongClickListener<MessageExtend>() {
			@Override
			public void onAvatarLongClick(MessageExtend message) {
				// 长按头像回调
				if (message.getFromUser() != null) {
					IUser user = message.getFromUser();
					inputAt(false, StringUtils.toLong(user.getId(), 0), user.getDisplayName());
				}
			}
		});

		// Dispatches on content type. Pictures open the preview, plane tickets ask the presenter
		// for the ticket state and report the click, ticket posts open the topic, videos play,
		// video and video-game tickets join by share link, and team-game cards either reopen the
		// room or show the record. Messages without MsgInfo are ignored.
		mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MessageExtend>() {
			@Override
			public void onMessageClick(MessageExtend message) {

				if (message.msgInfo != null) {
					if (message.msgInfo.getIContentType() == EContentType._ECT_PICTURE) {
						gotoImagePreview(message);
					} else if (message.msgInfo.getIContentType() == EContentType._ECT_PLANETICKET) {
						if (mPresenter != null) {
							mPresenter.getPlaneTicketState(message);
						}
						reportTicketClick(getToRoomStr(message.mPlaneTicketInfo));
					} else if (message.msgInfo.getIContentType() == EContentType._ECT_PLANETICKET_POST) {
						gotoPostDetail(message);
					} else if (message.msgInfo.getIContentType() == EContentType._ECT_VIDEO) {
						goPlayVideo(message);
					} else if(message.msgInfo.getIContentType() == EContentType._ECT_PLANETICKET_VEDIO) {
						gotoVideoRoom(message);
					} else if(message.msgInfo.getIContentType() == EContentType._ECT_TEAM_GAME) {
						IMVideoCallStateEntity videoCallStateEntity = message.mVideoStateEntity;
						if(videoCallStateEntity == null) {
							return;
						}
						if(videoCallStateEntity.status != 2) {
							return;
						}
						String cardUid = message.getFromUser().getId();
						try {
							reportVideoEndCardCliked(cardUid.isEmpty() ? 0: Long.valueOf(cardUid), videoCallStateEntity.videoEnd);
						} catch (Exception e) {
							//nothing
						}
						if(videoCallStateEntity.videoEnd == 1) {
							gotoRecord(videoCallStateEntity, false);
						} else {
							reEnterVideoRoom(videoCallStateEntity);
						}
					}   else if(message.msgInfo.getIContentType() == EContentType._ECT_TEAM_GAME_VIDEO) {
						IMVideoCallStateEntity videoCallStateEntity = message.mVideoStateEntity;
						if(videoCallStateEntity == null) {
							return;
						}
						if(videoCallStateEntity.status != 2) {
							return;
						}
						String cardUid = message.getFromUser().getId();
						if(videoCallStateEntity.videoEnd == 1) {
							gotoRecord(videoCallStateEntity, true);
						} else {
							reEnterVideoGameRoom(videoCallStateEntity);
						}

					} else if(message.msgInfo.getIContentType() == EContentType._ECT_PLANETICKET_VEDIO_GAME) {
						gotoVideoGameRoom(message);
					} else {
						message.getType();
					}
				}
			}
		});

		mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MessageExtend>() {
			@Override
			public void onMessageLongClick(View view, final MessageExtend message) {
				// 消息长按回调
				showMenu(view, message);
			}
		});

		// A message whose status is HIT_BLACK_WORDS is resent at once with mIsResend set; any
		// other status asks for confirmation first through showResend.
		mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MessageExtend>() {
			@Override
			public void onStatusViewClick(final MessageExtend message) {
				// message status view click listener
				if (message.status == IMessage.MessageStatus.HIT_BLACK_WORDS.ordinal()) {
					message.mIsResend = true;
					mChatManager.sendMsg(mChatSession, message);
				} else {
					showResend(message);
				}
			}
		});

		// Tapping the quoted part of a reply jumps to the answered message by its server id;
		// messages without extra content or without a reply field do nothing.
		mAdapter.setOnMsgReplyClickListener(new MsgListAdapter.OnMsgReplyClickListener<MessageExtend>() {
			@Override
			public void onMessageReplyClick(MessageExtend message) {
				IMExtraContentEntity contentEntity = message.mContentEntity;
				if (contentEntity != null) {
					IMReplyMsgEntity imReplyMsgEntity = contentEntity.reply;
					if (imReplyMsgEntity != null) {
						locateToTargetMsg(imReplyMsgEntity.answeredMsgId);
					}
				}
			}
		});

		// Only AtEntity values are forwarded to the host; the instanceof test also rules out null.
		mAdapter.setOnAtClickListener(new MsgListAdapter.OnAtClickListener<MessageExtend>() {
			@Override
			public void onAtClick(MessageExtend message, Object atEntity) {
				if (atEntity != null && atEntity instanceof AtEntity) {
					if (mOnAtClickListener != null) {
						mOnAtClickListener.OnAtClickListener(message, (AtEntity) atEntity);
					}
				}
			}
		});
		messageList = findView(view, R.id.msg_list);
		messageList.setHasFixedSize(true);
		messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {

			// Runs on every scroll state change. Reaching position 0 asks for the page after the
			// newest message. An @ badge is dismissed once its message is visible. When scrolling
			// stops, a pending locate target is flicked and the unread badge is cleared if the
			// newest page is showing at position 0.
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int itemCount = layoutManager.getItemCount();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
				KLog.debug(TAG, "totalItemCount: " + itemCount + " lastVisibleItem: " + lastVisibleItem + " firstVisibleItem: " + firstVisibleItem);

				if (firstVisibleItem == 0) {
					KLog.debug(TAG, "trigger load more");
					doLoadMore();
				}

				// Only the visible positions are scanned. Finding the mentioned message hides the
				// @ badge and resets mAtMsgId through showAtHint(false, 0).
				if (mAtMsgId > 0) {
					for (int i = firstVisibleItem; i <= lastVisibleItem; i ++) {
						MessageExtend extend =  mAdapter.getMessageList().get(i);
						if (extend != null && extend.getMsgId().equals(mAtMsgId + "")) {
							showAtHint(false, 0);
							break;
						}
					}
				}

				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// locateToTargetMsg sets locateMsgId before smooth scrolling. Once scrolling
					// is idle, the target is flicked only if it landed in view, and the id is
					// cleared either way so a later scroll does not flick it.
					if (locateMsgId > 0) {
						int pos = mAdapter.getMessagePositionById(locateMsgId + "");
						KLog.debug(TAG, "locatePos: " + pos);
						if (pos >= firstVisibleItem && pos <= lastVisibleItem) {
							MessageExtend target = mAdapter.getMessageList().get(pos);
							if (target != null) {
								target.setSholdFlick(true);
								mAdapter.notifyItemChanged(pos);
							}
						}
					}
					locateMsgId = 0;

					mAdapter.setScrolling(false);
					// Being idle at position 0 of the newest page means the newest messages are on
					// screen, so the unread count is cleared.
					if (firstVisibleItem == 0 && mPresenter.isNewList()) {
						resetUnreadNum();
					}
				} else {
					mAdapter.setScrolling(true);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		mChatView.setAdapter(mAdapter);

		// Applies a setHideInput call that was made before the view existed.
		if (mHideInput) {
			mChatView.getChatInputView().setVisibility(View.INVISIBLE);
		}

		// The reply bar stays hidden until showReplyView fills it; its cancel button goes through
		// onClick.
		mReplyView = findView(view, R.id.rl_reply);
		mReplyCancelView = findView(view, R.id.iv_reply_cancel);
		mReplyCancelView.setOnClickListener(this);
		mTvReplyContent = findView(view, R.id.tv_reply_content);
	}

	/**
	 * Confirms, then resends the same MessageExtend with mIsResend set. When its echo arrives,
	 * onMessageArrive deletes this local copy and adds the echo as a new item, instead of updating
	 * the copy in place.
	 */
	private void showResend(final MessageExtend message) {
		String title = "确定要重发该消息？";
		DialogUtil.showNormalDialog(getContext(), Gravity.CENTER, title, null,
				"确定", "取消", true, false, new DialogUtil.DialogListener() {
					@Override
					public void onOKClick(DialogInterface dialogInterface) {
						message.mIsResend = true;
						mChatManager.sendMsg(mChatSession, message);
						dialogInterface.dismiss();
					}

					@Override
					public void onCancelClick(DialogInterface dialogInterface) {
						dialogInterface.dismiss();
					}
				});
	}

	private void goPlayVideo(MessageExtend message) {
		// Plays the message's media file path; the cover path is only logged.
		KLog.debug(TAG, "goPlayVideo: " + message.getMediaFilePath() + " video cover: " + message.getVideoCoverPath());
		VideoPlayActivity.launch(getActivity(), message.getMediaFilePath());
	}

	/**
	 * Reports a videoplay ticket click, then joins by the share link. If the manager or the video
	 * entity is missing, only the report happens.
	 */
	private void gotoVideoRoom(MessageExtend message) {
		reportTicketClick("videoplay");
		VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
		if(manager != null && message.mVideoCallEntity != null) {
			manager.joinVideoRoomByShareLink(getActivity(), message.mVideoCallEntity.shareLink, null, VideoCallActivity.From.TICKET);
		}
	}

	/**
	 * Video-game counterpart of gotoVideoRoom, without a report.
	 */
	private void gotoVideoGameRoom(MessageExtend message) {
		VideoGameManager manager = ArkValue.getModule(VideoGameManager.class);
		if(manager != null && message.mVideoCallEntity != null) {
			manager.joinVideoRoomByShareLink(getActivity(), message.mVideoCallEntity.shareLink, null, VideoGameActivity.From.TICKET);
		}
	}

	/**
	 * Asks for camera and storage together. The capture itself starts in granted() once both are
	 * held.
	 */
	private void checkPhotoTakePermission() {
		PermissionCompat.requestPermission(this, new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
	}

	/**
	 * Creates the public Pictures directory if needed and names the file IMG_ followed by the
	 * current milliseconds, for example IMG_12345.jpg. The Uri is passed as EXTRA_OUTPUT, so the
	 * camera writes the full image to that file.
	 */
	private void takePhoto() {
		File filePath = new File(Environment.getExternalStorageDirectory(), "Pictures");
		if (!filePath.exists()) {
			filePath.mkdir();
		}
		mFilePath = filePath.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".jpg";

		Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri photoUri = UriUtils.getUri(getContext(), new File(mFilePath));
		takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(takePhoto, REQUEST_CODE_TAKE_PHOTO);
	}

	/**
	 * Builds the participant list for a record screen: the logged-in user first, then the chat
	 * peer when the session has one, then any accounts carried by the state entity. isGame chooses
	 * between the game record and the video record, both keyed by videoRoomName.
	 */
	private void gotoRecord(IMVideoCallStateEntity videoCallStateEntity, boolean isGame) {
		ArrayList<IMVideoCallUser> users = new ArrayList<>(2);
		IMVideoCallUser me = new IMVideoCallUser();
		AccountInfo info = UserManager.getInstance().getCurrentLoginUser();
		me.avatar = info.sAvatar;
		me.nick = info.sNick;
		me.uid = info.lDomiId;
		users.add(me);

		if(mChatSession != null && mChatSession.targetUserInfo != null) {
			IMVideoCallUser friend = new IMVideoCallUser();
			friend.avatar = mChatSession.targetUserInfo.sAvatar;
			friend.nick = mChatSession.targetUserInfo.sNick;
			friend.uid = mChatSession.targetUserInfo.lDomiId;
			users.add(friend);
		}
		if (videoCallStateEntity.account != null) {
			users.addAll(videoCallStateEntity.account);
		}
		if(isGame) {
			JumpManager.gotoGameRecord(getContext(), users, videoCallStateEntity.videoRoomName);
		} else {
			JumpManager.gotoVideoRecord(getContext(), users, videoCallStateEntity.videoRoomName);
		}
	}


	/**
	 * Tries to rejoin the call room. Only a failure with reason 1007, while the activity is still
	 * alive, falls back to showing the video record; other failures and success do nothing more
	 * here.
	 */
	private void reEnterVideoRoom(final IMVideoCallStateEntity entity) {
		VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
		if(manager == null) {
			return;
		}

		manager.reEnterVideoRoom(getContext(), entity.videoRoom, new VideoCallManager.EnterVideoCallBack() {
			@Override
			public void onEnterVideoFail(int reason, String desc) {
				KLog.info(TAG, "reEnterVideoRoom fail: " + reason + " msg");
				if(reason == 1007) {
					if(!isInvalid()) {
						gotoRecord(entity, false);
					}
				}
			}

			@Override
			public void onEnterVideoSuccess() {
				//nothing
			}
		}, 6);
	}

	/**
	 * Video-game counterpart of reEnterVideoRoom. gameId is narrowed to int for the manager call,
	 * and reason 1007 falls back to the game record.
	 */
	private void reEnterVideoGameRoom(final IMVideoCallStateEntity entity) {
		VideoGameManager manager = ArkValue.getModule(VideoGameManager.class);
		if(manager == null) {
			return;
		}
		manager.reEnterVideoRoom(getContext(), (int) entity.gameId, entity.videoRoom, new VideoGameManager.EnterVideoCallBack() {
			@Override
			public void onEnterVideoFail(int reason, String desc) {
				KLog.info(TAG, "reEnterVideoRoom fail: " + reason + " msg");
				if(reason == 1007) {
					if(!isInvalid()) {
						gotoRecord(entity,true);
					}
				}
			}

			@Override
			public void onEnterVideoSuccess() {
				//nothing
			}
		}, 6);
	}

	/**
	 * Asks for the page after the newest message that has a server id. Locally created messages
	 * have id 0 and are skipped, so an unsent message at the head does not become the anchor.
	 */
	private void doLoadMore() {
		if (mPresenter != null) {
			MessageExtend extend = getMaxValidMsg();
			if (extend != null) {
				mPresenter.loadNextPage(extend.msgInfo.lMsgID);
			}
		}
	}

	/**
	 * Scans from the end, which holds the oldest messages, for the first entry with a positive
	 * server id; it anchors pull-to-refresh. It returns null when no entry qualifies, for example
	 * when only unsent messages are listed.
	 */
	private MessageExtend getLastValidMsg() {
		List<MessageExtend> messageList = mAdapter.getMessageList();
		for (int i = messageList.size() - 1; i >= 0; i--) {
			MessageExtend extend = messageList.get(i);
			if (extend.msgInfo != null && extend.msgInfo.getLMsgID() > 0) {
				return extend;
			}
		}
		return null;
	}

	/**
	 * Same test, scanning from index 0, so it finds the newest message that has a server id.
	 */
	private MessageExtend getMaxValidMsg() {
		List<MessageExtend> messageList = mAdapter.getMessageList();
		for (int i = 0; i < messageList.size(); i ++) {
			MessageExtend extend = messageList.get(i);
			if (extend.msgInfo != null && extend.msgInfo.getLMsgID() > 0) {
				return extend;
			}
		}
		return null;
	}

	/**
	 * Collects pictures with status 0 by iterating backwards, so the preview list runs from oldest
	 * to newest, and opens it at the tapped picture's index in that list.
	 */
	private void gotoImagePreview(MessageExtend message) {
		KLog.debug(TAG, "gotoImagePreview: " + message.getMediaFilePath());

		List<MessageExtend> messageList = mAdapter.getMessageList();
		ArrayList<MessageExtend> imgList = new ArrayList<>();
		for (int i = messageList.size() - 1; i >= 0; i --) {
			MessageExtend cur = messageList.get(i);
			if (cur.msgInfo != null  && cur.msgInfo.getIMsgStatus() == 0
					&& cur.msgInfo.getIContentType() == EContentType._ECT_PICTURE) {
				imgList.add(cur);
			}
		}
		int position = imgList.indexOf(message);

		JumpManager.gotoImagePreview(getContext(), position, imgList);
	}

	/**
	 * Opens the post only when postStatus is 0. The source is group IM for session type 0 and
	 * private IM otherwise.
	 */
	private void gotoPostDetail(MessageExtend message) {
		IMPostEntity entity = message.mPostEntity;

		if (entity != null && entity.postStatus == 0) {
			int srcType = mChatSession.type == 0 ? TopicDetailFragment.From.FROM_GROUP_IM : TopicDetailFragment.From.FROM_PRIV_IM;
			JumpManager.gotoTopicDetail(getContext(), entity.channelId, entity.roomId, entity.postId,
					srcType);
		}

	}

	private void showMenu(View v, final MessageExtend message) {
		MsgInfo msgInfo = message.msgInfo;
		if (msgInfo == null || msgInfo.getIMsgStatus() != 0) {
			return;
		}
		MenuPopWindow popWindow = new MenuPopWindow(getContext(), new MenuPopWindow.OnMenuSelectedListener() {
			@Override
			public void onMenuSelected(MenuItem menuItem, int position, View anchorView) {
				switch (menuItem.getItemId()) {
					case R.id.chat_menu_copy: {
						copyMsg(message);
						break;
					}
					case R.id.chat_menu_edit: {
						showEditMsgDialog(message);
						break;
					}
					case R.id.chat_menu_recall: {
						showRecallDialog(message);
						break;
					}
					case R.id.chat_menu_del: {
						showDelDialog(message);
						break;
					}

					case R.id.chat_menu_reply: {
						showReplyView(message);
						break;
					}

					// The sender id is passed through Long.parseLong here, so it has to be
					// numeric; empty ids are filtered out first.
					case R.id.chat_menu_report: {
						IUser user = message.getFromUser();
						if (user != null) {
							String id = user.getId();
							if (id != null && !id.isEmpty()) {
								JumpManager.gotoReportFragment(getActivity(), ReportFragment.FROM.CHAT, user.getDisplayName(),
										Long.parseLong(message.getFromUser().getId()), mChatSession.channelId, mChatSession.roomId, 0, message.msgInfo);
							}
						}
						break;
					}
				}
			}
		});
		Menu menu = MenuPopWindow.newInstanceMenu(getContext());
		menu.add(0, R.id.chat_menu_copy, 2, "复制");
		IUser user = message.getFromUser();
		int contentType = message.msgInfo.iContentType;
		if (user != null) {
			String id = user.getId();
			if (id != null && !id.isEmpty()) {
				long uid = Long.parseLong(id);
				long myId = UserManager.getInstance().getLoginDomiId();
				boolean isMeMember = isMeChannelMember();
				boolean isGround = mChatSession.type == 0;

				if (uid != myId) {
					if (contentType == EContentType._ECT_PICTURE || contentType == EContentType._ECT_TEXT
							|| contentType == EContentType._ECT_AGGREATION) {
						menu.add(0, R.id.chat_menu_report, 3, "举报");
					}
					if (isMeCreater() || (isMeManager() && !isUserCreaterOrManager(uid))) {
						menu.add(0, R.id.chat_menu_del, 4, "删除");
					}
					if (isMeMember && isGround) {
						menu.add(0, R.id.chat_menu_reply, 5, "回复");
					}
				} else {
					if (isMeMember && (contentType == EContentType._ECT_TEXT || contentType == EContentType._ECT_AGGREATION) && isGround) {
						menu.add(0, R.id.chat_menu_edit, 3, "编辑");
					}
					if ((!isGround || (isMeMember && isGround)) && msgInfo.getLMsgID() > 0
							&& contentType != EContentType._ECT_TEAM_GAME) {
						menu.add(0, R.id.chat_menu_recall, 4, "撤回");
					}

					if (isMeMember && isGround) {
						menu.add(0, R.id.chat_menu_reply, 5, "回复");
					}
				}
			}
		}

		popWindow.setUpMenu(menu);

		// Centres the popup horizontally over the anchor and puts it directly above: x = left -
		// (popupWidth - anchorWidth) / 2, y = top - popupHeight. For example, an anchor at (100,
		// 800) that is 200 wide, with a 300 by 120 popup, gives x = 100 - 50 = 50 and y = 680.
		int[] outLocation = new int[2];
		v.getLocationOnScreen(outLocation);

		int verticalUnit = popWindow.getViewHeight();
		int horizontalUnit = popWindow.getViewWidth();
		popWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, outLocation[0] - (horizontalUnit - v.getWidth()) / 2, outLocation[1] - verticalUnit);
	}

	/**
	 * Works out a role code for uid, starting from 101, the value isMeChannelMember treats as not
	 * a member. The logged-in user takes the session's own type, the owner becomes 1, and an entry
	 * in mMgrList becomes 2; each later check overrides the earlier ones. It returns true for 1 or
	 * 2, and false with no session.
	 */
	private boolean isUserCreaterOrManager(long uid) {
		if (mChatSession == null) {
			return false;
		}
		int type = 101;

		if (uid == UserManager.getInstance().getLoginDomiId()) {
			type = mChatSession.mMyUserType;
		}

		if (mChatSession.ownerUserId == uid) {
			type = 1;
		}

		if (mChatSession.mMgrList != null && mChatSession.mMgrList.containsKey(uid)) {
			type = 2;
		}

		return type == 1 || type == 2;
	}

	/**
	 * Same derivation, but only code 2 counts, so an owner who is also listed in mMgrList counts
	 * as a manager here.
	 */
	private boolean isUserManager(long uid) {
		if (mChatSession == null) {
			return false;
		}
		int type = 101;

		if (uid == UserManager.getInstance().getLoginDomiId()) {
			type = mChatSession.mMyUserType;
		}

		if (mChatSession.ownerUserId == uid) {
			type = 1;
		}

		if (mChatSession.mMgrList != null && mChatSession.mMgrList.containsKey(uid)) {
			type =  2;
		}

		return type == 2;
	}

	/**
	 * The logged-in user's role comes only from mMyUserType: 1 counts as creator here and 2 as
	 * manager in isMeManager.
	 */
	private boolean isMeCreater() {
		if (mChatSession == null) {
			return false;
		}

		int type = mChatSession.mMyUserType;

		return type == 1;
	}

	private boolean isMeManager() {
		if (mChatSession == null) {
			return false;
		}

		int type = mChatSession.mMyUserType;

		return type == 2;
	}

	/**
	 * Any nonnegative type except 101 counts as a member, so creators (1) and managers (2) are
	 * members as well.
	 */
	private boolean isMeChannelMember() {
		if (mChatSession == null) {
			return false;
		}
		int type = mChatSession.mMyUserType;
		return type >= 0 && type != 101;
	}

	/**
	 * The text send path builds the local message, inserts it at the newest end with scrolling,
	 * then hands it to ChatModule. It returns false, sending nothing, when input is forbidden
	 * (after the toast), the text is empty or no session is bound.
	 */
	private boolean sendMsg(String text) {
		if (isForbidInput() || TextUtils.isEmpty(text) || mChatSession == null) {
			return false;
		} else {
			MessageExtend message = createSendMsg(EContentType._ECT_TEXT, text, 0, 0, 0);
			addMsgToStart(message, true);
			mChatManager.sendMsg(mChatSession, message);
			return true;
		}
	}

	/**
	 * @param duration duration of the media
	 */
	public MessageExtend createSendMsg(int msgType, String msgContent, int width, int height, int duration) {
		// Builds an unsent MessageExtend for the current session, with status CREATED and local
		// media shown, or returns null without a session. The serial number is the login session
		// id plus the current milliseconds, added as numbers and only then turned into a string:
		// session id 5 at time 1000 gives "1005". onMessageArrive looks up that value to match the
		// server echo.
		if (mChatSession == null) {
			return null;
		}

		MsgInfo message = new MsgInfo();
		// Id 0 marks a message the server has not numbered yet; getLastValidMsg, getMaxValidMsg,
		// showMenu and msgEditFinished all tell sent from unsent by it.
		message.setLMsgID(0);
		AccountInfo myAccountInfo = UserManager.getInstance().getLastAccountInfo();
		if (myAccountInfo != null) {
			message.setSSenderNick(myAccountInfo.getSNick());
			message.setSSenderAvatar(myAccountInfo.getSAvatar());
		}
		message.setIContentType(msgType);

		message.setIDuration(duration);

		if (msgType == EContentType._ECT_TEXT) {
			//群聊消息--带@
			if (getChatInfo().type == 0) {
				IMExtraContentEntity extraContentEntity = null;
				//包含回复信息
				if (mReplyMsg != null) {
					// Quotes the reply target: its content type, its text (with @ placeholders
					// mapped back to display form when it has extra content), its server id, its
					// sender uid and its display nick.
					IMReplyMsgEntity replyMsg = new IMReplyMsgEntity();
					replyMsg.answeredContentType = mReplyMsg.msgInfo.getIContentType();
					String replyContent = mReplyMsg.getText();
					replyMsg.answeredContent = mReplyMsg.mContentEntity != null ?
							AtHelper.mapToStr(replyContent, mReplyMsg.mContentEntity.at) : replyContent;
					replyMsg.answeredMsgId = mReplyMsg.msgInfo.getLMsgID();
					replyMsg.answeredUid = mReplyMsg.msgInfo.getLMsgFromUid();
					replyMsg.answeredNick = mReplyMsg.getFromUser().getDisplayName();
					extraContentEntity = new IMExtraContentEntity();
					extraContentEntity.reply = replyMsg;

					//上报
					Map<String, String>  params = new HashMap<>();
					params.put("type", "reply");
					DataReporter.reportData("usr/click/send/chat", params);
				}
				// The @ entities are taken from the input view for this text, and mapInputToSend
				// rewrites the text into the form that is sent with them.
				List<AtEntity> atEntities = mChatView.getAtList(msgContent);
				if (atEntities != null && !atEntities.isEmpty()) {
					if (extraContentEntity == null) {
						extraContentEntity = new IMExtraContentEntity();
					}
					extraContentEntity.at = atEntities;
					//构造新的字符串
					msgContent = AtHelper.mapInputToSend(msgContent, atEntities);

					//上报
					Map<String, String>  params = new HashMap<>();
					params.put("type", "at");
					DataReporter.reportData("usr/click/send/chat", params);
				}

				if (extraContentEntity != null) {
					// Gson serialises whichever of reply and at are set, and the content type
					// becomes aggregation. Reports are sent per branch: reply, at, or word when
					// neither applies, so a reply that also contains an @ is reported twice.
					Gson gson = new Gson();

					String extraContent = gson.toJson(extraContentEntity);

					message.setIContentType(EContentType._ECT_AGGREATION);
					message.setSExtraContent(extraContent);
				} else {
					//上报
					Map<String, String>  params = new HashMap<>();
					params.put("type", "word");
					DataReporter.reportData("usr/click/send/chat", params);
				}
			} else {
				Map<String, String>  params = new HashMap<>();
				params.put("type", "word");
				DataReporter.reportData("usr/click/send/chat", params);
			}
			message.setSMsgContent(msgContent);

			// Any text send clears the pending reply and hides its bar, whether the session is a
			// group or private one.
			mReplyMsg = null;
			mReplyView.setVisibility(View.GONE);
		}

		// Pictures and videos keep their pixel size. For them msgContent is the local file path,
		// which also becomes localMediaPath below.
		if (msgType == EContentType._ECT_PICTURE || msgType == EContentType._ECT_VIDEO) {
			message.iWidth = width;
			message.iHeight = height;

			Map<String, String>  params = new HashMap<>();

			if (msgType == EContentType._ECT_PICTURE) {
				params.put("type", "photo");
				DataReporter.reportData("usr/click/send/chat", params);
			} else {
				params.put("type", "video");
				DataReporter.reportData("usr/click/send/chat", params);
			}
		}
		// Message time in whole seconds, narrowed to int.
		message.setIMsgTime((int) (System.currentTimeMillis() / 1000));
		message.setLMsgFromUid(UserManager.getInstance().getLoginDomiId());

		message.setLRoomId(mChatSession.roomId);
		message.setLChannelId(mChatSession.channelId);

		message.setLMsgToUid(mChatSession.targetUserId);
		// The serial number is set only while logged in; without it, onMessageArrive cannot match
		// the echo to this local copy.
		if (UserManager.getInstance().isLogined()) {
			message.setSSerialNumber(UserManager.getInstance().getCurrentLoginUser().getLSessionId() + System.currentTimeMillis() + "");
		}

		MessageExtend messageExtend = new MessageExtend(message);
		messageExtend.status = IMessage.MessageStatus.CREATED.ordinal();
		messageExtend.mShowLocalMedia = true;
		if (msgType == EContentType._ECT_PICTURE || msgType == EContentType._ECT_VIDEO) {
			messageExtend.localMediaPath = msgContent;
		}

		return messageExtend;
	}

	/**
	 * Sends each picked file as its own message in list order, each inserted at the newest end.
	 * Images carry the picker's original-quality flag and videos their duration narrowed to int;
	 * other media types are skipped. Nothing is sent without a session or while input is
	 * forbidden.
	 */
	private void sendImg(List<MediaFile> mediaFiles) {
		if (mChatSession == null || isForbidInput()) {
			return;
		}
		for (MediaFile file : mediaFiles) {
			KLog.debug(TAG, "sendImg width: " + file.getWidth() + " height: " + file.getHeight());
			MessageExtend message = null;
			if (file.getMediaType() == MediaFile.TYPE_IMAGE) {
				message = createSendMsg(EContentType._ECT_PICTURE, file.getPath(), file.getWidth(),
						file.getHeight(), 0);
				message.mIsOrigin = SelectionManager.getInstance().isOrigin();
			} else if (file.getMediaType() == MediaFile.TYPE_VIDEO) {
				message = createSendMsg(EContentType._ECT_VIDEO, file.getPath(), file.getWidth(),
						file.getHeight(), (int)file.getDuration());
			}
			if (message != null) {
				addMsgToStart(message, true);
				mChatManager.sendMsg(mChatSession, message);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mChatManager.unregisterListener(this);
		if (mPresenter != null) {
			mPresenter.release();
		}
	}

	/**
	 * Handles a batch of arrivals, ignored unless the activity is alive and the presenter has
	 * finished init. Every message in the batch is acknowledged at the end. My own messages that
	 * have a serial number are matched against local copies first; all other messages go through
	 * the unread logic below.
	 */
	@Override
	public void onMessageArrive(List<MessageExtend> messageExtends) {
		if (!isInvalid() && mPresenter != null && mPresenter.isInitSuccess()) {
			KLog.debug(TAG, "onMessageArrive isInitSuccess");
			List<MessageExtend> unackList = new ArrayList<>();
			for (int i = 0; i < messageExtends.size(); i++) {
				MessageExtend extend = messageExtends.get(i);
				unackList.add(extend);

				boolean shouldAddtoList = true;
				if (extend.msgInfo != null
						&& extend.msgInfo.lMsgFromUid == UserManager.getInstance().getLoginDomiId()
						&& !TextUtils.isEmpty(extend.msgInfo.getSSerialNumber())) {

					int pos = mAdapter.getMessagePositionById(extend.msgInfo.getSSerialNumber());
					if (pos >= 0) {
						MessageExtend target = mAdapter.getMessageList().get(pos);
						if (target != null && target.msgInfo != null) {
							// A normal send is updated in place to SEND_SUCCEED with the server id
							// and not added again. A resend's local copy is deleted and the echo
							// is added as a new item, which leaves a single entry for it.
							if (!target.mIsResend) {
								shouldAddtoList = false;
								target.status = IMessage.MessageStatus.SEND_SUCCEED.ordinal();
								target.msgInfo.setLMsgID(extend.msgInfo.getLMsgID());
								mAdapter.notifyItemChanged(pos);
							} else {
								mAdapter.delete(target);
							}
						}
					}
				}

				if (shouldAddtoList) {
					int lastVisibleItemPosition = ((LinearLayoutManager) mAdapter.getLayoutManager()).findLastVisibleItemPosition();
					int firstVisibleItemPosition = ((LinearLayoutManager) mAdapter.getLayoutManager()).findFirstVisibleItemPosition();

					KLog.debug(TAG, "lastVisibleItemPosition: " + lastVisibleItemPosition + " firstVisibleItemPosition: " + firstVisibleItemPosition);
					// A message counts as unread when the list is not the newest page or position
					// 0 is scrolled out of view. On the newest page it is still inserted, without
					// scrolling; on an older page it is only counted, and tapping the badge calls
					// refreshMsgList. Otherwise it is inserted with scrolling and the count
					// resets.
					if (!mPresenter.isNewList() || firstVisibleItemPosition > 0) {
						mUnreadNum ++;
						// For example the 100th unread message switches the badge to the "99+"
						// text; up to 99 the exact count is shown.
						if (mUnreadNum > 99) {
							mUnreadHintView.setText("99+ 条新消息");
						} else {
							mUnreadHintView.setText(mUnreadNum + " 条新消息");
						}
						mUnreadHintView.setVisibility(View.VISIBLE);
						if (mPresenter.isNewList()) {
							addMsgToStart(extend, false);
						}
						EventBusManager.postSticky(new UnreadHintShowEvent(true));
					} else {
						mUnreadNum = 0;
						mUnreadHintView.setVisibility(View.GONE);
						addMsgToStart(extend, true);
					}
				}
			}
			mPresenter.ackMsgArrive(unackList);
		}
	}

	/**
	 * A resent message that reaches SEND_SUCCEED closes the edit dialog, which msgEditFinished
	 * leaves open while the edited message is being sent again.
	 */
	@Override
	public void onMsgSendStatusChange(MessageExtend message) {
		mAdapter.updateMessage(message);
		if (message.mIsResend && message.status == IMessage.MessageStatus.SEND_SUCCEED.ordinal()) {
			hideReedditMsgDialog();
		}
	}

	/**
	 * Updates a listed message's status by server id; ids that are not in the list are ignored.
	 */
	@Override
	public void onMsgStatusChange(long msgId, int status) {
		int pos = mAdapter.getMessagePositionById(msgId + "");

		if (pos >= 0) {
			MessageExtend extend = mAdapter.getMessageList().get(pos);
			if (extend != null && extend.msgInfo != null) {
				extend.msgInfo.setIMsgStatus(status);
			}
			mAdapter.notifyItemChanged(pos);
		}
	}

	/**
	 * Applies a confirmed edit by server id, then closes the edit dialog even when the message is
	 * not in the list.
	 */
	@Override
	public void onMsgUpdateTimeChange(long msgId, String msgContent, int updateTime) {
		KLog.debug(TAG, "onMsgUpdateTimeChange");
		int pos = mAdapter.getMessagePositionById(msgId + "");
		if (pos >= 0) {
			MessageExtend extend = mAdapter.getMessageList().get(pos);
			if (extend != null && extend.msgInfo != null) {
				extend.msgInfo.setIUpdateTime(updateTime);
				extend.msgInfo.setSMsgContent(msgContent);
			}
			mAdapter.notifyItemChanged(pos);
		}
		hideReedditMsgDialog();
	}

	/**
	 * Quotes each blocked word and joins them with "、": for ["a", "b"] the text is "a"、"b". If the
	 * edit dialog is already open, only a toast appears. Otherwise a dialog offers to re-edit; its
	 * cancel callback, labelled with the re-edit text, opens the edit dialog, and its OK callback
	 * only dismisses.
	 */
	@Override
	public void onHitBlackWords(final MessageExtend message, List<String> blackWords) {
		String temp = "";

		int len = blackWords.size();
		for (int i = 0; i < len; i ++) {
			temp += "\"";
			temp += blackWords.get(i);
			temp += "\"";
			if (len > 1 && i != blackWords.size() - 1) {
				temp += "、";
			}
		}

		final String blackText = String.format(ResourceUtils.getString(R.string.hit_black_words_reedit), temp);
		if (mReeditMsgDialog != null && mReeditMsgDialog.isShowing()) {
			ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.hit_black_words), temp));
		} else {
			DialogUtil.showOneTitleDialog(getActivity(), blackText, ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.reedit),
					new DialogUtil.DialogListener() {
						@Override
						public void onOKClick(DialogInterface dialog) {
							dialog.dismiss();
						}

						@Override
						public void onCancelClick(DialogInterface dialog) {
							showEditMsgDialog(message);
							dialog.dismiss();
						}
					});
		}
	}

	@Override
	public ChatSessionEntity getChatInfo() {
		return mChatSession;
	}

	@Override
	public IChatContract.IChatPresenter getPresenter() {
		return mPresenter;
	}

	/**
	 * The view counts as invalid once its activity is gone or finishing; async callbacks check
	 * this before touching the UI.
	 */
	@Override
	public boolean isInvalid() {
		return getActivity() == null || getActivity().isFinishing();
	}

	/**
	 * Replaces the list with a fresh page and scrolls to position 0. The unread badge is cleared
	 * only when this is the newest page.
	 */
	@Override
	public void initMsgList(List<MessageExtend> list) {
		mAdapter.clear();
		mAdapter.addToEnd(list);
		LinearLayoutManager manager = ((LinearLayoutManager) mAdapter.getLayoutManager());
		manager.scrollToPosition(0);
		if (mPresenter.isNewList()) {
			resetUnreadNum();
		}
	}

	@Override
	public void addMsgToEnd(List<MessageExtend> list) {
		mAdapter.addToEnd(list);
	}

	/**
	 * Inserts from the last element to the first, so list.get(0) ends up at position 0. For [A, B,
	 * C] the inserts are C, then B, then A, leaving A, B, C at the front, with no scrolling.
	 */
	@Override
	public void addMsgToStart(List<MessageExtend> list) {
		int len = list.size();
		for (int i = len - 1; i >= 0; i--) {
			addMsgToStart(list.get(i), false);
		}
	}

	/**
	 * Before inserting, the new item stores the time of the current head, the message it will sit
	 * next to, in timePre. With an empty list, timePre is left as it is.
	 */
	public void addMsgToStart(MessageExtend extend, boolean needScroll) {
		KLog.debug(TAG, "addMsgToStart");
		if (mAdapter.getMessageList().size() > 0) {
			extend.timePre = mAdapter.getMessageList().get(0).getMsgTime();
		}

		mAdapter.addToStart(extend, needScroll);
	}

	@Override
	public void hideLodingView() {
		mRefreshLayout.refreshComplete();
	}

	/**
	 * Runs once the first page is in. It notifies the host, adds a network-error notice when
	 * offline, and for an empty private chat posts a FriendRelationNotice when the peer is not a
	 * friend.
	 */
	@Override
	public void onMsgListInit() {
		if (mOnChatMsgInitCallback != null) {
			mOnChatMsgInitCallback.onChatMsgInitFinish();
		}

		if (!NetworkManager.isNetworkConnected(getContext())) {
			showNetErrorNotice();
		}

		if (mChatSession.type != 0 && mAdapter.getMessageList().isEmpty()) {
			FriendsModule friendsModule = ArkValue.getModule(FriendsModule.class);
			if (!friendsModule.isMyFriend(mChatSession.targetUserId)) {
				EventBusManager.post(new FriendRelationNotice(mChatSession.targetUserId, false));
			}
		}
	}

	@Override
	public void refreshPlaneTicketState(MessageExtend message) {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Tickets from private sessions enter as friend tickets. A positive room opens that room,
	 * otherwise the channel's main page; the jump is then reported with the target label from
	 * getToRoomStr.
	 */
	@Override
	public void gotoTargetRoom(IMPlaneTicketInfo info, boolean isValid) {
		int enterFrom;
		if (mChatSession.type != 0) {
			enterFrom = RoomConstant.FROM_PLANE_TICKET_FRIEND;
		} else {
			enterFrom = RoomConstant.FROM_PLANE_TICKET;
		}
		if (info.room > 0) {
			JumpManager.gotoTargetRoom(getContext(), info.channel,
					info.room, enterFrom);
		} else {
			JumpManager.gotoChannelMain(getContext(), info.channel, enterFrom);
		}

		reportTicketJump(getToRoomStr(info));
	}

	/**
	 * Scrolls to a message by server id. If it is loaded and visible it flicks at once. If it is
	 * loaded but off screen, locateMsgId is stored and a smooth scroll starts, and the scroll
	 * listener flicks it when idle. If it is not loaded, the presenter loads the page that
	 * contains it.
	 */
	@Override
	public void locateToTargetMsg(long msgId) {
		List<MessageExtend> messageList = mAdapter.getMessageList();

		boolean needLoadMore = true;
		MessageExtend targetMsg = null;
		if (messageList != null) {
			for (MessageExtend messageExtend : messageList) {
				if (messageExtend.msgInfo != null && messageExtend.msgInfo.getLMsgID() == msgId) {
					targetMsg = messageExtend;
					needLoadMore = false;
					break;
				}
			}
		}


		if (!needLoadMore) {
			int pos = mAdapter.getMessagePositionById(msgId + "");
			LinearLayoutManager manager = (LinearLayoutManager) this.messageList.getLayoutManager();
			int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
			int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();

			//已经在显示范围内
			if (pos >= firstVisibleItemPosition && pos <= lastVisibleItemPosition) {
				targetMsg.setSholdFlick(true);
				mAdapter.notifyItemChanged(pos);
			} else {
				//重新定位
				locateMsgId = msgId;
				mAdapter.getLayoutManager().smoothScrollToPosition(this.messageList, new RecyclerView.State(), pos);
			}

		} else {
			//重新拉取该消息
			mPresenter.loadTargetMsgPage(msgId);
		}

	}

	/**
	 * Stores atMsgId as the badge tag for onClick. When showing, the badge appears only if the
	 * message is not already loaded and visible, and mAtMsgId then tracks it so the scroll
	 * listener can hide the badge once it scrolls into view.
	 */
	@Override
	public void showAtHint(boolean show, long atMsgId) {
		mUnreadAtView.setTag(atMsgId);

		if (show) {
			boolean shouldShow = true;
			List<MessageExtend> messageList = mAdapter.getMessageList();
			MessageExtend targetMsg = null;
			if (messageList != null) {
				for (MessageExtend messageExtend : messageList) {
					if (messageExtend.msgInfo != null && messageExtend.msgInfo.getLMsgID() == atMsgId) {
						targetMsg = messageExtend;
						break;
					}
				}
			}

			if (targetMsg != null) {
				int pos = mAdapter.getMessagePositionById(atMsgId + "");
				LinearLayoutManager manager = (LinearLayoutManager) this.messageList.getLayoutManager();
				int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
				int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();

				//已经在显示范围内
				if (pos >= firstVisibleItemPosition && pos <= lastVisibleItemPosition) {
					shouldShow = false;
				}
			}

			if (shouldShow) {
				mAtMsgId = atMsgId;
			} else {
				mAtMsgId = 0;
			}

			mUnreadAtView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

		} else {
			mAtMsgId = 0;
			mUnreadAtView.setVisibility(View.GONE);
		}

	}

	@Override
	public List<MessageExtend> getCurMsgList() {
		return mAdapter.getMessageList();
	}

	private void reportTicketClick(String toStr) {
		reportTicket(toStr, "usr/click/enter/ticket");
	}

	private void reportTicketJump(String toStr) {
		reportTicket(toStr, "usr/click/jump/ticket");
	}

	/**
	 * Target label for ticket reports: a non-positive room gives "room", audiotype 1 gives
	 * "voicechannel", anything else "wordchannel".
	 */
	private String getToRoomStr(IMPlaneTicketInfo info) {
		String toStr = "room";
		//非房间
		if (info.room <= 0) {
			toStr = "room";
		} else if (info.audiotype == 1) {
			toStr = "voicechannel";
		} else {
			toStr = "wordchannel";
		}

		return toStr;
	}

	/**
	 * The place is "wordchannel" or "voicechannel" for group sessions, by roomType 0 or not, and
	 * "chat" for private ones. The target goes under key "enter" for the enter URI and under
	 * "jump" for any other URI.
	 */
	private void reportTicket(String toStr, String uri) {
		String fromStr = "";

		//频道
		if (mChatSession.type == 0) {
			if (mChatSession.roomType == 0) {
				fromStr = "wordchannel";
			} else {
				fromStr = "voicechannel";
			}
		} else {
			fromStr = "chat";
		}

		Map<String, String> parmars = new HashMap<>();
		parmars.put("place", fromStr);
		if (uri != null) {
			if (uri.equals("usr/click/enter/ticket")) {
				parmars.put("enter", toStr);
			} else {
				parmars.put("jump", toStr);
			}
		}

		KLog.debug(TAG, "reportTicket: from: " + fromStr + " to: " + toStr);
		DataReporter.reportData(uri, parmars);
	}

	/**
	 * Shows the toast each time input is forbidden, so each user action should check it once.
	 */
	private boolean isForbidInput() {
		if (mIsForbidInput) {
			ToastUtil.showShort("全员禁言中");
		}
		return mIsForbidInput;
	}

	/**
	 * Stores the flag even before the view exists. The field's focusability and long-click are
	 * switched only once mChatView is ready, so an earlier call affects only isForbidInput checks.
	 */
	public void forbidInput(boolean isForbid) {
		mIsForbidInput = isForbid;
		if (mChatView == null) {
			return;
		}
		if (isForbid) {
			mChatView.getChatInputView().getInputView().setFocusableInTouchMode(false);
			mChatView.getChatInputView().getInputView().setFocusable(false);
			mChatView.getChatInputView().getInputView().setLongClickable(false);
		} else {
			mChatView.getChatInputView().getInputView().setFocusableInTouchMode(true);
			mChatView.getChatInputView().getInputView().setFocusable(true);
			mChatView.getChatInputView().getInputView().setLongClickable(true);
		}
	}

	public void resetInput() {
		if (mChatView == null) {
			return;
		}
		ChatInputView chatInputView = mChatView.getChatInputView();
		chatInputView.getInputView().setText(null);
		chatInputView.dismissMenuLayout();
	}

	/**
	 * Hides the input and returns false in every case.
	 */
	public boolean onBackPressed() {
		super.onBackPressed();
		KLog.debug(TAG, "onBackPressed");
		hideMsgInput();
		return false;
	}

	/**
	 * Hides the keyboard and panels, hides the bar again in hidden-input mode, and hides the reply
	 * bar only for group sessions with roomType 1, keeping mReplyMsg so onInputShow can restore
	 * it. The host is then told input closed.
	 */
	public void hideMsgInput() {
		if (mChatView == null) {
			return;
		}
		SystemUtils.hideSoftInput(getActivity());
		ChatInputView chatInputView = mChatView.getChatInputView();
		chatInputView.dismissMenuLayout();
		if (mHideInput) {
			chatInputView.setVisibility(View.INVISIBLE);
		}

		if (mChatSession != null && mChatSession.type == 0 && mChatSession.roomType == 1) {
			mReplyView.setVisibility(View.GONE);
		}

		if (mOnMsgInputStateListener != null) {
			mOnMsgInputStateListener.onInputStateChange(false);
		}
	}

	public void showMsgInputView() {
		if (mChatView == null) {
			return;
		}
		mChatView.getChatInputView().setVisibility(View.VISIBLE);
		SystemUtils.showSoftInput(getActivity(), mChatView.getChatInputView().getInputView());
	}

	/**
	 * Shows the reply bar again if a reply is still pending, then tells the host that input
	 * opened.
	 */
	private void onInputShow() {
		if (mReplyMsg != null) {
			mReplyView.setVisibility(View.VISIBLE);
		}

		if (mOnMsgInputStateListener != null) {
			mOnMsgInputStateListener.onInputStateChange(true);
		}
	}

	public void setHideInput(boolean hideInput) {
		mHideInput = hideInput;
		if (mChatView == null) {
			return;
		}
		mChatView.getChatInputView().setVisibility(hideInput ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * A touch-down on any view other than the chat input view hides input. It returns false every
	 * time, so normal touch handling continues.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ChatInputView chatInputView = mChatView.getChatInputView();
			if (v.getId() != chatInputView.getId()) {
				hideMsgInput();
				return false;
			}
		}

		return false;
	}

	@Override
	protected void onNetworkConnected(int type) {
		super.onNetworkConnected(type);
		KLog.debug(TAG, "onNetworkConnected");
	}

	/**
	 * Going offline adds a local network-error notice through onMessageArrive, so it follows the
	 * same unread rules as real messages and is dropped while the presenter is not ready.
	 */
	@Override
	protected void onNetworkDisConnected() {
		super.onNetworkDisConnected();
		KLog.debug(TAG, "onNetworkDisConnected");
		showNetErrorNotice();
	}

	private void showNetErrorNotice() {
		NoticeInfo info = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_ALL);
		info.mNoticeType = NoticeInfo.NoticeType.TYPE_NET_ERROR;
		info.time = System.currentTimeMillis() / 1000;
		List<MessageExtend> list = new ArrayList<>(1);
		MessageExtend extend = new MessageExtend(info);
		list.add(extend);
		onMessageArrive(list);
	}

	public void setOnMsgInputStateListener(OnMsgInputStateListener onMsgInputStateListener) {
		mOnMsgInputStateListener = onMsgInputStateListener;
	}

	public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
		mOnAvatarClickListener = onAvatarClickListener;
	}

	public void setOnChatMsgInitCallback(OnChatMsgInitCallback onChatMsgInitCallback) {
		this.mOnChatMsgInitCallback = onChatMsgInitCallback;
	}

	/**
	 * State -3 triggers onInputShow. After that, unless the edit dialog is active, a pending
	 * mIsScrollList is consumed: an older page is refreshed to the newest one, and otherwise the
	 * list jumps to position 0.
	 */
	@Override
	public void onKeyBoardStateChanged(int state) {
		if (state == -3) {
			onInputShow();
		}
		if (!mReedittingMsg && mIsScrollList) {
			mIsScrollList = false;
			KLog.debug(TAG, "onKeyBoardStateChanged： " + state);
			if (mPresenter != null && !mPresenter.isNewList()) {
				mPresenter.refreshMsgList();
			} else if (mAdapter != null) {
				((LinearLayoutManager) mAdapter.getLayoutManager()).scrollToPosition(0);
			}
		}
	}

	/**
	 * Unread badge: scrolls to the newest message and clears the count, or refreshes when the list
	 * is not the newest page. Reply cancel drops the pending reply. @ badge: locates the message
	 * whose id is in the tag, a Long set by showAtHint and by reset.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_msg_unread: {
				if (mPresenter.isNewList()) {
					mAdapter.getLayoutManager().scrollToPosition(0);
					resetUnreadNum();
				} else {
					mPresenter.refreshMsgList();
				}
				break;
			}
			case R.id.iv_reply_cancel: {
				mReplyView.setVisibility(View.GONE);
				mReplyMsg = null;
				break;
			}
			case R.id.tv_at_unread: {
				locateToTargetMsg((long) v.getTag());
				mUnreadAtView.setVisibility(View.GONE);
				break;
			}
		}
	}

	private void resetUnreadNum() {
		mUnreadHintView.setVisibility(View.GONE);
		mUnreadNum = 0;
	}

	public void setOnDataInitListener(OnDataInitListener onDataInitListener) {
		this.mOnDataInitListener = onDataInitListener;
	}

	public void setOnAtClickListener(OnAtClickListener onAtClickListener) {
		mOnAtClickListener = onAtClickListener;
	}

	/**
	 * Acts only on RESULT_OK. The picker returns its selection under "selectItems". A captured
	 * photo is announced to the media scanner, sized with BitmapUtils (index 0 width, index 1
	 * height) and sent as one image. Request 300 inserts an @ with the picked nick and id,
	 * ignoring id -1 or an empty nick.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_PICK_IMG: {
					ArrayList<MediaFile> mediaFiles = (ArrayList<MediaFile>) data.getSerializableExtra("selectItems");
					sendImg(mediaFiles);
					break;
				}
				case REQUEST_CODE_TAKE_PHOTO: {
					Uri uri = UriUtils.getUri(getContext(), new File(mFilePath));
					getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

					MediaFile file = new MediaFile();
					file.setPath(mFilePath);
					int[] size = BitmapUtils.getBitmapSizeByOrient(mFilePath);
					file.setWidth(size[0]);
					file.setHeight(size[1]);
					file.setMediaType(MediaFile.TYPE_IMAGE);
					List<MediaFile> mediaFiles = new ArrayList<>(1);
					mediaFiles.add(file);
					sendImg(mediaFiles);
					break;
				}
				case 300: {
					String userName = data.getStringExtra("user_nick");
					long userId = data.getLongExtra("user_id", -1);
					if (userId != -1 && userName != null && !userName.isEmpty()) {
						inputAt(true, userId, userName);
					}
					break;
				}
			}
		}
	}

	/**
	 * Recall and delete both go through recallOrDelMsg. The click is reported when the dialog
	 * opens, and again on confirm.
	 */
	private void showRecallDialog(final MessageExtend message) {
		DataReporter.reportData("usr/click/withdraw/chat");
		DialogUtil.showNormalDialog(getContext(), "确定撤回这条消息？",
				"撤回的消息将从历史消息中移除",
				getText(R.string.common_ok), getText(R.string.cancel), new DialogUtil.DialogListener() {
					@Override
					public void onOKClick(DialogInterface dialogInterface) {
						mChatManager.recallOrDelMsg(mChatSession, message);
						dialogInterface.dismiss();
						DataReporter.reportData("usr/click/withdraw-confirm/chat");
					}

					@Override
					public void onCancelClick(DialogInterface dialogInterface) {
						dialogInterface.dismiss();
					}
				});
	}

	/**
	 * After confirming, the report is typed by role: owner deleting a manager's message, owner
	 * deleting a user's, or manager deleting a user's. Other roles and an empty sender id send no
	 * confirm report.
	 */
	private void showDelDialog(final MessageExtend message) {
		DataReporter.reportData("usr/click/delete/chat");
		DialogUtil.showNormalDialog(getContext(), "确定删除这条消息？",
				"删除后，消息将从历史消息中移除",
				getText(R.string.common_ok), getText(R.string.cancel), new DialogUtil.DialogListener() {
					@Override
					public void onOKClick(DialogInterface dialogInterface) {
						mChatManager.recallOrDelMsg(mChatSession, message);
						dialogInterface.dismiss();
						String id = message.getFromUser().getId();
						long uid;
						if (id != null
								&&
								!id.isEmpty()) {
							uid = Long.parseLong(id);
							if (isMeCreater()) {
								if (isUserManager(uid)) {
									DataReporter.reportDataMap("usr/click/delete-confirm/chat", "type", "owner_manager");
								} else {
									DataReporter.reportDataMap("usr/click/delete-confirm/chat", "type", "owner_user");
								}
							} else if (isMeManager()) {
								DataReporter.reportDataMap("usr/click/delete-confirm/chat", "type", "manager_user");
							}
						}
					}

					@Override
					public void onCancelClick(DialogInterface dialogInterface) {
						dialogInterface.dismiss();
					}
				});
	}

	/**
	 * The message being replied to. showReplyView sets it, createSendMsg consumes it on the next
	 * text, and the cancel button and reset clear it.
	 */
	private MessageExtend mReplyMsg;

	/**
	 * Starts a reply: stores the target, previews its content, sizes the reply bar to the input
	 * field's current width, and for someone else's message also inserts an @ of its author. The
	 * keyboard is shown at once and again 200 ms later on the main-thread handler.
	 */
	private void showReplyView(MessageExtend message) {
		if (isForbidInput()) {
			return;
		}

		long uid = StringUtils.toLong(message.getFromUser().getId(), 0);
		mReplyMsg = message;
		mTvReplyContent.displayText(message.msgInfo.getSMsgContent(), message.msgInfo.getSExtraContent(), message.msgInfo.getIContentType());

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mReplyView.getLayoutParams();
		layoutParams.width = mChatView.getChatInputView().getInputView().getWidth();
		mReplyView.setLayoutParams(layoutParams);
		mReplyView.requestLayout();

		mReplyView.setVisibility(View.VISIBLE);

		if (uid != UserManager.getInstance().getLoginDomiId()) {
			//input @
			IUser user = message.getFromUser();
			if (user != null) {
				AtEntity entity = new AtEntity();
				entity.atNick = user.getDisplayName();
				entity.atUid = StringUtils.toLong(user.getId(), 0);
				mChatView.inputAt(false, entity);
			}
		}

		mIsScrollList = true;
		showMsgInputView();
		mWeakHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SystemUtils.showSoftInput(getActivity(), mChatView.getChatInputView().getInputView());
			}
		}, 200);
	}

	/**
	 * Adds an @ mention only in group sessions, not while input is forbidden, and never for the
	 * logged-in user; showAt is passed straight to ChatView.inputAt. It then opens the keyboard
	 * the same way showReplyView does.
	 */
	private void inputAt(boolean showAt, long uid, String nick) {
		if (mChatSession.type != 0) {
			return;
		}

		if (isForbidInput()) {
			return;
		}

		if (uid == UserManager.getInstance().getLoginDomiId()) {
			return;
		}

		AtEntity entity = new AtEntity();
		entity.atNick = nick;
		entity.atUid = uid;
		mChatView.inputAt(showAt, entity);

		mIsScrollList = true;
		showMsgInputView();
		mWeakHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SystemUtils.showSoftInput(getActivity(), mChatView.getChatInputView().getInputView());
			}
		}, 200);
	}

	/**
	 * Copies the display text; when the message has extra content, the @ placeholders are mapped
	 * back with AtHelper.mapToStr first.
	 */
	private void copyMsg(MessageExtend message) {
		String msg = message.getText();

		if (message != null && message.msgInfo != null && message.mContentEntity != null) {
			msg = AtHelper.mapToStr(message.getText(), message.mContentEntity.at);
		}

		ClipboardUtils.setClipboardText(getContext(), msg);
	}

	/**
	 * Opens a full-screen edit dialog filled with the message's content, mapped to input form
	 * through its @ entities when present, with an emoji filter and, when present, an @ filter.
	 * mReedittingMsg stays true until dismissal so keyboard changes do not scroll the list; Save
	 * goes to msgEditFinished.
	 */
	private void showEditMsgDialog(final MessageExtend message) {
		updateReeditingStatus(true);
		View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_msg, null);
		mReeditEditText = layoutView.findViewById(R.id.msg_edittext);
		mReeditEditText.registerFilter(new DomiEmojiFilter());
		final IMExtraContentEntity extraContent = message.mContentEntity;

		if (extraContent != null) {
			mReeditEditText.registerFilter(new DomiAtFilter(extraContent.at));
			mReeditEditText.setText(AtHelper.mapSendToInput(message.msgInfo.sMsgContent, extraContent.at));
		} else {
			mReeditEditText.setText(message.msgInfo.sMsgContent);
		}

		mReeditMsgDialog = DialogUtil.showCustomDialog(getActivity(),
				layoutView, R.id.save_btn, R.id.cacel_textview, new DialogUtil.DialogListener() {
					@Override
					public void onOKClick(DialogInterface dialogInterface) {
						String newContent = mReeditEditText.getText().toString().trim();
						if (extraContent != null) {
							newContent = AtHelper.mapInputToSend(newContent, extraContent.at);
						}
						msgEditFinished(message, newContent);
					}

					@Override
					public void onCancelClick(DialogInterface dialogInterface) {
						hideReedditMsgDialog();
					}
				});
		WindowManager.LayoutParams params = mReeditMsgDialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		mReeditMsgDialog.getWindow().setAttributes(params);
		mReeditMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				updateReeditingStatus(false);
			}
		});

		mReeditMsgDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Clears mIsScrollList so the keyboard raised for the dialog does not scroll the
				// list afterwards.
				mIsScrollList = false;
				updateReeditingStatus(true);
			}
		});
	}

	/**
	 * Empty text on a sent message (server id set and not a resend) becomes a recall prompt, and
	 * empty text otherwise only shows a toast. Changed text on a sent message is re-edited on the
	 * server, while unchanged text closes the dialog. For an unsent or resent message the content
	 * is replaced and the message is sent again.
	 */
	private void msgEditFinished(MessageExtend message, String newContent) {

		if (TextUtils.isEmpty(newContent)) {
			if (!message.mIsResend && message.msgInfo.getLMsgID() != 0) {
				hideReedditMsgDialog();
				showRecallDialog(message);
			} else {
				ToastUtil.showShort(R.string.msg_cannot_empty);
			}
		} else {
			if (!message.mIsResend && message.msgInfo.getLMsgID() != 0) {
				if (!message.msgInfo.sMsgContent.equals(newContent)) {
					mChatManager.reeditGroupMsg(mChatSession, message, newContent);
				} else {
					hideReedditMsgDialog();
				}

			} else {
				message.msgInfo.sMsgContent = newContent;
				mChatManager.sendMsg(mChatSession, message);
			}
		}

	}

	private void updateReeditingStatus(boolean reedittingMsg) {
		mReedittingMsg = reedittingMsg;
	}

	/**
	 * Hides the dialog's keyboard before dismissing; the dismiss listener then clears
	 * mReedittingMsg.
	 */
	private void hideReedditMsgDialog() {
		if (mReeditEditText != null) {
			SystemUtils.hideSoftInput(getContext(), mReeditEditText);
		}
		if (mReeditMsgDialog != null && mReeditMsgDialog.isShowing()) {
			mReeditMsgDialog.dismiss();
		}
	}

	/**
	 * In group sessions, typing the trigger opens the channel member chooser with request code
	 * 300, which onActivityResult handles.
	 */
	@Override
	public void onAtUserTriggered() {
		if (mChatSession.type == 0) {
			JumpManager.gotoChooseChannelUserFragment(getActivity(), mChatSession.channelId, 300);
		}
	}

	/**
	 * Labels the card by whether its sender is the logged-in user and whether videoEnd is 1.
	 */
	private void reportVideoEndCardCliked(long uid, int videoEnd) {
		HashMap<String, String> params = new HashMap<>();
		if(uid == UserManager.getInstance().getLoginDomiId()) {
			params.put("user", "send");
		} else {
			params.put("user", "recieve");
		}
		if(videoEnd == 1) {
			params.put("status", "end");
		} else {
			params.put("status", "ing");
		}
		DataReporter.reportData("usr/click/card/im", params);
	}

	/**
	 * Runs once camera and storage permissions are both held, and starts the capture.
	 */
	@OnGranted({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void granted() {
		KLog.debug(TAG, "OnGranted");
		takePhoto();
	}

	@OnDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onDenied() {
	}

	@OnNeverAsk({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onNeverAsk() {
	}

	@OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onShowRationale() {
	}

	/**
	 * Refreshes the chat menu when a friend event concerns the peer of the bound private session;
	 * group sessions and other users are ignored. The event is delivered on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEvent(FriendsEvent friendsEvent) {
		if (mChatSession == null || mChatSession.type == 0
				|| mChatSession.targetUserId != friendsEvent.mTargetFriendId) {
			return;
		}

		mChatView.refreshChatMenu(mChatSession);
	}

	@Override
	public void hideFootView(boolean isHide) {
	}

	/**
	 * 头像点击回调
	 */
	public interface OnAvatarClickListener {
		void onAvatarClick(MessageExtend message);
	}

	/**
	 * hideMsgInput passes false and onInputShow passes true.
	 */
	public interface OnMsgInputStateListener {
		void onInputStateChange(boolean shouldHide);
	}

	public interface OnDataInitListener {
		/**
		 * Called when a pull-to-refresh finds the presenter missing or not initialised.
		 */
		void onDataInitFail();
	}

	public interface OnAtClickListener {
		/**
		 * Receives the message and the @ entity that was tapped in it.
		 */
		void OnAtClickListener(MessageExtend messageExtend, AtEntity atEntity);
	}

	public interface OnChatMsgInitCallback {
		/**
		 * Called first thing in onMsgListInit, before the offline and friend checks.
		 */
		void onChatMsgInitFinish();
	}
}
