/*
 * Shows one game category as a title over a four-column grid of its values, and passes the user's
 * picks outward. setCategoryInfo stores the category, gives its value list to the adapter and sets
 * the title. selectDefault and setSelectValue then mark a value through the adapter, and
 * getSelectValue reads that mark back from it. Picks made in the grid reach onItemSelect, which
 * pairs them with the stored category before calling the registered listener. So setCategoryInfo
 * has to run before the select methods and before the user can pick.
 */
package com.dallevex.domi.module.usercenter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameCateValue;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.module.usercenter.adapter.GameCategoryAdapter2;

import java.util.ArrayList;
import java.util.List;

public class GameCategorySelectView2 extends FrameLayout implements GameCategoryAdapter2.OnItemSelectListener {


    /**
     * Set only by setCategoryInfo. onItemSelect sends it along with each pick so the receiver
     * knows which category the value belongs to.
     */
    private GameCateKeyVal mCategoryInfo;
    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    private GameCategoryAdapter2 mAdapter;

    public void setOnValueSelectStateListenerl(OnValueSelectStateListener onValueSelectStateListenerl) {
        mOnValueSelectStateListenerl = onValueSelectStateListenerl;
    }

    private OnValueSelectStateListener mOnValueSelectStateListenerl;

    public GameCategorySelectView2(Context context) {
        this(context, null);
    }

    public GameCategorySelectView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameCategorySelectView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_game_feather_select_vew2, this);
        mTvTitle = view.findViewById(R.id.tv_feather_title);
        mRecyclerView = view.findViewById(R.id.rv_feather_list);
        // Lets an enclosing scrolling container take the scroll gestures instead of the grid.
        mRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager veticalGridLayoutManager = new GridLayoutManager(getContext(), 4);
        mAdapter = new GameCategoryAdapter2();
        mAdapter.setOnItemSelectListener(this);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, v, parent, state);
                // Adds 7dp on the left and right of every cell, so two neighbouring cells end up
                // 14dp apart while the outer cells sit 7dp in from the grid's edges.
                outRect.left = DensityUtil.dip2px(v.getContext(), 7);
                outRect.right = DensityUtil.dip2px(v.getContext(), 7);
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(veticalGridLayoutManager);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCategoryInfo(GameCateKeyVal categoryInfo) {
        this.mCategoryInfo = categoryInfo;
        ArrayList<GameCateValue> vGameCateValue = categoryInfo.vGameCateValue;
        mAdapter.setData(vGameCateValue);
        mTvTitle.setText(mCategoryInfo.getSCateKeyName());
    }

    /**
     * Marks the first value of the adapter's list; with a null or empty list nothing changes.
     */
    public void selectDefault() {
        List<GameCateValue> dataList = mAdapter.getDataList();
        if (dataList != null && !dataList.isEmpty()) {
            mAdapter.setSelectCateValue(dataList.get(0));
        }
    }

    public GameCateKeyVal getCategoryInfo() {
        return mCategoryInfo;
    }

    public GameCateValue getSelectValue() {
        return mAdapter.getSelectCateValue();
    }

    /**
     * Scans the whole list without stopping, so if two values share the id the later one is
     * marked. An id with no match leaves the current selection as it was. setCategoryInfo must
     * have supplied data first, since the list is iterated directly.
     */
    public void setSelectValue(long categoryValueId) {
        GameCateValue gameCateValue = null;
        List<GameCateValue> dataList = mAdapter.getDataList();
        for (GameCateValue data : dataList) {
            if (data.lCateValueId == categoryValueId) {
                gameCateValue = data;
            }
        }
        if (gameCateValue != null) {
            mAdapter.setSelectCateValue(gameCateValue);
        }

    }

    /**
     * Called by the adapter for a pick; with no listener registered the pick is not forwarded.
     */
    @Override
    public void onItemSelect(GameCateValue cateValue) {
        if (mOnValueSelectStateListenerl != null) {
            mOnValueSelectStateListenerl.onValueSelect(mCategoryInfo, cateValue);
        }
    }

    public interface OnValueSelectStateListener {
        void onValueSelect(GameCateKeyVal categoryKey, GameCateValue cateValue);
    }

}
