/*
 * Shows a full-width dialog at the bottom of the screen where the user types a text message for a
 * room and sends it as a danmaku request. The constructor inflates the layout and wires up the
 * input box, the emoji panel and the send button. showSend stores the room id and opens either the
 * emoji panel or the soft keyboard. Typing shows or hides the send button, and tapping it runs
 * sendMsg. sendMsg checks and reports the click, shows a loading dialog and sends the request,
 * then clears the text and closes on a zero return code, or shows a toast with the error. The
 * touch and emoji-button handlers each show either the panel or the keyboard and hide the other.
 */
package com.dallevex.domi.module.videocall.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.DOMI.SendDanmakuReq;
import com.duowan.DOMI.SendDanmakuRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.metiontext.DomiMentionEditText;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import domi.huya.com.imui.chatinput.emoji.Constants;
import domi.huya.com.imui.chatinput.emoji.EmojiBean;
import domi.huya.com.imui.chatinput.emoji.EmojiView;
import domi.huya.com.imui.chatinput.emoji.adapter.EmoticonsAdapter;
import domi.huya.com.imui.chatinput.emoji.adapter.PageSetAdapter;
import domi.huya.com.imui.chatinput.emoji.data.EmoticonEntity;
import domi.huya.com.imui.chatinput.emoji.data.EmoticonPageEntity;
import domi.huya.com.imui.chatinput.emoji.data.EmoticonPageSetEntity;
import domi.huya.com.imui.chatinput.emoji.listener.EmoticonClickListener;
import domi.huya.com.imui.chatinput.emoji.listener.EmoticonDisplayListener;
import domi.huya.com.imui.chatinput.emoji.listener.ImageBase;
import domi.huya.com.imui.chatinput.emoji.widget.SoftKeyboardSizeWatchLayout;
import domi.huya.com.imui.chatinput.utils.SimpleCommonUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the send bar's keyboard resize listener, but both callbacks only write a
 * debug log.
 */
public class VideoMsgEditDialog extends SafeDialog implements SoftKeyboardSizeWatchLayout.OnResizeListener, View.OnClickListener {

    private static final String TAG = "VideoMsgEditDialog";

    //视图
    private SoftKeyboardSizeWatchLayout mKeyboardLayou;
    /**
     * Root of the inflated layout; every child view below is looked up from it, so it must be set
     * before initView runs.
     */
    private View mContentView;
    private DomiMentionEditText mEditText;
    private EmojiView mEmojiRl;//表情
    private ImageView mIvEmojiSend;
    private TextView mTvSend;

    /**
     * Set on each showSend call and read by sendMsg for both the click report and the request; it
     * stays 0 until showSend is called.
     */
    private long mRoomId;
    /**
     * Created on the first send and reused after that; dismiss closes it together with this
     * dialog.
     */
    private Dialog mLoadingDialog;

