/*
 * Builds a profile list with a header row at position 0, followed by the user's posts or by one
 * empty-state row when there are none. Header content is handed to the UserInfoDelegate when its
 * holder is created. Post rows are ChannelTopicItemView instances bound with the shared
 * OnItemClickListener. setPostList replaces and addPostList appends to the adapter-owned post
 * list, and both refresh the whole list.
 */
package com.dallevex.domi.module.usercenter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.widget.ChannelTopicItemView;
import com.dallevex.domi.module.usercenter.UserInfoDelegate;

import java.util.ArrayList;
import java.util.List;

public class UserProfileAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_HEAD = 1000;
    private static final int VIEW_TYPE_POST_ITEM = 1001;
    private static final int VIEW_TYPE_POST_EMPTY = 1010;

    private List<PostInfo> mPostList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private ChannelTopicItemView.OnItemClickListener mOnItemClickListener;
    private UserInfoDelegate mUserInfoDelegate;

    public UserProfileAdapter() {
        mLayoutInflater = LayoutInflater.from(CommonApplication.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        // The header is always first. Every later position is either the empty placeholder or a
        // post, depending only on whether the list is empty.
        if (position == 0) {
            return VIEW_TYPE_HEAD;
        }
        if (mPostList.isEmpty()) {
            return VIEW_TYPE_POST_EMPTY;
        }
        return VIEW_TYPE_POST_ITEM;
    }

    @Override
    public int getItemCount() {
        // One header plus the posts, or plus one placeholder when empty. Example: 3 posts give 4
        // rows and 0 posts give 2.
        int count = mPostList.isEmpty() ? 1 : mPostList.size();
        return count + 1;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEAD) {
            View view = mLayoutInflater.inflate(R.layout.item_user_profile_head, parent, false);
            return new UserBaseInfoViewHolder(view);
        } else if (viewType == VIEW_TYPE_POST_EMPTY) {
            View view = mLayoutInflater.inflate(R.layout.item_user_profile_post_empty, parent, false);
            return new EmptyPostViewHolder(view);
        } else if (viewType == VIEW_TYPE_POST_ITEM) {
            View view = mLayoutInflater.inflate(R.layout.item_channel_topic, parent, false);
            return new PostItemHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shifts by one for the header, so position 3 binds post index 2; header and empty rows
        // take no data here.
        if (holder instanceof PostItemHolder) {
            ((PostItemHolder) holder).onBind(mPostList.get(position - 1));
        }
    }

    public void setPostList(List<PostInfo> postInfoList) {
        // Copies into the adapter's own list; null clears the posts and brings back the
        // placeholder.
        mPostList.clear();
        if (postInfoList != null) {
            mPostList.addAll(postInfoList);
        }
        notifyDataSetChanged();
    }

    public void addPostList(List<PostInfo> postInfoList) {
        // Null is ignored with no refresh, while an empty list still triggers a full refresh.
        if (postInfoList != null) {
            mPostList.addAll(postInfoList);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ChannelTopicItemView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live list, so edits made through it need a manual notify.
     */
    public List<PostInfo> getPostList() {
        return mPostList;
    }

    public void setUserInfoDelegate(UserInfoDelegate userInfoDelegate) {
        mUserInfoDelegate = userInfoDelegate;
    }

    private class PostItemHolder extends RecyclerView.ViewHolder {
        ChannelTopicItemView mTopicItemView;

        public PostItemHolder(@NonNull View itemView) {
            super(itemView);
            // The root of item_channel_topic must be a ChannelTopicItemView, or this cast throws.
            mTopicItemView = (ChannelTopicItemView)itemView;
            mTopicItemView.setBackgroundResource(R.color.common_bg);
            // Every post row in this list hides the more button and shows channel info.
            mTopicItemView.findViewById(R.id.iv_topic_more).setVisibility(View.GONE);
            mTopicItemView.setShowChannelInfo(true);
        }

        public void onBind(PostInfo postInfo) {
            if (postInfo != null) {
                // The listener is read at bind time, so setting it later takes effect on the next
                // bind.
                mTopicItemView.bindView(postInfo, mOnItemClickListener);
            }
        }
    }

    class UserBaseInfoViewHolder extends RecyclerView.ViewHolder {
        public UserBaseInfoViewHolder(View itemView) {
            super(itemView);
            // The delegate is attached only when the header holder is created, so it must be set
            // before the first layout; if it is set later, the header stays unattached until the
            // holder is created again.
            if (mUserInfoDelegate != null) {
                mUserInfoDelegate.attachView(itemView);
            }
        }

        public void bind() {
            // 处理页面上的事件，在attachView里面已经处理
        }
    }


    /**
     * Placeholder row whose content comes entirely from its layout.
     */
    class EmptyPostViewHolder extends RecyclerView.ViewHolder {
        public EmptyPostViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {

        }

    }
}
