/*
 * Shows the games that can be picked for a room and marks one as selected with a tip view and an
 * accent name color. The selection is held both as a game id and as a list position.
 * setSelectedGame and setData translate the id into a position, and binding compares each row's
 * position with it. Taps report to the shared item click listener before the mark moves.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.GameInviteInfo;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;

import java.util.List;

public class GameListAdapter extends BaseAdapter<GameInviteInfo, GameListAdapter.GameItemViewHold> {

    /**
     * Starts at 0, so the first row is marked until some stored id matches a row.
     */
    private int mLastSelGamePos = 0;
    /**
     * Holds the id of the chosen game; the position moves only when a row carries this id.
     */
    private long mLastSelGameId = -2;

    /**
     * If no row has the id, the position keeps its old value. This method does not redraw, so
     * callers must notify the adapter themselves.
     */
    public void setSelectedGame(long gameId) {
        mLastSelGameId = gameId;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).lGameId == mLastSelGameId) {
                mLastSelGamePos = i;
                break;
            }
        }
    }

    public int getSelectedGamePos() {
        return mLastSelGamePos;
    }

    @Override
    public void setData(List<GameInviteInfo> data) {
        // Refills the list in place from the given data, with null meaning empty. The stored id is
        // then looked up again, so the mark follows the game if its index changes.
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }

        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).lGameId == mLastSelGameId) {
                mLastSelGamePos = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public GameItemViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_createroom_game_info, parent, false);
        return new GameItemViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameItemViewHold viewHolder, int position) {
        GameInviteInfo game = mDataList.get(position);
        // A game id of -1 shows the bundled default logo instead of loading a cover.
        if (game.lGameId == -1) {
            viewHolder.mGameCoverIv.setImageResource(R.drawable.ic_game_logo_default);
        } else {
            ApplicationController.getImageLoader().loadImage(game.sGameCover, viewHolder.mGameCoverIv, R.drawable.aurora_picture_not_found);
        }
        viewHolder.mGameNameTv.setText(game.sGameName);

        if (position == mLastSelGamePos) {
            viewHolder.mGameSelTips.setVisibility(View.VISIBLE);
            viewHolder.mGameNameTv.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
        } else {
            viewHolder.mGameSelTips.setVisibility(View.INVISIBLE);
            viewHolder.mGameNameTv.setTextColor(ResourceUtils.getColor(R.color.white));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a click listener the tap does nothing, not even moving the mark. With
                // one, the listener is told first, then the selection moves and all rows rebind.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, game, position);
                    setSelectedGame(game.lGameId);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class GameItemViewHold extends RecyclerView.ViewHolder {
        public ImageView mGameCoverIv;
        public TextView mGameNameTv;
        public View mGameSelTips;

        public GameItemViewHold(@NonNull View itemView) {
            super(itemView);

            mGameCoverIv = itemView.findViewById(R.id.game_cover_iv);
            mGameNameTv = itemView.findViewById(R.id.game_name_tv);
            mGameSelTips = itemView.findViewById(R.id.selected_tips_iv);
        }
    }
}
