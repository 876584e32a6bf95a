/*
 * Draws one category's values as selectable cells and tracks the selection in one of three modes:
 * a single value, any number of values, or a contiguous range. The selected ids live in a hash set
 * used for highlighting. Range mode also keeps them in position order in a list, plus start and
 * end positions for the from and to markers. The owner calls setCateData, then setLastSelBlocks,
 * then setData. setData and each tap update the selection and report ids and a display string,
 * keyed by the category key id, to the listener if one is set.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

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

    private Context mContext;
    private OnBlockSelListener mListener;
    private int mSelType = SELECT_TYPE.SIGNAL;
    private long mKeyId = 0;
    /**
     * Holds the selected ids in no order; onBindViewHolder highlights a cell when its id is here.
     */
    private HashSet<Long> mLastSelBlocksSet = new HashSet<>();
    /**
     * Holds the selected ids in position order, filled only in region mode; its first and last
     * entries mark the ends of the range.
     */
    private ArrayList<Long> mLastSelBlocks = new ArrayList<>();

    /**
     * Positions of the range ends, or -1 when there is no range. Outside region mode they stay -1,
     * so no markers are drawn.
     */
    private int mRegionStartPos = -1;
    private int mRegionEndPos = -1;

    public interface SELECT_TYPE {
        int SIGNAL = 0;
        int MULTI = 1;
        int REGION = 2;
    }

    interface OnBlockSelListener {
        void onSelBlockChanged(long cateKeyId, List<Long> selCateValueIds, String cateValue);
    }

    public GameCateBlockAdapter(Context context) {
        mContext = context;
    }

    public void setOnBlockSelListener(OnBlockSelListener listener) {
        mListener = listener;
    }

    public void setCateData(int selType, long keyId) {
        mSelType = selType;
        mKeyId = keyId;
    }

    @Override
    public void setData(List<GameCateValue> data) {
        super.setData(data);

        // The markers are cleared first, so a range that cannot be resolved against the new values
        // shows none.
        mRegionStartPos = -1;
        mRegionEndPos = -1;
        // With nothing selected, region mode selects every value; for example, five values with no
        // earlier selection give a range of positions 0 to 4. The other modes start with nothing
        // selected.
        if (mLastSelBlocksSet.isEmpty()) {
            if (data != null && !data.isEmpty()) {
                switch (mSelType) {
                    case SELECT_TYPE.SIGNAL:
                        break;
                    case SELECT_TYPE.MULTI:
                        break;
                    case SELECT_TYPE.REGION:
                        for (GameCateValue cateValue : data) {
                            mLastSelBlocks.add(cateValue.lCateValueId);
                            mLastSelBlocksSet.add(cateValue.lCateValueId);
                        }
                        mRegionStartPos = 0;
                        mRegionEndPos = mLastSelBlocks.size() - 1;
                        break;
                }
            }
        }

        // Maps a saved range to positions by looking up its first and last ids. For values with
        // ids 10, 20, 30, 40 and saved ids 20, 30, this gives positions 1 to 2. If either id is
        // missing or the two are out of order, the markers stay at -1.
        if (!mLastSelBlocks.isEmpty()) {
            switch (mSelType) {
                case SELECT_TYPE.SIGNAL:
                    break;
                case SELECT_TYPE.MULTI:
                    break;
                case SELECT_TYPE.REGION:
                    int startBlockPos = getBlockPos(mLastSelBlocks.get(0));
                    int endBlockPos = getBlockPos(mLastSelBlocks.get(mLastSelBlocks.size() - 1));
                    if (startBlockPos >= 0 && endBlockPos >= 0 && startBlockPos <= endBlockPos) {
                        mRegionStartPos = startBlockPos;
                        mRegionEndPos = endBlockPos;
                    }
                    break;
            }
        }
        // Reports even when nothing changed, so the owner sees the selection as resolved against
        // the new data.
        notifySelDataChanged();
    }

    /**
     * Must follow setCateData, because the ordered list is kept only when the mode is already
     * region. A null or empty list clears the selection.
     */
    public void setLastSelBlocks(List<Long> lastSelBlocks) {
        mLastSelBlocksSet.clear();
        mLastSelBlocks.clear();
        if (lastSelBlocks != null && !lastSelBlocks.isEmpty()) {
            mLastSelBlocksSet.addAll(lastSelBlocks);
            if (mSelType == SELECT_TYPE.REGION) {
                mLastSelBlocks.addAll(lastSelBlocks);
            }
        }
    }

    /**
     * Linear search that returns the first position with the given id, or -1 when the id is
     * absent.
     */
    private int getBlockPos(long cateValueId) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).lCateValueId == cateValueId) {
                return i;
            }
        }
        return -1;
    }

    private void updateSelBlocks(int pos, GameCateValue cateValue) {

        switch (mSelType) {
            // Single mode replaces the whole selection with the tapped id.
            case SELECT_TYPE.SIGNAL:
                mLastSelBlocksSet.clear();
                mLastSelBlocksSet.add(cateValue.lCateValueId);
                break;
            case SELECT_TYPE.MULTI:
                // Multi mode toggles the tapped id but refuses to remove the last one left, so
                // once a value is chosen at least one stays selected.
                if (mLastSelBlocksSet.contains(cateValue.lCateValueId)) {
                    if (mLastSelBlocksSet.size() > 1) {
                        mLastSelBlocksSet.remove(cateValue.lCateValueId);
                    }
                } else {
                    mLastSelBlocksSet.add(cateValue.lCateValueId);
                }
                break;
            case SELECT_TYPE.REGION:
                // Region mode reads the current ends from the ordered list, so it expects that
                // list to hold at least one id. If either end is no longer in the data, the range
                // restarts at the tapped cell.
                int startBlockPos = GameCateBlockAdapter.this.getBlockPos(mLastSelBlocks.get(0));
                int endBlockPos = GameCateBlockAdapter.this.getBlockPos(mLastSelBlocks.get(mLastSelBlocks.size() - 1));
                if (startBlockPos < 0 || endBlockPos < 0) {
                    startBlockPos = pos;
                    endBlockPos = pos;
                }
                if (startBlockPos >= 0 && endBlockPos >= 0) {
                    // A tap before the current end starts a new one-cell range there, while a tap
                    // at or after the end extends the range from the old start. For example, with
                    // a range of 1 to 3, tapping 5 gives 1 to 5 and tapping 2 gives 2 to 2.
                    if (pos < endBlockPos) {
                        startBlockPos = pos;
                    }
                    endBlockPos = pos;
                    mRegionStartPos = startBlockPos;
                    mRegionEndPos = pos;
                    mLastSelBlocksSet.clear();
                    mLastSelBlocks.clear();
                    // Rebuilds the set and the list from every cell in the new range, in position
                    // order.
                    for (int i = startBlockPos; i <= endBlockPos; i++) {
                        mLastSelBlocks.add(mDataList.get(i).lCateValueId);
                        mLastSelBlocksSet.add(mDataList.get(i).lCateValueId);
                    }
                }
                break;
        }

        notifySelDataChanged();
    }

    private void notifySelDataChanged() {
        // Nothing is reported without a listener or a data list, and each report builds a new id
        // list.
        if (mListener != null && mDataList != null) {
            String cateValueShowName = "";
            ArrayList<Long> selCateValueIds = new ArrayList<>();
            switch (mSelType) {
                case SELECT_TYPE.SIGNAL:
                    selCateValueIds.addAll(mLastSelBlocksSet);
                    // Single mode takes the name of the last data entry whose id is in the set.
                    for (GameCateValue cateValue : mDataList) {
                        if (mLastSelBlocksSet.contains(cateValue.lCateValueId)) {
                            cateValueShowName = cateValue.sCateValueName;
                        }
                    }
                    break;
                case SELECT_TYPE.MULTI:
                    // Multi mode lists ids in data order and appends each name followed by a
                    // semicolon and a space, so values A and B give "A; B; " with the trailing
                    // separator.
                    for (GameCateValue cateValue : mDataList) {
                        if (mLastSelBlocksSet.contains(cateValue.lCateValueId)) {
                            selCateValueIds.add(cateValue.lCateValueId);
                            cateValueShowName += (cateValue.sCateValueName + "; ");
                        }
                    }
                    break;
                case SELECT_TYPE.REGION:
                    // Region mode shows the start name alone for a one-cell range. Otherwise it
                    // shows the start name, the separator literal and the end name; for example, a
                    // range over positions 1 to 3 of A, B, C, D gives B, then the separator, then
                    // D.
                    selCateValueIds.addAll(mLastSelBlocks);
                    if (mRegionStartPos >= 0 && mDataList.size() > mRegionStartPos) {
                        cateValueShowName += mDataList.get(mRegionStartPos).sCateValueName;
                    }
                    if (mRegionEndPos > 0 && mRegionStartPos != mRegionEndPos && mDataList.size() > mRegionEndPos) {
                        cateValueShowName += (" 到 " + mDataList.get(mRegionEndPos).sCateValueName);
                    }
                    break;
            }
            mListener.onSelBlockChanged(mKeyId, selCateValueIds, cateValueShowName);
        }
    }

    @Override
    public GameCateBlockViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_cate_block, parent, false);
        return new GameCateBlockViewHold(view);
    }

    @Override
    public void onBindViewHolder(GameCateBlockViewHold viewHolder, int position) {
        GameCateValue cateValue = mDataList.get(position);
        viewHolder.mCateBlockNameTv.setText(cateValue.sCateValueName);
        if (mLastSelBlocksSet.contains(cateValue.lCateValueId)) {
            viewHolder.updateItemViewBg(true);
        } else {
            viewHolder.updateItemViewBg(false);
        }

        // The start check comes first, so a one-cell range shows only the from marker.
        if (position == mRegionStartPos) {
            viewHolder.mGameCateFromIv.setVisibility(View.VISIBLE);
            viewHolder.mGameCateToIv.setVisibility(View.GONE);
        } else if (position == mRegionEndPos) {
            viewHolder.mGameCateFromIv.setVisibility(View.GONE);
            viewHolder.mGameCateToIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mGameCateFromIv.setVisibility(View.GONE);
            viewHolder.mGameCateToIv.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time drives the update. The whole grid is then
                // rebound so the highlights and markers move together.
                updateSelBlocks(position, cateValue);
                notifyDataSetChanged();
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
         * Swaps the background drawable and the text color between the selected and normal looks.
         */
        public void updateItemViewBg(boolean isSel) {
            if (isSel) {
                itemView.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.bg_game_cate_selected));
                mCateBlockNameTv.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
            } else {
                itemView.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.bg_game_cate));
                mCateBlockNameTv.setTextColor(ResourceUtils.getColor(R.color.white_transparency_70_percent));
            }
        }
    }
}
