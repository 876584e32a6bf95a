/*
 * Renders one comment row: bind fills the nickname, avatar, relative time, an optional first
 * picture or first video taken from the comment's JSON extra content, the like counter and the
 * rich comment text, and passes taps to an OnItemClickListener. The child views are looked up in
 * onFinishInflate, so bind needs a view inflated from layout, or the view fields stay null. Likes
 * are applied optimistically: the click handler flips the PraiseStats object held by the
 * CommentInfo and redraws, then sends a request whose failure callback flips it back. mCommentInfo
 * remembers the comment currently bound, so a late failure only redraws a row still showing that
 * comment.
 */
package com.dallevex.domi.module.channel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PraisePostReq;
import com.duowan.DOMI.PraisePostRsp;
import com.duowan.DOMI.PraiseStats;
import com.google.gson.Gson;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.NumberUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.entity.CommExtraEntity;
import com.dallevex.domi.module.channel.entity.CommPicEntity;
import com.dallevex.domi.module.channel.entity.CommReplyEntity;
import com.dallevex.domi.module.channel.entity.CommVideoEntity;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;
import com.dallevex.mtp.hyns.NS;

import domi.huya.com.imui.messagelist.view.FlickerView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PostCommentItemView extends RelativeLayout {

    public ImageView mIvAvatar;

    public ImageView mIvMore;

    public ImageView mIvImg;

    public TextView mTvNick;

    public TextView mTvDate;

    public TextView mTvLike;

    public CommentTextView mTvContent;

    private View mMediaContainer;

    private View mVideoContainer;

    public ImageView mIvVideoCover;

    public TextView mTvVideoDuration;

    /**
     * Liked and unliked icons. Each is mutated so that changes to it do not reach other uses of
     * the same drawable resource, and its bounds are set because setCompoundDrawables draws with
     * the bounds it is given.
     */
    private Drawable mLikeDrawable;

    private Drawable mUnLikeDrawable;

    private int normalColor;

    /**
     * Comment bound most recently. The praise failure callback compares against it before
     * redrawing, because a recycled row may have been rebound to another comment by then.
     */
    private CommentInfo mCommentInfo;

    private int activeColor;

    /**
     * Replaced on every bind. The click handlers read this field when the tap happens, so they
     * always call the listener from the latest bind.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Highlight view that showFlick starts. bind cancels it, so a reused row does not keep
     * flickering for its new comment.
     */
    private FlickerView mFlickerView;

    /**
     * Callbacks for every tappable part of the row. onCommentJoinChannelCheck works as a gate for
     * liking: returning false stops the like before any local change or request.
     */
    public interface OnItemClickListener {
        void onCommentClick(CommentInfo comment);

        void onCommentReplyClick(CommentInfo comment, CommReplyEntity replyEntity);

        void onCommentWebLinkClick(String linkUrl);

        void onCommentPlaneTicketClick(String linkUrl);

        void onCommentAtClick(AtEntity atText);

        void onCommentAvatarClick(CommentInfo comment);

        void onCommentMoreClick(CommentInfo comment, View view);

        boolean onCommentJoinChannelCheck();

        void onCommentPicClick(CommentInfo comment, String picUrl);

        void onCommentVideoClick(CommentInfo comment, String videoUrl);

        void onCommentVideoTicketClick(VideoTicketEntity videoTicketEntity);

        void onCommentGameTicketClick(VideoTicketEntity videoTicketEntity);

        void onCommentPostLinkClick(PostEntity postEntity);

    }

    public PostCommentItemView(Context context) {
        this(context,null);
    }

    public PostCommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Loads the two text colours and the two like icons. Each icon sits in its own try block, so
     * if one fails to load, its field stays null and the other icon is still set up.
     */
    private void init() {
        normalColor = getResources().getColor(R.color.white_transparency_70_percent);
        activeColor = getResources().getColor(R.color.color_FF44F2D3);
        try {
            mUnLikeDrawable = getResources().getDrawable(R.drawable.ic_like_inactive);
            mUnLikeDrawable.mutate();
            mUnLikeDrawable.setBounds(0,0,mUnLikeDrawable.getIntrinsicWidth(),  mUnLikeDrawable.getIntrinsicHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mLikeDrawable = getResources().getDrawable(R.drawable.ic_like_active);
            mLikeDrawable.mutate();
            mLikeDrawable.setBounds(0,0,mLikeDrawable.getIntrinsicWidth(),  mLikeDrawable.getIntrinsicHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the child views. This runs only when the view is inflated from XML, and it must
     * have run before bind or showFlick use the fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIvAvatar = findViewById(R.id.iv_user_avatar);
        mIvMore = findViewById(R.id.iv_comment_more);
        mIvImg = findViewById(R.id.iv_comment_img);
        mTvNick = findViewById(R.id.tv_user_name);
        mTvDate = findViewById(R.id.tv_comment_time);
        mTvLike = findViewById(R.id.tv_like);
        mTvContent = findViewById(R.id.tv_comment_content);
        mFlickerView = findViewById(R.id.view_flicker);
        mMediaContainer = findViewById(R.id.comment_media_content);
        mVideoContainer = findViewById(R.id.comment_media_video_container);
        mIvVideoCover = findViewById(R.id.iv_video_cover);
        mTvVideoDuration = findViewById(R.id.tv_video_duration);
    }

    /**
     * Starts the highlight animation. The next bind cancels it.
     */
    public void showFlick() {
        mFlickerView.startFlik();
    }

    /**
     * A null comment returns at once and leaves the previous content on screen. The click handlers
     * below capture the commentInfo parameter, not mCommentInfo.
     */
    public void bind(final CommentInfo commentInfo, OnItemClickListener onItemClickListener) {
        if(commentInfo == null)
            return;
        if(mFlickerView != null){
            mFlickerView.cancelFlick();
        }
        mOnItemClickListener = onItemClickListener;
        mCommentInfo = commentInfo;
        // Tapping the nickname reports an avatar click, the same as tapping the avatar itself.
        mTvNick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentAvatarClick(commentInfo);
                }
            }
        });
        AccountInfo accountInfo = commentInfo.getTAccountInfo();
        // Without account info, the nickname is cleared and the default avatar is shown.
        if (accountInfo != null) {
            mTvNick.setText(accountInfo.getSNick());

            final String avatar_url = CloudImageHelper.getUserAvatarUrl(accountInfo.getSAvatar(), "h_100,w_100");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(avatar_url, mIvAvatar, R.drawable.aurora_headicon_default);
        } else {
            mTvNick.setText("");
            mIvAvatar.setImageResource(R.drawable.aurora_headicon_default);
        }

        mIvAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentAvatarClick(commentInfo);
                }
            }
        });
        mIvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentMoreClick(commentInfo, mIvMore);
                }
            }
        });
        //时间
        mTvDate.setText(DateUtils.getTopicPulishTime(commentInfo.getLCreateAtMs()));

        //图片图片
        mMediaContainer.setVisibility(GONE);
        // The media area was hidden just above, so a reused row loses its earlier picture or video
        // when the new comment has none. A null or unparsable extra string leaves extraEntity null
        // and the area stays hidden.
        String extraContent = commentInfo.sExtraContent;
        CommExtraEntity extraEntity = null;
        try{
            Gson gson = new Gson();
            extraEntity = gson.fromJson(extraContent,CommExtraEntity.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (extraEntity != null) {
            // A picture takes priority over a video, and only the first element of either list is
            // shown.
            if (extraEntity.picture != null && extraEntity.picture.size() > 0) {
                mMediaContainer.setVisibility(VISIBLE);
                mVideoContainer.setVisibility(GONE);
                mIvImg.setVisibility(VISIBLE);
                CommPicEntity pic = extraEntity.picture.get(0);
                // Sizes the image view from the picture's own width and height before loading, so
                // the placeholder already has the final shape.
                setCoverImgSize(pic.width, pic.height, mIvImg);
                String picUrl = CloudImageHelper.getResizedIMImgUrl(pic.url, "h_160,w_160");
                mIvImg.setVisibility(VISIBLE);
                ApplicationController.getImageLoader().loadRoundImage(picUrl, mIvImg, R.drawable.aurora_picture_not_found,
                        DensityUtil.dip2px(getContext(), 4));
                mIvImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Reports the original picture url, not the resized one used for the
                            // thumbnail.
                            mOnItemClickListener.onCommentPicClick(commentInfo, pic.url);
                        }
                    }
                });
            } else if (extraEntity.video != null && extraEntity.video.size() > 0) {
                mMediaContainer.setVisibility(VISIBLE);
                mVideoContainer.setVisibility(VISIBLE);
                mIvImg.setVisibility(GONE);
                final CommVideoEntity videoEntity = extraEntity.video.get(0);
                String videoUrl = videoEntity.url;
                // The cover is loaded from the converted url, while a click reports the original
                // videoEntity.url.
                videoUrl = CloudImageHelper.getIMVideoUrl(videoUrl);
                ApplicationController.getImageLoader().loadImage(videoUrl, mIvVideoCover, R.drawable.aurora_picture_not_found);
                mVideoContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCommentVideoClick(commentInfo, videoEntity.url);
                        }
                    }
                });
                long duration = videoEntity.duration;
                String timeStr = "";
                // Any duration below one second, including zero or a negative value, is shown as
                // "00:01".
                if (duration < 1000){
                    timeStr = "00:01";
                }else {
                    // Formats the millisecond duration as minutes and seconds, e.g. 75000 becomes
                    // "01:15". Minutes are not capped at 59.
                    long totalSeconds = duration / 1000;
                    timeStr = String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
                }
                mTvVideoDuration.setText(timeStr);
            }
        }

        // Draws the like state and attaches its click handler. It reads getTPraiseStats without a
        // null check, so every bound comment needs praise stats.
        handleLike(commentInfo);
        // Maps every text-span callback to the row listener and passes the bound comment along
        // with reply clicks. Topic clicks are ignored here.
        mTvContent.setText(commentInfo, new CommentTextView.CommentTextClickListener() {
            @Override
            public void onCommentReplyClick(CommReplyEntity replyEntity) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentReplyClick(commentInfo, replyEntity);
                }
            }

            @Override
            public void onTopicClicked(String topicText) {

            }

            @Override
            public void onWebLinkClicked(String linkUrl) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentWebLinkClick(linkUrl);
                }
            }

            @Override
            public void onPlaneTicketClicked(String linkUrl) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentPlaneTicketClick(linkUrl);
                }
            }

            @Override
            public void onAtSpanClicked(AtEntity atEntity) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentAtClick(atEntity);
                }
            }

            @Override
            public void onPostTicketClicked(final PostEntity postEntity) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentPostLinkClick(postEntity);
                }
            }

            @Override
            public void onVideoRoomTicketClicked(final VideoTicketEntity videoTicketEntity) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentVideoTicketClick(videoTicketEntity);
                }
            }

            @Override
            public void onVideoGameClicked(VideoTicketEntity videoTicketEntity) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentGameTicketClick(videoTicketEntity);
                }
            }
        }, true);
        mTvContent.setClickable(false);
        mTvContent.setLongClickable(false);
        // A tap on the row that is not taken by a child with its own listener reports
        // onCommentClick.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommentClick(commentInfo);
                }
            }
        });
    }

    /**
     * The click handler checks in this order: network connected (otherwise a toast), a listener
     * set, and the join check. Only when all three pass does it change the state locally and send
     * the request.
     */
    private void handleLike(final CommentInfo commentInfo) {
        updateLikeState(commentInfo);
        mTvLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkManager.isNetworkConnected(getContext())) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.common_no_network));
                    return;
                }
                if (mOnItemClickListener == null) {
                    return;
                }
                boolean isChecked = mOnItemClickListener.onCommentJoinChannelCheck();
                if (!isChecked) {
                    return;
                }
                // Toggles the stored state and count, then sends the new state. For example, liked
                // with 5 becomes unliked with 4 and sends 0, and unliked with 3 becomes liked with
                // 4 and sends 1. An unlike from 0 stays at 0.
                PraiseStats praiseStats = commentInfo.getTPraiseStats();
                long praiseTotal = praiseStats.getLPraiseTotal();
                if (praiseStats.getIPraiseType() == 1) {
                    praiseStats.setIPraiseType(0);
                    praiseTotal --;
                    long count = praiseTotal < 0 ? 0 : praiseTotal;
                    praiseStats.setLPraiseTotal(count);
                    requestPraise(commentInfo, 0);
                } else {
                    praiseStats.setIPraiseType(1);
                    praiseTotal ++;
                    praiseStats.setLPraiseTotal(praiseTotal);
                    requestPraise(commentInfo, 1);
                }
                updateLikeState(commentInfo);
            }
        });
    }

    /**
     * A liked comment shows its formatted count even when the count is 0. An unliked comment shows
     * the count only when it is above 0, and otherwise shows the "like" string. The colour and
     * icon follow the same state.
     */
    private void updateLikeState(CommentInfo commentInfo) {
        PraiseStats praiseStats = commentInfo.getTPraiseStats();
        long praiseTotal = praiseStats.getLPraiseTotal();
        String praise = NumberUtil.formatNumberToWan(praiseTotal);
        if (praiseStats.getIPraiseType() == 1) {
            mTvLike.setText(praise);
            mTvLike.setTextColor(activeColor);
            mTvLike.setCompoundDrawables(null, null, mLikeDrawable, null);
        } else {
            if (praiseTotal > 0) {
                mTvLike.setText(praise);
            } else {
                mTvLike.setText(getContext().getString(R.string.like));
            }
            mTvLike.setTextColor(normalColor);
            mTvLike.setCompoundDrawables(null, null, mUnLikeDrawable, null);
        }
    }

    /**
     * Builds the request from the current user id and the comment's channel, room, post and
     * comment ids. likeType is the state just applied locally: 1 for like, 0 for unlike.
     */
    private void requestPraise(final CommentInfo commentInfo, final int likeType) {
        com.duowan.DOMI.UserId userId = UserManager.getInstance().createRequestUserId();
        final PraisePostReq req = new PraisePostReq(userId, commentInfo.lChannelId, commentInfo.lRoomId, commentInfo.lPostId, likeType,
                commentInfo.lCommentId);
        ChatInterface chatInterface = NS.get(ChatInterface.class);
        // The success callback is empty. A failed request sets the local like state and count back.
        chatInterface.praisePost(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<PraisePostRsp>() {
            @Override
            public void accept(PraisePostRsp praisePostRsp) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Reverses the local change. For a failed like, the state goes to 0 and the count
                // drops by one, not below 0 (5 back to 4). For a failed unlike, the state goes to
                // 1 and the count rises by one.
                PraiseStats praiseStats = commentInfo.getTPraiseStats();
                long count = praiseStats.getLPraiseTotal();
                praiseStats.setIPraiseType(likeType == 1 ? 0 : 1);
                praiseStats.setLPraiseTotal(likeType == 1 ? (count - 1 < 0 ? 0 : count - 1) : count + 1);
                // The shared stats are reverted even when the row now shows another comment, so a
                // later bind of this comment shows the reverted values. Only the redraw depends on
                // the row still showing this comment.
                if (commentInfo == mCommentInfo) {
                    updateLikeState(commentInfo);
                }
            }
        });
    }

    /**
     * 设置方形封面图片大小
     * @param pwidth 图片宽高
     * @param pheight 图片宽高
     * @param coverImg 封面图片控件
     */
    private void setCoverImgSize(int pwidth, int pheight, ImageView coverImg) {
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int maxWidth = (int) ResourceUtils.getDimen(CommonApplication.getContext(), R.dimen.dp_160);
        int minWidth = (int) ResourceUtils.getDimen(CommonApplication.getContext(), R.dimen.dp_60);
        int width = 0;
        int height = 0;
        // Fits the image inside a square of maxWidth, with its shorter side raised to at least
        // minWidth. With maxWidth 160 and minWidth 60, a 300x900 picture gives width 160*300/900 =
        // 53, raised to 60, and height 160. A 1600x900 picture gives width 160 and height 90. A
        // zero or negative size is drawn as a full square.
        if (pheight <= 0 || pwidth <= 0 || pheight == pwidth) { //方形图
            width = maxWidth;
            height = maxWidth;
        } else if (pheight > pwidth) { //竖形图
            width = maxWidth * pwidth / pheight;
            if (width < minWidth) {
                width = minWidth;
            }
            height = maxWidth;
        } else { //横形图
            width = maxWidth;
            height = maxWidth * pheight / pwidth;
            if (height < minWidth) {
                height = minWidth;
            }
        }
        // The cast requires the image view's parent to be a RelativeLayout. Otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams mImageParams = (LayoutParams) coverImg.getLayoutParams();
        mImageParams.width = width;
        mImageParams.height = height;
        coverImg.setLayoutParams(mImageParams);
        coverImg.requestLayout();
    }
}
