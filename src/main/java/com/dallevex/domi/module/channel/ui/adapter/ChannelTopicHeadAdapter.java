/*
 * Keeps a row of topic tags, highlights the one whose topic id matches the current topic, and
 * reports taps to a listener. Entries are matched by `TopicInfo.lTopicId`, not by object identity,
 * both for highlighting and in the add and remove helpers. `addItem` appends only unseen ids, and
 * the remove methods update the list with item-level notifications. `setCurTopic` redraws all rows
 * so that the highlight moves.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.DOMI.TopicInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.channel.entity.TopicEntity;

/**
 * The list lives in `BaseAdapter`'s `mDataList`.
 */
public class ChannelTopicHeadAdapter extends BaseAdapter<TopicEntity, ChannelTopicHeadAdapter.TopicHolder> {
    private TopicEntity curTopic;

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_topic_select_layout, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        holder.bind(getDataList().get(position));
    }


    public TopicEntity getCurTopic() {
        return curTopic;
    }

    /**
     * A full refresh is needed because both the old and the new selected rows must rebind.
     */
    public void setCurTopic(TopicEntity curTopic) {
        this.curTopic = curTopic;
        notifyDataSetChanged();
    }

    /**
     * A list holding one entry with no topic info, or with topic id 0, counts as empty. A single
     * such placeholder therefore reads as no topics, while two or more entries never do.
     */
    public boolean isEmpty() {
        if(mDataList == null || mDataList.isEmpty()) {
            return true;
        } else if(mDataList.size() == 1) {
            TopicEntity topicEntity = mDataList.get(0);
            if(topicEntity.topicInfo == null || topicEntity.topicInfo.getLTopicId() == 0) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    public interface OnTopicClickListener {
        void onTopicClick(TopicEntity topicEntity);
    }

    private OnTopicClickListener mOnTopicClickListener;

    public void setOnTopicClickListener(OnTopicClickListener onTopicClickListener) {
        this.mOnTopicClickListener = onTopicClickListener;
    }

    class TopicHolder extends RecyclerView.ViewHolder {
        /**
         * 话题名称
         */
        public TextView mTvTopicName;

        public TopicHolder(View itemView) {
            super(itemView);
            mTvTopicName = itemView.findViewById(R.id.tv_topic_tag);
        }

        public void bind(final TopicEntity topicEntity) {
            if (topicEntity == null) {
                return;
            }
            // Set on every bind because recycled holders must report the entity they now show. It
            // is set before the topicInfo check, so entries without info still get a tap handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnTopicClickListener != null) {
                        mOnTopicClickListener.onTopicClick(topicEntity);
                    }
                }
            });
            TopicInfo topicInfo = topicEntity.topicInfo;
            if (topicInfo == null) {
                mTvTopicName.setText("");
                mTvTopicName.setSelected(false);
                return;
            }
            mTvTopicName.setText(topicInfo.sTopicName);
            // Highlights by id equality, so a different object with the same `lTopicId` still
            // shows as selected.
            if(curTopic != null && curTopic.topicInfo != null && curTopic.topicInfo.lTopicId == topicInfo.lTopicId) {
                mTvTopicName.setSelected(true);
            } else {
                mTvTopicName.setSelected(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * No-op when the entity is absent, or when it has no topic info.
     */
    public void removeItem(TopicEntity topicEntity) {
        final int itemPos = getItemPos(topicEntity);
        if(itemPos != -1) {
            mDataList.remove(itemPos);
            notifyItemRemoved(itemPos);
        }
    }
    /**
     * Skips ids already present. An entity without topic info gets -1 from `getItemPos` and is
     * always appended.
     */
    public void addItem(TopicEntity topicEntity) {
        final int itemPos = getItemPos(topicEntity);
        if(itemPos == -1) {
            mDataList.add(topicEntity);
            notifyItemInserted(mDataList.size() - 1);
        }
    }

    public void removeItemByTopicId(long topicId) {
        final int itemPos = getItemPosByTopicId(topicId);
        if(itemPos != -1) {
            mDataList.remove(itemPos);
            notifyItemRemoved(itemPos);
        }
    }

    /**
     * Linear scan that returns the first index with the same `lTopicId`, skipping entries whose
     * info is null.
     */
    private int getItemPos(TopicEntity topicEntity) {
        if(topicEntity == null || topicEntity.topicInfo == null) {
            return -1;
        }
        final TopicInfo topicInfo = topicEntity.topicInfo;
        for(int i = 0; i < mDataList.size(); i++) {
            final TopicInfo tempTopicInfo = mDataList.get(i).topicInfo;
            if(tempTopicInfo != null) {
                if(topicInfo.lTopicId == tempTopicInfo.lTopicId) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int getItemPosByTopicId(long topicId) {
            for(int i = 0; i < mDataList.size(); i++) {
            final TopicInfo tempTopicInfo = mDataList.get(i).topicInfo;
            if(tempTopicInfo != null) {
                if(topicId == tempTopicInfo.lTopicId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
