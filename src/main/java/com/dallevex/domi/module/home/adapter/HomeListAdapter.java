/*
 * Feeds a RecyclerView home feed from three lists: recommended rooms and banners, active players
 * and the game catalogue. The fixed order is a header, then a title, room cards and an optional
 * "more" item when rooms exist, then a title and player rows when players exist, or a single
 * empty-state item when both are empty. getItemCount, getItemViewType and the index offsets in
 * onBindViewHolder must all agree on that order. onAttachedToRecyclerView reads the grid's span
 * count, which later sizes room cards and makes every non-room row full width. Holders read the
 * adapter's lists and counters directly and send clicks to one shared listener.
 */
package com.dallevex.domi.module.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.BannerRecommend;
import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameCateValue;
import com.duowan.DOMI.GameInviteInfo;
import com.duowan.DOMI.RecommendPlayerInfo;
import com.duowan.DOMI.RoomRecommendInfo;
import com.duowan.DOMI.RoomRecommendRoomInfo;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.widget.AvatarGridLayout;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each setter replaces or extends an internal list and calls notifyDataSetChanged. The header
 * counters call notifyItemChanged(0) instead, because the header is always at position 0.
 */
public class HomeListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "HomeListAdapter";

    private LayoutInflater mLayoutInflater;
    /**
     * Holds both banners and rooms; iRecommendType on each entry picks how GameRoomViewHolder
     * draws it.
     */
    private List<RoomRecommendInfo> mRecomList = new ArrayList<>();
    private List<RecommendPlayerInfo> mUserList = new ArrayList<>();
    /**
     * The game catalogue. The header shows up to four of its covers, and bindRoom looks up a
     * room's game here by lGameId to get its name, art and category labels.
     */
    private List<GameInviteInfo> mGameList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Room card backgrounds, cycled by the room's index modulo the array length of six.
     */
    private int[] mBgResList = new int[] {
            R.drawable.bg_home_recom_item_1,
            R.drawable.bg_home_recom_item_2,
            R.drawable.bg_home_recom_item_3,
            R.drawable.bg_home_recom_item_4,
            R.drawable.bg_home_recom_item_5,
            R.drawable.bg_home_recom_item_6
    };

    /**
     * View type ids returned by getItemViewType. Only VIEW_TYPE_GAME takes a single grid span; all
     * others span the full row.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_GAME = 2;
    public static final int VIEW_TYPE_TITLE = 3;
    public static final int VIEW_TYPE_MORE_GAME = 4;
    public static final int VIEW_TYPE_USER = 5;
    public static final int VIEW_TYPE_EMPTY = 6;

    /**
     * Whether a more item follows the rooms. It is counted in getItemCount only when there are
     * rooms.
     */
    private boolean mMoreItem = true;
    /**
     * Set only when the RecyclerView uses a GridLayoutManager; makeGameItemSize divides by it, so
     * attachment must happen before room cards are created.
     */
    private int spanCount;
    /**
     * A value above zero shows the matching header tile; zero or less hides it.
     */
    private int mGameCarUserNum;
    private int mGameSmileUserNum;


    /**
     * Callbacks for every clickable element. Each call site checks for a null listener, so clicks
     * before setOnItemClickListener are ignored.
     */
    public interface OnItemClickListener {
        void onRecomUserClick(RecommendPlayerInfo info);
        void onRecomRoomClick(RoomRecommendRoomInfo info);
        void onRecomBannerClick(BannerRecommend info);
        void onRecomVideoGameClick(RoomRecommendRoomInfo info);
        void onVideoCallClick();
        void onVideoGameClick(int gameType);
        void onMoreClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public HomeListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter. Null
     * clears the rooms, which also drops the room title and more item from the layout.
     */
    public void setRecomList(List<RoomRecommendInfo> recomList) {
        mRecomList.clear();
        if (recomList != null) {
            mRecomList.addAll(recomList);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends for paging. Null still triggers a full refresh.
     */
    public void addRecom(List<RoomRecommendInfo> recomList) {
        if (recomList != null) {
            mRecomList.addAll(recomList);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list. Changes made through it are not followed by a notify call.
     */
    public List<RoomRecommendInfo> getRecomList() {
        return mRecomList;
    }

    public void setGameList(List<GameInviteInfo> gameList) {
        mGameList.clear();
        if (gameList != null) {
            mGameList.addAll(gameList);
        }

        notifyDataSetChanged();
    }

    /**
     * Controls only whether the car tile in the header is visible.
     */
    public void setGameCarUserNum(int gameCarUserNum) {
        mGameCarUserNum = gameCarUserNum;
        notifyItemChanged(0);
    }

    public void setGameSmileUserNum(int gameSmileUserNum) {
        mGameSmileUserNum = gameSmileUserNum;
        notifyItemChanged(0);
    }

    /**
     * Clearing this list while rooms remain removes the second title. When both lists become
     * empty, the empty-state item appears.
     */
    public void setUserList(List<RecommendPlayerInfo> list) {
        mUserList.clear();
        if (list != null) {
            mUserList.addAll(list);
        }

        notifyDataSetChanged();
    }

    public void addUserList(List<RecommendPlayerInfo> list) {
        if (list != null) {
            mUserList.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Affects the layout only while rooms are present, because getItemCount and getItemViewType
     * both ignore the more item when the room list is empty.
     */
    public void setShowMore(boolean moreItem) {
        mMoreItem = moreItem;
        notifyDataSetChanged();
    }


    /**
     * Installs a span lookup so the grid places room cards side by side and stretches every other
     * type across the row. With spanCount 2, for example, rooms fill two columns. Other layout
     * managers are left untouched.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
            spanCount = gridLayoutManager.getSpanCount();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reuses getItemViewType, so span sizes follow the same position rules as the
                    // types.
                    int type = getItemViewType(position);

                    return type == VIEW_TYPE_TITLE || type == VIEW_TYPE_USER || type == VIEW_TYPE_HEADER || type == VIEW_TYPE_MORE_GAME || type == VIEW_TYPE_EMPTY ? spanCount : 1;
                }
            });
        }
    }

    /**
     * Room cards get an explicit size from makeGameItemSize. The empty view is sized to the
     * parent's current height minus dp_108, so it fills most of the visible list.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeadViewHolder(mLayoutInflater.inflate(R.layout.item_recom_head_layout, parent, false));
        } else if (viewType == VIEW_TYPE_USER) {
            return new UserViewHolder(mLayoutInflater.inflate(R.layout.item_recom_user_layout, parent, false));
        } else if (viewType == VIEW_TYPE_GAME) {
            View view = mLayoutInflater.inflate(R.layout.item_recom_layout, parent, false);
            makeGameItemSize(parent, view);
            return new GameRoomViewHolder(view);
        } else if (viewType == VIEW_TYPE_TITLE) {
            return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_recom_list_title, parent, false));
        } else if (viewType == VIEW_TYPE_MORE_GAME) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_recom_more_layout, parent, false));
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_error_layout, parent, false);
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (parent.getHeight() - ResourceUtils.getDimen(parent.getContext(), R.dimen.dp_108))));
            return new EmptyViewHolder(emptyView);
        }
        // Reached only for types outside the six that getItemViewType returns.
        return null;
    }

    /**
     * Converts an adapter position into a list index. Room indices are position - 2, because
     * position 0 is the header and position 1 is the title. Title holders get the raw position,
     * which they use to choose their text.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameRoomViewHolder) {
            ((GameRoomViewHolder) holder).bind(position - 2);
        } else if (holder instanceof UserViewHolder){
            // With no rooms, players start at position 2, after the header and title. Otherwise
            // they follow the header, two titles, the rooms and the optional more item. For
            // example, with 4 rooms and the more item, position 8 gives 8 - 3 - 4 - 1 = 0, the
            // first player.
            int index = 0;
            if (mRecomList.isEmpty()) {
                index = position - 2;
            } else {
                int moreOffset = mMoreItem ? 1 : 0;
                index = position - 3 - mRecomList.size() - moreOffset;
            }

            // Out-of-range indexes leave the holder unbound.
            if (index >= 0 && index < mUserList.size()) {
                ((UserViewHolder) holder).bind(mUserList.get(index));
            }
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(position);
        } else if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).bind();
        }
    }


    /**
     * Counts one header, one title per non-empty list, the rooms, the players, and the more item
     * only when rooms exist. With no rooms and no players, titlePlus adds the single empty-state
     * item. For example, 4 rooms, 3 players and the more item give 1 + 2 + 0 + 4 + 3 + 1 = 11;
     * both lists empty give 1 + 0 + 1 = 2.
     */
    @Override
    public int getItemCount() {
        boolean empty = mRecomList.isEmpty();
        boolean userEmpty = mUserList.isEmpty();

        // one title per non-empty list; an empty-state item when both lists are empty
        int title = 0;
        // Becomes 0 as soon as either list has entries, so the empty-state item only exists when
        // both are empty.
        int titlePlus = 1;
        if (!empty) {
            title = 1;
            titlePlus = 0;
        }

        if (!userEmpty) {
            title += 1;
            titlePlus = 0;
        }

        return 1 + title + titlePlus + mRecomList.size() + mUserList.size() + (mMoreItem && !empty ? 1 : 0);
    }

    /**
     * Walks the same layout getItemCount counts, and every position not matched earlier falls
     * through to VIEW_TYPE_USER. For example, with 4 rooms, the more item and some players: 1 is a
     * title, 2 to 5 are rooms, 6 is the more item, 7 is the second title and 8 onward are players.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }

        boolean roomEmpty = mRecomList.isEmpty();
        boolean userEmpty = mUserList.isEmpty();

        // Position 1 is then the only item after the header.
        if (roomEmpty && userEmpty) {
            return VIEW_TYPE_EMPTY;
        }

        if (!roomEmpty) {
            if (position == 1) {
                return VIEW_TYPE_TITLE;
            }

            // Rooms occupy positions 2 through 1 + room count.
            if (position > 1 && position < (2 + getGameCount())) {
                return VIEW_TYPE_GAME;
            }

            if (mMoreItem) {
                if (position == 2 + getGameCount()) {
                    return VIEW_TYPE_MORE_GAME;
                }

                // The player title follows the more item, one slot later than when the more item
                // is hidden.
                if (!userEmpty && position == 3 + getGameCount()) {
                    return VIEW_TYPE_TITLE;
                }

            } else {
                if (!userEmpty && position == 2 + getGameCount()) {
                    return VIEW_TYPE_TITLE;
                }
            }

        } else {
            // With no rooms, the only title is the player title at position 1.
            if (position == 1) {
                return VIEW_TYPE_TITLE;
            }

        }
        return VIEW_TYPE_USER;
    }

    /**
     * Equals the room count. Banners count too, because they share the same list.
     */
    private int getGameCount() {
        return mRecomList.size();
    }

    /**
     * One active-player row: avatar, gender icon, nickname, status text, activity days and up to
     * three game icons.
     */
    class UserViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivAvatar;
        private ImageView ivGender;
        private TextView tvNick;
        private TextView tvOnline;
        private TextView tvGameTime;
        private ImageView ivGame1;
        private ImageView ivGame2;
        private ImageView ivGame3;
        private View divider;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivGender = itemView.findViewById(R.id.iv_gender);
            tvNick = itemView.findViewById(R.id.tv_user_nick);
            tvOnline = itemView.findViewById(R.id.tv_state);
            tvGameTime = itemView.findViewById(R.id.tv_time);

            ivGame1 = itemView.findViewById(R.id.iv_game1);
            ivGame2 = itemView.findViewById(R.id.iv_game2);
            ivGame3 = itemView.findViewById(R.id.iv_game3);

            divider = itemView.findViewById(R.id.divider);
        }

        /**
         * Resets every view it may hide, because holders are recycled between players. Each bind
         * also sends a page-show report, so the same player is reported again each time the row is
         * rebound.
         */
        public void bind(final RecommendPlayerInfo info) {

            // Requests a 100 by 100 avatar variant and draws it as a circle.
            String avatarUrl = CloudImageHelper.getUserAvatarUrl(info.sAvatar, "h_100,w_100");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, ivAvatar, R.drawable.aurora_headicon_default);

            // A gender value of 2 selects the female icon; every other value, including unset,
            // selects the male icon.
            if (info.iGender == 2) {
                ivGender.setImageResource(R.drawable.ic_user_profile_female);
            } else {
                ivGender.setImageResource(R.drawable.ic_user_profile_male);
            }

            tvNick.setText(info.sNick);
            tvGameTime.setText("最近活跃" + info.iPlayDay +"天");
            divider.setVisibility(View.VISIBLE);
            tvOnline.setVisibility(View.VISIBLE);
            // The in-game label wins over the online flag whenever lGameId is positive. Offline
            // players with no game get both the status text and its divider hidden.
            if (info.lGameId > 0) {
                tvOnline.setText("开黑中");
            } else {
                if (info.iOnline == 1) {
                    tvOnline.setText("在线");
                } else {
                    tvOnline.setText("一天前活跃");
                    divider.setVisibility(View.GONE);
                    tvOnline.setVisibility(View.GONE);
                }
            }

            // Hides all three icons first, then shows one per entry in vGameAvatar. Entries beyond
            // the third are not shown.
            ivGame1.setVisibility(View.GONE);
            ivGame2.setVisibility(View.GONE);
            ivGame3.setVisibility(View.GONE);

            if (info.vGameAvatar != null) {

                if (info.vGameAvatar.size() > 0) {
                    ivGame1.setVisibility(View.VISIBLE);
                    ApplicationController.getImageLoader().loadImage(info.vGameAvatar.get(0), ivGame1, R.drawable.aurora_headicon_default);
                }

                if (info.vGameAvatar.size() > 1) {
                    ivGame2.setVisibility(View.VISIBLE);
                    ApplicationController.getImageLoader().loadImage(info.vGameAvatar.get(1), ivGame2, R.drawable.aurora_headicon_default);
                }

                if (info.vGameAvatar.size() > 2) {
                    ivGame3.setVisibility(View.VISIBLE);
                    ApplicationController.getImageLoader().loadImage(info.vGameAvatar.get(2), ivGame3, R.drawable.aurora_headicon_default);
                }
            }

            // A fresh listener is set on every bind, so the click always carries the player
            // currently bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onRecomUserClick(info);
                    }

                }
            });

            reportUser(info);
        }


        /**
         * Reports the player uid under the active-user page-show event.
         */
        private void reportUser(RecommendPlayerInfo info) {
            Map<String,String> map = new HashMap<>(1);
            map.put("userid", "" + info.lUid);
            DataReporter.reportData("sys/pageshow/activeuser/home", map);
        }
    }

    /**
     * Shared by both section titles; its text depends on which lists are filled and where the
     * title sits.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        /**
         * Position 1 is the room title whenever rooms exist. With both lists filled, any other
         * title position is the player title.
         */
        public void bind(int position) {
            if (mRecomList.isEmpty()) {
                tvTitle.setText("活跃玩家");
            } else {
                if (mUserList.isEmpty()) {
                    tvTitle.setText("找人一起玩");
                } else {
                    if (position == 1) {
                        tvTitle.setText("找人一起玩");
                    } else {
                        tvTitle.setText("活跃玩家");
                    }
                }
            }
        }
    }

    /**
     * One grid cell that can draw a banner, a video room or a game room. It holds all three
     * sub-layouts, and each bind path shows one and hides the other two.
     */
    class GameRoomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Margins in pixels from dimension resources. The outer side of each column gets the large
         * margin and the inner side the small one.
         */
        private int mLargetMargin;
        private int mSmallMargin;
        private int mBtmMargin;

        /**
         * Banner sub-layout, used when iRecommendType is 1.
         */
        private View mViewBanner;
        private ImageView mIvBannner;
        private View mViewRoom;
        private AvatarGridLayout mAvatarGrid;
        private ImageView mIvBg;
        private TextView mTvRoomGameNick;
        private TextView mTvRoomNick;
        private TextView mTvUserNum;

        private TextView mTvPlatform;
        private TextView mTvLevel;
        private ImageView mIvGameCover;
        private ImageView mIvGameLogo;
        private View mViewGameInfo;
        private View mDivider;

        /**
         * Game-room sub-layout, used when iRecommendType is 3.
         */
        private View mViewGameRoom;
        private TextView mTvGameNick;
        private TextView mTvGameRoomNick;
        private TextView mTvGameUserNum;
        private AvatarGridLayout mGameAvatarGrid;
        private ImageView mIvGameBg;
        private View mViewInfo;

        public GameRoomViewHolder(@NonNull View itemView) {
            super(itemView);

            mLargetMargin = (int) ResourceUtils.getDimen(itemView.getContext(), R.dimen.dp_16);
            mSmallMargin = (int) ResourceUtils.getDimen(itemView.getContext(), R.dimen.dp_5);
            mBtmMargin = (int) ResourceUtils.getDimen(itemView.getContext(), R.dimen.dp_10);

            mViewBanner = itemView.findViewById(R.id.view_banner);
            mIvBannner = itemView.findViewById(R.id.iv_banner_cover);

            mViewRoom = itemView.findViewById(R.id.view_room);
            mAvatarGrid = itemView.findViewById(R.id.grid_avatar);
            // The room card's avatar grid and the game-room grid get different item widths. The
            // game-room grid is also centered.
            mAvatarGrid.setOneItemSize((int) ResourceUtils.getDimen(itemView.getContext(), R.dimen.dp_56));
            mAvatarGrid.setSingleWidth((int) ResourceUtils.getDimen(itemView.getContext(), R.dimen.dp_40));

            mIvBg = itemView.findViewById(R.id.iv_bg);
            mTvRoomGameNick = itemView.findViewById(R.id.tv_video_room_game_name);
            mTvRoomNick = itemView.findViewById(R.id.tv_room_title);
            mTvUserNum = itemView.findViewById(R.id.tv_video_room_num);
            mTvPlatform = itemView.findViewById(R.id.tv_platform);
            mTvLevel = itemView.findViewById(R.id.tv_level);

            mIvGameCover = itemView.findViewById(R.id.iv_game_cover);
            mIvGameLogo = itemView.findViewById(R.id.iv_game_logo);
            mViewGameInfo = itemView.findViewById(R.id.view_game_info);
            mDivider = itemView.findViewById(R.id.divider);

            mViewGameRoom = itemView.findViewById(R.id.view_game_room);
            mTvGameNick = itemView.findViewById(R.id.tv_game_name);
            mTvGameRoomNick = itemView.findViewById(R.id.tv_game_room_title);
            mTvGameUserNum = itemView.findViewById(R.id.tv_game_user_num);
            mGameAvatarGrid = itemView.findViewById(R.id.grid_game_avatar);
            mGameAvatarGrid.setLayoutMode(Gravity.CENTER);
            mGameAvatarGrid.setSingleWidth((int) ResourceUtils.getDimen(itemView.getContext(), R.dimen.dp_34));

            mIvGameBg = itemView.findViewById(R.id.iv_game_bg);
            mViewInfo = itemView.findViewById(R.id.layout_game_info);
        }


        /**
         * Shows only the banner sub-layout and loads its cover with rounded corners of 12dp, then
         * reports a banner page-show event with the banner id.
         */
        private void bindBanner(int position, BannerRecommend info) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onRecomBannerClick(info);
                    }
                }
            });

            mViewGameRoom.setVisibility(View.GONE);
            mViewBanner.setVisibility(View.VISIBLE);
            mViewRoom.setVisibility(View.GONE);

            // Falls back to the not-found picture when the cover cannot be loaded.
            ApplicationController.getImageLoader()
                    .loadRoundImage(info.sCover, mIvBannner, R.drawable.aurora_picture_not_found,
                              DensityUtil.dip2px(DomiApplication.getContext(),12.0F));


            reportBanner(info);
        }

        private void reportBanner(BannerRecommend info) {
            Map<String,String> map = new HashMap<>(1);
            map.put("activityid", "" + info.lId);
            DataReporter.reportData("sys/pageshow/activitybanner/home", map);
        }

        /**
         * Shared by both room paths; reports the room id under the room page-show event.
         */
        private void reportRoom(RoomRecommendRoomInfo info) {
            Map<String,String> map = new HashMap<>(1);
            map.put("videoroomid", "" + info.lRoomId);
            DataReporter.reportData("sys/pageshow/room/home", map);
        }

        /**
         * Fills the game-room card from tRoomInfo. The occupancy text counts avatars against a
         * capacity of three, so two avatars show "2/3". A null vAvatar counts as zero.
         */
        private void bindGameRoom(int position, RoomRecommendInfo recomInfo) {
            final RoomRecommendRoomInfo info = recomInfo.tRoomInfo;

            KLog.debug(TAG, "recommend game room: " + info.toString());

            reportRoom(info);

            mViewBanner.setVisibility(View.GONE);
            mViewRoom.setVisibility(View.GONE);
            mViewGameRoom.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click fires only while the entry's type is still 3.
                    if (mOnItemClickListener != null && recomInfo.iRecommendType == 3) {
                        mOnItemClickListener.onRecomVideoGameClick(info);
                    }
                }
            });
            mTvGameRoomNick.setText(info.sRoomName);

            int userCount = (info.vAvatar != null ? info.vAvatar.size() : 0);
            mTvGameUserNum.setText(userCount + "/3");
            mGameAvatarGrid.setUrlList(info.vAvatar);

            // Game id 2 selects the first themed background and name, and ids 1 and 3 the second.
            // Any other id leaves the background and name views unchanged.
            if (info.lGameId == 2L) {
                mIvGameBg.setImageResource(R.drawable.bg_recom_game_smile);
                mViewInfo.setBackgroundResource(R.drawable.bg_home_recom_game_smile);
                mTvGameNick.setText("不要笑挑战");
            } else if (info.lGameId == 1L
                    || info.lGameId == 3L) {
                mIvGameBg.setImageResource(R.drawable.bg_recom_game_car);
                mViewInfo.setBackgroundResource(R.drawable.bg_home_recom_game_car);
                mTvGameNick.setText("车神争霸");
            }
        }

        /**
         * Fills a video-room card. The status switch sets the occupancy text. For type 2 entries,
         * the room's game is then looked up in mGameList and up to two category labels are built
         * from sGameInfo.
         */
        private void bindRoom(int position, RoomRecommendInfo recomInfo) {

            final RoomRecommendRoomInfo info = recomInfo.tRoomInfo;
            KLog.debug(TAG, "recommend room: " + info.toString());

            reportRoom(info);

            mViewBanner.setVisibility(View.GONE);
            mViewRoom.setVisibility(View.VISIBLE);
            mViewGameRoom.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null && recomInfo.iRecommendType == 2) {
                        mOnItemClickListener.onRecomRoomClick(info);
                    }

                }
            });

            // Cycles the six backgrounds by index; index 7, for example, uses 7 % 6 = 1, the
            // second drawable.
            mIvBg.setBackgroundResource(mBgResList[position % 6]);
            mTvRoomNick.setText(info.sRoomName);
            // Cleared first so a recycled card never keeps text from the previous room, for
            // example when the status matches no case.
            mTvUserNum.setText(null);

            // Status 0 shows avatar count over a capacity of six, and only for type 2. Statuses 1
            // and 2 show fixed status labels, and any other status leaves the text empty.
            switch (info.iRoomStatus) {
                case 0:
                    int userNum = info.vAvatar == null ? 0 : info.vAvatar.size();
                    if (recomInfo.iRecommendType == 2) {
                        mTvUserNum.setText(userNum + "/6");
                    }
                    break;
                case 1:
                    mTvUserNum.setText("游戏中");
                    break;
                case 2:
                    mTvUserNum.setText("已满员");
                    break;
                default:
            }

            // Defaults are restored before the type 2 block, so cards without a matching game show
            // the default logo and cover and keep the info area invisible.
            mAvatarGrid.setUrlList(info.vAvatar);
            mIvGameLogo.setImageResource(R.drawable.ic_game_logo_default);
            mIvGameCover.setImageResource(R.drawable.ic_game_recom_bg_default);
            mViewGameInfo.setVisibility(View.INVISIBLE);
            mTvRoomGameNick.setVisibility(View.GONE);

            if (recomInfo.iRecommendType == 2) {

                // Takes the first game whose lGameId equals the room's, or null if none matches.
                GameInviteInfo gameInviteInfo = null;
                for (GameInviteInfo item : mGameList) {
                    if (item.lGameId == info.lGameId) {
                        gameInviteInfo = item;
                        break;
                    }
                }

                String sGameInfo = info.sGameInfo;

                // sGameInfo is a JSON object mapping category key ids to arrays of value ids
                List<Long> keyList = new ArrayList<>(2);
                Map<Long, List<Long>> keyValMap = new HashMap<>(2);
                if (!TextUtils.isEmpty(sGameInfo)) {
                    try {

                        // Each key is parsed as a category key id and each array element as a
                        // value id. Keys whose value is not an array are skipped. A JSONException
                        // keeps whatever was collected before the failure.
                        JSONObject jo = new JSONObject(sGameInfo);
                        Iterator<String> iter = jo.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            Long keyId = Long.valueOf(key);
                            JSONArray ja = jo.optJSONArray(key);
                            if (ja != null) {
                                List<Long> valList = new ArrayList<>(ja.length());
                                for (int i = 0; i < ja.length(); i++) {
                                    valList.add(ja.getLong(i));
                                }

                                keyList.add(keyId);
                                keyValMap.put(keyId, valList);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Resets both label views and the divider before filling them. A card that ends up
                // with one or zero labels must not show stale text from a previous bind.
                mTvPlatform.setVisibility(View.INVISIBLE);
                mTvPlatform.setText(null);
                mTvLevel.setVisibility(View.INVISIBLE);
                mTvLevel.setText(null);
                mDivider.setVisibility(View.GONE);

                if (gameInviteInfo != null) {
                    mTvRoomGameNick.setVisibility(View.VISIBLE);
                    mTvRoomGameNick.setText(gameInviteInfo.sGameName);
                    ApplicationController.getImageLoader().loadCircleImageNoBorder(gameInviteInfo.sGameCover, mIvGameLogo, R.drawable.ic_game_logo_default);
                    ApplicationController.getImageLoader().loadRoundImage(gameInviteInfo.sGameBGImg, mIvGameCover, R.drawable.ic_game_recom_bg_default,
                            (int) ResourceUtils.getDimen(itemView.getContext(), R.dimen.dp_12));

                    List<GameCateKeyVal> cateKeyValList = gameInviteInfo.vGameCateKeyVal;
                    if (cateKeyValList != null && !cateKeyValList.isEmpty()) {
                        // Keeps only the parsed key ids that the game's category list defines, in
                        // parsed order. For example, parsed keys 5, 9 and 7 against a game that
                        // defines 5 and 7 give 5 and 7.
                        List<Long> realKeyList = new ArrayList<>(2);

                        for (int i = 0; i < keyList.size(); i++) {
                            for (int j = 0; j < cateKeyValList.size(); j++) {
                                GameCateKeyVal keyVal = cateKeyValList.get(j);
                                if (keyList.get(i) == keyVal.lCateKeyId) {
                                    realKeyList.add(keyList.get(i));
                                    break;
                                }
                            }
                        }


                        // The first matched key fills the platform view and the second fills the
                        // level view; any further keys are not shown.
                        if (realKeyList.size() >= 2) {
                            GameCateKeyVal keyVal1 = getCateKeyVal(realKeyList.get(0), cateKeyValList);
                            List<Long> valIdList1 = keyValMap.get(realKeyList.get(0));
                            List<String> valNameList1 = getGameGateValue(valIdList1, keyVal1);

                            GameCateKeyVal keyVal2 = getCateKeyVal(realKeyList.get(1), cateKeyValList);
                            List<Long> valIdList2 = keyValMap.get(realKeyList.get(1));
                            List<String> valNameList2 = getGameGateValue(valIdList2, keyVal2);

                            // The divider appears only when both labels are set. If the first call
                            // fails, the short circuit skips the second, and the level view stays
                            // invisible from the reset above.
                            boolean isSetData = setGameInfo(mTvPlatform, keyVal1, valNameList1)
                                    &&  setGameInfo(mTvLevel, keyVal2, valNameList2);
                            if (isSetData) {
                                mDivider.setVisibility(View.VISIBLE);
                            }
                            mViewGameInfo.setVisibility(View.VISIBLE);

                        } else if (realKeyList.size() == 1) {
                            // A single matched key fills only the platform view. The level view
                            // and divider stay hidden.
                            GameCateKeyVal keyVal1 = getCateKeyVal(realKeyList.get(0), cateKeyValList);
                            List<Long> valIdList1 = keyValMap.get(realKeyList.get(0));
                            List<String> valNameList1 = getGameGateValue(valIdList1, keyVal1);

                            setGameInfo(mTvPlatform, keyVal1, valNameList1);

                            mViewGameInfo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        /**
         * Returns false and hides the view when there is no category or no value name. Otherwise
         * it formats the names by select type. Type 0 shows the first name. Type 1 shows up to the
         * first two, joined by a space. Type 2 shows a range from first to last, so names A, B, C
         * give "A-C". Any other type makes the view visible without changing its text and still
         * returns true.
         */
        private boolean setGameInfo(TextView tv, GameCateKeyVal keyVal, List<String> valNameList) {
            if (valNameList == null || valNameList.isEmpty() || keyVal == null) {
                tv.setVisibility(View.INVISIBLE);
                return false;
            }

            tv.setVisibility(View.VISIBLE);
            if (keyVal.iSelectType == 0) {
                tv.setText(valNameList.get(0));
            } else if (keyVal.iSelectType == 1){
                if (valNameList.size() == 1) {
                    tv.setText(valNameList.get(0));
                } else {
                    tv.setText(valNameList.get(0) + " " + valNameList.get(1));
                }
            } else if (keyVal.iSelectType == 2) {
                if (valNameList.size() > 1) {
                    tv.setText(valNameList.get(0) + "-" + valNameList.get(valNameList.size() - 1));
                } else {
                    tv.setText(valNameList.get(0));
                }
            }
            return true;
        }

        /**
         * Linear search for the category with the given key id; returns null when none matches.
         */
        private GameCateKeyVal getCateKeyVal(long keyId, List<GameCateKeyVal> valList) {
            GameCateKeyVal val = null;
            for (GameCateKeyVal item : valList) {
                if (keyId == item.lCateKeyId) {
                    val = item;
                    break;
                }
            }

            return val;
        }

        /**
         * Maps value ids to display names in the order of valIdList, skipping ids the category
         * does not define. A null category yields an empty list, which setGameInfo treats as
         * nothing to show.
         */
        private List<String> getGameGateValue(List<Long> valIdList, GameCateKeyVal keyVal) {
            List<String> valList = new ArrayList<>();

            if (keyVal != null) {
                List<GameCateValue> list = keyVal.getVGameCateValue();
                // valIdList comes from keyValMap for a key in realKeyList, and every such key was
                // stored with a list. It is therefore never null here.
                for (Long item : valIdList) {
                    for (GameCateValue value : list) {
                        if (item == value.lCateValueId) {
                            valList.add(value.sCateValueName);
                            break;
                        }
                    }
                }
            }

            return valList;
        }

        /**
         * position is the zero-based room index, not the adapter position. Its parity picks the
         * column margins: even indices take the left column, with the large margin on the left.
         */
        public void bind(int position) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            int column = position % 2;
            if (column == 0) {
                params.setMargins(mLargetMargin, 0, mSmallMargin, mBtmMargin);
            } else if (column == 1) {
                params.setMargins(mSmallMargin, 0, mLargetMargin, mBtmMargin);
            }

            // Entries whose iRecommendType is not 1, 2 or 3 keep the margins but leave the card's
            // content and click listener as last bound.
            RoomRecommendInfo info = mRecomList.get(position);
            if (info.iRecommendType == 1) {
                bindBanner(position, info.tBannerInfo);
            } else if (info.iRecommendType == 2) {
                bindRoom(position, info);
            } else if (info.iRecommendType == 3) {
                bindGameRoom(position, info);
            }
        }

    }

    /**
     * Header with a video-call tile, two game tiles and up to four game cover icons.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout  mVideoCallRl;
        private RelativeLayout mGameSmileRl;
        private RelativeLayout mGameCarRl;
        private ImageView ivGame1, ivGame2, ivGame3, ivGame4;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);

            mVideoCallRl = itemView.findViewById(R.id.video_call_rl);
            mGameSmileRl = itemView.findViewById(R.id.game_smile_rl);
            mGameCarRl = itemView.findViewById(R.id.video_game_rl);
            ivGame1 = itemView.findViewById(R.id.iv_game1);
            ivGame2 = itemView.findViewById(R.id.iv_game2);
            ivGame3 = itemView.findViewById(R.id.iv_game3);
            ivGame4 = itemView.findViewById(R.id.iv_game4);


        }

        /**
         * Reads the adapter's counters and game list each time it binds. The counter setters
         * rebind it through notifyItemChanged(0).
         */
        public void bind() {

            // A tile is shown only while its user count is positive.
            mGameCarRl.setVisibility(mGameCarUserNum > 0 ? View.VISIBLE : View.GONE);
            mGameSmileRl.setVisibility(mGameSmileUserNum > 0 ? View.VISIBLE : View.GONE);
            // Passes game type 2 for this tile and 3 for the car tile below.
            mGameSmileRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onVideoGameClick(2);
                    }
                }
            });
            mVideoCallRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onVideoCallClick();
                    }
                }
            });
            mGameCarRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onVideoGameClick(3);
                    }
                }
            });

            // Hides all four icons, then shows one per catalogue entry in list order, up to four.
            ivGame1.setVisibility(View.GONE);
            ivGame2.setVisibility(View.GONE);
            ivGame3.setVisibility(View.GONE);
            ivGame4.setVisibility(View.GONE);

            if (!mGameList.isEmpty()) {

                if (mGameList.size() > 0) {
                    KLog.debug(TAG, "game info: " + mGameList.get(0).toString());
                    ivGame1.setVisibility(View.VISIBLE);
                    ApplicationController.getImageLoader().loadImage(mGameList.get(0).sGameCover, ivGame1, R.drawable.aurora_headicon_default);
                }

                if (mGameList.size() > 1) {
                    KLog.debug(TAG, "game info: " + mGameList.get(1).toString());
                    ivGame2.setVisibility(View.VISIBLE);
                    ApplicationController.getImageLoader().loadImage(mGameList.get(1).sGameCover, ivGame2, R.drawable.aurora_headicon_default);
                }

                if (mGameList.size() > 2) {
                    KLog.debug(TAG, "game info: " + mGameList.get(2).toString());
                    ivGame3.setVisibility(View.VISIBLE);
                    ApplicationController.getImageLoader().loadImage(mGameList.get(2).sGameCover, ivGame3, R.drawable.aurora_headicon_default);
                }

                if (mGameList.size() > 3) {
                    KLog.debug(TAG, "game info: " + mGameList.get(3).toString());
                    ivGame4.setVisibility(View.VISIBLE);
                    ApplicationController.getImageLoader().loadImage(mGameList.get(3).sGameCover, ivGame4, R.drawable.aurora_headicon_default);
                }

            }

        }
    }


    /**
     * Full-width placeholder shown when both rooms and players are empty. Its text is fixed when
     * the holder is created.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvDesc;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvDesc = itemView.findViewById(R.id.common_error_tv);
            mTvDesc.setText(R.string.common_loading_empty);
        }
    }

    /**
     * The more item shown after the rooms. Its click listener is set once at creation, since the
     * item shows no data.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder{

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onMoreClick();
                    }
                }
            });
        }

    }

    /**
     * make game item size
     */
    private void makeGameItemSize(ViewGroup parent, View view) {
        // Card width is the parent's measured width, minus a fixed dp_42 of decoration, divided by
        // the span count. Height keeps a 166:200 aspect and adds dp_10. For example, at width
        // 1080px with dp_42 at 126px and 2 spans, the width is (1080 - 126) / 2 = 477 and the
        // height is 477 * 200 / 166 = 574, plus the dp_10 pixels.
        float maxDecoration = ResourceUtils.getDimen(parent.getContext(), R.dimen.dp_42);
        int width = (int) ((parent.getMeasuredWidth() - maxDecoration) / spanCount);
        int height = width * 200 / 166 + (int) ResourceUtils.getDimen(view.getContext(), R.dimen.dp_10);


        // Changes the inflated view's layout params in place, which requires the inflate call to
        // have created them from the parent, as it does with attachToRoot false.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height ;
        params.width = width;
    }

}
