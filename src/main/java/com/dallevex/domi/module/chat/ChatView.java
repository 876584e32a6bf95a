/*
 * Holds the chat screen together after initModule has found the message list and the input bar,
 * added the emoji and @ filters and filled the emoji panel. The @ filter created there is shared:
 * inputAt fills it with users and getAtList reads it back to turn "[@nick]" into uids. Keyboard
 * changes are worked out from onSizeChanged and reported only after initModule has set mHasInit.
 * setMenuClickListener and setMoreMenuClickListener use the input bar directly, so they need
 * initModule to have run first.
 */
package com.dallevex.domi.module.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.ark.ArkValue;
import com.dallevex.domi.R;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.module.chat.entity.ChatSessionEntity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.filters.DomiAtFilter;
import com.dallevex.domi.widget.metiontext.helper.AtHelper;

import domi.huya.com.imui.chatinput.ChatInputView;
import domi.huya.com.imui.chatinput.emoji.Constants;
import domi.huya.com.imui.chatinput.emoji.EmojiBean;
import domi.huya.com.imui.chatinput.emoji.adapter.EmoticonsAdapter;
import domi.huya.com.imui.chatinput.emoji.adapter.PageSetAdapter;
import domi.huya.com.imui.chatinput.emoji.data.EmoticonEntity;
import domi.huya.com.imui.chatinput.emoji.data.EmoticonPageEntity;
import domi.huya.com.imui.chatinput.emoji.data.EmoticonPageSetEntity;
import domi.huya.com.imui.chatinput.emoji.listener.EmoticonClickListener;
import domi.huya.com.imui.chatinput.emoji.listener.EmoticonDisplayListener;
import domi.huya.com.imui.chatinput.emoji.listener.ImageBase;
import domi.huya.com.imui.chatinput.emoji.widget.EmoticonsEditText;
import domi.huya.com.imui.chatinput.listener.OnMenuClickListener;
import domi.huya.com.imui.chatinput.more.adapter.MoreMenuAdapter;
import domi.huya.com.imui.chatinput.more.entity.MoreMenuEntity;
import domi.huya.com.imui.chatinput.utils.SimpleCommonUtils;
import domi.huya.com.imui.messagelist.messages.MessageList;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天界面：消息列表 + 输入栏。
 * The list and the input bar come from the layout; initModule looks them up, sets up the emoji
 * panel and the @ handling of the input, and from then on the view reports soft keyboard changes
 * through {@link OnKeyboardChangedListener}.
 */
public class ChatView extends RelativeLayout {

    /**
     * Both states are negative and are passed as is to onKeyBoardStateChanged.
     */
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;

    /**
     * More-menu types, handled by ChatFragment: 1 album, 2 camera, 3 video call.
     */
    private static final int MENU_TYPE_ALBUM = 1;
    private static final int MENU_TYPE_CAMERA = 2;
    private static final int MENU_TYPE_VIDEO_CALL = 3;

