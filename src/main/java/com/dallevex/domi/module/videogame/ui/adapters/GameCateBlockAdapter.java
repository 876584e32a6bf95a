/*
 * Lets the user choose values inside one game category, shown as a grid of blocks, in one of three
 * modes: a single value, several values, or a contiguous range. The selection lives in a set used
 * for highlighting and, for ranges only, in an ordered list whose first and last ids mark the
 * range ends. The owner must call setCateData, then setLastSelBlocks, then setData. Each click
 * goes through updateSelBlocks, which rewrites the selection and calls notifySelDataChanged; that
 * method builds the chosen ids and a display string and passes them, with the category id, to the
 * listener. Region start and end positions drive the from and to markers drawn on the blocks.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.duowan.DOMI.GameCateValue;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GameCateBlockAdapter extends BaseAdapter<GameCateValue, GameCateBlockAdapter.GameCateBlockViewHold> {

    /**
     * Gets the category id, the chosen value ids and the display text after every selection
     * change, including the one that setData triggers.
     */
    interface OnBlockSelListener{
        void onSelBlockChanged(long cateKeyId, List<Long> valueIds, String valueShowName);
    }

    public interface SELECT_TYPE{
        int SIGNAL=0; // 单选
        int MULTI=1; //多选
        int REGION = 2; //区间
    }

    private Context mContext;
    private int mSelType = SELECT_TYPE.SIGNAL;
    private long mKeyId = 0L;
    /**
     * Ids drawn as selected in every mode.
     */
    private HashSet<Long> mLastSelBlocksSet = new HashSet<>();
    /**
     * Ordered ids from the range start to the range end; filled only in region mode.
     */
    private ArrayList<Long> mLastSelBlocks = new ArrayList<>();//保存选中的数据，主要为区间选择使用
    /**
     * Adapter positions of the range ends, -1 when no range is known; a block shows the from
     * marker at the start and the to marker at the end.
     */
    private int mRegionStartPos = -1;
    private int mRegionEndPos = -1;

    private GameCateBlockAdapter.OnBlockSelListener mListener = null;

    public GameCateBlockAdapter(Context context) {
        mContext = context;
    }

    public void setOnBlockSelListener(GameCateBlockAdapter.OnBlockSelListener listener){
        mListener = listener;
    }

    public void setCateData(int selType, long keyId){
        mSelType = selType;
        mKeyId = keyId;
    }

    @Override
    public void setData(List<GameCateValue> dataList) {
        super.setData(dataList);
        mRegionStartPos = -1;
        mRegionEndPos = -1;
        // When nothing was restored, a region category selects all its values: for five values,
        // ids 0 to 4 are added and the range becomes positions 0 to 4. The single and multi modes
        // start with nothing selected.
        if(mLastSelBlocksSet.isEmpty() && dataList != null
                && !dataList.isEmpty()){
            switch (mSelType){
                case SELECT_TYPE.REGION:
                    for(GameCateValue cateValue : dataList){
                        mLastSelBlocks.add(cateValue.lCateValueId);
                        mLastSelBlocksSet.add(cateValue.lCateValueId);
                    }
                    mRegionStartPos = 0;
                    mRegionEndPos = mLastSelBlocks.size() - 1;
                    break;
            }
        }

        // Maps the restored first and last ids to positions in the new list; if either id is
        // missing or they are out of order, the range ends stay at -1 and no markers are shown.
        if(!mLastSelBlocks.isEmpty() && (mSelType == SELECT_TYPE.REGION)){
            int startPos = getBlockPos(mLastSelBlocks.get(0));
            int endPos = getBlockPos(mLastSelBlocks.get(mLastSelBlocks.size() - 1));
            if(startPos >= 0 && endPos >= 0 && startPos <= endPos){
                mRegionStartPos = startPos;
                mRegionEndPos = endPos;
            }
        }

        notifySelDataChanged();
    }

    /**
     * Clears the previous category's selection before a new one is restored, because view holders
     * and their adapters are reused; a null or empty list leaves nothing selected.
     */
    public void setLastSelBlocks(List<Long> selBlocks){
        mLastSelBlocksSet.clear();
        mLastSelBlocks.clear();
        if(selBlocks == null || selBlocks.isEmpty()){
            return;
        }
        mLastSelBlocksSet.addAll(selBlocks);
        if(mSelType == SELECT_TYPE.REGION){
            mLastSelBlocks.addAll(selBlocks);
        }
    }

    /**
     * Linear search over the current list; returns the first position whose value id matches, or
     * -1.
     */
    private int getBlockPos(long valueId){
        int pos = -1;
        for(int i = 0; i < mDataList.size(); ++i){
            if(mDataList.get(i).lCateValueId == valueId){
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Rewrites the selection for a click at clickPos according to the mode, then reports it.
     */
    private void updateSelBlocks(int clickPos, GameCateValue cateValue){
        switch (mSelType){
            case SELECT_TYPE.SIGNAL:
                mLastSelBlocksSet.clear();
                mLastSelBlocksSet.add(cateValue.lCateValueId);
                break;

            case SELECT_TYPE.MULTI:
                if(mLastSelBlocksSet.contains(cateValue.lCateValueId)){
                    // In multi mode a click on a selected block removes it only while at least one
                    // other block stays selected, so the last choice cannot be cleared.
                    if(mLastSelBlocksSet.size() > 1){
                        mLastSelBlocksSet.remove(cateValue.lCateValueId);
                    }
                }else{
                    mLastSelBlocksSet.add(cateValue.lCateValueId);
                }
                break;

            // The new range depends on where the click falls relative to the old end: with an old
            // range at positions 1 to 3, a click at 5 gives 1 to 5, while a click at 2 gives a
            // range of just position 2.
            case SELECT_TYPE.REGION:
                int startOldPos = getBlockPos(mLastSelBlocks.get(0));
                int endOldPos = getBlockPos(mLastSelBlocks.get(mLastSelBlocks.size() - 1));
                // If the stored range ends are no longer in the list, the click position is used
                // as both old ends.
                if(startOldPos < 0 || endOldPos < 0){
                    startOldPos = clickPos;
                    endOldPos = clickPos;
                }
                if(startOldPos >= 0 && endOldPos >= 0){
                    int start = startOldPos, end = clickPos;
                    if(clickPos < endOldPos){
                        start = clickPos;
                    }
                    mRegionStartPos = start;
                    mRegionEndPos = end;

                    mLastSelBlocksSet.clear();
                    mLastSelBlocks.clear();
                    // Rebuilds the list and the set with every id from start to end, so the list
                    // keeps the range order that setData later reads back.
                    for(int i = start; i <= end; ++i){
                        mLastSelBlocks.add(mDataList.get(i).lCateValueId);
                        mLastSelBlocksSet.add(mDataList.get(i).lCateValueId);
                    }
                }
                break;
        }
        notifySelDataChanged();
    }

    /**
     * Builds the ids and the display text for the listener; nothing happens when no listener is
     * set.
     */
    private void notifySelDataChanged(){
        if(mListener == null || mDataList == null){
            return;
        }

        String showName = "";
        List<Long> selValueIds = new ArrayList<>();
        switch (mSelType){
            case SELECT_TYPE.SIGNAL:
                selValueIds.addAll(mLastSelBlocksSet);
                // In single mode the text is the name of the selected value; if the set held
                // several ids, the last one in list order would win.
                for(GameCateValue value : mDataList){
                    if(mLastSelBlocksSet.contains(value.lCateValueId)){
                        showName = value.sCateValueName;
                    }
                }
                break;

            case SELECT_TYPE.MULTI:
                for(GameCateValue value : mDataList){
                    if(mLastSelBlocksSet.contains(value.lCateValueId)){
                        selValueIds.add(value.lCateValueId);
                        // Multi mode lists the selected ids and names in list order, each name
                        // followed by "; ".
                        showName += value.sCateValueName + "; ";
                    }
                }
                break;

            // Region text is the start name, followed by the " 到 " separator and the end name when
            // the range covers more than one block; for a single block only the start name is
            // shown.
            case SELECT_TYPE.REGION:
                selValueIds.addAll(mLastSelBlocks);
                if(mRegionStartPos >= 0 && mDataList.size() > mRegionStartPos){
                    showName += mDataList.get(mRegionStartPos).sCateValueName;
                }
                if(mRegionEndPos > 0 &&
                        (mRegionStartPos != mRegionEndPos) &&
                        mDataList.size() > mRegionEndPos){
                    showName += " 到 " + mDataList.get(mRegionEndPos).sCateValueName;
                }
                break;
        }
        mListener.onSelBlockChanged(mKeyId, selValueIds, showName);
    }

    @NonNull
    @Override
    public GameCateBlockViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_cate_block, parent, false);
        return new GameCateBlockAdapter.GameCateBlockViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameCateBlockViewHold holder, int position) {
        final int pos = position;
        final GameCateValue gameCateValue = mDataList.get(position);
        holder.mCateBlockNameTv.setText(gameCateValue.sCateValueName);

        // Highlight comes from the selection set; the markers come only from the range positions,
        // which stay -1 outside region mode.
        if (mLastSelBlocksSet.contains(gameCateValue.lCateValueId)) {
            holder.updateItemViewBg(true);
        } else {
            holder.updateItemViewBg(false);
        }

        if(pos == mRegionStartPos){
            holder.mGameCateFromIv.setVisibility(View.VISIBLE);
            holder.mGameCateToIv.setVisibility(View.GONE);
        }else if(pos == mRegionEndPos){
            holder.mGameCateFromIv.setVisibility(View.GONE);
            holder.mGameCateToIv.setVisibility(View.VISIBLE);
        }else{
            holder.mGameCateFromIv.setVisibility(View.GONE);
            holder.mGameCateToIv.setVisibility(View.GONE);
        }

        // After the selection is updated, the whole grid is rebound, because a click in multi or
        // region mode can change many blocks at once.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelBlocks(pos, gameCateValue);
                GameCateBlockAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class GameCateBlockViewHold extends RecyclerView.ViewHolder {
        public TextView mCateBlockNameTv;
        public ImageView mGameCateFromIv;
        public ImageView mGameCateToIv;

        public GameCateBlockViewHold(@NonNull View itemView) {
            super(itemView);
            mCateBlockNameTv = itemView.findViewById(R.id.game_cate_name_tv);
            mGameCateFromIv = itemView.findViewById(R.id.game_cate_from_iv);
            mGameCateToIv = itemView.findViewById(R.id.game_cate_to_iv);
        }

        /**
         * Switches both the block background and the text colour between the selected and normal
         * styles.
         */
        public void updateItemViewBg(boolean selected){
            if(selected){
                itemView.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.bg_game_cate_selected));
                mCateBlockNameTv.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
            }else{
                itemView.setBackground(ResourceUtils.getDrawable(mContext,R.drawable.bg_game_cate));
                mCateBlockNameTv.setTextColor(ResourceUtils.getColor(R.color.white_transparency_70_percent));
            }
        }
    }
}
