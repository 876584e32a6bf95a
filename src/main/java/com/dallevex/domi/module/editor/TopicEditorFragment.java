/*
 * Runs a screen for composing and publishing a topic post made of text with #topic and @mention
 * markup, emoji, and either up to nine images or one video. onCreate reads the channel, room and
 * optional preset topic from the arguments. initView and initData wire the editor, top bar, emoji
 * board, media areas and keyboard listener, and attach a presenter. Pickers opened through
 * JumpManager and ImagePicker report back in onActivityResult, which updates the editor text, the
 * mention filter, the topic map and mMediaFiles. The text watcher keeps mTextMsg current, and
 * sendBtnClicked hands all of this shared state to the presenter.
 */
package com.dallevex.domi.module.editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.TopicInfo;
import com.dallevex.commonlib.base.frame.IActivityBackClickListener;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.metiontext.DomiMentionEditText;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.alibaba.OSSWrapper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.imagepicker.ImagePicker;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.module.editor.adapter.ImgListAdapter;
import com.dallevex.domi.module.editor.mvp.TopicEditorPresenter;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.domi.utils.keyboard.GlobalLayoutListener;
import com.dallevex.domi.utils.keyboard.OnKeyboardChangedListener;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.filters.DomiAtFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiTopicFilter;
import com.dallevex.domi.widget.metiontext.helper.AtHelper;
import com.dallevex.domi.widget.metiontext.helper.TopicHelper;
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
import domi.huya.com.imui.chatinput.utils.SimpleCommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Acts as its own click listener, text watcher, activity back handler and mention trigger, so each
 * of those callbacks lands in a method of this class.
 */
public class TopicEditorFragment extends DelegateFragment implements View.OnClickListener, TextWatcher, IActivityBackClickListener, DomiMentionEditText.TextTrigger {

    private static final String TAG = "TopicEditorFragment";

    public static final String TOPIC_ID_KEY = "topic_id_key";
    public static final String TOPIC_NAME_KEY = "topic_name_key";
    public static final String CHANNEL_ID_KEY = "channel_id_key";
    public static final String ROOM_ID_KEY = "room_id_key";

    /**
     * A single typed character equal to this key opens the topic picker, and that same character
     * is removed again when a topic chosen that way is inserted.
     */
    private static final String TOPIC_KEY = "#";

    /**
     * Passed to both the image adapter and the picker, so the grid and the selection share the
     * same upper limit.
     */
    private static final int MAX_IMG_COUNT = 9;
    private static final int IMG_SPAN_COUNT = 3;

    private static final int REQUEST_CODE_PICK_IMG = 1100; // 选择图片

    private static final int REQUEST_CODE_AT_ICON = 1101; // @图标选择
    private static final int REQUEST_CODE_AT_INPUT = 1102; // @输入时选择

    private TopicEditorPresenter mPresenter;
    /**
     * Kept in a field because inputAt adds picked users to it and getAtList reads its map back
     * when sending.
     */
    private DomiAtFilter mDomiAtFilter;

