/*
 * Shows a user's game cards in a RecyclerView and, when the list belongs to the viewer, a trailing
 * add-card tile. The row count and row types are computed from two pieces of state: the self flag
 * and the copied game list. setIsSelf does not notify, so if it is called after setGameList the
 * shown count stays stale until the next change notification. GameCardViewHolder binds card rows
 * from UserGameInfo, while the add tile needs no data. Taps on the edit icon, the nickname and the
 * add tile all go to one GameCardClickListener.
 */
package com.dallevex.domi.module.usercenter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameCateValue;
import com.duowan.DOMI.UserGameInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;

public class GameCardListAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType returns only these two ids, and onCreateViewHolder picks the row layout from
     * them.
     */
    private static final int VIEW_TYPE_CARD = 1000;
    private static final int VIEW_TYPE_ADD_CARD = 1001;

    /**
     * When true, the list may end with an add-card tile and every card shows its edit icon.
     */
    private boolean mIsSelf = false;
    private ArrayList<UserGameInfo> mGameList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private GameCardClickListener mGameCardClickListener;
    /**
     * Cap on cards before the add tile is dropped: with 3 or more cards getItemCount adds no extra
     * row.
     */
    private static final int MAX_CARD = 3;

    public GameCardListAdapter() {
        // Built once from the application context and reused for both row layouts.
        mLayoutInflater = LayoutInflater.from(CommonApplication.getContext());
    }

    public void setIsSelf(boolean isSelf) {
        mIsSelf = isSelf;
    }

    public void setGameList(List<UserGameInfo> list) {
        // Copies into the adapter-owned list, so later changes to the caller's list do not reach
        // the adapter; null clears all cards.
        mGameList.clear();
        if (list != null) {
            mGameList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so anyone who edits it must notify the adapter themselves.
     */
    public ArrayList<UserGameInfo> getGameList() {
        return mGameList;
    }

    public void setGameCardClickListener(GameCardClickListener gameCardClickListener) {
        mGameCardClickListener = gameCardClickListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_CARD) {
            View view = mLayoutInflater.inflate(R.layout.item_profile_game_card_layout, parent, false);
            holder = new GameCardViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADD_CARD) {
            View view = mLayoutInflater.inflate(R.layout.item_profile_add_game_card, parent, false);
            holder = new AddGameCardViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only card holders take data; the add tile wires its click in its constructor and has
        // nothing to bind.
        if (holder instanceof GameCardViewHolder) {
            ((GameCardViewHolder) holder).bind(mGameList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits one past the last card. Example: self with 2 cards makes positions 0
        // and 1 cards and position 2 the tile; with 3 cards getItemCount stops at 3, so position 3
        // is never requested.
        return mIsSelf && (position == mGameList.size()) ? VIEW_TYPE_ADD_CARD : VIEW_TYPE_CARD;
    }

    @Override
    public int getItemCount() {
        // Example: self with 1 card counts 2 rows, self with 3 cards counts 3, and another user's
        // list never gets the extra row.
        int addCount = (mIsSelf && mGameList.size() < MAX_CARD) ? 1: 0;
        return mGameList.size() + addCount;
    }

    class GameCardViewHolder extends RecyclerView.ViewHolder {
        TextView mTvGameName;
        TextView mTvUserNick;
        TextView mTvTag;
        TextView mTvArea;
        ImageView mIvBg;
        ImageView mIvCover;
        ImageView mIvEdit;

        public GameCardViewHolder(View itemView) {
            super(itemView);
            mTvGameName = itemView.findViewById(R.id.tv_game_name);
            mTvUserNick = itemView.findViewById(R.id.tv_user_nick);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mTvArea = itemView.findViewById(R.id.tv_area);
            mIvBg = itemView.findViewById(R.id.iv_game_bg);
            mIvCover = itemView.findViewById(R.id.iv_game_cover);
            mIvEdit = itemView.findViewById(R.id.iv_edit);
        }

        public void bind(final UserGameInfo gameInfo) {
            if (gameInfo != null) {
                KLog.debug("GameCardAdapter", "gameInfo: " + gameInfo.toString());
                // Runs on every bind with non-null info, so a card scrolled back into view reports
                // its game id again.
                DataReporter.reportDataMap("sys/pageshow/gamecard/otherhomepage", "gameid", String.valueOf(gameInfo.lGameId));
            }

            // Listeners are rebuilt on each bind so they capture this binding's game and not one
            // from an earlier use of the recycled holder.
            mIvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mGameCardClickListener != null) {
                        mGameCardClickListener.onGameCardEditClick(gameInfo);
                    }
                }
            });

            mTvGameName.setText(gameInfo.getSGameName());
            mTvUserNick.setText(gameInfo.getSGameNickName());
            mTvUserNick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mGameCardClickListener != null) {
                        mGameCardClickListener.onGameCardNickClick(gameInfo);
                    }
                }
            });
            // The edit icon shows only on the viewer's own cards.
            mIvEdit.setVisibility(mIsSelf ? View.VISIBLE : View.GONE);
            // The first category entry supplies the area text and the second supplies the tag,
            // each taken from its first value. Every branch sets visibility explicitly so a
            // recycled view never keeps a previous card's text. Example: a single entry with
            // values shows the area and hides the tag.
            List<GameCateKeyVal> list = gameInfo.getVGameCateKeyVal();
            if (list != null) {
                if (list.size() > 0) {
                    List<GameCateValue> valueList = list.get(0).getVGameCateValue();
                    if (valueList != null && valueList.size() > 0) {
                        mTvArea.setText(valueList.get(0).getSCateValueName());
                        mTvArea.setVisibility(View.VISIBLE);
                    } else {
                        mTvArea.setVisibility(View.GONE);
                    }
                } else {
                    mTvArea.setVisibility(View.GONE);
                }
                if (list.size() > 1) {
                    List<GameCateValue> valueList = list.get(1).getVGameCateValue();
                    if (valueList != null && valueList.size() > 0) {
                        mTvTag.setText(valueList.get(0).getSCateValueName());
                        mTvTag.setVisibility(View.VISIBLE);
                    } else {
                        mTvTag.setVisibility(View.GONE);
                    }
                } else {
                    mTvTag.setVisibility(View.GONE);
                }
            } else {
                mTvArea.setVisibility(View.GONE);
                mTvTag.setVisibility(View.GONE);
            }
            // The background falls back to a default card drawable while the image loads or when
            // none is given.
            ApplicationController.getImageLoader().loadImage(gameInfo.sGameBGImg,
                    mIvBg, R.drawable.bg_default_game_card);
            ApplicationController.getImageLoader().loadImage(gameInfo.getSGameCover(), mIvCover, 0);
        }
    }

    /**
     * Tile for adding a card; it only forwards taps to onAddGameCardClick.
     */
    class AddGameCardViewHolder extends RecyclerView.ViewHolder {
        public AddGameCardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mGameCardClickListener != null) {
                        mGameCardClickListener.onAddGameCardClick();
                    }
                }
            });
        }
    }

    /**
     * Callbacks for card interactions; the edit and nickname callbacks receive the bound card's
     * UserGameInfo.
     */
    public interface GameCardClickListener {
        void onAddGameCardClick();
        void onGameCardEditClick(UserGameInfo gameInfo);
        void onGameCardNickClick(UserGameInfo gameInfo);
    }
}
