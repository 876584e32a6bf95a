/*
 * Shows a list of game categories; each row holds a title, a hint and a nested four-column grid
 * driven by its own GameCateBlockAdapter. Every pick made in a nested grid is reported back
 * through a listener and stored in two maps keyed by category id: the chosen value ids and the
 * text that describes them. Callers may seed both maps with setLastSelGameCateInfo before the rows
 * are bound, and later read them with the two getters, which hand out these same live map objects.
 * Binding a row also writes to the maps, because the nested adapter reports its current selection
 * whenever its data is set.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameCateAdapter extends BaseAdapter<GameCateKeyVal, GameCateAdapter.GameInfoViewHold> {
    private static String TAG = GameCateAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Category id to the list of value ids chosen in that category.
     */
    private Map<Long, List<Long>> mSelBlocks = new HashMap<>();
    /**
     * Category id to the display text of that category's choice, built by the nested adapter.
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
     * Replaces both maps with copies of the given entries; a null argument leaves that map empty
     * rather than keeping old entries.
     */
    public void setLastSelGameCateInfo(Map<Long, List<Long>> lastSelRoomGameInfo, Map<Long, String> lastSelValueShowName) {
        mSelBlocks.clear();
        mSelValueShowName.clear();
        if (lastSelRoomGameInfo != null) {
            mSelBlocks.putAll(lastSelRoomGameInfo);
        }
        if (lastSelValueShowName != null) {
            mSelValueShowName.putAll(lastSelValueShowName);
        }
    }

    @NonNull
    @Override
    public GameInfoViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_cate, parent, false);
        return new GameInfoViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameInfoViewHold holder, int position) {
        GameCateKeyVal gameCate = mDataList.get(position);

        holder.mGameCateTitleTv.setText(gameCate.sCateKeyName);
        List<GameCateValue> cateValues = gameCate.vGameCateValue;
        // A category with no values shows only its title; both the grid and the hint are hidden.
        if (cateValues == null || cateValues.isEmpty()) {
            holder.mGameCateBlocksRv.setVisibility(View.GONE);
            holder.mSelHintTipTv.setVisibility(View.GONE);
            return ;
        }
        holder.mGameCateBlocksRv.setVisibility(View.VISIBLE);

        // The order matters: the select type must be set first, because setLastSelBlocks keeps the
        // ordered range list only for region categories, and setData reads both the type and the
        // restored selection when it rebuilds its range and reports back.
        holder.mGameCateBlockAdapter.setCateData(gameCate.iSelectType, gameCate.lCateKeyId);
        holder.mGameCateBlockAdapter.setLastSelBlocks(mSelBlocks.get(gameCate.lCateKeyId));
        holder.mGameCateBlockAdapter.setData(cateValues);
        // A region category keeps the hint's space with INVISIBLE but hides it, so the row height
        // stays the same as in the other types.
        if(gameCate.iSelectType == GameCateBlockAdapter.SELECT_TYPE.REGION){
            holder.mSelHintTipTv.setVisibility(View.INVISIBLE);
        }else{
            holder.mSelHintTipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Inner rather than static, so the decoration and the listener can reach the adapter's context
     * and selection maps.
     */
    public class GameInfoViewHold extends RecyclerView.ViewHolder {
        public TextView mGameCateTitleTv;
        public RecyclerView mGameCateBlocksRv;
        public TextView mSelHintTipTv;
        public GameCateBlockAdapter mGameCateBlockAdapter;
        public GameInfoViewHold(@NonNull View itemView) {
            super(itemView);
            mGameCateTitleTv = itemView.findViewById(R.id.game_cate_title_tv);
            mGameCateBlocksRv = itemView.findViewById(R.id.game_cate_data_rv);
            mSelHintTipTv = itemView.findViewById(R.id.sel_hint_tv);

            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            // Gives each grid cell a 7dp gap on the left and right and a 12dp gap below.
            mGameCateBlocksRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = DensityUtil.dip2px(itemView.getContext(), 7);
                    outRect.right = DensityUtil.dip2px(itemView.getContext(), 7);
                    outRect.bottom = DensityUtil.dip2px(itemView.getContext(), 12);
                }
            });
            mGameCateBlocksRv.setLayoutManager(layoutManager);
            mGameCateBlockAdapter = new GameCateBlockAdapter(mContext);
            mGameCateBlocksRv.setAdapter(mGameCateBlockAdapter);

            // Every change in a nested grid overwrites both map entries for that category, so each
            // map holds only the latest choice per category.
            mGameCateBlockAdapter.setOnBlockSelListener(new GameCateBlockAdapter.OnBlockSelListener() {
                @Override
                public void onSelBlockChanged(long cateKeyId, List<Long> valueIds, String valueShowNames) {
                    mSelBlocks.put(cateKeyId, valueIds);
                    mSelValueShowName.put(cateKeyId, valueShowNames);
                }
            });
        }
    }
}
