/*
 * Shows a bottom-anchored dialog for writing a comment, or a reply to a comment, on a post, and
 * passes it to PostSendModule. A comment holds text with emoji and @mentions, plus at most one
 * picked image or video. showSend or showReply must run before sending, because sendComment and
 * the @ trigger read mPostInfo. The image picker and the channel user chooser are started against
 * the owning activity with request codes; setLocalImg and inputAt are the public entry points for
 * the media and mention they produce. The send button's enabled state is kept by the text watcher,
 * setLocalImg, the preview-delete click and clear. The module reports back through the
 * OnCommentSendListener callbacks, which drive a loading dialog and toasts.
 */
package com.dallevex.domi.module.channel.widget;

import android.app.Activity;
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

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.metiontext.DomiMentionEditText;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.alibaba.OSSWrapper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.imagepicker.ImagePicker;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.module.channel.ui.ChooseChannelUserFragment;
import com.dallevex.domi.module.chat.VideoPlayActivity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.module.editor.PostSendModule;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.domi.utils.WeakHandler;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.filters.DomiAtFilter;
import com.dallevex.domi.widget.metiontext.helper.AtHelper;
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

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 评论回复 发布弹窗
 *
 */
public class CommentInputDialog extends SafeDialog
        implements SoftKeyboardSizeWatchLayout.OnResizeListener, View.OnClickListener, PostSendModule.OnCommentSendListener {
    private static final String TAG = CommentInputDialog.class.getSimpleName();

    /**
     * Request code ImagePicker.start receives in gotoImgGalary, so the owning activity's result
     * for this code belongs to this dialog.
     */
    public static final int REQUEST_CODE_PICK_IMG = 1222;

    /**
     * Set by showSend and showReply; its channel, room and post ids are read when sending and when
     * the @ trigger opens the user chooser.
     */
    private PostInfo mPostInfo;
    /**
     * Non-null only in reply mode; dismiss and clear both drop it, so a reply target does not
     * carry into the next showing.
     */
    private CommentInfo mReplyComment;
    /**
     * The single attached image or video; its presence alone is enough to enable sending with
     * empty text.
     */
    private MediaFile mLocalMedia;
    /**
     * Entry-point code set by the show methods and turned into a string by getFromStr; stays -1
     * until a show call.
     */
    private int mFrom = -1;
    /**
     * Main-looper handler used only to delay reopening the keyboard in recoverInput.
     */
    private WeakHandler mHandler = new WeakHandler(Looper.getMainLooper());
    //view
    private View mContentView;
    private TextView mTvTitle;
    private View mViewPrev, mDelPrev;
    private ImageView mIvPlay;
    private ImageView mIvPreview;
    private View mViewEmptyArea;

    private ImageView mIvEmojiSend;
    private ImageView mIvImgSend;
    private TextView mTvSend;
    private EmojiView mEmojiRl;
    private DomiMentionEditText mEditText;
    private SoftKeyboardSizeWatchLayout mKeyboardLayou;

    /**
     * Remembers each mention entity added through inputAt; sendComment reads its at map to turn
     * display text into send text.
     */
    private DomiAtFilter mDomiAtFilter;
    /**
     * Fetched in the constructor after initView; the dialog registers itself as this module's
     * comment listener on every send.
     */
    private PostSendModule mPostModule;


    /**
     * Created on the first send start and reused afterwards.
     */
    private Dialog mLoadingDialog;

    /**
     * Full-width, content-height window pinned to the bottom; touching outside or the empty area
     * closes it.
     */
    public CommentInputDialog(@NonNull Activity activity) {
        super(activity,R.style.Common_Dialog);
        mContentView = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_input,null);
        setContentView(mContentView);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // initView looks views up in mContentView, so it needs the inflated layout set first.
        initView();
        mPostModule = ArkValue.getModule(PostSendModule.class);
    }

    private void initView(){
        mKeyboardLayou = mContentView.findViewById(R.id.view_send_bar);
        mKeyboardLayou.addOnResizeListener(this);

        mDelPrev = mContentView.findViewById(R.id.iv_del_img);
        mDelPrev.setOnClickListener(this);
        mIvPreview = mContentView.findViewById(R.id.iv_img_preview);
        mTvTitle = mContentView.findViewById(R.id.tv_comment_title);
        mViewPrev = mContentView.findViewById(R.id.view_img_preview);
        mViewPrev.setOnClickListener(this);
        mIvPlay = mContentView.findViewById(R.id.iv_video);
        mIvPlay.setVisibility(View.GONE);
        mViewEmptyArea = mContentView.findViewById(R.id.view_empty_area);
        mViewEmptyArea.setOnClickListener(this);

        mIvEmojiSend = mContentView.findViewById(R.id.iv_emoji);
        mIvEmojiSend.setOnClickListener(this);
        mIvImgSend = mContentView.findViewById(R.id.iv_img);
        mIvImgSend.setOnClickListener(this);
        mTvSend = mContentView.findViewById(R.id.tv_send);
        // Starts disabled; it is enabled only once there is non-blank text or an attached media
        // file.
        mTvSend.setEnabled(false);
        mTvSend.setOnClickListener(this);

        mEditText = mContentView.findViewById(R.id.et_comment_input);
        mEditText.registerFilter(new DomiEmojiFilter());
        mDomiAtFilter = new DomiAtFilter(null);
        // The at filter starts with no known mentions (null) and is kept in a field so later
        // inserts and sends share the same map.
        mEditText.registerFilter(mDomiAtFilter);
        // Touching the box switches from the emoji panel back to the keyboard; returning false
        // lets the EditText still handle the touch itself, for example to place the cursor.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击编辑框 getFocus
                mEditText.requestFocus();
                // mEmojiRl is assigned later in initView, but this listener only runs on a touch,
                // after init has finished.
                mEmojiRl.setVisibility(View.GONE);
                SystemUtils.showSoftInput(getContext(), mEditText);
                return false;
            }
        });
        mEditText.setTextTrigger(new DomiMentionEditText.TextTrigger() {
            @Override
            public void onAtUserTriggered() {
                // Needs mPostInfo already set by a show call and the dialog context to be an
                // Activity, because of the cast.
                JumpManager.gotoChooseChannelUserFragment((Activity)mDialogContext,mPostInfo.lChannelId, ChooseChannelUserFragment.REQUEST_CODE);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Send rule: "  " trims to length 0, so the button is disabled unless media is
                // attached; " a" enables it.
                if ((!TextUtils.isEmpty(content) && content.trim().length() >= 1) || mLocalMedia != null) {
                    mTvSend.setEnabled(true);
                } else {
                    mTvSend.setEnabled(false);
                }
            }
        });

        //表情面板
        mEmojiRl = mContentView.findViewById(R.id.aurora_rl_emoji_container);
        mEmojiRl.setVisibility(View.GONE);
        // Hides the emoji panel's own send button, so the panel never sends and the tv_send button
        // is the only way to send.
        mEmojiRl.getSendTextView().setVisibility(View.GONE);
        mEmojiRl.getDelBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleCommonUtils.delClick(mEditText);
            }
        });

        PageSetAdapter emojiPageSetAdapter = new PageSetAdapter();
        EmoticonClickListener listener = new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

                if (isDelBtn) {
                    SimpleCommonUtils.delClick(mEditText);
                } else {

                    if (o == null) {
                        return;
                    }
                    // Big-image emoticon clicks are ignored; only emoji and emoticon text is
                    // inserted.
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
                        // Text is inserted at the selection start without replacing any selected
                        // range.
                        int index = mEditText.getSelectionStart();/*获取光标所在位置*/
                        Editable editable = mEditText.getText();
                        editable.insert(index, content);/*光标所在位置插入文字*/
                    }
                }
            }
        };

        addEmojiPageSetEntity(emojiPageSetAdapter, getContext(), listener);

        mEmojiRl.setAdapter(emojiPageSetAdapter);
        // Fixes the panel height at 258 dp, converted to pixels for the current screen density.
        setEmojiPannelHeight(DensityUtil.dip2px(getContext(),258));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Removing media disables send only when the trimmed text is also empty, the same rule
            // the text watcher uses.
            case R.id.iv_del_img:
                mLocalMedia = null;
                mViewPrev.setVisibility(View.GONE);
                if(TextUtils.isEmpty(mEditText.getText().toString().trim())){
                    mTvSend.setEnabled(false);
                }
                break;
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.iv_emoji:
                // Toggles between emoji panel and keyboard, so at most one of them is shown at a
                // time.
                if(mEmojiRl.getVisibility() == View.VISIBLE){
                    mEmojiRl.setVisibility(View.GONE);
                    SystemUtils.showSoftInput(getContext(), mEditText);
                }else{
                    mEmojiRl.setVisibility(View.VISIBLE);
                    mEditText.clearFocus();
                    SystemUtils.hideSoftInput(getContext(), mEditText);
                }
                break;
            case R.id.iv_img:
                gotoImgGalary();
                break;
            case R.id.view_img_preview:
                gotoPreview();
                break;
            case R.id.view_empty_area:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * setText(null) also fires the text watcher; the post and from code are kept.
     */
    public void clear(){
        mReplyComment = null;
        mLocalMedia = null;
        mViewPrev.setVisibility(View.GONE);
        mEditText.setText(null);
        mTvSend.setEnabled(false);
    }

    @Override
    public void dismiss() {
        SystemUtils.hideSoftInput(getContext(), mEditText);
        mEmojiRl.setVisibility(View.GONE);
        mReplyComment = null;
        super.dismiss();
    }

    /**
     * Enables send unconditionally and shows a rounded preview, corner radius dp_4; any type other
     * than an image gets the play overlay.
     */
    public void setLocalImg(MediaFile localImg){
        mLocalMedia = localImg;
        mTvSend.setEnabled(true);
        ApplicationController.getImageLoader().loadRoundImage(
                mLocalMedia.getPath(), mIvPreview,
                R.drawable.aurora_picture_not_found,(int)ResourceUtils.getDimen(getContext(), R.dimen.dp_4));
        mViewPrev.setVisibility(View.VISIBLE);
        // 图片不显示播放图标
        if(mLocalMedia.getMediaType() == MediaFile.TYPE_IMAGE){
            mIvPlay.setVisibility(View.GONE);
        }else{
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a 200 ms delay on the main looper, refocuses the input and reopens the keyboard, but
     * only if the emoji panel is not showing.
     */
    public void recoverInput(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mEmojiRl.getVisibility() != View.VISIBLE){
                    //弹出键盘
                    mEditText.requestFocus();
                    SystemUtils.showSoftInput(getContext(), mEditText);
                }
            }
        },200);
    }

    /**
     * The entity is registered with the at filter before the text is inserted, so sendComment can
     * later match the formatted nickname back to it; null is ignored.
     */
    public void inputAt(boolean isFromSave, AtEntity at){
        if(at == null){
            return;
        }
        List<String> ats = new ArrayList<>(1);
        ats.add(AtHelper.formatAtInputText(at.atNick));
        mDomiAtFilter.addAt(at);
        mEditText.inputAt(isFromSave,ats);
    }

    /**
     * Sets the generic title, and the visible soft-input state asks for the keyboard when the
     * window shows.
     */
    public void showSend(PostInfo postInfo, int from){
        mPostInfo = postInfo;
        mFrom = from;
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        mTvTitle.setText(ResourceUtils.getString(R.string.comment_input_title));
        //显示时弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.show();
    }

    /**
     *
     * @param postInfo
     * @param comment   回复评论对象
     * @param from
     */
    public void showReply(PostInfo postInfo, CommentInfo comment, int from){
        // Reply mode: the title names the target account's nickname; without account info the
        // title keeps whatever text it had before.
        mReplyComment = comment;
        mPostInfo = postInfo;
        mFrom = from;
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        AccountInfo targetAccount = comment.getTAccountInfo();
        if(targetAccount != null){
            mTvTitle.setText(String.format(ResourceUtils.getString(R.string.comment_reply_title),
                    targetAccount.getSNick()));
        }
        //显示时弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.show();
    }

    private void sendComment(){

        // Rapid repeat taps return early when ClickViewDelayHelper reports the click is not
        // allowed.
        if(!ClickViewDelayHelper.enableClick3()){
            return;
        }

        String content = mEditText.getText().toString().trim();
        // Mentions are looked up in the trimmed text; with none, the text is sent as typed,
        // otherwise AtHelper rewrites it into its send form.
        List<AtEntity> ats = AtHelper.getTargetAtList(content,mDomiAtFilter.getAtMap());
        String sendContent = null;
        if(ats == null || ats.isEmpty()){
            sendContent = content;
        }else{
            sendContent = AtHelper.mapInputToSend(content,ats);
        }
        String atText = null;
        long lTarget = 0;
        long lSourceReplyId = 0;
        // For a top-level comment the target uid and source reply id stay 0 and atText stays null;
        // a reply takes them from the replied comment's sender, id and nickname.
        if(mReplyComment != null){
            lTarget = mReplyComment.lFromUid;
            lSourceReplyId = mReplyComment.lCommentId;

            AccountInfo targetAccount = mReplyComment.getTAccountInfo();

            if(targetAccount != null){
                atText = targetAccount.getSNick();
            }
        }

        // Set on each send so the start, success and failure callbacks come back to this dialog.
        mPostModule.setOnCommentSendListener(this);

        mPostModule.sendComment(mPostInfo.lChannelId,mPostInfo.lRoomId,mPostInfo.lPostId,
                sendContent,mLocalMedia,ats,lTarget,atText,lSourceReplyId,getFromStr());
    }

    private void gotoImgGalary(){
        // Refreshes the upload key through the OSSManager instance if it has expired, before any
        // media is picked.
        OSSWrapper wrapper = OSSManager.getInstance(1);
        if(wrapper!= null){
            wrapper.updateKeyIfExpire();
        }

        // Camera, images and videos are all offered, but one type and at most one item can be
        // chosen.
        ImagePicker.getInstance()
                .showCamera(true)
                .showImage(true)
                .showVideo(true)
                .setSingleType(true)
                .setMaxCount(1)
                .start((Activity) mDialogContext, REQUEST_CODE_PICK_IMG);
    }

    /**
     * An image is wrapped as a single MessageExtend with its path as the message content and
     * opened at index 0; a video opens in the player; any other type, or no media, does nothing.
     */
    private void gotoPreview(){
        if(null != mLocalMedia){
            if(mLocalMedia.getMediaType() == MediaFile.TYPE_IMAGE){
                ArrayList<MessageExtend> previewList = new ArrayList<>(1);
                MessageExtend msgEx = new MessageExtend();
                MsgInfo msgInfo = new MsgInfo();
                msgInfo.sMsgContent = mLocalMedia.getPath();
                msgEx.msgInfo = msgInfo;
                previewList.add(msgEx);

                JumpManager.gotoImagePreview(getContext(), 0, previewList);
            }else if (mLocalMedia.getMediaType() == MediaFile.TYPE_VIDEO){
                VideoPlayActivity.launch(getContext(), mLocalMedia.getPath());
            }
        }
    }

    /**
     * 添加表情页
     */
    public void addEmojiPageSetEntity(PageSetAdapter emojiPageSetAdapter, Context context, EmoticonClickListener listener) {
        ArrayList<EmojiBean> emojiArray = EmojiHelper.sEmojiArray;
        emojiPageSetAdapter.add(new EmoticonPageSetEntity.Builder()
                .setLine(5)
                .setRow(8)
                .setEmoticonList(emojiArray)
                .setIPageViewInstantiateItem(SimpleCommonUtils.getDefaultEmoticonPageViewInstantiateItem(new EmoticonDisplayListener<Object>() {
                    @Override
                    public void onBindView(final int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, final Object object, final boolean isDelBtn) {
                        final EmojiBean emojiBean = (EmojiBean) object;
                        // Cells with no emoji that are not the delete button are left unbound.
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
                            public void onClick(View v) {

                                if (null != listener) {
                                    listener.onEmoticonClick(emojiBean, Constants.EMOTICON_CLICK_TEXT, isDelBtn);
                                }

                            }
                        });
                    }
                }))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.GONE)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("icon_emoji"))
                .build());
    }

    /**
     * Non-positive heights are ignored and the layout's own size is kept.
     */
    private void setEmojiPannelHeight(int height){
        if(height > 0){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mEmojiRl.setLayoutParams(lp);
        }
    }

    /**
     * Keyboard size changes are only logged.
     */
    @Override
    public void OnSoftPop(int height) {
        KLog.debug(TAG,"OnSoftPop");

    }

    @Override
    public void OnSoftClose() {
        KLog.debug(TAG,"OnSoftClose");

    }

    /**
     * Only the loading dialog and toasts react to the send; the input dialog stays open and its
     * text is not cleared here.
     */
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
    public void onCommentSendFailed(String err) {
        dismissLoading();
        ToastUtil.showShort(err);

    }



    /**
     * The first call builds the dialog through DialogUtil; later calls reshow the same instance.
     */
    private void showLoding(){
        if(mLoadingDialog == null){
            mLoadingDialog = DialogUtil.showLoadingDialog(mDialogContext,
                    ResourceUtils.getString(R.string.comment_posting),false);
        }else{
            mLoadingDialog.show();
        }

    }

    private void dismissLoading(){
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }

    
    /**
     * Maps mFrom to a source label: 11 or 12 both give "card_room", 5 or 6 give "room"; any
     * unlisted code, including the initial -1, returns an empty string.
     */
    private String getFromStr(){
        String fromStr = "";
        switch (mFrom){
            case 7:
                fromStr = "card_topic";
                break;
            case 16:
                fromStr = "profile";
                break;
            case 11:
            case 12:
                fromStr = "card_room";
                break;
            case 5:
            case 6:
                fromStr = "room";
                break;
            case 15:
                fromStr = "remark";
                break;
            case 17:
                fromStr = "square";
                break;
            case 4:
                fromStr = "at";
                break;
            case 3:
                fromStr = "like";
                break;
            case 2:
                fromStr = "push";
                break;
            case 1:
                fromStr = "announcement";
                break;
        }
        return fromStr;
    }
}
