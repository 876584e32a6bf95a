/*
 * Lays out a post detail screen as one RecyclerView list. Position 0 holds the post itself and
 * position 1 a comment title row. Every later position is a comment, or there is a single
 * empty-state row when there are no comments. getItemViewType and getItemCount encode this layout,
 * onCreateViewHolder inflates the matching row, and onBindViewHolder fills the post and comment
 * rows using a fixed offset of two. The post, the comments, the origin value and the three
 * listeners are set from outside, and each data setter refreshes the whole list.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.channel.widget.ChannelTopicItemView;
import com.dallevex.domi.module.channel.widget.PostCommentItemView;

import java.util.ArrayList;
import java.util.List;

public class PostDetailAdapter extends RecyclerView.Adapter {

    /**
     * View type ids. Only the fact that they are distinct matters, since they are compared in the
     * switch of onCreateViewHolder.
     */
    private static final int VIEW_TYPE_COMMENT = 100;
    private static final int VIEW_TYPE_COMMENT_TITLE = 101;
    private static final int VIEW_TYPE_POST = 102;
    private static final int VIEW_TYPE_COMMENT_EMPTY = 103;

    /**
     * Owned list that setCommentList and addCommentList copy into. getCommentList returns it
     * directly, so changes made through that reference do not call notifyDataSetChanged.
     */
    private List<CommentInfo> mCommentList = new ArrayList<>();
    private PostInfo mPostInfo;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private PostCommentItemView.OnItemClickListener mCommentClickListener;
    private ChannelTopicItemView.OnItemClickListener mOnTopicItemClickListener;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * 点击圈子信息
         */
        void onChannelInfoClick(long channelId);
    }

    /**
     * Origin of the detail screen. PostItemHolder.onBind compares it with TopicDetailFragment.From
     * values to decide whether the channel row shows.
     */
    private int mFrom;

    public PostDetailAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder would stay null for an unknown view type. getItemViewType returns only the
        // four handled ones.
        RecyclerView.ViewHolder holder = null;
        View view = null;

        switch (viewType) {
            case VIEW_TYPE_POST:
                view = mLayoutInflater.inflate(R.layout.item_channel_topic_detail, parent, false);
                holder = new PostItemHolder(view);
                break;

            case VIEW_TYPE_COMMENT:
                view = mLayoutInflater.inflate(R.layout.item_post_comment_layout, parent, false);
                holder = new CommentItemHolder(view);
                break;

            case VIEW_TYPE_COMMENT_TITLE:
                view = mLayoutInflater.inflate(R.layout.item_post_title_layout, parent, false);
                holder = new TitleViewHolder(view);
                break;

            case VIEW_TYPE_COMMENT_EMPTY:
                // The empty row is sized to the layout manager's current height minus 45dp.
                // Example: with a 1000px layout manager and 45dp converting to 135px, the row is
                // 865px tall. This casts parent to RecyclerView and needs its layout manager
                // already set.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ((RecyclerView) parent).getLayoutManager().getHeight() - DensityUtil.dip2px(mContext, 45));

                view = mLayoutInflater.inflate(R.layout.item_post_detail_empty_layout, parent, false);
                // Replaces the parameters that inflation produced from the layout file with the
                // computed height.
                view.setLayoutParams(params);
                holder = new EmptyViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Title and empty rows have nothing to bind. Comment rows start at position 2, so position
        // 2 shows mCommentList index 0. A comment holder is only requested while the list is
        // non-empty, which keeps position - 2 in range.
        if (holder instanceof PostItemHolder) {
            ((PostItemHolder) holder).onBind(mPostInfo);
        } else if (holder instanceof CommentItemHolder) {
            ((CommentItemHolder) holder).onBind(mCommentList.get(position - 2));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position from 2 on is a comment while the list is non-empty. Otherwise position 2 is
        // the single empty row, the only row past the title.
        if (position == 0) {
            return VIEW_TYPE_POST;
        } else if (position == 1) {
            return VIEW_TYPE_COMMENT_TITLE;
        } else if (!mCommentList.isEmpty()) {
            return VIEW_TYPE_COMMENT;
        } else {
            return VIEW_TYPE_COMMENT_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        //首条feed，评论的那一栏+1
        int total = mCommentList.isEmpty() ? 1 : mCommentList.size();

        // Example: three comments give 2 + 3 = 5 rows; no comments give 2 + 1 = 3 rows, the third
        // being the empty row.
        return 2 + total;
    }

    /**
     * Scans the comments in order and returns the adapter position of the first match, shifted
     * past the two leading rows, so the comment at index 0 is at position 2. Returns -1 when no
     * comment has that id.
     */
    public int getCommentPosById(long commentId) {
        for (int i = 0; i < mCommentList.size(); i++) {
            if (mCommentList.get(i).getLCommentId() == commentId) {
                return i + 2;
            }
        }

        return -1;
    }


    /**
     * 帖子详情viewHolder
     */
    private class PostItemHolder extends RecyclerView.ViewHolder {
        /**
         * Post view configured in the constructor to show its full content, with no like area or
         * split line and with the more button hidden.
         */
        ChannelTopicItemView mTopicItemView;
        //帖子操作按钮
        View mMoreBtn;
        //media content container
        View mMedaiContainer;
        //text container
        View mTextContainer;
        //频道名称entry
        RelativeLayout mChannelNameRl;
        //频道名称
        TextView mChannelNameTv;

        public PostItemHolder(View itemView) {
            super(itemView);
            mTopicItemView = itemView.findViewById(R.id.topic_detail_item);
            mTopicItemView.setShowAllContent(true);
            mTopicItemView.setShowLikeArea(false);
            mTopicItemView.setShowSplitLine(false);
            mMoreBtn = mTopicItemView.findViewById(R.id.iv_topic_more);
            mMoreBtn.setVisibility(View.GONE);
            mMedaiContainer = mTopicItemView.findViewById(R.id.topic_media_content);
            mTextContainer = mTopicItemView.findViewById(R.id.text_container);
            // Both containers get 16dp margins on the left and right, 8dp on top and none at the
            // bottom. The same LayoutParams instance is set on both views, so changing it later
            // affects both.
            int horizontalPadding = (int) ResourceUtils.getDimen(CommonApplication.getContext(), R.dimen.dp_16);
            int topPadding = (int) ResourceUtils.getDimen(CommonApplication.getContext(), R.dimen.dp_8);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(horizontalPadding, topPadding, horizontalPadding, 0);
            mMedaiContainer.setLayoutParams(layoutParams);
            mTextContainer.setLayoutParams(layoutParams);

            mChannelNameRl = itemView.findViewById(R.id.post_channel_name_rl);
            mChannelNameTv = itemView.findViewById(R.id.post_channel_name_tv);

            mChannelNameRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mPostInfo at click time rather than at bind time, so the click uses
                    // the latest setPostInfo. The click is dropped when there is no post, when the
                    // channel id is zero or negative, or when no listener is set.
                    if (mPostInfo != null) {
                        long channelId = mPostInfo.lChannelId;
                        if (channelId > 0) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onChannelInfoClick(channelId);
                            }
                        }
                    }
                }
            });
        }

        public void onBind(PostInfo postInfo) {
            // A null post leaves the holder's views as they were.
            if (postInfo != null) {
                mTopicItemView.bindView(postInfo, mOnTopicItemClickListener);
                String channelName = postInfo.sChannelName;
                // When the channel name is null or empty, the row's visibility is left untouched
                // and keeps whatever it had from inflation or an earlier bind.
                if (channelName != null && !channelName.isEmpty()) {
                    // Screens opened from a post comment, a public notice, a public expand or the
                    // post list hide the channel row. Any other origin shows the row with the
                    // channel name.
                    if (mFrom == TopicDetailFragment.From.FROM_POST_COMMENT
                            || mFrom == TopicDetailFragment.From.FROM_PUBLIC_NOTICE
                            || mFrom == TopicDetailFragment.From.FROM_PUBLIC_EXPAND
                            || mFrom == TopicDetailFragment.From.FROM_POST_LIST
                    ) {
                        mChannelNameRl.setVisibility(View.GONE);

                    } else {
                        mChannelNameRl.setVisibility(View.VISIBLE);
                        mChannelNameTv.setText(channelName);
                    }
                }
            }
        }
    }

    /**
     * 评论 viewHolder
     */
    private class CommentItemHolder extends RecyclerView.ViewHolder {
        public PostCommentItemView mCommentItemView;

        public CommentItemHolder(View itemView) {
            super(itemView);
            // The inflated root view is cast directly, so item_post_comment_layout's root must be
            // a PostCommentItemView.
            mCommentItemView = (PostCommentItemView) itemView;
        }

        public void onBind(CommentInfo info) {
            // Passes the adapter's current comment listener on each bind, so a listener set later
            // takes effect on the next bind.
            mCommentItemView.bind(info, mCommentClickListener);
        }
    }

    /**
     * 评论标题
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 空评论提示
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setPostInfo(PostInfo postInfo, int from) {
        // The origin is stored before the refresh, so the rebind of the post row already sees it.
        mFrom = from;
        mPostInfo = postInfo;
        notifyDataSetChanged();
    }

    public List<CommentInfo> getCommentList() {
        return mCommentList;
    }

    public void setCommentList(List<CommentInfo> list) {
        // Copies the given items into the owned list. A null list just clears it, which leaves the
        // empty row showing.
        mCommentList.clear();
        if (list != null) {
            mCommentList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the current comments. A null list adds nothing but still refreshes the
     * whole list.
     */
    public void addCommentList(List<CommentInfo> list) {
        if (list != null) {
            mCommentList.addAll(list);
        }

        notifyDataSetChanged();
    }

    public void setOnTopicItemClickListener(ChannelTopicItemView.OnItemClickListener onTopicItemClickListener) {
        mOnTopicItemClickListener = onTopicItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setCommentClickListener(PostCommentItemView.OnItemClickListener commentClickListener) {
        mCommentClickListener = commentClickListener;
    }
}
