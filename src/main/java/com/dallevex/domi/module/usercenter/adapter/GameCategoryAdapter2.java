/*
 * Same single-choice category list as GameCategoryAdapter, but with its own row layout. Selection
 * is shown by swapping the whole row's background and the text color, with no check icon.
 * setSelectCateValue is the one path for taps and outside calls: it stores the value, redraws
 * every row and then informs the OnItemSelectListener. Rows match the selection by lCateValueId.
 */
package com.dallevex.domi.module.usercenter.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.DOMI.GameCateValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class GameCategoryAdapter2 extends BaseAdapter<GameCateValue, GameCategoryAdapter2.GameCategoryViewHolder> {
    /**
     * Null means nothing selected; matching uses the id, not object identity.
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
        // Forces one span per item on a grid layout manager; other layout managers are left
        // untouched.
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
        return new GameCategoryViewHolder(LayoutInflater.from(CommonApplication.getContext()).inflate(R.layout.item_game_category_layout2, parent, false));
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
        mSelectCateValue = selectCateValue;
        // A full redraw clears the old row's highlight and sets the new one. The listener always
        // fires, even for the same value or null.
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

        public GameCategoryViewHolder(View itemView) {
            super(itemView);
            mSelectTv = itemView.findViewById(R.id.tv_category_name);
        }

        public void bind(final GameCateValue value, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click captures this row's value and routes it through the same selection
                    // path as outside callers.
                    setSelectCateValue(value);
                }
            });
            mSelectTv.setText(value.sCateValueName);
            // Both branches set background and text color, so recycled rows never keep a previous
            // highlight; colors here are raw ARGB ints rather than resources, and drawables are
            // looked up with the row's own context.
            if (mSelectCateValue != null && mSelectCateValue.lCateValueId == value.lCateValueId) {
                itemView.setBackground(ResourceUtils.getDrawable(itemView.getContext(), R.drawable.bg_game_cate_selected));
                mSelectTv.setTextColor(0xFF44F2D3);
            } else {
                itemView.setBackground(ResourceUtils.getDrawable(itemView.getContext(), R.drawable.bg_game_cate));
                mSelectTv.setTextColor(0xB3FFFFFF);
            }
        }
    }
}
