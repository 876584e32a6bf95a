/*
 * Lists game categories; each row is a title plus a nested four-column grid of category values,
 * driven by its own GameCateBlockAdapter. Whenever a nested grid reports a selection, the row's
 * listener writes the chosen value ids and a display name into two maps keyed by category key id,
 * and outer code reads these back through the getters. A saved selection can be loaded with
 * setLastSelGameCateInfo before binding. Binding a row that has values pushes that category's
 * stored ids into the nested adapter, which reports its resolved selection back into the same
 * maps.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameCateValue;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameCateAdapter extends BaseAdapter<GameCateKeyVal, GameCateAdapter.GameInfoViewHold> {
    private static String TAG = "GameCateAdapter";

    private Context mContext;
    /**
     * Holds the selected value ids per category key id. Saved state fills it, and each
     * nested-adapter report overwrites its entry. getSelRoomGameInfo hands out this same live map.
     */
    private Map<Long, List<Long>> mSelBlocks = new HashMap<>();
    /**
     * Holds the display text per category key id, kept in step with mSelBlocks by the same
     * listener.
     */
    private Map<Long, String> mSelValueShowName = new HashMap<>();

    public GameCateAdapter(Context context) {
        mContext = context;
        mSelBlocks.clear();
    }

    public Map<Long, List<Long>> getSelRoomGameInfo() {
        return mSelBlocks;
    }

    public Map<Long, String> getSelValueShowName() {
        return mSelValueShowName;
    }

    /**
     * Replaces the contents of both maps rather than the map objects, so references already
     * returned by the getters stay valid. A null argument leaves the matching map empty.
     */
    public void setLastSelGameCateInfo(Map<Long, List<Long>> selBlocks, Map<Long, String> selName) {
        mSelBlocks.clear();
        mSelValueShowName.clear();
        if (selBlocks != null) {
            mSelBlocks.putAll(selBlocks);
        }
        if (selName != null) {
            mSelValueShowName.putAll(selName);
        }
    }

    @Override
    public GameInfoViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_cate, parent, false);
        return new GameInfoViewHold(view);
    }

    @Override
    public void onBindViewHolder(GameInfoViewHold viewHolder, int position) {
        GameCateKeyVal cateKeyVal = mDataList.get(position);
        viewHolder.mGameCateTitleTv.setText(cateKeyVal.sCateKeyName);

        ArrayList<GameCateValue> vGameCateValue = cateKeyVal.vGameCateValue;
        // A category with no values hides its grid and its hint and skips the nested adapter
        // entirely.
        if (vGameCateValue == null || vGameCateValue.isEmpty()) {
            viewHolder.mGameCateBlocksRv.setVisibility(View.GONE);
            viewHolder.mSelHintTipTv.setVisibility(View.GONE);
            return;
        }
        viewHolder.mGameCateBlocksRv.setVisibility(View.VISIBLE);
        // Order matters here. The mode and key must be set before setLastSelBlocks, because that
        // method keeps the ordered id list only in region mode. setData must come last, because it
        // resolves the range from those ids and reports the result back into mSelBlocks through
        // the row listener.
        viewHolder.mGameCateBlockAdapter.setCateData(cateKeyVal.iSelectType, cateKeyVal.lCateKeyId);
        viewHolder.mGameCateBlockAdapter.setLastSelBlocks(mSelBlocks.get(cateKeyVal.lCateKeyId));
        viewHolder.mGameCateBlockAdapter.setData(vGameCateValue);

        // Region categories make the hint INVISIBLE rather than GONE, so the row keeps the hint's
        // layout space.
        if (cateKeyVal.iSelectType == GameCateBlockAdapter.SELECT_TYPE.REGION) {
            viewHolder.mSelHintTipTv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mSelHintTipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class GameInfoViewHold extends RecyclerView.ViewHolder {
        public TextView mGameCateTitleTv;
        public TextView mSelHintTipTv;
        public RecyclerView mGameCateBlocksRv;
        public GameCateBlockAdapter mGameCateBlockAdapter;

        public GameInfoViewHold(@NonNull View itemView) {
            super(itemView);

            mGameCateTitleTv = itemView.findViewById(R.id.game_cate_title_tv);
            mGameCateBlocksRv = itemView.findViewById(R.id.game_cate_data_rv);
            mSelHintTipTv = itemView.findViewById(R.id.sel_hint_tv);

            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            // Gives every grid cell 7dp of space on each side and 12dp below, converted to pixels
            // for the current display.
            mGameCateBlocksRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    outRect.left = DensityUtil.dip2px(itemView.getContext(), 7);
                    outRect.right = DensityUtil.dip2px(itemView.getContext(), 7);
                    outRect.bottom = DensityUtil.dip2px(itemView.getContext(), 12);
                }
            });
            mGameCateBlocksRv.setLayoutManager(layoutManager);
            mGameCateBlockAdapter = new GameCateBlockAdapter(mContext);
            mGameCateBlocksRv.setAdapter(mGameCateBlockAdapter);
            // Each report carries a freshly built id list, so storing it directly does not share
            // the nested adapter's internal collections.
            mGameCateBlockAdapter.setOnBlockSelListener(new GameCateBlockAdapter.OnBlockSelListener() {
                @Override
                public void onSelBlockChanged(long cateKeyId, List<Long> selBlockIds, String cateValue) {
                    mSelBlocks.put(cateKeyId, selBlockIds);
                    mSelValueShowName.put(cateKeyId, cateValue);
                }
            });
        }
    }
}
