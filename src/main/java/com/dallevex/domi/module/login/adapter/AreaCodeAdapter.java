/*
 * Renders a flat list of AreaCode.Data rows in a RecyclerView. A row flagged isKey becomes a plain
 * section header, and every other row becomes a country line with its dialing code.
 * getItemViewType reads the flag, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it from mDataList, which comes from BaseAdapter along with
 * mItemClickListener. Only country rows get a click listener, and it passes the row's data and
 * position to the registered listener.
 */
package com.dallevex.domi.module.login.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.login.entity.AreaCode;

public class AreaCodeAdapter extends BaseAdapter<AreaCode.Data, RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_KEY = 1;
    private static final int VIEW_TYPE_CODE = 2;

    /**
     * Created from the first parent's context and reused for every later inflation.
     */
    LayoutInflater mInflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // Any view type other than VIEW_TYPE_KEY gets the country layout, so the header type must
        // match what getItemViewType returns.
        if(viewType == VIEW_TYPE_KEY) {
            View view = mInflater.inflate(R.layout.item_choose_area_key, parent, false);
            return new IndexViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_choose_area, parent, false);
            return new AreaCodeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Branches on the holder class rather than the view type. Header rows cast the root
        // itemView to TextView, so the root of item_choose_area_key must be a TextView.
        if(holder instanceof IndexViewHolder) {
            ((TextView) holder.itemView).setText(mDataList.get(position).name);
        } else if(holder instanceof AreaCodeViewHolder) {
            AreaCodeViewHolder codeViewHolder = (AreaCodeViewHolder) holder;
            codeViewHolder.tvCountry.setText(mDataList.get(position).name);
            codeViewHolder.tvAreaCode.setText(mDataList.get(position).code);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks. When it is null, a click does nothing.
                    if(mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, mDataList.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list of {header, country, country} gives view types 1, 2, 2.
        return mDataList.get(position).isKey ? VIEW_TYPE_KEY : VIEW_TYPE_CODE;
    }

    public static class AreaCodeViewHolder extends RecyclerView.ViewHolder {
        TextView tvCountry;
        TextView tvAreaCode;

        public AreaCodeViewHolder(View itemView) {
            super(itemView);

            tvCountry = (TextView)itemView.findViewById(R.id.tv_country);
            tvAreaCode = (TextView)itemView.findViewById(R.id.tv_code);

        }
    }

    public static class IndexViewHolder extends RecyclerView.ViewHolder {

        public IndexViewHolder(View itemView) {
            super(itemView);
        }
    }
}
