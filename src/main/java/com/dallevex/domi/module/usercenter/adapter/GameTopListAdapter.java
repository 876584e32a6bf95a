/*
 * Shows games from the inherited mDataList with cover and name, and marks the one held in
 * mSelectGame. Taps are only forwarded to the inherited item click listener with the row's
 * GameEntity and position. The selection changes only when setSelectGame is called, which redraws
 * every row. Rows match the selection by game id, so every entry and the selected game need a
 * non-null mGameInfo.
 */
package com.dallevex.domi.module.usercenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.usercenter.entity.GameEntity;

public class GameTopListAdapter extends BaseAdapter<GameEntity, GameTopListAdapter.GameItemViewHolder> {
    /**
     * Null means no game is marked.
     */
    private GameEntity mSelectGame;

    @Override
    public GameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameItemViewHolder(LayoutInflater.from(CommonApplication.getContext()).inflate(R.layout.item_game_edit_top_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GameItemViewHolder holder, int position) {
        holder.bind(mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public GameEntity getSelectGame() {
        return mSelectGame;
    }

    public void setSelectGame(GameEntity selectGame) {
        mSelectGame = selectGame;
        // A full redraw clears the previously marked row and shows both select markers on the new
        // one; no listener is called here.
        notifyDataSetChanged();
    }

    class GameItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvGameCover;
        private TextView mTvGameName;
        private ImageView mIvSelect;
        private ImageView mIvSelectSquare;

        public GameItemViewHolder(View itemView) {
            super(itemView);
            mTvGameName = itemView.findViewById(R.id.tv_game_name);
            mIvGameCover = itemView.findViewById(R.id.iv_game_cover);
            mIvSelect = itemView.findViewById(R.id.iv_game_select);
            mIvSelectSquare = itemView.findViewById(R.id.iv_select_square);
        }

        public void bind(final GameEntity gameInfo, final int position) {
            // Rebuilt on each bind so the click carries this row's entity and the position it was
            // bound at.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, gameInfo, position);
                    }
                }
            });
            mTvGameName.setText(gameInfo.mGameInfo.getSGameName());
            ApplicationController.getImageLoader().loadImage(gameInfo.mGameInfo.sGameCover,
                    mIvGameCover, 0);

            // Both markers are hidden first, then shown together on an id match, so a recycled row
            // never keeps a stale mark.
            mIvSelect.setVisibility(View.GONE);
            mIvSelectSquare.setVisibility(View.GONE);
            if (mSelectGame != null &&  mSelectGame.mGameInfo.lGameId == gameInfo.mGameInfo.getLGameId()) {
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelectSquare.setVisibility(View.VISIBLE);
            }
        }
    }
}
