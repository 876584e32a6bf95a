/*
 * Renders each TopicInfo as a "#name#" row, hides the divider under the last row, and reports a
 * tapped row, with its TopicInfo and position, through the inherited item-click listener.
 */
package com.dallevex.domi.module.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.DOMI.TopicInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class TopicListAdapter extends BaseAdapter<TopicInfo, TopicListAdapter.TopicListViewHolder> {

    private Context mContext;
    /**
     * %1$s puts sTopicName between two '#' signs; for example, a name of "news" is shown as
     * "#news#".
     */
    private String TOPIC_FORMAT_DATA = "#%1$s#";

    public TopicListAdapter(Context context) {

        this.mContext = context;
    }

    @Override
    public TopicListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_list, viewGroup, false);
        return new TopicListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopicListViewHolder holder, int i) {

        final int position = i;

        final TopicInfo item = mDataList.get(position);

        holder.mTopicTv.setText(String.format(TOPIC_FORMAT_DATA, item.sTopicName));

        // The last row hides its divider with INVISIBLE, which keeps its height; other rows set it
        // visible again, because holders are recycled.
        if (position == getItemCount() - 1) {
            holder.mSplitingLineIv.setVisibility(View.INVISIBLE);
        } else {
            holder.mSplitingLineIv.setVisibility(View.VISIBLE);
        }

        // item and position are captured when the row is bound, so a click reports the TopicInfo
        // the row showed at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mItemClickListener != null) {

                    mItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class TopicListViewHolder extends RecyclerView.ViewHolder {

        public TextView mTopicTv;
        public View mSplitingLineIv;

        public TopicListViewHolder(View view) {
            super(view);

            mTopicTv = (TextView) view.findViewById(R.id.topic_name);
            mSplitingLineIv = view.findViewById(R.id.spliting_line);
        }
    }

}