    private MessageList mMsgList;
    private ChatInputView mChatInput;
    /**
     * Created in initModule; until then getAtList returns null.
     */
    private DomiAtFilter mAtFilter;
    private OnKeyboardChangedListener mKeyboardListener;
    private boolean mHasInit;
    /**
     * Becomes true when a shrink is seen, so that a later grow is reported as a hide only after a
     * show.
     */
    private boolean mHasKeyboard;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initModule() {
        // The list and the input are normally children of this view; a layout may also put them
        // beside it.
        View scope = getParent() instanceof View ? (View) getParent() : this;
        // Searches this view's subtree first, then the parent's. If neither holds a list, mMsgList
        // stays null and setAdapter does nothing.
        mMsgList = findChild(this, MessageList.class);
        if (mMsgList == null) {
            mMsgList = findChild(scope, MessageList.class);
        }
        mChatInput = findChild(this, ChatInputView.class);
        if (mChatInput == null) {
            mChatInput = findChild(scope, ChatInputView.class);
        }
        // Without any input bar in the layout, one is created and pinned to the bottom of this
        // view, so the code below always has an input.
        if (mChatInput == null) {
            mChatInput = new ChatInputView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(mChatInput, lp);
        }

        // The cast needs the input bar's edit view to be an EmoticonsEditText; any other type
        // throws ClassCastException here.
        EmoticonsEditText input = (EmoticonsEditText) mChatInput.getInputView();
        input.registerFilter(new DomiEmojiFilter());
        mAtFilter = new DomiAtFilter(null);
        input.registerFilter(mAtFilter);

        initEmoji();
        // Set last, so layout passes that happen during setup do not count as keyboard changes.
        mHasInit = true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findChild(View view, Class<T> clazz) {
        if (clazz.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T child = findChild(group.getChildAt(i), clazz);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Emoji pages are built from the emoji list that EmojiHelper loaded; a click inserts the emoji
     * code at the cursor, the delete cell deletes backwards.
     */
    private void initEmoji() {
        final EmoticonsEditText input = (EmoticonsEditText) mChatInput.getInputView();
        final EmoticonClickListener listener = new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                if (isDelBtn) {
                    SimpleCommonUtils.delClick(input);
                    return;
                }
                // Big-image clicks and null items insert nothing; only text emoji go into the
                // input.
                if (o == null || actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    return;
                }
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // getSelectionStart is -1 when the field has no cursor. Math.max turns that into
                // 0, so the emoji goes to the start and no IndexOutOfBoundsException is thrown.
                int index = input.getSelectionStart();
                Editable editable = input.getText();
                editable.insert(Math.max(index, 0), content);
            }
        };

        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        // The page set is built from the EmojiHelper.sEmojiArray content at this moment, so emoji
        // loaded later do not appear until initEmoji runs again.
        pageSetAdapter.add(new EmoticonPageSetEntity.Builder()
                .setLine(5)
                .setRow(8)
                .setEmoticonList(EmojiHelper.sEmojiArray)
                .setIPageViewInstantiateItem(SimpleCommonUtils.getDefaultEmoticonPageViewInstantiateItem(new EmoticonDisplayListener<Object>() {
                    @Override
                    public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object object, final boolean isDelBtn) {
                        // The cast expects every item in sEmojiArray to be an EmojiBean; the
                        // delete cell may come with a null object and still gets bound.
                        final EmojiBean emojiBean = (EmojiBean) object;
                        if (emojiBean == null && !isDelBtn) {
                            return;
                        }
                        viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
                        if (isDelBtn) {
                            viewHolder.iv_emoticon.setImageResource(R.drawable.icon_del);
                        } else {
                            viewHolder.iv_emoticon.setImageURI(EmojiHelper.getUriFromIcon(emojiBean.icon));
                        }
                        viewHolder.rootView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Always passes EMOTICON_CLICK_TEXT, so clicks from these cells
                                // never hit the big-image return in the listener.
                                listener.onEmoticonClick(emojiBean, Constants.EMOTICON_CLICK_TEXT, isDelBtn);
                            }
                        });
                    }
                }))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("icon_emoji"))
                .build());
        mChatInput.getEmojiContainer().setAdapter(pageSetAdapter);
    }

    /**
     * Album and camera are always there; a private chat with a friend also offers the video call.
     */
    public void refreshChatMenu(ChatSessionEntity chatSession) {
        if (mChatInput == null) {
            return;
        }
        List<MoreMenuEntity> menus = new ArrayList<>();
        menus.add(new MoreMenuEntity(MENU_TYPE_ALBUM, "相册", R.drawable.ic_chat_more_picture));
        menus.add(new MoreMenuEntity(MENU_TYPE_CAMERA, "拍摄", R.drawable.ic_chat_more_camera));
        // A null session or a session of type 0 keeps only album and camera. Any other type adds
        // the video call only when FriendsModule is loaded and lists targetUserId as a friend.
        if (chatSession != null && chatSession.type != 0) {
            FriendsModule friendsModule = ArkValue.getModule(FriendsModule.class);
            if (friendsModule != null && friendsModule.isMyFriend(chatSession.targetUserId)) {
                menus.add(new MoreMenuEntity(MENU_TYPE_VIDEO_CALL, "视频开黑", R.drawable.ic_video_call));
            }
        }
        // Replaces the whole menu on each call, so it can be called again when the session or
        // friend list changes.
        mChatInput.setUpMoreMenuItems(menus);
    }

    public void setAdapter(MsgListAdapter<MessageExtend> adapter) {
        if (mMsgList != null) {
            mMsgList.setAdapter(adapter);
        }
    }

    public ChatInputView getChatInputView() {
        return mChatInput;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mChatInput.setMenuClickListener(listener);
    }

    public void setMoreMenuClickListener(MoreMenuAdapter.OnMoreMenuItemClickListener listener) {
        mChatInput.setMoreMenuClickListener(listener);
    }

    public void setKeyboardChangedListener(OnKeyboardChangedListener listener) {
        mKeyboardListener = listener;
    }

    /**
     * Puts "[@nick]" into the input (replacing the typed '@' when showAt) and remembers the user,
     * so that getAtList can map the nick back to the uid when sending.
     */
    public void inputAt(boolean showAt, AtEntity entity) {
        if (entity == null || mChatInput == null) {
            return;
        }
        EmoticonsEditText input = (EmoticonsEditText) mChatInput.getInputView();
        // With an empty input there is no typed '@' to replace, so showAt is turned off and
        // "[@nick]" is simply inserted.
        if (showAt && input.getText().length() == 0) {
            showAt = false;
        }
        // Adding the user before inserting the text means the filter already knows the nick when
        // it sees the new span.
        mAtFilter.addAt(entity);
        input.inputAt(showAt, Collections.singletonList(AtHelper.formatAtInputText(entity.atNick)));
    }

    /**
     * @return the users whose "[@nick]" is in the text, or null when there is none
     */
    public List<AtEntity> getAtList(String msgContent) {
        if (mAtFilter == null) {
            return null;
        }
        return AtHelper.getTargetAtList(msgContent, mAtFilter.getAtMap());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips changes before init, the first layout (oldh is 0) and width changes such as a
        // rotation, which are not keyboard changes.
        if (!mHasInit || oldh <= 0 || w != oldw) {
            return;
        }
        // For a screen 2000 px high the threshold is 400. A drop from 1800 to 1100 (700) is a
        // show, a rise from 1100 back to 1800 is a hide, and a 100 px change is ignored.
        int threshold = getResources().getDisplayMetrics().heightPixels / 5;
        if (oldh - h > threshold) {
            mHasKeyboard = true;
            notifyKeyboard(KEYBOARD_STATE_SHOW);
        } else if (mHasKeyboard && h - oldh > threshold) {
            mHasKeyboard = false;
            notifyKeyboard(KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyKeyboard(int state) {
        if (mKeyboardListener != null) {
            mKeyboardListener.onKeyBoardStateChanged(state);
        }
    }

    public interface OnKeyboardChangedListener {
        void onKeyBoardStateChanged(int state);
    }
}
