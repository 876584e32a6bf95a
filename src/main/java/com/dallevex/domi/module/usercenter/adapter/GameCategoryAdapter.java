/*
 * Lists category values from the inherited mDataList as single-choice chips and keeps one selected
 * value. Taps and outside callers share one path, setSelectCateValue. It stores the value, redraws
 * every row and then tells the OnItemSelectListener. Rows are matched to the selection by
 * lCateValueId, and the selected row shows a check icon with accent text and outline.
 */
package com.dallevex.domi.module.usercenter.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.GameCateValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class GameCategoryAdapter extends BaseAdapter<GameCateValue, GameCategoryAdapter.GameCategoryViewHolder> {
    /**
     * Current choice, where null means none. It is compared by id, so a value from another list
     * with the same id still counts as selected.
     */
    private GameCateValue mSelectCateValue;
    private OnItemSelectListener mOnItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Each item takes exactly one span, replacing any lookup already set on the grid, so the
        // grid's span count is the number of chips per row.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 1;
                }
            });
        }
    }

    @Override
    public GameCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameCategoryViewHolder(LayoutInflater.from(CommonApplication.getContext()).inflate(R.layout.item_game_category_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GameCategoryViewHolder holder, int position) {
        holder.bind(mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public GameCateValue getSelectCateValue() {
        return mSelectCateValue;
    }

    public void setSelectCateValue(GameCateValue selectCateValue) {
        // Redraws all rows because both the old and the new selected rows change look. The
        // listener runs afterwards, so it sees the updated state. Picking the already-selected
        // value, or null, still notifies it.
        mSelectCateValue = selectCateValue;
        notifyDataSetChanged();
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onItemSelect(selectCateValue);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(GameCateValue cateValue);
    }

    class GameCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView mSelectTv;
        private ImageView mIvSelect;

        public GameCategoryViewHolder(View itemView) {
            super(itemView);
            mSelectTv = itemView.findViewById(R.id.tv_category_name);
            mIvSelect = itemView.findViewById(R.id.iv_select);
        }

        public void bind(final GameCateValue value, int position) {
            // Set on each bind to capture this row's value.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectCateValue(value);
                }
            });
            mSelectTv.setText(value.sCateValueName);
            // The check is hidden first and shown only on a match, so recycled rows drop a stale
            // check; text color and background are set in both branches for the same reason.
            mIvSelect.setVisibility(View.GONE);
            if (mSelectCateValue != null && mSelectCateValue.lCateValueId == value.lCateValueId) {
                mIvSelect.setVisibility(View.VISIBLE);
                mSelectTv.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
                mSelectTv.setBackgroundResource(R.drawable.bg_ff44f2d3_stroke_r_18dp);
            } else {
                mSelectTv.setTextColor(ResourceUtils.getColor(R.color.white));
                mSelectTv.setBackgroundResource(R.drawable.bg_1affffff_stroke_r_18dp);
            }
        }
    }
}
