/*
 * Shows a row of games with a cover and a name and highlights the one chosen. The choice is
 * tracked as a game id and the position that id was last found at; setSelectedGame and setData
 * both search the list for that id to update the position. A click reports the item to the item
 * click listener, then moves the highlight to the clicked game.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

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
     * -2 matches no game until a selection is made.
     */
    private long mLastSelGameId = -2L;
    /**
     * Position highlighted on bind; it starts at 0, so the first game is highlighted until a
     * matching id is found.
     */
    private int mLastSelGamePos = 0;

    /**
     * When the id is not in the list, the highlighted position stays where it was.
     */
    public void setSelectedGame(long selectedGameId){
        mLastSelGameId = selectedGameId;
        for(int i = 0; i < mDataList.size(); ++i){
            if(mDataList.get(i).lGameId == mLastSelGameId){
                mLastSelGamePos = i;
                break;
            }
        }
    }

    public int getSelectedGamePos(){
        return mLastSelGamePos;
    }

    @Override
    public void setData(List<GameInviteInfo> list) {
        mDataList.clear();
        if(list != null){
            mDataList.addAll(list);
        }
        for(int i = 0; i < mDataList.size(); ++i){
            if(mDataList.get(i).lGameId == mLastSelGameId){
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
    public void onBindViewHolder(@NonNull GameItemViewHold holder, int position) {
        final GameInviteInfo item = mDataList.get(position);
        final int pos = position;
        // A game id of -1 shows the built-in default logo in place of a loaded cover.
        if (item.lGameId == -1) {
            holder.mGameCoverIv.setImageResource(R.drawable.ic_game_logo_default);
        } else {
            ApplicationController.getImageLoader().loadImage(item.sGameCover, holder.mGameCoverIv, R.drawable.aurora_picture_not_found);
        }
        holder.mGameNameTv.setText(item.sGameName);
        // The chosen game gets a visible tip and the accent text colour; the others keep the tip's
        // space with INVISIBLE and use white text.
        if(position == mLastSelGamePos){
            holder.mGameSelTips.setVisibility(View.VISIBLE);
            holder.mGameNameTv.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
        }else{
            holder.mGameSelTips.setVisibility(View.INVISIBLE);
            holder.mGameNameTv.setTextColor(ResourceUtils.getColor(R.color.white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight moves only when an item click listener is set; without one, clicks
                // do nothing.
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(v, item, pos);
                    setSelectedGame(item.lGameId);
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
        public TextView mGameNameTv;
        public ImageView mGameCoverIv;
        public View mGameSelTips;
        public GameItemViewHold(@NonNull View itemView) {
            super(itemView);
            mGameCoverIv = itemView.findViewById(R.id.game_cover_iv);
            mGameNameTv = itemView.findViewById(R.id.game_name_tv);
            mGameSelTips = itemView.findViewById(R.id.selected_tips_iv);
        }
    }
}