    private DomiMentionEditText mTextEditorView;
    private TextView mPublishTv;
    private FrameLayout mActionMoreBtn;
    private ImageView mTextInputIv;
    private RecyclerView mImgRv;
    private GridLayoutManager mImgGridLayManager;
    private ImgListAdapter mImgListAdapter;
    private RelativeLayout mVideoAreaRl;
    private ImageView mVideoCoverIv;
    private ImageView mVideoDelIv;
    private TextView mVideoDurationTv;
    private RelativeLayout mAuroraInputContainerRl;
    private RelativeLayout mMediaFileRl;
    private EmojiView mEmojiRl;
    private String mTextMsg; // 话题文本内容
    private String mTopicName; // 当前选中话题名称
    private ArrayList<MediaFile> mMediaFiles = new ArrayList<>(); // 话题文本资源（1视频或者多张图片）
    /**
     * Keyed by topic name, so choosing the same name again overwrites the earlier entry; the whole
     * map goes to the presenter on send.
     */
    private Map<String, TopicInfo> mTopicsIdMap = new HashMap<>(); // 话题
    /**
     * Stays 0 when there are no arguments, but becomes -1 when arguments exist without a channel
     * id.
     */
    private long mChannelId = 0L; // 频道ID
    private long mRoomId = 0L; // 房间ID
    private long mTopicId = 0L; // 话题ID
    /**
     * Starts true because onCreate asks for an always-visible soft keyboard and initView focuses
     * the editor.
     */
    private boolean mKeyboardShowing = true;
    /**
     * Set only by emojiBtnClicked; while true, a keyboard-hide event keeps the input container at
     * the emoji board height instead of collapsing it.
     */
    private boolean mEmojiboardShowing = false;
    /**
     * Remembers the line count at the last layout switch, so the media area moves only when the
     * count crosses four lines, not on every change.
     */
    private int preLineCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_RESIZE lets the window shrink for the keyboard, which the global layout listener
        // relies on to measure the keyboard height.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Bundle bundle = getArguments();
        if (null != bundle) {
            mChannelId = bundle.getLong(CHANNEL_ID_KEY, -1);
            mTopicId = bundle.getLong(TOPIC_ID_KEY, 0L);
            mRoomId = bundle.getLong(ROOM_ID_KEY, 0L);
            mTopicName = bundle.getString(TOPIC_NAME_KEY);

            // The preset topic is registered here so sendTopic can resolve its id by name;
            // initData inserts its text once the views exist.
            if (mTopicId != 0L && mTopicName != null) {
                TopicInfo topicInfo = new TopicInfo();
                topicInfo.lTopicId = mTopicId;
                topicInfo.sTopicName = mTopicName;
                mTopicsIdMap.put(mTopicName, topicInfo);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before initData, because initData may insert the preset topic into the
        // editor that initView looks up.
        initView(view);
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != mPresenter) {
            // Paired with the attachView in initData; a new presenter is created each time the
            // view is created.
            mPresenter.detachView();
        }
    }

    private void createPresenter() {
        mPresenter = new TopicEditorPresenter();
    }


    private void initView(View view) {
        // 文本编辑栏
        mTextEditorView = (DomiMentionEditText) view.findViewById(R.id.metion_edit_text);
        // The editor is focused here so the always-visible keyboard opens on it.
        mTextEditorView.requestFocus();
        mTextEditorView.addTextChangedListener(this);
        mTextEditorView.registerFilter(new DomiTopicFilter());
        mTextEditorView.registerFilter(new DomiEmojiFilter());
        mDomiAtFilter = new DomiAtFilter(null);
        // Filters are registered in this order: topic, emoji, then mention.
        mTextEditorView.registerFilter(mDomiAtFilter);
        // With this trigger set, the editor calls onAtUserTriggered, which opens the user picker
        // with the typed-input request code.
        mTextEditorView.setTextTrigger(this);

        mAuroraInputContainerRl = (RelativeLayout) view.findViewById(R.id.aurora_input_container);

        // 顶部栏
        initTopBarArea();

        // 表情区域
        initEmojiArea(view);

        mMediaFileRl = (RelativeLayout) view.findViewById(R.id.media_file_layout);
        // 图片区域
        initImgArea(view);

        // 视频区域
        initVideoArea(view);

        // 注册键盘监听器
        registerKeyBoardListerner();

        ((BaseUiActivity) getActivity()).registerActivityKeyListener(this);
    }

