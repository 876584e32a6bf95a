/*
 * Builds the invite-friends list: one RecyclerView that stacks an optional row of share targets,
 * an optional strip of selected friends, a title row (or an empty-state view when there are no
 * friends), and then one row per friend. getItemCount and getItemViewType count the optional
 * header rows so they can map positions. FriendsViewHolder.bind subtracts the same header rows to
 * find its friend. Tapping a friend toggles entity.selected, limited by the seat counts given to
 * setFriList, and updateSelFriData keeps mSelectedFriendsList in step. Each change to the
 * selection refreshes everything and reports the new list through
 * OnItemClickListener.onSelFriDataChanged.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.FriendInfo;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.videogame.ui.entity.InviteFriendEntity;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Five row kinds; getItemViewType only returns these constants, so each one has a case in
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_SHARE = 100;
    private static final int VIEW_TYPE_SELECTED_FRIENDS = 101;
    private static final int VIEW_TYPE_FRIENDS_LIST_TITLE = 102;
    private static final int VIEW_TYPE_FRIENDS_LIST = 103;
    private static final int VIEW_TYPE_EMPTY = 104;
    private List<IShareItem> mShareItems = new ArrayList<>();
    private List<InviteFriendEntity> mSelectedFriendsList = new ArrayList<>();
    private List<InviteFriendEntity> mFriendsList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Seat limit used in the friend click check; defaults to 3 until setFriList supplies the real
     * value.
     */
    private int mMaxUserCnt = 3;
    /**
     * Number of seats already taken, given by setFriList; a friend can be added only while the
     * selection fits into mMaxUserCnt minus this.
     */
    private int mCurUserCnt = 0;
    /**
     * Number of selected friends already in the room; the click check subtracts it from the
     * selection size, so those entries don't use up free seats.
     */
    private int mInRoomFriCnt = 0;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't show until
     * this is called again.
     */
    public void setShareItems(List<IShareItem> shareItems) {
        mShareItems.clear();
        mShareItems.addAll(shareItems);
        notifyDataSetChanged();
    }

    /**
     * Replaces the friend rows and the three counts that the click check uses; the counts take
     * effect on the next tap, without rebinding.
     */
    public void setFriList(List<InviteFriendEntity> data, int maxUserCnt, int curUserCnt, int inRoomFriCnt) {
        mMaxUserCnt = maxUserCnt;
        mCurUserCnt = curUserCnt;
        mInRoomFriCnt = inRoomFriCnt;
        mFriendsList.clear();
        mFriendsList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection wholesale and, like updateSelFriData, tells the listener after the
     * refresh.
     */
    public void setSelFriList(List<InviteFriendEntity> data) {
        mSelectedFriendsList.clear();
        mSelectedFriendsList.addAll(data);
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onSelFriDataChanged(mSelectedFriendsList);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller go straight into the
     * adapter's state.
     */
    public List<InviteFriendEntity> getSelFriList() {
        return mSelectedFriendsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_SHARE:
                View shareView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_share, parent, false);
                viewHolder = new ShareViewHolder(shareView);
                break;
            case VIEW_TYPE_SELECTED_FRIENDS:
                View selfriView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_invite_selfri, parent, false);
                viewHolder = new SelectedFriendsViewHolder(selfriView);
                break;
            case VIEW_TYPE_FRIENDS_LIST_TITLE:
                View friListTitleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_inv_fri_title, parent, false);
                viewHolder = new FriListTitleViewHolder(friListTitleView);
                break;
            case VIEW_TYPE_FRIENDS_LIST:
                View friListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_invite_friend, parent, false);
                viewHolder = new FriendsViewHolder(friListView);
                break;
            case VIEW_TYPE_EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_error_layout, parent, false);
                // The empty view gets a fixed 323dp height in place of the inflated one, converted
                // to pixels for this context.
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(parent.getContext(), 323)));
                viewHolder = new InviteFriendsAdapter.EmptyViewHolder(emptyView);
                break;

        }
        return viewHolder;
    }

    /**
     * Linear scan of the selection by friend id, compared against lDomiId; entries without
     * friendInfo are skipped, and -1 means not found.
     */
    private int getTargetItem(long registerTime) {
        for (int i = 0; i < mSelectedFriendsList.size(); i++) {
            FriendInfo userInfo = mSelectedFriendsList.get(i).friendInfo;
            if (userInfo == null) {
                continue;
            }

            if (userInfo.lDomiId == registerTime) {
                return i;
            }
        }

        return -1;
    }

    /**
     * item.friendInfo must be non-null here, since its id is read before anything else.
     */
    private void updateSelFriData(InviteFriendEntity item) {
        int index = getTargetItem(item.friendInfo.lDomiId);

        // Add or remove is decided by the entity's selected flag, which the caller sets first; the
        // index check keeps the list free of duplicates and makes removing a missing item do
        // nothing.
        if (item.selected) {
            if (index == -1) {
                mSelectedFriendsList.add(item);
            }
        } else {
            if (index != -1) {
                mSelectedFriendsList.remove(index);
            }
        }

        // A full refresh is needed because the selected strip may appear or vanish, and that
        // shifts the position of every friend row by one.
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onSelFriDataChanged(mSelectedFriendsList);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // FriListTitleViewHolder has no branch because the title row has nothing to bind.
        if (holder instanceof ShareViewHolder) {
            ((ShareViewHolder) holder).bind();
        } else if (holder instanceof FriendsViewHolder) {
            ((FriendsViewHolder) holder).bind(position);
        } else if (holder instanceof SelectedFriendsViewHolder) {
            ((SelectedFriendsViewHolder) holder).bind();
        }else if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 share items, 1 selected, 4 friends gives 1 + 1 + 1 + 4 = 7 rows; with no
        // share, no selection and no friends there is still 1 row, the empty view.
        int count = 0;
        if (!mShareItems.isEmpty()) {
            // 分享
            count = count + 1;
        }

        if (!mSelectedFriendsList.isEmpty()) {
            // 已选择的好友
            count = count + 1;
        }

        // 好友列表标题或空视图
        count = count + 1;

        // mFriendsList.size() is added even when it is 0; then the single fixed row becomes the
        // empty view.
        count = count + mFriendsList.size();

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the first section that exists, tried in order: share, selected, title, empty.
        if (position == 0) {
            if (!mShareItems.isEmpty()) {
                return VIEW_TYPE_SHARE;
            } else if (!mSelectedFriendsList.isEmpty()) {
                return VIEW_TYPE_SELECTED_FRIENDS;
            } else if (!mFriendsList.isEmpty()) {
                return VIEW_TYPE_FRIENDS_LIST_TITLE;
            } else {
                return VIEW_TYPE_EMPTY;
            }
        } else if (position == 1) {
            // With neither header present, row 0 was the title, so row 1 is already the first
            // friend.
            if (mShareItems.isEmpty() && mSelectedFriendsList.isEmpty()) {
                return VIEW_TYPE_FRIENDS_LIST;
            }
            // With both headers present, row 1 is the selected strip; with exactly one of them,
            // row 1 is the title or the empty view.
            if ((!mShareItems.isEmpty()) && (!mSelectedFriendsList.isEmpty())) {
                return VIEW_TYPE_SELECTED_FRIENDS;
            }
            if(!mFriendsList.isEmpty()){
                return VIEW_TYPE_FRIENDS_LIST_TITLE;
            }else{
                return VIEW_TYPE_EMPTY;
            }
        } else if (position == 2) {
            // Row 2 is the title or empty view only when both headers are present; otherwise the
            // title came earlier and this is a friend row.
            if (!mShareItems.isEmpty() && !mSelectedFriendsList.isEmpty()) {
                return mFriendsList.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_FRIENDS_LIST_TITLE;
            } else {
                return VIEW_TYPE_FRIENDS_LIST;
            }
        } else {
            return VIEW_TYPE_FRIENDS_LIST;
        }
    }

    /**
     * onSelFriDataChanged is called after every change to the selection, whether through
     * setSelFriList or through a tap on a friend row.
     */
    public interface OnItemClickListener {
        void onShareItemClicked(IShareItem item);

        void onSelFriDataChanged(List<InviteFriendEntity> item);
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mShareRv;
        private VideoShareAdapter mVideoShareAdapter;

        public ShareViewHolder(View itemView) {
            super(itemView);
            mShareRv = itemView.findViewById(R.id.share_rv);
            mShareRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Adds 13dp on the left and right of every share item, so neighbours end up 26dp
            // apart.
            mShareRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = DensityUtil.dip2px(itemView.getContext(), 13);
                    outRect.right = DensityUtil.dip2px(itemView.getContext(), 13);
                }
            });
            mVideoShareAdapter = new VideoShareAdapter();
            mShareRv.setAdapter(mVideoShareAdapter);
        }

        public void bind() {
            // Passes the adapter's share list to the nested adapter and sets the click forwarder
            // again on every bind; the data object is cast to IShareItem before it goes to the
            // outer listener.
            mVideoShareAdapter.setData(mShareItems);
            mVideoShareAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onShareItemClicked((IShareItem) data);
                    }
                }
            });
        }
    }

    class SelectedFriendsViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mSelectedFriendsRv;
        private SelectedFriendsAdapter mSelectedFriendsAdapter;

        public SelectedFriendsViewHolder(View itemView) {
            super(itemView);
            mSelectedFriendsRv = itemView.findViewById(R.id.sel_fri_rv);
            mSelectedFriendsRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mSelectedFriendsAdapter = new SelectedFriendsAdapter();
            mSelectedFriendsRv.setAdapter(mSelectedFriendsAdapter);
            mSelectedFriendsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = DensityUtil.dip2px(itemView.getContext(), 13);
                    outRect.right = DensityUtil.dip2px(itemView.getContext(), 13);
                }
            });
        }

        public void bind() {
            // Passes the outer selection list itself on each bind, so the strip reflects the
            // selection as of the last full refresh.
            mSelectedFriendsAdapter.setData(mSelectedFriendsList);
        }


    }

    class FriListTitleViewHolder extends RecyclerView.ViewHolder {
        public FriListTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FriendsViewHolder extends RecyclerView.ViewHolder {
        public CheckBox mSelectCb;
        public ImageView mIconIv;
        public ImageView mOnLineIv;
        public TextView mNickTv;
        public TextView mRecentPlayedTv;

        public FriendsViewHolder(View itemView) {
            super(itemView);
            mSelectCb = itemView.findViewById(R.id.invite_cb);
            mIconIv = itemView.findViewById(R.id.user_avatar_iv);
            mOnLineIv = itemView.findViewById(R.id.user_online_iv);
            mNickTv = itemView.findViewById(R.id.user_nick_tv);
            mRecentPlayedTv = itemView.findViewById(R.id.recent_played_tv);
        }

        /**
         * The raw adapter position is reduced by each header row shown above the friends, giving
         * an index into mFriendsList.
         */
        public void bind(int position) {
            if (!mShareItems.isEmpty()) {
                position = position - 1;
            }

            if (!mSelectedFriendsList.isEmpty()) {
                position = position - 1;
            }

            // The title row exists only when friends exist. Example: share and selected both
            // present, position 3 gives 3 - 1 - 1 - 1 = 0, the first friend.
            if (!mFriendsList.isEmpty()) {
                position = position - 1;
            }
            try {
                final InviteFriendEntity entity = mFriendsList.get(position);
                // The checkbox and its background follow entity.selected rather than the previous
                // row's state, because holders are reused.
                if (entity.selected) {
                    mSelectCb.setChecked(true);
                    mSelectCb.setBackground(ResourceUtils.getDrawable(itemView.getContext(), R.drawable.ic_invite_friend_checked));

                    // A selected friend who is already in the room gets the disabled background
                    // and a disabled row, so it cannot be unselected with a tap.
                    if(entity.inCurrentRoom) {
                        mSelectCb.setBackground(ResourceUtils.getDrawable(itemView.getContext(), R.drawable.ic_invite_fri_disable));
                        itemView.setEnabled(false);
                    } else {
                        itemView.setEnabled(true);
                    }
                } else {
                    mSelectCb.setBackground(ResourceUtils.getDrawable(itemView.getContext(), R.drawable.ic_invite_friend_uncheck));
                    itemView.setEnabled(true);
                    mSelectCb.setChecked(false);
                }

                String avatarUrl = CloudImageHelper.getUserAvatarUrl(entity.friendInfo.sAvatar, "h_100,w_100");
                ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, mIconIv,
                        R.drawable.aurora_headicon_default);

                // iOnline equal to 1 counts as online: it shows the online icon and adds an online
                // suffix to the nickname; any other value hides both.
                mOnLineIv.setVisibility(entity.friendInfo.iOnline == 1 ? View.VISIBLE : View.GONE);

                if(entity.friendInfo.iOnline == 1){
                    mNickTv.setText(entity.friendInfo.sNick + "(在线)");
                }else{
                    mNickTv.setText(entity.friendInfo.sNick);
                }

                // The recent-played label shows for friends in the room or recently played with;
                // INVISIBLE keeps the row height the same either way.
                mRecentPlayedTv.setVisibility((entity.inCurrentRoom || entity.recentPlayedTogether) ? View.VISIBLE : View.INVISIBLE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the checkbox, which bind set from entity.selected, so it gives
                        // this friend's current state.
                        boolean selected = mSelectCb.isChecked();

                        if (!selected) {
                            // Selection is limited by free seats. Example: max 3, current 1,
                            // in-room 1, selected 2 gives 2 - 1 = 1 < 2, so the tap is allowed;
                            // with 3 selected, 2 < 2 fails and a toast shows the maximum count
                            // instead.
                            if (mSelectedFriendsList.size() - mInRoomFriCnt  < mMaxUserCnt - mCurUserCnt) {
                                mSelectCb.setChecked(!selected);
                                entity.selected = !selected;
                                updateSelFriData(entity);
                            } else {
                                ToastUtil.showShort("最多允许" + mMaxUserCnt + "个人同时上麦");
                            }
                        } else {
                            // Unselecting has no limit; the checkbox is not changed here, and the
                            // full refresh in updateSelFriData rebinds it from entity.selected.
                            entity.selected = !selected;
                            updateSelFriData(entity);
                        }
                    }
                });

            } catch (Exception e) {
                // No friend for this row: the listener of the friend it showed before must not stay.
                itemView.setOnClickListener(null);
            }

        }

    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView mErrorTv;
        public ImageView mErrorIv;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            mErrorTv = itemView.findViewById(R.id.common_error_tv);
            mErrorIv = itemView.findViewById(R.id.common_error_iv);
        }

        public void bind() {
            // The image and text are set on every bind, so the shared error layout always shows
            // the no-friends message here.
            mErrorIv.setImageResource(R.drawable.common_empty_bg);
            mErrorTv.setText(ResourceUtils.getString(R.string.no_friends));
            mErrorTv.setVisibility(View.VISIBLE);
        }
    }
}
