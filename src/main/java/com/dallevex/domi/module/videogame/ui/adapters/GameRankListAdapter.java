/*
 * Shows a game leaderboard in a RecyclerView, one UserRankEntity per row, taking rows from the
 * mDataList that BaseAdapter holds. onBindViewHolder passes each row's entity and position to
 * UserRankViewHolder.bind. bind fills in the avatar, nickname, score and rank text, and picks a
 * badge, background and layout by position. It shows an add-friend button only for players who are
 * not the logged-in user and not yet friends. Tapping that button sends a request through
 * FriendsModule, marks the entity as sent and refreshes the whole list, so that button is hidden
 * on the next bind.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.MemberInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.utils.NumberUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.videogame.entity.UserRankEntity;

/**
 * 游戏排行榜
 */

public class GameRankListAdapter extends BaseAdapter<UserRankEntity, GameRankListAdapter.UserRankViewHolder> {

    /**
     * Looked up once per adapter and possibly null, so every use below checks it first and skips
     * the friend logic when it is missing.
     */
    private FriendsModule mFriendsModule;

    public GameRankListAdapter() {
        mFriendsModule = ArkValue.getModule(FriendsModule.class);
    }

    @Override
    public GameRankListAdapter.UserRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_rank_layout, parent, false);
        return new UserRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserRankViewHolder holder, int position) {
        // The position is passed along because the rank badge and card size depend on the row
        // index, not on entity.mRank.
        holder.bind(mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the row's views; bind must run on every reuse, because it rewrites visibility, text
     * and layout params left over from the previous row.
     */
    class UserRankViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvScore;
        private TextView mTvNick;
        private ImageView mBtnAdd;
        private ImageView mIvAvatar;
        private TextView mTvRank;
        private View mViewBg;

        public UserRankViewHolder(@NonNull View view) {
            super(view);
            mTvScore = (TextView) view.findViewById(R.id.tv_score);
            mTvNick = (TextView) view.findViewById(R.id.tv_nick);
            mBtnAdd = (ImageView) view.findViewById(R.id.tv_add_frd);
            mIvAvatar = (ImageView) view.findViewById(R.id.iv_head);
            mTvRank = (TextView) view.findViewById(R.id.tv_rank);
            mViewBg = view.findViewById(R.id.view_bg);
        }

        /**
         * memberInfo is final so the click listener created below can read its id after bind
         * returns.
         */
        public void bind(final UserRankEntity entity, int position) {
            final MemberInfo memberInfo = entity.memberInfo;

            // Hidden first so that a recycled row never keeps the button of the player it showed
            // before; only the friend check below can show it again.
            mBtnAdd.setVisibility(View.GONE);

            // No member for this slot: the row shows placeholder text and the default avatar with
            // no rank or score.
            if (memberInfo == null) {
                mTvRank.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the score's space, so the placeholder row keeps
                // the same layout as a filled one.
                mTvScore.setVisibility(View.INVISIBLE);
                mTvNick.setText("缺个对手呀");
                mIvAvatar.setImageResource(R.drawable.ic_game_rank_avatar_default);
            } else {
                mTvRank.setVisibility(View.VISIBLE);
                mTvScore.setVisibility(View.VISIBLE);
                String avatarUrl = CloudImageHelper.getUserAvatarUrl(memberInfo.sAvatar, "h_100,w_100");
                ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, mIvAvatar,
                        R.drawable.ic_game_rank_avatar_default);

                // Compares the row's id with the logged-in user's id; the user's own row never
                // gets the add button.
                boolean isMySelf = memberInfo.lDomiId == UserManager.getInstance().getLoginDomiId();
                // The button appears only when all three hold: not the user, the module exists,
                // and the player is not already a friend. Once mIsSend is set it stays hidden.
                if (!isMySelf && null != mFriendsModule && !mFriendsModule.isMyFriend(memberInfo.lDomiId)) {
                    if (entity.mIsSend) {
                        mBtnAdd.setVisibility(View.GONE);
                    } else {
                        mBtnAdd.setVisibility(View.VISIBLE);
                    }
                }
                // Prefixes the text with a score label and passes lScore through
                // NumberUtil.formatNumberToWan before display.
                mTvScore.setText("得分：" + NumberUtil.formatNumberToWan(memberInfo.lScore));
                mTvNick.setText(memberInfo.sNick);
            }

            // Set in both branches, even when the rank view is hidden; the empty string forces
            // int-to-String conversion, so rank 3 shows as "3".
            mTvRank.setText(entity.mRank + "");

            // Position 0 gets the second-place badge and position 1 the champion badge and taller
            // card, so the champion sits in the middle slot; position 2 gets third place.
            if (position == 0) {
                mTvRank.setBackgroundResource(R.drawable.ic_game_rank_second);
                mViewBg.setBackgroundResource(R.drawable.bg_game_rank_item_1);
                setNormalLayout();
            } else if (position == 1) {
                mTvRank.setBackgroundResource(R.drawable.ic_game_rank_champ);
                mViewBg.setBackgroundResource(R.drawable.bg_game_rank_item_2);
                setChampLayout();
            } else if (position == 2) {
                mTvRank.setBackgroundResource(R.drawable.ic_game_rank_third);
                mViewBg.setBackgroundResource(R.drawable.bg_game_rank_item_3);
                setNormalLayout();
            }

            // A new listener on each bind captures this row's entity and memberInfo, replacing the
            // one from the previously bound row.
            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mFriendsModule) {
                        // With no network it shows a toast and returns before the request, so
                        // mIsSend stays false and the button remains.
                        if (!NetworkManager.isNetworkConnected(v.getContext())) {
                            ToastUtil.showShort(R.string.common_no_network);
                            return;
                        }
                        mFriendsModule.addFriend(memberInfo.lDomiId, FriendsModule.From.VIDEO_GAME);
                        // Recording the send on the entity keeps the button hidden on later binds,
                        // even after this holder is recycled.
                        entity.mIsSend = true;
                        // A full refresh re-runs bind for all rows, and that hides this row's
                        // button.
                        GameRankListAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        //冠军
        private void setChampLayout() {
            // Casting to RelativeLayout.LayoutParams requires the parent of view_bg to be a
            // RelativeLayout, or this throws ClassCastException; setChampLayout and
            // setNormalLayout differ only in the height dimen (dp_97 vs dp_80) and avatar margin
            // (dp_75 vs dp_67).
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBg
                    .getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = (int) ResourceUtils.getDimen(CommonApplication
                    .getContext(), R.dimen.dp_97);
            // Setting the params back makes the view request a new layout with the changed height.
            mViewBg.setLayoutParams(params);

            RelativeLayout.LayoutParams avatarParam = (RelativeLayout.LayoutParams)
                    mIvAvatar.getLayoutParams();
            avatarParam.bottomMargin = (int) ResourceUtils.getDimen(CommonApplication
                    .getContext(), R.dimen.dp_75);
            mIvAvatar.setLayoutParams(avatarParam);
        }

        //亚军 季军
        private void setNormalLayout() {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBg
                    .getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = (int) ResourceUtils.getDimen(CommonApplication
                    .getContext(), R.dimen.dp_80);
            mViewBg.setLayoutParams(params);

            RelativeLayout.LayoutParams avatarParam = (RelativeLayout.LayoutParams)
                    mIvAvatar.getLayoutParams();
            // The avatar's bottom margin is switched together with the card height so that the
            // avatar stays placed to match the card.
            avatarParam.bottomMargin = (int) ResourceUtils.getDimen(CommonApplication
                    .getContext(), R.dimen.dp_67);
            mIvAvatar.setLayoutParams(avatarParam);
        }
    }
}
