/*
 * Bottom-anchored dialog for typing a text message with emoji and sending it as a danmaku request
 * for one room. showSend stores the room id and opens the dialog with the keyboard requested. Text
 * edits enable or disable the send button, the emoji icon swaps between the emoji panel and the
 * soft keyboard, and emoji taps insert text at the cursor. Tapping send trims the input and posts
 * a SendDanmakuReq through the ChatInterface obtained from NS, with a toast on error. The
 * comment-send listener callbacks drive a lazily created loading dialog and result toasts.
 */
package com.dallevex.domi.module.videogame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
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
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.metiontext.DomiMentionEditText;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.module.editor.PostSendModule;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.domi.utils.WeakHandler;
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

public class VideoMsgEditDialog extends SafeDialog implements SoftKeyboardSizeWatchLayout.OnResizeListener,
        View.OnClickListener, PostSendModule.OnCommentSendListener {

    private static final String TAG = "VideoMsgEditDialog";

    /**
     * Handler bound to the main looper; recoverInput uses it to run its delayed keyboard restore
     * on the UI thread.
     */
    private WeakHandler mHandler = new WeakHandler(Looper.getMainLooper());

    private DomiMentionEditText mEditText;
    private ImageView mIvEmojiSend;
    private TextView mTvSend;

    private SoftKeyboardSizeWatchLayout mKeyboardLayou;
    private View mContentView;

    private EmojiView mEmojiRl;

    /**
     * Room the message is sent to; set only by showSend, so it stays 0 if the dialog is opened
     * with plain show().
     */
    private long mRoomId;

    /**
     * Created on the first showLoding call and reused afterwards.
     */
    private Dialog mLoadingDialog;

    public VideoMsgEditDialog(@NonNull Context context) {
        super(context, R.style.Common_Dialog);
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_video_msg_edit, null);
        setContentView(mContentView);

        // Full width, content height and bottom gravity dock the input bar along the bottom edge
        // of the screen.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initView();

    }

    private void initView() {

        // softkeyboard layout
        mKeyboardLayou = (SoftKeyboardSizeWatchLayout) mContentView.findViewById(R.id.view_send_bar);
        // The resize callbacks this registers only write debug logs.
        mKeyboardLayou.addOnResizeListener(this);

        mIvEmojiSend = (ImageView) mContentView.findViewById(R.id.iv_emoji);
        mIvEmojiSend.setOnClickListener(this);
        mTvSend = (TextView) mContentView.findViewById(R.id.tv_send);
        // Starts disabled because the field starts empty; afterTextChanged re-evaluates it after
        // each edit.
        mTvSend.setEnabled(false);
        mTvSend.setOnClickListener(this);

        mEditText = (DomiMentionEditText) mContentView.findViewById(R.id.et_msg_input);
        // Every edit is run through DomiEmojiFilter.
        mEditText.registerFilter(new DomiEmojiFilter());
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field hides the emoji panel and brings the keyboard back, so only
                // one of the two input surfaces shows at a time.
                mEditText.requestFocus();
                mEmojiRl.setVisibility(View.GONE);

                SystemUtils.showSoftInput(getContext(), mEditText);

                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, for example placing the cursor.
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
                String message = s.toString();
                // Whitespace-only input counts as empty: "   " trims to length 0 and keeps send
                // disabled, while " a " enables it.
                if (TextUtils.isEmpty(message) || message.trim().length() < 1) {
                    mTvSend.setEnabled(false);
                } else {
                    mTvSend.setEnabled(true);
                }
            }
        });

        // emoji view
        mEmojiRl = (EmojiView) mContentView.findViewById(R.id.aurora_rl_emoji_container);
        mEmojiRl.setVisibility(View.GONE);
        // The panel's own send view is hidden; sending goes only through mTvSend.
        mEmojiRl.getSendTextView().setVisibility(View.GONE);
        mEmojiRl.getDelBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleCommonUtils.delClick(mEditText);
            }
        });

        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        EmoticonClickListener listener = new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                // The delete case is checked before the null check, because the delete cell is
                // bound with a null EmojiBean and still needs to reach delClick.
                if (isDelBtn) {
                    SimpleCommonUtils.delClick(mEditText);
                } else {
                    if (o == null) {
                        return;
                    }
                    // Only non-big-image actions insert text; clicks from the page built in
                    // addEmojiPageSetEntity always pass EMOTICON_CLICK_TEXT.
                    if (actionType != Constants.EMOTICON_CLICK_BIGIMAGE) {
                        String content = null;
                        if (o instanceof EmojiBean) {
                            content = ((EmojiBean) o).emoji;
                        } else if (o instanceof EmoticonEntity) {
                            content = ((EmoticonEntity) o).getContent();
                        }

                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        // The emoji text is inserted at the selection start, leaving text after
                        // the cursor in place.
                        int index = mEditText.getSelectionStart();
                        Editable editable = mEditText.getText();
                        editable.insert(index, content);
                    }
                }
            }
        };
        addEmojiPageSetEntity(pageSetAdapter, getContext(), listener);
        mEmojiRl.setAdapter(pageSetAdapter);

        // Panel height is 258dp converted to pixels; at a density of 3.0 that is about 774px.
        setEmojiPannelHeight(DensityUtil.dip2px(getContext(), 258));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_emoji:
                // Toggles between the two inputs: closing the panel reopens the keyboard, while
                // opening it clears focus and hides the keyboard.
                if (mEmojiRl.getVisibility() == View.VISIBLE) {
                    mEmojiRl.setVisibility(View.GONE);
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
     * Resets the input and the send button together, since setting the text to null also passes
     * through afterTextChanged.
     */
    public void clear() {
        mEditText.setText(null);
        mTvSend.setEnabled(false);
    }

    @Override
    public void dismiss() {
        // The keyboard and emoji panel are hidden before the dialog goes away, so the next opening
        // starts with the panel closed.
        SystemUtils.hideSoftInput(getContext(), mEditText);
        mEmojiRl.setVisibility(View.GONE);
        super.dismiss();
    }

    public void recoverInput() {
        // Waits 200ms before acting, and restores focus and the keyboard only if the emoji panel
        // is not showing, so an open panel is left as it is.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mEmojiRl.getVisibility() != View.VISIBLE) {
                    mEditText.requestFocus();
                    SystemUtils.showSoftInput(getContext(), mEditText);
                }
            }
        }, 200);
    }

    public void showSend(long roomId) {
        mRoomId = roomId;

        // Focus is requested before the window is shown, and SOFT_INPUT_STATE_VISIBLE asks the
        // window to show the keyboard for that focused field.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.show();
    }

    /**
     * Builds one emoji page set from EmojiHelper.sEmojiArray with setLine(5) and setRow(8) and
     * adds it to the adapter; each bound cell forwards taps to the given listener.
     */
    public void addEmojiPageSetEntity(PageSetAdapter pageSetAdapter, Context context,
                                      EmoticonClickListener onDisplayListener) {
        ArrayList<EmojiBean> emoticonEntities = EmojiHelper.sEmojiArray;
        int line = 5;
        EmoticonPageSetEntity defaultPageSetEntity =
                new EmoticonPageSetEntity.Builder()
                        .setLine(line)
                        .setRow(8)
                        .setEmoticonList(emoticonEntities)
                        .setIPageViewInstantiateItem(SimpleCommonUtils.getDefaultEmoticonPageViewInstantiateItem(new EmoticonDisplayListener<Object>() {
                            @Override
                            public void onBindView(int i, ViewGroup viewGroup, EmoticonsAdapter.ViewHolder viewHolder, Object o, boolean isDel) {
                                // Items are cast straight to EmojiBean; a null item is skipped
                                // unless it is the delete cell.
                                EmojiBean emojiBean = (EmojiBean) o;
                                if (emojiBean == null && !isDel) {
                                    return;
                                }
                                viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
                                if (isDel) {
                                    viewHolder.iv_emoticon.setImageResource(R.drawable.icon_del);
                                } else {
                                    // Non-delete cells take their image from the bean's icon via
                                    // EmojiHelper.getUriFromIcon.
                                    viewHolder.iv_emoticon.setImageURI(EmojiHelper.getUriFromIcon(emojiBean.icon));
                                }
                                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (onDisplayListener != null) {
                                            // emojiBean and isDel are the values captured for this
                                            // cell, so each tap reports the item it was bound
                                            // with.
                                            onDisplayListener.onEmoticonClick(emojiBean, Constants.EMOTICON_CLICK_TEXT, isDel);
                                        }
                                    }
                                });
                            }
                        }))
                        .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.GONE)
                        .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("icon_emoji"))
                        .build();

        pageSetAdapter.add(defaultPageSetEntity);
    }

    /**
     * Non-positive heights are ignored; otherwise the panel gets new layout params with full width
     * and the given height.
     */
    private void setEmojiPannelHeight(int keyboardHeight) {
        if (keyboardHeight > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
            mEmojiRl.setLayoutParams(params);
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
     * The first call creates the dialog through DialogUtil with the posting string and false;
     * later calls reshow the same instance.
     */
    private void showLoding() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.showLoadingDialog(mDialogContext, ResourceUtils.getString(R.string.comment_posting), false);
        } else {
            mLoadingDialog.show();
        }
    }

    /**
     * Safe to call before any loading dialog exists; it then does nothing.
     */
    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onCommentSendStart() {
        showLoding();
    }

    @Override
    public void onCommentSendProcess() {

    }

    @Override
    public void onCommentSendSucess() {
        dismissLoading();
        ToastUtil.showShort(ResourceUtils.getString(R.string.comment_success));
    }

    @Override
    public void onCommentSendFailed(String errMsg) {
        dismissLoading();
        // The failure toast shows the error text exactly as passed in.
        ToastUtil.showShort(errMsg);
    }

    private void sendMsg() {
        // Sending goes ahead only when ClickViewDelayHelper.enableClick3() returns true.
        if (!ClickViewDelayHelper.enableClick3()) {
            return;
        }

        // The trimmed text is sent; the send button guarantees it is non-empty when triggered by a
        // tap, but the input is not cleared afterwards here.
        String msg = mEditText.getText().toString().trim();
        // The request carries the requesting user id, mRoomId and the message, with its last two
        // arguments null; applySchedulers sets the threads the result is delivered on.
        NS.get(ChatInterface.class).sendDanmaku(new SendDanmakuReq(UserManager.getInstance().createRequestUserId(), mRoomId, msg, null, null))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SendDanmakuRsp>() {
                               @Override
                               public void accept(SendDanmakuRsp rsp) throws Exception {

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors are logged with the throwable and answered with a fixed
                                // short toast; no other state changes.
                                KLog.debug(TAG, "sendDanmaku failed: " + throwable);
                                ToastUtil.showShort("发送失败");
                            }
                        });
    }
}
