/*
 * Shows one game category as a title over a three-column grid of its values, with the selected
 * value held by the adapter. setCategoryInfo must run before selectDefault, setSelectValue or any
 * pick, since they use the adapter data and the category it stores. When the adapter reports a
 * pick, the view forwards it together with its category to the registered listener.
 */
package com.dallevex.domi.module.usercenter;

import android.content.Context;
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
import com.dallevex.domi.R;
import com.dallevex.domi.module.usercenter.adapter.GameCategoryAdapter;

import java.util.List;

/**
 * 一个游戏属性选择的视图
 */
public class GameCategorySelectView extends FrameLayout implements GameCategoryAdapter.OnItemSelectListener {

    /**
     * 选中监听回调
     */
    public interface OnValueSelectStateListener {
        /**
         * 属性选择回调
         */
        void onValueSelect(GameCateKeyVal keyVal, GameCateValue value);
    }

    /**
     * May stay null, in which case picks are not reported anywhere.
     */
    private OnValueSelectStateListener mOnValueSelectStateListenerl;

    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    private GameCategoryAdapter mAdapter;
    private GameCateKeyVal mCategoryInfo;

    public GameCategorySelectView(Context context) {
        this(context, null);
    }

    public GameCategorySelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameCategorySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnValueSelectStateListenerl(OnValueSelectStateListener onValueSelectStateListenerl) {
        mOnValueSelectStateListenerl = onValueSelectStateListenerl;
    }

    private void init() {
        // Inflated with this view as root, so the returned view is this FrameLayout and the
        // lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_game_feather_select_vew, this);

        mTvTitle = view.findViewById(R.id.tv_feather_title);
        mRecyclerView = view.findViewById(R.id.rv_feather_list);

        // 关闭嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        // Three values per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mAdapter = new GameCategoryAdapter();
        mAdapter.setOnItemSelectListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCategoryInfo(GameCateKeyVal categoryInfo) {
        mCategoryInfo = categoryInfo;
        // The category's value list is handed directly to the adapter, and its title is shown
        // above the grid.
        List<GameCateValue> gameCateValues = mCategoryInfo.vGameCateValue;
        mAdapter.setData(gameCateValues);
        mTvTitle.setText(mCategoryInfo.getSCateKeyName());
    }

    // 默认选择第一个
    public void selectDefault() {
        // An empty or null value list leaves the selection unchanged.
        List<GameCateValue> gameCateValues = mAdapter.getDataList();
        if (gameCateValues != null && !gameCateValues.isEmpty()) {
            mAdapter.setSelectCateValue(gameCateValues.get(0));
        }
    }

    public GameCateKeyVal getCategoryInfo() {
        return mCategoryInfo;
    }

    public GameCateValue getSelectValue() {
        return mAdapter.getSelectCateValue();
    }

    // 设置选择的id
    public void setSelectValue(long cateId) {
        // Scans the whole list, so if several values share the id, the last one wins. With no
        // match, the current selection is kept.
        GameCateValue gameCateValue = null;
        for (GameCateValue item : mAdapter.getDataList()) {
            if (item.lCateValueId == cateId) {
                gameCateValue = item;
            }
        }
        if (gameCateValue != null) {
            mAdapter.setSelectCateValue(gameCateValue);
        }
    }

    @Override
    public void onItemSelect(GameCateValue gameCateValue) {
        if (mOnValueSelectStateListenerl != null) {
            // Reports the category set by setCategoryInfo alongside the picked value, so the
            // listener can tell which category changed.
            mOnValueSelectStateListenerl.onValueSelect(mCategoryInfo, gameCateValue);
        }
    }

}
