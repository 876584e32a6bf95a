/*
 * Lists posts and swaps the whole list for a single full-height loading, error or empty cell when
 * needed. Volatile flags set by the `show*` methods decide the state, with this precedence:
 * loading, then error, then empty list, then posts. A footer row is added when `mFoot` is set.
 * Every mutator ends with `notifyDataSetChanged`, so callers only choose the state. The `mFrom`
 * value chosen at construction restyles each post row for the playground.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.widget.ChannelTopicItemView;

import java.util.ArrayList;
import java.util.List;

public class ChannelTopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChannelTopicListAdapter";

    private ChannelTopicItemView.OnItemClickListener mOnItemClickListener;

    protected static final int VIEW_TYPE_ERROR = 6;
    protected static final int VIEW_TYPE_LOADING = 7;
    protected static final int VIEW_TYPE_FOOT_LOADING = 8;

    public static final int VIEW_TYPE_TOPIC_ITEM = 3;

    /**
     * One of the `FROM` constants; it is fixed for the adapter's life.
     */
    private int mFrom;
    public interface FROM {
        int PLAYGROUND = 0;
        int CHANNEL_ROOM = 1;
    }
    /**
     * Set by the `show*` methods and read by `getItemCount`, `getItemViewType` and
     * `ErrorViewHolder.onBind`.
     */
    private volatile boolean mFoot = false;
    private volatile boolean mLoading = false;
    private volatile boolean mError = false;
    private boolean mIsNetError;
    private boolean mIsMainEmpyt;
    private List<PostInfo> mPostInfo = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ChannelTopicListAdapter(Context context, int from) {
        mContext = context;
        mFrom = from;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(ChannelTopicItemView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The placeholder height is the list's height minus 196dp, so the loading or error cell
        // nearly fills the screen. The cast requires the parent to be a `RecyclerView` with a
        // layout manager. These params are applied only to the loading and error cells.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ((RecyclerView) parent).getLayoutManager().getHeight() - DensityUtil.dip2px(mContext, 196));
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                View loadingLayout = mLayoutInflater.inflate(R.layout.common_loading_layout, parent, false);
                loadingLayout.setLayoutParams(params);
                viewHolder = new LoadingViewHolder(loadingLayout);
                break;
            case VIEW_TYPE_ERROR:
                View errorLayout = mLayoutInflater.inflate(R.layout.common_error_layout, parent, false);
                errorLayout.setLayoutParams(params);
                viewHolder = new ErrorViewHolder(errorLayout);
                break;
            case VIEW_TYPE_TOPIC_ITEM:
                View postItemView = mLayoutInflater.inflate(R.layout.item_channel_topic, parent, false);
                viewHolder = new TopicItemHolder(postItemView);
                break;
            case VIEW_TYPE_FOOT_LOADING:
                // The footer keeps its own inflated size, unlike the placeholders.
                View footView = LayoutInflater.from(mContext).inflate(R.layout.common_foot_loading_layout, parent, false);
                viewHolder = new FootViewHolder(footView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            // loading view needs no binding
        } else if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).onBind();
        } else if (holder instanceof TopicItemHolder) {
            ((TopicItemHolder) holder).onBind(mPostInfo.get(position));
        }
    }

    /**
     * Clears the error flag so loading wins even after a failure.
     */
    public void showLoading() {
        mLoading = true;
        mError = false;
        notifyDataSetChanged();
    }

    public void showFoot(boolean foot) {
        this.mFoot = foot;
        notifyDataSetChanged();
    }

    /**
     * `mIsNetError` chooses between the network-error text and the generic failure text.
     */
    public void showError(boolean netError) {
        mLoading = false;
        mError = true;
        mIsNetError = netError;
        notifyDataSetChanged();
    }

    /**
     * Clears only loading. If `mError` is still set, the error cell shows instead of the empty
     * cell.
     */
    public void showEmpty(boolean isMain) {
        mLoading = false;
        mIsMainEmpyt = isMain;
        notifyDataSetChanged();
    }

    /**
     * Replaces the posts and leaves the footer flag as it was.
     */
    public void showTopicList(List<PostInfo> list) {
        mLoading = false;
        mError = false;
        mPostInfo.clear();
        mPostInfo.addAll(list);
        notifyDataSetChanged();
    }

    public void addTopicList(List<PostInfo> list) {
        mLoading = false;
        mError = false;
        if(list != null) {
            mPostInfo.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Prepends in the given order, so the first new post becomes row 0.
     */
    public void insertAtTop(List<PostInfo> list) {
        mLoading = false;
        mError = false;
        if(list != null) {
            mPostInfo.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mPostInfo == null || mPostInfo.isEmpty();
    }

    /**
     * Removal uses `List.remove(Object)`, so it drops the first element equal to the argument.
     */
    public void deleteTopic(PostInfo postInfo) {
        if(postInfo != null) {
            mPostInfo.remove(postInfo);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mPostInfo.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it skip any notification.
     */
    public List<PostInfo> getPostList() {
        return mPostInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // The order matches `getItemCount`. While loading or error is set, the single position 0
        // is typed accordingly. An empty list also uses the error type, and
        // `ErrorViewHolder.onBind` draws it as the empty state.
        if (mLoading) {
            return VIEW_TYPE_LOADING;
        } else if (mError) {
            return VIEW_TYPE_ERROR;
        } else if (mPostInfo.size() == 0) {
            return VIEW_TYPE_ERROR;
        } else {
            // With `mFoot` set the count is size + 1, e.g. 10 posts gives 11 rows, and position 10
            // becomes the footer.
            if (position == mPostInfo.size()) {
                return VIEW_TYPE_FOOT_LOADING;
            }
            return VIEW_TYPE_TOPIC_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        if (mLoading || mError) {
            return 1;
        }
        if (mPostInfo.size() == 0) {
            return 1;
        }
        if (mFoot) {
            return mPostInfo.size() + 1;
        }
        return mPostInfo.size();
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {
        public TextView mErrorTv;
        public ImageView mErrorIv;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            mErrorTv = itemView.findViewById(R.id.common_error_tv);
            mErrorIv = itemView.findViewById(R.id.common_error_iv);
        }

        /**
         * Error takes precedence. For the empty case, `mIsMainEmpyt` hides the text and leaves
         * only the empty image.
         */
        public void onBind() {
            if (mError) {
                mErrorIv.setImageResource(R.drawable.common_error_bg);
                if (mIsNetError) {
                    mErrorTv.setText(ResourceUtils.getString(R.string.common_loading_net_error));
                } else {
                    mErrorTv.setText(ResourceUtils.getString(R.string.common_loading_fail));
                }
                mErrorTv.setVisibility(View.VISIBLE);
            } else if (isEmpty()) {
                mErrorIv.setImageResource(R.drawable.common_empty_bg);
                if(mIsMainEmpyt) {
                    mErrorTv.setVisibility(View.GONE);
                } else {
                    mErrorTv.setText(ResourceUtils.getString(R.string.common_loading_empty));
                    mErrorTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }


    private class TopicItemHolder extends RecyclerView.ViewHolder {
        ChannelTopicItemView mTopicItemView;

        public TopicItemHolder(View itemView) {
            super(itemView);
            mTopicItemView = (ChannelTopicItemView) itemView;
        }

        /**
         * Playground rows get channel info with their own colour and icons; other origins keep the
         * view's own settings.
         */
        public void onBind(PostInfo postInfo) {
            if (postInfo == null) return;
            if (mFrom == FROM.PLAYGROUND) {
                mTopicItemView.setShowChannelInfo(true);
                mTopicItemView.setChannelNameColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
                mTopicItemView.setChannelArrow(R.drawable.icon_ground_post_arrow);
                mTopicItemView.setChannelIcon(R.drawable.icon_ground_post_channel);
            }
            mTopicItemView.bindView(postInfo, mOnItemClickListener);
        }
    }
}
