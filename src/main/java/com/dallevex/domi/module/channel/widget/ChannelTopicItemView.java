/*
 * Renders one channel post as a vertical card: an author header, collapsible text, an image grid
 * or a video cover, a like/comment/share bar and an optional channel row. Child views are looked
 * up in onFinishInflate, display flags and channel styling come through setters, and bindView then
 * fills everything from a PostInfo in a fixed order of handle steps. Taps are forwarded to the
 * OnItemClickListener given to bindView, along with the bound post. Likes are also handled here:
 * the view flips the praise state at once, sends a praise request, and undoes the flip if that
 * request errors.
 */
package com.dallevex.domi.module.channel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PraisePostReq;
import com.duowan.DOMI.PraisePostRsp;
import com.duowan.DOMI.PraiseStats;
import com.google.gson.Gson;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.commonlib.utils.NumberUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.editor.entity.ExtraContentEntity;
import com.dallevex.domi.module.editor.entity.PictureEntity;
import com.dallevex.domi.module.editor.entity.VideoEntity;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.widget.metiontext.CommonMentionTextView;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;
import com.dallevex.domi.widget.metiontext.spans.CenterAlignImageSpan;
import com.dallevex.domi.widget.nine_grid_layout.DomiNineGridLayout;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChannelTopicItemView extends LinearLayout {
    private static final String TAG = "ChannelTopicItemView";
    /**
     * Replaced on every bindView; each click handler reads this field when the tap happens, so
     * taps always reach the listener of the latest bind.
     */
    private OnItemClickListener mOnItemClickListener;

    /* ************* 所有的view初始化区域 ***************** */
    private ImageView avatarIv;
    private TextView authorNameTv;
    private TextView mPublicTimeTv;
    private ImageView mMoreIv;

    private RelativeLayout mTextContainer;
    private TopicTextView mContentTv;

    private View mMediaContainer;

    private View mVideoContainer;
    private ImageView mVideoIv;
    private TextView mVideoTimeTv;

    private DomiNineGridLayout mImgContainer;

    private TextView mLikeNumTv;
    private TextView mCommentTv;
    private TextView mViewShare;

    private View mSplitLine;

    private LinearLayout mLikeContainerLl;

    /* ************* 所有的view初始化区域 ***************** */

    private boolean mShowAllContent = false; //是否显示全部正文
    /**
     * Read only inside handleChannelInfo, so it must be set before bindView to affect that bind;
     * while false, the channel stub is never inflated.
     */
    private boolean mShowChannelInfo = false;

    /**
     * The post currently shown. Many handle steps and the like handler dereference it without a
     * null check, so it must be non-null once bindView runs.
     */
    private PostInfo mPostInfo;
    private AccountInfo mAccountInfo;

    private int normalColor;
    private int activeColor;
    private Drawable mLikeDrawable;
    private Drawable mUnLikeDrawable;
    /**
     * Holds a resolved color value rather than a resource id, because handleChannelInfo passes it
     * straight to setTextColor.
     */
    private int mChannelInfoColor = ResourceUtils.getColor(R.color.white_transparency_50_percent);
    private int mChannelIconResId = R.drawable.ic_topicdetail_channel;
    private int mChannelArrowResId = R.drawable.ic_post_detail_src_arrow;

    /**
     * Placeholder for the channel row; a ViewStub can be inflated only once, which is why the
     * inflated result is cached in mChannelInfoView.
     */
    private ViewStub mChannelViewStub;
    /**
     * Stays null until the first bind with mShowChannelInfo true; after that, binds only toggle
     * its visibility and refresh its text and icons.
     */
    private View mChannelInfoView;
    private TextView mChannelNameTv;
    private ImageView mChannelInfoIconIv;
    private ImageView mChannelInfoArrowIv;

    //正文部分的展开视图
    private TextView mExpandTv;

    public ChannelTopicItemView(Context context) {
        this(context,null);
    }

    public ChannelTopicItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelTopicItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Resolves the like colors and both like icons once, so updateLikeState can swap them on every
     * refresh without reloading resources.
     */
    private void init(){
        setOrientation(LinearLayout.VERTICAL);
        normalColor = getResources().getColor(R.color.white_transparency_70_percent);
        activeColor = getResources().getColor(R.color.color_FF44F2D3);
        try {
            mUnLikeDrawable = getResources().getDrawable(R.drawable.ic_like_inactive);
            // mutate gives this view its own drawable state, so setting bounds here does not
            // change other users of the same icon resource.
            mUnLikeDrawable.mutate();
            // Bounds are required because updateLikeState uses setCompoundDrawables, which draws
            // with the drawable's existing bounds; without them the icon would have zero size.
            mUnLikeDrawable.setBounds(0, 0, mUnLikeDrawable.getIntrinsicWidth(), mUnLikeDrawable.getIntrinsicHeight());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            mLikeDrawable = getResources().getDrawable(R.drawable.ic_like_active);
            mLikeDrawable.mutate();
            mLikeDrawable.setBounds(0, 0, mLikeDrawable.getIntrinsicWidth(), mLikeDrawable.getIntrinsicHeight());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarIv = (ImageView) findViewById(R.id.iv_user_avatar);
        authorNameTv = (TextView) findViewById(R.id.tv_user_name);
        mPublicTimeTv = (TextView) findViewById(R.id.tv_public_time);
        mMoreIv = (ImageView) findViewById(R.id.iv_topic_more);
        mTextContainer = (RelativeLayout) findViewById(R.id.text_container);
        mContentTv = (TopicTextView) findViewById(R.id.tv_content);

        mVideoContainer = findViewById(R.id.topic_media_video_container);
        mVideoIv = (ImageView) findViewById(R.id.iv_video_cover);
        mVideoTimeTv = (TextView) findViewById(R.id.tv_video_duration);
        mLikeNumTv = (TextView) findViewById(R.id.tv_like_num);
        mCommentTv = (TextView) findViewById(R.id.tv_comment);
        mViewShare = (TextView) findViewById(R.id.tv_share);
        mLikeContainerLl = (LinearLayout) findViewById(R.id.topic_like_container);

        mSplitLine = findViewById(R.id.split_line);

        mChannelViewStub = (ViewStub) findViewById(R.id.viewstub_post_channel);
        mMediaContainer = findViewById(R.id.topic_media_content);
        mImgContainer = (DomiNineGridLayout) findViewById(R.id.topic_media_img_container);

        mExpandTv = (TextView) findViewById(R.id.tv_expand);
        // The expand tap reads mPostInfo when clicked, so it reports whichever post is bound at
        // that moment.
        mExpandTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onExpandBtnClick(mPostInfo);
                }
            }
        });
    }

    /**
     * Only stored; it takes effect on the next bindView through handleTextContent.
     */
    public void setShowAllContent(boolean isShowAll) {
        this.mShowAllContent = isShowAll;
    }

    public void setShowChannelInfo(boolean isShowChannelInfo) {
        this.mShowChannelInfo = isShowChannelInfo;
    }

    /**
     * Acts on the view immediately, unlike the two flag setters above, which wait for bindView.
     */
    public void setShowLikeArea(boolean show){
        mLikeContainerLl.setVisibility(show? VISIBLE: GONE);
    }

    public void setShowSplitLine(boolean show) {
        mSplitLine.setVisibility(show? VISIBLE: GONE);
    }

    private void setVideoContainerVisibily(int visibily) {
        mVideoContainer.setVisibility(visibily);
    }

    private void setImgContainerVisibility(int visibility) {
        mImgContainer.setVisibility(visibility);
    }

    /**
     * info must be non-null: its account is read straight away, and handleLike and
     * handleChannelInfo use it without checks. Each handle step fills one part of the card from
     * the stored fields, so mPostInfo and the listener are assigned first.
     */
    public void bindView(PostInfo info, OnItemClickListener onItemClickListener) {
        this.mPostInfo = info;
        this.mAccountInfo = info.getTAccountInfo();
        this.mOnItemClickListener = onItemClickListener;
        handlePublishContent();
        handleTextContent();
        handlePublishTime();
        handleMediaContent();
        handleLike();
        handleChannelInfo();
    }

    /**
     * Re-registers the card, more, avatar and name click handlers on each bind; avatar and name
     * both report onPostAvatarClick.
     */
    private void handlePublishContent() {
        if (mPostInfo != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPostItemClick(mPostInfo);
                    }
                }
            });

            mMoreIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onTopMoreClick(mPostInfo, v);
                    }
                }
            });

            avatarIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPostAvatarClick(mPostInfo);
                    }
                }
            });

            authorNameTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPostAvatarClick(mPostInfo);
                    }
                }
            });

            // A missing account shows the default avatar and the exited label, so a recycled view
            // never keeps the previous author.
            if (mAccountInfo != null) {
                String avatarUrl = CloudImageHelper.getUserAvatarUrl(mAccountInfo.getSAvatar(), "h_100,w_100");
                ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, avatarIv, R.drawable.aurora_headicon_default);
                if(mAccountInfo.iOfficial == 1){
                    //官方账号
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(getContext(), R.drawable.ic_account_official);
                    // Four spaces are appended and the icon span covers the middle two; for a nick
                    // of "Ann" the text is seven characters long and the span runs from index 4 to
                    // 6, leaving one space on each side of the badge.
                    SpannableStringBuilder span = new SpannableStringBuilder(mAccountInfo.getSNick() + "    ");
                    span.setSpan(imageSpan, span.length() - 3, span.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    authorNameTv.setText(span);
                }else{
                    authorNameTv.setText(mAccountInfo.getSNick());
                }
            }else{
                avatarIv.setImageResource(R.drawable.aurora_headicon_default);
                authorNameTv.setText(ResourceUtils.getString(R.string.exited));
            }
        }
    }

    /**
     * Does nothing while mShowChannelInfo is false; otherwise it inflates the stub on first use
     * and then shows the row only when the post has a positive channel id and a non-empty channel
     * name.
     */
    private void handleChannelInfo() {
        if (mShowChannelInfo) {
            if (mChannelInfoView == null) {
                mChannelInfoView = mChannelViewStub.inflate();
                mChannelNameTv = (TextView) mChannelInfoView.findViewById(R.id.post_channel_name_tv);
                mChannelInfoIconIv = (ImageView) mChannelInfoView.findViewById(R.id.channel_icon_iv);
                mChannelInfoArrowIv = (ImageView) mChannelInfoView.findViewById(R.id.post_channel_arrow_iv);
                // The click listener is attached only once, at inflation, and reads mPostInfo at
                // tap time, so it still reports the post from later binds.
                mChannelInfoView.findViewById(R.id.post_channel_name_rl).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onPostChannelClick(mPostInfo);
                        }
                    }
                });
            }
            if (mPostInfo.lChannelId > 0 && !TextUtils.isEmpty(mPostInfo.sChannelName)) {
                mChannelInfoView.setVisibility(VISIBLE);
                mChannelNameTv.setText(mPostInfo.sChannelName);
                // The color and both icons are reapplied on every bind, so values from the setters
                // below show up on the next bindView.
                mChannelNameTv.setTextColor(mChannelInfoColor);
                mChannelInfoIconIv.setImageResource(mChannelIconResId);
                mChannelInfoArrowIv.setImageResource(mChannelArrowResId);
            } else {
                mChannelInfoView.setVisibility(GONE);
            }
        }
    }

    /**
     * Stores a color value, not a resource id, despite the parameter name; it is applied to the
     * channel name on the next bind.
     */
    public void setChannelNameColor(int colorRes) {
        this.mChannelInfoColor = colorRes;
    }

    public void setChannelIcon(int iconRes) {
        this.mChannelIconResId = iconRes;
    }

    public void setChannelArrow(int arrowRes) {
        this.mChannelArrowResId = arrowRes;
    }

    private void handlePublishTime() {
        if (mPostInfo != null) {
            // lCreateAtMS is passed to DateUtils for formatting, and the shown text is whatever
            // that helper returns.
            mPublicTimeTv.setText(DateUtils.getTopicPulishTime(mPostInfo.lCreateAtMS));
        }
    }

    /**
     * Hides the text block for a null or empty body; otherwise it sets the mention-aware text and
     * applies the seven-line fold unless full content was requested.
     */
    private void handleTextContent() {
        if (mPostInfo != null) {
            String textContent = mPostInfo.sPostContent;
            if (textContent != null && !textContent.isEmpty()) {
                mTextContainer.setVisibility(VISIBLE);
                //正文内容
                mContentTv.setText(mPostInfo, new CommonMentionTextView.OnMentionTextClickListener() {
                    @Override
                    public void onAtSpanClicked(AtEntity entity) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onAtClicked(mPostInfo, entity);
                        }
                    }

                    @Override
                    public void onWebLinkClicked(String webLink) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onWebLinkClicked(mPostInfo, webLink);
                        }
                    }

                    @Override
                    public void onTopicClicked(String topic) {
                    }

                    @Override
                    public void onPostTicketClicked(PostEntity entity) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onPostTicketClick(mPostInfo, entity);
                        }
                    }

                    @Override
                    public void onVideoRoomTicketClicked(VideoTicketEntity entity) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onVideoTicketClick(mPostInfo, entity);
                        }
                    }

                    @Override
                    public void onVideoGameClicked(VideoTicketEntity entity) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onVideoGameTicketClick(mPostInfo, entity);
                        }
                    }

                    @Override
                    public void onPlaneTicketClicked(String s) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onPlaneTicketCliked(mPostInfo, s);
                        }
                    }
                });
                if (mShowAllContent) {
                    mExpandTv.setVisibility(GONE);
                } else {
                    //折叠部分
                    mContentTv.setMaxLines(7);
                    // Line count is known only after the text has been laid out, so the check is
                    // posted to run after layout rather than read right after setText.
                    mContentTv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mContentTv.getLineCount() > 7) {
                                mContentTv.setMaxLines(7);
                                mExpandTv.setVisibility(VISIBLE);
                                mExpandTv.setText(R.string.expand);
                            } else {
                                // Short texts lift the cap to 1000 lines so the earlier seven-line
                                // limit does not clip them.
                                mContentTv.setMaxLines(1000);
                                mExpandTv.setVisibility(GONE);
                            }
                        }
                    });
                }
                // Turning off the text view's own click handling lets taps reach the card's click
                // listener, which opens the post.
                mContentTv.setClickable(false);
                mContentTv.setLongClickable(false);
            } else {
                mTextContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * sExtraContent is JSON that is parsed into picture and video lists; an empty value hides the
     * whole media area before any parsing happens.
     */
    private void handleMediaContent(){
        if (mPostInfo != null) {
            String extraContentStr = mPostInfo.sExtraContent;
            if (extraContentStr == null || extraContentStr.isEmpty()) {
                mMediaContainer.setVisibility(GONE);
                return;
            }
            KLog.info(TAG, "extraContentStr: " + extraContentStr);
            mMediaContainer.setVisibility(VISIBLE);
            // Parse errors, and a null parse result that fails on field access, are caught and
            // logged, so a bad payload does not crash the list.
            try {
                ExtraContentEntity entity = new Gson().fromJson(extraContentStr, ExtraContentEntity.class);
                // Images are handled before video, and handleVideoContent hides the image grid
                // when a video exists, so a post that has both shows only its video.
                handleImgContent(entity.picture);
                handleVideoContent(entity.video);
            } catch (Exception e) {
                KLog.error(TAG, "parse ExtraContentEntity failed!");
            }

        } else {
            mMediaContainer.setVisibility(GONE);
        }
    }

    /**
     * An empty or null list hides the grid; otherwise the old click listener is cleared before a
     * new one is registered, so a reused grid reports only to the current listener.
     */
    private void handleImgContent(List<PictureEntity> pictures) {
        if (pictures == null || pictures.isEmpty()) {
            setImgContainerVisibility(GONE);
        } else {
            mImgContainer.clearListener();
            mImgContainer.registerListener(new DomiNineGridLayout.OnImageClickListener() {
                @Override
                public void onImageCliked(int position, List<String> urlList) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onImgClick(position, urlList);
                    }
                }
            });
            KLog.info(TAG, "handleImgContent");
            setVideoContainerVisibily(GONE);
            setImgContainerVisibility(VISIBLE);
            mImgContainer.setUrlList(pictures);
        }
    }

    /**
     * Only the first video is shown. Its cover image comes from CloudImageHelper applied to the
     * video URL, and a tap reports that same URL.
     */
    private void handleVideoContent(List<VideoEntity> videos) {
        if (videos == null || videos.isEmpty()) {
            setVideoContainerVisibily(GONE);
        } else {
            KLog.info(TAG, "handleVideoContent");
            setImgContainerVisibility(GONE);
            setVideoContainerVisibily(VISIBLE);
            final VideoEntity videoEntity = videos.get(0);
            String videoImgUrl = CloudImageHelper.getIMVideoUrl(videoEntity.url);
            ApplicationController.getImageLoader().loadImage(videoImgUrl, mVideoIv, R.drawable.aurora_picture_not_found);
            mVideoContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onVideoClick(mPostInfo, videoEntity.url);
                    }
                }
            });
            long duration = videoEntity.duration;
            String formatTime;
            // Durations under one second are shown as "00:01" rather than "00:00". Longer ones are
            // split into whole minutes and seconds, so 75000 ms gives "01:15".
            if (duration < 1000) {
                formatTime = "00:01";
            } else {
                // Minutes are not wrapped at an hour, so 3,725,000 ms gives "62:05".
                formatTime = String.format(Locale.US, "%02d:%02d", duration / 60000, (duration / 1000) % 60);
            }
            mVideoTimeTv.setText(formatTime);
        }
    }

    /**
     * Refreshes the like display first, then wires the like, share and comment buttons and shows
     * the share and comment counts.
     */
    private void handleLike() {
        updateLikeState();
        mLikeNumTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener hears every like tap; the praise toggle below runs only when
                    // onJoinChannelNeeded also returns true.
                    mOnItemClickListener.onPostLikeClick(mPostInfo);
                }
                if (mOnItemClickListener != null && mOnItemClickListener.onJoinChannelNeeded()) {
                    // Without a network connection the tap ends after a toast, so neither the
                    // local state nor the server changes.
                    if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                        ToastUtil.showShort(R.string.common_no_network);
                        return;
                    }
                    PraiseStats mPraiseStats = mPostInfo.getTPraiseStats();
                    long count = mPraiseStats.getLPraiseTotal();
                    // Optimistic toggle: a liked post becomes unliked with its count lowered but
                    // held at zero or above, and an unliked post gains one. For example, 5 unliked
                    // becomes 6 liked and sends type 1.
                    if (mPraiseStats.getIPraiseType() == 1) {
                        mPraiseStats.setIPraiseType(0);
                        mPraiseStats.setLPraiseTotal(count - 1 < 0 ? 0 : count - 1);
                        requestPraise(0);
                    } else {
                        mPraiseStats.setIPraiseType(1);
                        mPraiseStats.setLPraiseTotal(count + 1);
                        requestPraise(1);
                    }
                    updateLikeState();
                }

            }
        });
        // A positive share count shows the formatted number; zero or less shows the plain share
        // label instead.
        int shareCount = mPostInfo.getITotalShareCount();
        if (shareCount > 0) {
            mViewShare.setText(NumberUtil.formatNumberToWan(shareCount));
        } else {
            mViewShare.setText(ResourceUtils.getString(R.string.share));
        }
        mViewShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onShareClick(mPostInfo);
                    // The share report is sent only when a listener is present, right after the
                    // listener call.
                    DataReporter.reportDataMap("usr/click/share", "from","topic");
                }
            }
        });
        // Comments follow the same rule as shares: a positive count shows the number, otherwise
        // the comment label.
        int commentCount = mPostInfo.getITotalCommentCount();
        if (commentCount > 0) {
            mCommentTv.setText(NumberUtil.formatNumberToWan(commentCount));
        } else {
            mCommentTv.setText(ResourceUtils.getString(R.string.comment));
        }
        mCommentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentClick(mPostInfo);
                }
            }
        });
    }

    /**
     * type is 1 to like and 0 to unlike, matching the optimistic change already made. Success is
     * only logged, while an error reverses the change.
     */
    private void requestPraise(final int type) {
        // The post is captured now, so a failure reverts the post that was actually liked even if
        // the view was bound to another post meanwhile.
        final PostInfo postInfo = mPostInfo;
        NS.get(ChatInterface.class).praisePost(new PraisePostReq(
                UserManager.getInstance().createRequestUserId(),
                mPostInfo.lChannelId,
                mPostInfo.lRoomId,
                mPostInfo.lPostId,
                type,
                0
        )).compose(RxThreadComposeUtil.<PraisePostRsp>applySchedulers()).subscribe(new Consumer<PraisePostRsp>() {
            @Override
            public void accept(PraisePostRsp praisePostRsp) throws Exception {
                KLog.info(TAG, "PraisePostRsp " + praisePostRsp.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "praisePost failed: " + throwable);
                PraiseStats praiseStats = postInfo.getTPraiseStats();
                long count = praiseStats.getLPraiseTotal();
                // Reverses the optimistic change: a failed like (type 1) goes back to unliked with
                // the count lowered but held at zero or above, and a failed unlike goes back to
                // liked with one added, so 6 liked falls back to 5 unliked.
                praiseStats.setIPraiseType(type == 1 ? 0 : 1);
                praiseStats.setLPraiseTotal(type == 1 ? (count - 1 < 0 ? 0 : count - 1) : count + 1);
                // A recycled view may now show a different post; the UI is refreshed only when it
                // still shows the captured one.
                if (postInfo == mPostInfo) {
                    updateLikeState();
                }
            }
        });
    }

    /**
     * A liked post always shows its number, even 0, in the active color and icon; an unliked post
     * shows its number only when it is above zero, otherwise the like label, in the normal color
     * and icon.
     */
    private void updateLikeState() {
        PraiseStats mPraiseStats = mPostInfo.getTPraiseStats();
        long count = mPraiseStats.getLPraiseTotal();
        String num = NumberUtil.formatNumberToWan(count);
        if (mPraiseStats.getIPraiseType() == 1) {
            mLikeNumTv.setText(num);
            mLikeNumTv.setTextColor(activeColor);
            mLikeNumTv.setCompoundDrawables(mLikeDrawable, null, null, null);
        } else {
            if (count > 0) {
                mLikeNumTv.setText(num);
            } else {
                mLikeNumTv.setText(getContext().getString(R.string.like));
            }
            mLikeNumTv.setTextColor(normalColor);
            mLikeNumTv.setCompoundDrawables(mUnLikeDrawable, null, null, null);
        }
    }

    /**
     * Callbacks for every tap the card reports; most receive the bound PostInfo so the host can
     * act on the post.
     */
    public interface OnItemClickListener {
        void onVideoClick(PostInfo commentPostInfo, String video);
        void onImgClick(int position, List<String> urlList);
        void onAtClicked(PostInfo postInfo, AtEntity entity);
        void onWebLinkClicked(PostInfo postInfo, String url);
        void onTopicTagClick(String topic, int postIndex);

        void onPostChannelClick(PostInfo postInfo);

        void onTopMoreClick(PostInfo postInfo, View view);

        void onExpandBtnClick(PostInfo postInfo);

        void onPostLikeClick(PostInfo postInfo);

        void onCommentClick(PostInfo postInfo);

        void onShareClick(PostInfo postInfo);

        void onPostItemClick(PostInfo postInfo);

        void onPostAvatarClick(PostInfo postInfo);
        /**
         * Called after onPostLikeClick on each like tap; returning true lets the view toggle the
         * praise and send the request, and false leaves the like state untouched.
         */
        boolean onJoinChannelNeeded();

        void onPostTicketClick(PostInfo postInfo, PostEntity entity);

        void onVideoTicketClick(PostInfo postInfo, VideoTicketEntity entity);

        void onVideoGameTicketClick(PostInfo postInfo, VideoTicketEntity entity);

        void onPlaneTicketCliked(PostInfo postInfo, String url);
    }
}