    private void initEmojiArea(View view) {
        mEmojiRl = (EmojiView) view.findViewById(R.id.aurora_rl_emoji_container);
        mEmojiRl.getSendTextView().setVisibility(View.GONE);
        View pager = mEmojiRl.getChildAt(0);

        mEmojiRl.getDelBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleCommonUtils.delClick(mTextEditorView);
            }
        });

        mEmojiRl.setAdapter(getCommonAdapter(getContext(), new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDel) {
                // The delete path removes text through SimpleCommonUtils instead of inserting
                // anything.
                if (isDel) {
                    SimpleCommonUtils.delClick(mTextEditorView);
                } else {
                    if (o == null) {
                        return;
                    }
                    // Big-image clicks insert nothing; only text-type emoticons reach the editor.
                    if (actionType != Constants.EMOTICON_CLICK_BIGIMAGE) {
                        String content = null;
                        // An EmojiBean contributes its emoji string and an EmoticonEntity its
                        // content; any other type, or an empty string, is ignored.
                        if (o instanceof EmojiBean) {
                            content = ((EmojiBean) o).emoji;
                        } else if (o instanceof EmoticonEntity) {
                            content = ((EmoticonEntity) o).getContent();
                        }

                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        insetText(content);
                    }
                }
            }
        }));

        mTextInputIv = (ImageView) view.findViewById(R.id.type_text_input);
        mTextInputIv.setOnClickListener(this);
        view.findViewById(R.id.type_img).setOnClickListener(this);
        view.findViewById(R.id.type_topic_theme).setOnClickListener(this);
        view.findViewById(R.id.type_at).setOnClickListener(this);
    }

    private void initTopBarArea() {
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.send_topic));

        mPublishTv = new TextView(getActivity());
        mPublishTv.setTextColor(getResources().getColor(R.color.color_FF181E29));
        mPublishTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
        mPublishTv.setText(R.string.publish);
        mPublishTv.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_common_btn_radius_12dp));
        // The 0.3 alpha marks the disabled state; updatePublishBtnStatus switches between 0.3 and
        // 1 as content appears or disappears.
        mPublishTv.setAlpha(0.3f);
        mPublishTv.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 43f), DensityUtil.dip2px(getActivity(), 24f));
        layoutParams.gravity = Gravity.CENTER;
        mActionMoreBtn = getTitleDelegate().getTopBar().getActionMore();
        mActionMoreBtn.setVisibility(View.VISIBLE);
        // Publishing starts disabled and is enabled only once hasContent is true.
        mActionMoreBtn.setEnabled(false);
        mActionMoreBtn.addView(mPublishTv, layoutParams);
        // Clicks on this container go to onClick, which sends only when the view id matches
        // commom_action_more.
        mActionMoreBtn.setOnClickListener(this);

        getTitleDelegate().getTopBar().getTopLeftImage().setOnClickListener(this);
    }

    private void initImgArea(View view) {
        mImgRv = (RecyclerView) view.findViewById(R.id.img_rv);
        mImgListAdapter = new ImgListAdapter(getActivity(), MAX_IMG_COUNT);
        mImgRv.setAdapter(mImgListAdapter);
        // Three columns, so nine images fill three rows.
        mImgGridLayManager = new GridLayoutManager(getActivity(), IMG_SPAN_COUNT);
        mImgRv.setLayoutManager(mImgGridLayManager);
        mImgRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only left and top get a 6dp offset, so the spacing sits before and above each
                // cell.
                outRect.left = DensityUtil.dip2px(getActivity(), 6);
                outRect.top = DensityUtil.dip2px(getActivity(), 6);
            }
        });

        mImgListAdapter.setItemDelListener(new ImgListAdapter.OnItemDelListener() {
            @Override
            public void onItemDel(View view, Object object, int position) {
                // An out-of-range position is ignored, so a stale delete cannot index past the
                // list.
                if (null == mMediaFiles || mMediaFiles.size() <= position) {
                    return;
                }

                String path = (String) object;

                // The list entry is removed only if its path matches the deleted cell, which keeps
                // mMediaFiles aligned with the adapter's path list.
                if (mMediaFiles.get(position).getPath().equals(path)) {
                    mMediaFiles.remove(position);
                    updatePublishBtnStatus();
                }
            }
        });

        mImgListAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                List list = mImgListAdapter.getDataList();
                // Images take positions 0 to size-1, so a click at position size is on the extra
                // cell after them.
                if (null != list && list.size() == position) { // 添加图标
                    selectImg();
                }
            }
        });
    }

    private void initVideoArea(View view) {
        mVideoCoverIv = (ImageView) view.findViewById(R.id.video_cover);
        mVideoDelIv = (ImageView) view.findViewById(R.id.del_video);
        mVideoAreaRl = (RelativeLayout) view.findViewById(R.id.video_area);
        mVideoDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video mode holds only the single video, so clearing the whole list removes
                // exactly that file.
                mMediaFiles.clear();
                mVideoAreaRl.setVisibility(View.GONE);
                updatePublishBtnStatus();
            }
        });
        mVideoDurationTv = (TextView) view.findViewById(R.id.video_duration);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled pickers and results without an intent are dropped before any extra is read.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMG: // 选择图片/视频
                // Replaces the current media with the picker's full selection, since the picker
                // was seeded with the previous choice.
                ArrayList<MediaFile> resultMedia = (ArrayList<MediaFile>) data.getSerializableExtra("selectItems");
                showMediaFile(resultMedia);
                break;
            case REQUEST_CODE_AT_ICON:
            case REQUEST_CODE_AT_INPUT:
                String userNick = data.getStringExtra("user_nick");
                long domiId = data.getLongExtra("user_id", -1L);
                AtEntity atEntity = new AtEntity();
                atEntity.atUid = domiId;
                atEntity.atNick = userNick;
                // The flag is true only for a pick started by typing, through onAtUserTriggered,
                // and false for one started by the @ toolbar icon.
                inputAt(requestCode == REQUEST_CODE_AT_INPUT, atEntity);
                KLog.info(TAG, "@@@@@@ nick:%s domiId:%d", userNick, domiId);
                break;
            // These cases share one Java switch with this class's own request codes, so the code
            // compiles only while all these constants are distinct.
            case TopicListFragment.FROM_TOPIC_ICON:
            case TopicListFragment.FROM_INPUT_TEXT:
                TopicInfo info = (TopicInfo) data.getSerializableExtra("topic_info");
                // The topic is stored before its text is inserted, so the name in the text always
                // has an entry in the map when sending.
                mTopicsIdMap.put(info.sTopicName, info);
                insertTopicText(info.sTopicName, requestCode);
                break;
            default:
                break;
        }

    }

    private void initData() {
        createPresenter();

        if (null != mPresenter) {
            mPresenter.attachView(this);
        }

        // Unlike the check in onCreate, an empty preset name is skipped here, so no empty topic
        // text is inserted.
        if (mTopicId != 0L && mTopicName != null && !mTopicName.isEmpty()) {
            // FROM_INIT is handled like FROM_TOPIC_ICON (insert at the cursor) and is passed only
            // from here, for the preset topic.
            insertTopicText(mTopicName, TopicListFragment.FROM_INIT);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_text_input:
                emojiBtnClicked();
                break;
            case R.id.type_img:
                selectImg();
                break;
            case R.id.type_topic_theme:
                topicBtnClicked();
                break;
            case R.id.type_at:
                onAtClicked();
                break;
            case R.id.commom_action_more:
                sendBtnClicked();
                break;

            case R.id.top_left_image:
                backPressed();
                break;
            default:
                break;
        }
    }


    /**
     * 表情按钮点击事件
     */
    private void emojiBtnClicked() {
        // Toggles between two states. With the keyboard up, this hides it and sizes the container
        // to 268dp for the emoji board. Otherwise it clears the emoji flag and shows the keyboard,
        // and the keyboard listener then resizes the container and resets the icon.
        if (mKeyboardShowing) { // 显示表情
            mEmojiboardShowing = true;
            setTextInputImgSrc(true);

            SystemUtils.hideSoftInput(getActivity(), mTextEditorView);
            // Setting the height directly is what keeps the container open, because the
            // keyboard-hide event skips collapsing while mEmojiboardShowing is true.
            setAuroraInputContainerHeight(DensityUtil.dip2px(getActivity(), 268f));
        } else { // 显示键盘
            mEmojiboardShowing = false;

            SystemUtils.showSoftInput(getActivity(), mTextEditorView);
        }
    }

    /**
     * True shows the keyboard icon while the emoji board is up; false restores the emoji icon.
     */
    private void setTextInputImgSrc(boolean emoji) {
        if (emoji) {
            mTextInputIv.setImageResource(R.drawable.ic_topic_editor_keyboard);
        } else {
            mTextInputIv.setImageResource(R.drawable.ic_topic_editor_emoji);
        }
    }

    private void onAtClicked() {
        JumpManager.gotoChooseChannelUserFragment(getActivity(), mChannelId, REQUEST_CODE_AT_ICON);
    }

    private void selectImg() {
        // Calls updateKeyIfExpire on the OSS wrapper, when one is returned, before the picker
        // opens.
        OSSWrapper ossWrapper = OSSManager.getInstance(1);
        if (ossWrapper != null) {
            ossWrapper.updateKeyIfExpire();
        }
        // setImageFiles passes the current selection so the picker shows it as already chosen.
        ImagePicker.getInstance()
                .setTitle("标题")           //设置标题
                .showCamera(true)          //设置是否显示拍照按钮
                .showImage(true)           //设置是否展示图片
                .showVideo(true)           //设置是否展示视频
                .setSingleType(true)       //设置图片视频不能同时选择
                .setMaxCount(MAX_IMG_COUNT)
                .setImageFiles(mMediaFiles)             //保存上一次选择图片的状态，如果不需要可以忽略
                .start(getActivity(), REQUEST_CODE_PICK_IMG);       //启动
    }

    private void topicBtnClicked() {
        // Only one topic is allowed per post, so if the text already holds a matched topic the
        // picker is not opened and a toast is shown.
        if (mTextMsg != null && TopicHelper.haveMatched(mTextMsg)) {
            ToastUtil.showShort(R.string.can_select_one_topic);
        } else {
            selectTopicTheme(TopicListFragment.FROM_TOPIC_ICON);
        }
    }

    private void selectTopicTheme(int requestCode) {
        JumpManager.gotoTopicSelectFragment(getActivity(), mChannelId, mRoomId, requestCode);
    }

    /**
     * 获取默认常用的表情适配器
     */
    private PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        // The adapter holds one page set, the default emoji set built from EmojiHelper.
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        addEmojiPageSetEntity(pageSetAdapter, context, emoticonClickListener);
        return pageSetAdapter;
    }

    /**
     * 加入Emoji表情
     */
    public void addEmojiPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonClickListener emoticonClickListener) {
        ArrayList<EmojiBean> emojiArray = EmojiHelper.sEmojiArray;
        // Five lines and eight rows give 40 cells per emoji page.
        final EmoticonPageSetEntity emojiPageSetEntity = new EmoticonPageSetEntity.Builder()
                .setLine(5)
                .setRow(8)
                .setEmoticonList(emojiArray)
                .setIPageViewInstantiateItem(SimpleCommonUtils.getDefaultEmoticonPageViewInstantiateItem(new EmoticonDisplayListener<Object>() {
                    @Override
                    public void onBindView(int i, ViewGroup viewGroup, EmoticonsAdapter.ViewHolder viewHolder, final Object object, final boolean isDelBtn) {
                        final EmojiBean emojiBean = (EmojiBean) object;
                        // Empty non-delete cells are left unbound.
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
                                    // Every bound cell reports a text-type click, so the listener
                                    // from initEmojiArea inserts the emoji rather than treating it
                                    // as a big image.
                                    emoticonClickListener.onEmoticonClick(emojiBean, Constants.EMOTICON_CLICK_TEXT, isDelBtn);
                                }
                            }
                        });
                    }
                }))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.GONE)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("icon_emoji"))
                .build();
        pageSetAdapter.add(emojiPageSetEntity);
    }

    public void setAuroraInputContainerHeight(int h) {
        // Negative heights are ignored; 0 collapses the container.
        if (h >= 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAuroraInputContainerRl.getLayoutParams();
            params.height = h;
            mAuroraInputContainerRl.setLayoutParams(params);
        }
    }

    private void insetText(String content) {
        // The text goes in at the selection start, but the cursor then jumps to the end of all
        // text. For example, inserting "x" into "abc" with the cursor at 1 gives "axbc" with the
        // cursor at 4.
        int index = mTextEditorView.getSelectionStart();
        Editable editable = mTextEditorView.getText();
        editable.insert(index, content);
        mTextEditorView.setSelection(mTextEditorView.getText().length());
    }

    private void insertTopicText(String topicName, int requestCode) {
        // The name is formatted by TopicHelper, so the inserted text is that formatted form, not
        // the raw name.
        String filtered = TopicHelper.formatTopicText(topicName);

        switch (requestCode) {
            case TopicListFragment.FROM_TOPIC_ICON:
            // Both cases insert the formatted topic at the cursor through insetText.
            case TopicListFragment.FROM_INIT:
                insetText(filtered);
                break;
            case TopicListFragment.FROM_INPUT_TEXT:
                // 替换刚输入的触发字符
                String preText = mTextEditorView.getText().toString();
                // For FROM_INPUT_TEXT, the trigger '#' just before the cursor is dropped, and the
                // formatted topic is inserted at the cursor. setText replaces all content, so the
                // text watcher runs again and refreshes mTextMsg.
                int index = mTextEditorView.getSelectionStart();
                // For example, in "hi #" with the cursor at 4, the character before it is "#", so
                // preText becomes "hi " and index becomes 3. The topic is then appended, and the
                // cursor lands at 3 plus the topic length.
                if (index > 0 && preText.substring(index - 1, index).equals(TOPIC_KEY)) {
                    preText = preText.substring(0, index - 1) + preText.substring(index);
                    index--;
                }
                String mixText = preText.substring(0, index) + filtered + preText.substring(index);
                mTextEditorView.setText(mixText);
                mTextEditorView.setSelection(index + filtered.length());
                break;
            default:
                break;

        }
    }

    private void registerKeyBoardListerner() {
        final View decorView = getActivity().getWindow().getDecorView();
        final View rootView = decorView.getRootView();
        if (rootView == null) {
            return;
        }

        // GlobalLayoutListener watches the root view's layout passes and reports keyboard show and
        // hide events with the keyboard size.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(rootView, new OnKeyboardChangedListener() {

                    @Override
                    public void onChange(boolean isShow, int keyboardHeight, int keyboardWidth, int softInputMode) {
                        if (isShow) {
                            // While typing, the input container takes the keyboard height, and the
                            // toggle icon returns to emoji.
                            setAuroraInputContainerHeight(keyboardHeight);
                            setTextInputImgSrc(false);
                        } else {
                            // A hide caused by opening the emoji board keeps the 268dp height; any
                            // other hide collapses the container.
                            if (!mEmojiboardShowing) {
                                setAuroraInputContainerHeight(0);
                            }
                        }
                        // Updated after the layout changes, so emojiBtnClicked knows which state
                        // to toggle from.
                        mKeyboardShowing = isShow;
                    }
                }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // mTextMsg mirrors the editor on every change, including setText calls, and is the text
        // that hasContent, the topic checks and sending read.
        mTextMsg = s.toString();
        trySelectTopic(start, count);

        updatePublishBtnStatus();

        int lineCount = mTextEditorView.getLineCount();
        // When the text grows past four lines, the media area is laid out below the editor with a
        // 24dp margin. When it falls back to four lines or fewer, the media area is pinned to the
        // parent top with a 120dp margin. For example, 3→5 lines moves it, 5→6 does nothing, and
        // 6→4 moves it back.
        if (preLineCount <= 4 && lineCount > 4) {
            preLineCount = lineCount;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMediaFileRl.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.BELOW, R.id.metion_edit_text);
            lp.topMargin = DensityUtil.dip2px(getActivity(), 24f);
            mMediaFileRl.setLayoutParams(lp);
        } else if (preLineCount > 4 && lineCount <= 4) {
            preLineCount = lineCount;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMediaFileRl.getLayoutParams();
            lp.removeRule(RelativeLayout.BELOW);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.topMargin = DensityUtil.dip2px(getActivity(), 120f);
            mMediaFileRl.setLayoutParams(lp);
        }
    }

    private void trySelectTopic(int start, int count) {
        // Only a single typed character can open the topic picker. The substring is exactly that
        // new character, and the picker opens only if the text holds no matched topic yet.
        // FROM_INPUT_TEXT makes the result replace this '#' instead of inserting beside it.
        if (count == 1 && mTextMsg.substring(start, start + 1).equals(TOPIC_KEY)) {
            if (!TopicHelper.haveMatched(mTextMsg)) {
                selectTopicTheme(TopicListFragment.FROM_INPUT_TEXT);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updatePublishBtnStatus() {
        if (hasContent()) {
            // Enabling happens only on the disabled-to-enabled transition; disabling below is
            // applied on every call without content.
            if (!mActionMoreBtn.isEnabled()) {
                getTitleDelegate().getTopBar().getActionMore().setEnabled(true);
                mPublishTv.setAlpha(1);
            }
        } else {
            mPublishTv.setAlpha(0.3f);
            getTitleDelegate().getTopBar().getActionMore().setEnabled(false);
        }
    }

    private void showMediaFile(List<MediaFile> mediaFiles) {
        // An empty selection leaves the current media as it was, but the publish state is still
        // refreshed.
        if (mediaFiles.size() > 0) {
            // Only a result of exactly one video file goes to the video area.
            // Anything else is shown as images and replaces the whole media list.
            if (mediaFiles.size() == 1 && mediaFiles.get(0).getMediaType() == MediaFile.TYPE_VIDEO) {
                showVideo(mediaFiles.get(0));
            } else {
                showImgs(mediaFiles);
            }
        }

        updatePublishBtnStatus();
    }

    private void showVideo(MediaFile videoFile) {
        mMediaFiles.clear();
        mMediaFiles.add(videoFile);
        // An empty path list clears the image grid, so only the video area shows.
        mImgListAdapter.setData(new ArrayList<String>());

        mVideoAreaRl.setVisibility(View.VISIBLE);
        long duration = videoFile.getDuration();
        Date date = new Date(duration);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // 时长按UTC格式化，避免时区偏移影响分钟数
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = format.format(date);
        mVideoDurationTv.setText(dateString);

        ApplicationController.getImageLoader().loadImage(videoFile.getPath(), mVideoCoverIv, R.drawable.aurora_picture_not_found);
    }

    private void showImgs(List<MediaFile> imgFiles) {
        mMediaFiles.clear();
        mMediaFiles.addAll(imgFiles);
        // Showing images always hides the video area, since the two modes exclude each other.
        mVideoAreaRl.setVisibility(View.GONE);

        List<String> imgList = new ArrayList<>();
        for (MediaFile file : imgFiles) {
            imgList.add(file.getPath());
        }
        mImgListAdapter.setData(imgList);
    }

    private void sendBtnClicked() {
        // Disabled right away to block repeated sends; onHitBlackWords or a later text change that
        // calls updatePublishBtnStatus enables it again.
        mActionMoreBtn.setEnabled(false);
        // The @ list is read from the raw input before mapInputToSend maps it to the send format.
        List<AtEntity> atEntities = getAtList(mTextMsg);
        String sendText = AtHelper.mapInputToSend(mTextMsg, atEntities);
        if (null != mPresenter) {
            mPresenter.sendTopic(mChannelId, mRoomId, sendText, mMediaFiles, mTopicsIdMap, atEntities);
        }
    }

    public List<AtEntity> getAtList(String content) {
        // Resolves the mentions in the given text against the users that inputAt registered with
        // the mention filter.
        return AtHelper.getTargetAtList(content, mDomiAtFilter.getAtMap());
    }

    public void onHitBlackWords(List<String> hitBlackWords) {
        // Re-enables sending so the user can edit the masked text and try again.
        mActionMoreBtn.setEnabled(true);

        int size = hitBlackWords.size();
        String blackWords = "";

        for (int i = 0; i < size; i++) {
            blackWords = blackWords + "\"";
            blackWords = blackWords + hitBlackWords.get(i);
            blackWords = blackWords + "\"";
            if (size > 1 && i != hitBlackWords.size() - 1) {
                blackWords = blackWords + "、";
            }
        }

        ToastUtil.showShort(R.string.post_hit_black_words);

        // Each blocked word, in every place it occurs, is replaced by as many asterisks as it has
        // characters; for example, "bad" becomes "***".
        for (String word : hitBlackWords) {
            String replaceStr = "";
            for (int i = 0; i < word.length(); i++) {
                replaceStr += "*";
            }
            mTextMsg = mTextMsg.replace(word, replaceStr);
        }

        // setText runs the text watcher, which refreshes mTextMsg, the topic check and the publish
        // button from the masked text.
        mTextEditorView.setText(mTextMsg);
    }

    private void backPressed() {
        // With content present, a dialog asks first. Its OK callback only dismisses and keeps
        // editing, and its cancel callback finishes the activity; with no content, the activity
        // finishes at once.
        if (hasContent()) {
            DialogUtil.showOneTitleDialog(getActivity(), ResourceUtils.getString(R.string.intent_will_not_save), ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.confirm), new DialogUtil.DialogListener() {
                        @Override
                        public void onOKClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(DialogInterface dialog) {
                            getActivity().finish();
                        }
                    });
        } else {
            getActivity().finish();
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        backPressed();
        // Returning true marks the back press as handled, so the activity depends on backPressed
        // to finish.
        return true;
    }

    private boolean hasContent() {
        // Whitespace-only text does not count as content, but any attached media does.
        return ((mTextMsg != null && !mTextMsg.isEmpty() && !mTextMsg.trim().isEmpty()) || mMediaFiles.isEmpty() == false);
    }

    @Override
    public void onAtUserTriggered() {
        // Uses the typed-input request code, so onActivityResult passes true as isBatchAt for this
        // pick.
        JumpManager.gotoChooseChannelUserFragment(getActivity(), mChannelId, REQUEST_CODE_AT_INPUT);
    }

    public void inputAt(boolean isBatchAt, AtEntity atEntity) {
        // A null entity is ignored; anything else is wrapped in a one-item list for the list
        // overload.
        if (atEntity == null) {
            return;
        }
        List<AtEntity> atEntityList = new ArrayList<>(1);
        atEntityList.add(atEntity);
        inputAt(isBatchAt, atEntityList);
    }

    public void inputAt(boolean isBatchAt, List<AtEntity> atEntities) {
        List<String> nicks = new ArrayList<>();
        for (int i = 0; i < atEntities.size(); i++) {
            String nick = AtHelper.formatAtInputText(atEntities.get(i).atNick);
            KLog.debug("inputAt", nick);
            nicks.add(nick);
        }

        // The users are registered with the filter before their text is inserted, so getAtList can
        // map the inserted nicks back to user ids when sending.
        mDomiAtFilter.addAtList(atEntities);

        // The nicks are the AtHelper-formatted texts built above, in the same order as atEntities.
        mTextEditorView.inputAt(isBatchAt, nicks);
    }

}