    public VideoMsgEditDialog(@NonNull Context context) {
        super(context, R.style.Common_Dialog);
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_video_msg_edit, null);
        setContentView(mContentView);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Changes the window's layout attributes so the dialog spans the full width, wraps its
            // content height and sits at the bottom.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
        }
        setCancelable(true);
        // A tap outside cancels the dialog, which goes through the overridden dismiss and hides
        // the keyboard and the loading dialog.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        mKeyboardLayou = mContentView.findViewById(R.id.view_send_bar);
        mKeyboardLayou.addOnResizeListener(this);

        mIvEmojiSend = mContentView.findViewById(R.id.iv_emoji);
        mIvEmojiSend.setOnClickListener(this);
        mTvSend = mContentView.findViewById(R.id.tv_send);
        // The send button starts disabled and hidden; only the text watcher below turns it on.
        mTvSend.setEnabled(false);
        mTvSend.setVisibility(View.GONE);
        mTvSend.setOnClickListener(this);

        mEditText = mContentView.findViewById(R.id.et_msg_input);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.registerFilter(new DomiEmojiFilter());

        // This listener reads mEmojiRl, which is assigned later in initView, before any touch can
        // reach the view.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEditText.requestFocus();
                mEmojiRl.setVisibility(View.GONE);
                SystemUtils.showSoftInput(getContext(), mEditText);
                // Returning false leaves the touch unconsumed, so the edit text still handles it
                // and places the cursor.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sendContent = s.toString();
                // The trim check treats whitespace-only text as empty: "  " trims to length 0 and
                // hides the button, while " a" trims to length 1 and shows it.
                if(TextUtils.isEmpty(sendContent) || sendContent.trim().length() < 1) {
                    mTvSend.setEnabled(false);
                    mTvSend.setVisibility(View.GONE);
                } else {
                    mTvSend.setEnabled(true);
                    mTvSend.setVisibility(View.VISIBLE);
                }
            }
        });
        mEmojiRl  = mContentView.findViewById(R.id.aurora_rl_emoji_container);
        mEmojiRl.setVisibility(View.GONE);
        // The panel's own send view is hidden, and its delete button removes text from the edit
        // box through delClick.
        mEmojiRl.getSendTextView().setVisibility(View.GONE);
        mEmojiRl.getDelBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleCommonUtils.delClick(mEditText);
            }
        });
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                if (isDelBtn) {
                    SimpleCommonUtils.delClick(mEditText);
                } else {
                    if (o == null) {
                        return;
                    }
                    // Big-image clicks do nothing. Text emoticons are inserted at the cursor as
                    // the emoji string or the entity's content.
                    if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    } else {
                        String content = null;
                        if (o instanceof EmojiBean) {
                            content = ((EmojiBean) o).emoji;
                        } else if (o instanceof EmoticonEntity) {
                            content = ((EmoticonEntity) o).getContent();
                        }
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        // Inserting into the Editable fires afterTextChanged, so choosing an emoji
                        // makes the send button appear.
                        int index = mEditText.getSelectionStart();
                        Editable editable = mEditText.getText();
                        editable.insert(index, content);
                    }
                }
            }
        };
        addEmojiPageSetEntity(pageSetAdapter, getContext(), emoticonClickListener);
        mEmojiRl.setAdapter(pageSetAdapter);
        // The panel height is fixed at 300dp converted to pixels; at a density of 3 this is 900
        // px.
        int keyBoardHeight = DensityUtil.dip2px(getContext(), 300);
        setEmojiPannelHeight(keyBoardHeight);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_emoji:
                // Toggles between the two inputs: a visible panel gives way to the focused
                // keyboard, and otherwise the panel opens and the keyboard is hidden.
                if (mEmojiRl.getVisibility() == View.VISIBLE) {
                    mEmojiRl.setVisibility(View.GONE);
                    mEditText.requestFocus();
                    SystemUtils.showSoftInput(getContext(), mEditText);
                } else {
                    mEmojiRl.setVisibility(View.VISIBLE);
                    mEditText.clearFocus();
                    SystemUtils.hideSoftInput(getContext(), mEditText);
                }
                break;
            case R.id.tv_send:
                sendMsg();
                break;
        }
    }


    /**
     * Resets the panel to GONE so the next showSend starts from its own choice, and closes any
     * loading dialog still open.
     */
    @Override
    public void dismiss() {
        SystemUtils.hideSoftInput(getContext(), mEditText);
        mEmojiRl.setVisibility(View.GONE);
        dismissLoading();
        super.dismiss();
    }

    /**
     * Call this instead of plain show so the room id is recorded before anything can be sent.
     */
    public void showSend(long roomId, boolean isShowEmojiPanel) {
        mRoomId = roomId;
        if(isShowEmojiPanel) {
            mEmojiRl.setVisibility(View.VISIBLE);
            mEditText.clearFocus();
            // Sets the soft input mode to hidden when the panel opens and to visible otherwise, so
            // the keyboard matches the chosen input as the window appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            SystemUtils.hideSoftInput(getContext(), mEditText);
        } else {
            mEditText.requestFocus();
            Window window = getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        super.show();
    }

    /**
     * 添加Emoji
     */
    public void addEmojiPageSetEntity(PageSetAdapter adapter, Context context, EmoticonClickListener emoticonClickListener) {
        // Builds one page set from the shared emoji list, laid out 5 by 8 per page, with the
        // delete cell hidden.
        ArrayList<EmojiBean> emonjiList = EmojiHelper.sEmojiArray;
        EmoticonPageSetEntity emoticonPageSetEntity = new EmoticonPageSetEntity.Builder()
                .setLine(5)
                .setRow(8)
                .setEmoticonList(emonjiList)
                .setIPageViewInstantiateItem(SimpleCommonUtils.getDefaultEmoticonPageViewInstantiateItem(new EmoticonDisplayListener<Object>() {
                    @Override
                    public void onBindView(int i, ViewGroup viewGroup, EmoticonsAdapter.ViewHolder viewHolder, Object o, boolean isDelBtn) {
                        // When isDelBtn is true the item may be null, which is why the early
                        // return requires both a null bean and a non-delete cell.
                        final EmojiBean emojiBean = (EmojiBean) o;
                        if (emojiBean == null && !isDelBtn) {
                            return;
                        }
                        viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
                        if (isDelBtn) {
                            viewHolder.iv_emoticon.setImageResource(R.drawable.icon_del);
                        } else {
                            viewHolder.iv_emoticon.setImageURI(EmojiHelper.getUriFromIcon(emojiBean.icon));
                        }
                        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (emoticonClickListener != null) {
                                    // Always passes EMOTICON_CLICK_TEXT, so clicks from this grid
                                    // take the insert-text branch of the listener and never the
                                    // big-image branch.
                                    emoticonClickListener.onEmoticonClick(emojiBean, Constants.EMOTICON_CLICK_TEXT, isDelBtn);
                                }
                            }
                        });
                    }
                }))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.GONE)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("icon_emoji"))
                .build();
        adapter.add(emoticonPageSetEntity);
    }

    /**
     * Set emotion panel height
     */
    private void setEmojiPannelHeight(int keyBoardHeight) {
        // A height of zero or less leaves the panel's layout params unchanged.
        if (keyBoardHeight > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, keyBoardHeight
            );
            mEmojiRl.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void OnSoftPop(int height) {
        KLog.debug(TAG, "OnSoftPop");
    }

    @Override
    public void OnSoftClose() {
        KLog.debug(TAG, "OnSoftClose");
    }


    /**
     * Loading
     */
    private void showLoding() {
        // The first call creates the loading dialog through DialogUtil with the inherited
        // mDialogContext. Later calls show the same instance again.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.showLoadingDialog(mDialogContext,
                    ResourceUtils.getString(R.string.comment_posting), false);
        } else {
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 发送弹幕
     */
    private void sendMsg() {
        // Returns at once when ClickViewDelayHelper.enableClick3 reports false, before any report
        // or request is made.
        if (!ClickViewDelayHelper.enableClick3()) {
            return;
        }

        // Sends the trimmed text, so leading and trailing spaces never reach the request.
        String msg = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // The click is reported before the network check, so it is counted even when the device is
        // offline.
        Map<String, String> mapRefer = new HashMap<>(1);
        mapRefer.put("roomid", mRoomId + "");
        DataReporter.reportData("usr/click/send/chatpage", mapRefer);

        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.common_no_network));
            return;
        }

        showLoding();

        // The request carries the user id, the room id and the message, plus two null fields.
        // applySchedulers is applied to the call chain before subscribing.
        NS.get(ChatInterface.class).sendDanmaku(new SendDanmakuReq(UserManager.getInstance().createRequestUserId(), mRoomId, msg, null, null))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SendDanmakuRsp>() {
                    @Override
                    public void accept(SendDanmakuRsp rsp) throws Exception {
                        int code = rsp.tRetCode.getICode();
                        String errorMessage = rsp.tRetCode.sMsg;

                        // These callbacks can run after the dialog has closed, so the loading
                        // dialog and the text are touched only while it is still showing.
                        if(isShowing()) {
                            dismissLoading();
                        }

                        // A return code of 0 means success: the text is cleared and the dialog
                        // closes. Any other code shows the server's message in a toast.
                        if (code == 0) {
                            if(isShowing()) {
                                mEditText.setText("");
                                dismiss();
                            }
                        } else {
                            ToastUtil.showShort(errorMessage);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any error the loading dialog closes if still showing, and a fixed
                        // "send failed" toast is shown.
                        if(isShowing()) {
                            dismissLoading();
                        }
                        ToastUtil.showShort("发送失败");
                    }
                });
    }
}
