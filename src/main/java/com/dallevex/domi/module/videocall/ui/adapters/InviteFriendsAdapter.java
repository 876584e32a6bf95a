/*
 * Builds one RecyclerView list for picking friends to invite into a video call. The list stacks an
 * optional horizontal share strip, then an optional horizontal strip of already-selected friends,
 * then either a title row followed by one row per friend or a single empty-state row. Callers fill
 * the three backing lists through setShareItems, setFriList and setSelFriList. getItemCount and
 * getItemViewType work out the row layout from which lists are empty, and FriendsViewHolder.bind
 * undoes that offset to find its friend. Tapping a friend row flips the entity's selected flag,
 * and updateSelFriData then syncs mSelectedFriendsList by domi id, redraws the list and reports
 * the new selection through OnItemClickListener.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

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
import com.dallevex.domi.module.videocall.ui.entity.InviteFriendEntity;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row view types returned by getItemViewType and switched on in onCreateViewHolder; the code
     * only relies on them being distinct.
     */
    private static final int VIEW_TYPE_SHARE = 100;
    private static final int VIEW_TYPE_SELECTED_FRIENDS = 101;
    private static final int VIEW_TYPE_FRIENDS_LIST_TITLE = 102;
    private static final int VIEW_TYPE_FRIENDS_LIST = 103;
    private static final int VIEW_TYPE_EMPTY = 104;
    private OnItemClickListener mOnItemClickListener;
    private List<IShareItem> mShareItems = new ArrayList<>();
    /**
     * Friends currently chosen; rendered as a single row by SelectedFriendsViewHolder and handed
     * out as the field itself by getSelFriList, so callers see the live list.
     */
    private List<InviteFriendEntity> mSelectedFriendsList = new ArrayList<>();
    private List<InviteFriendEntity> mFriendsList = new ArrayList<>();
    /**
     * Seat cap and current occupancy used by the tap limit in FriendsViewHolder.bind; both are
     * overwritten by every setFriList call, so 6 and 0 only matter before the first one.
     */
    private int mMaxUserCnt = 6;
    private int mCurUserCnt = 0;
    /**
     * Subtracted from mSelectedFriendsList.size() before the selection is compared with the free
     * seats.
     */
    private int mInRoomFriCnt = 0;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setShareItems(List<IShareItem> shareItems) {
        mShareItems.clear();
        mShareItems.addAll(shareItems);
        notifyDataSetChanged();
    }

    /**
     * Replaces the friend rows and the seat-limit numbers together but leaves mSelectedFriendsList
     * as it was, so keeping the selection strip in step with the entities' selected flags is up to
     * the caller.
     */
    public void setFriList(List<InviteFriendEntity> friendInfos, int maxUserCnt, int currentUserCnt, int inRoomFriCnt) {
        this.mMaxUserCnt = maxUserCnt;
        this.mCurUserCnt = currentUserCnt;
        this.mInRoomFriCnt = inRoomFriCnt;

        mFriendsList.clear();
        mFriendsList.addAll(friendInfos);
        notifyDataSetChanged();
    }

    /**
     * Unlike setFriList, this also reports the new selection to the listener, through the same
     * callback that fires after each row tap.
     */
    public void setSelFriList(List<InviteFriendEntity> friendInfos) {
        mSelectedFriendsList.clear();
        mSelectedFriendsList.addAll(friendInfos);
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onSelFriDataChanged(mSelectedFriendsList);
        }
    }

    /**
     * Returns the backing list, not a copy, so later taps keep changing what the caller holds.
     */
    public List<InviteFriendEntity> getSelFriList() {
        return mSelectedFriendsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_SHARE:
                View share = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_share, parent, false);
                viewHolder = new ShareViewHolder(share);
                break;
            case VIEW_TYPE_SELECTED_FRIENDS:
                View selFri = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_invite_selfri, parent, false);
                viewHolder = new SelectedFriendsViewHolder(selFri);
                break;
            case VIEW_TYPE_FRIENDS_LIST_TITLE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_inv_fri_title, parent, false);
                viewHolder = new FriListTitleViewHolder(view);
                break;
            case VIEW_TYPE_FRIENDS_LIST:
                View friendsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_invite_friend, parent, false);
                viewHolder = new FriendsViewHolder(friendsView);
                break;
            case VIEW_TYPE_EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_error_layout, parent, false);
                // Fixes the empty-state row at 323 dp tall, converted to pixels for the screen
                // density, in place of the layout's own height.
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(parent.getContext(), 323)));
                viewHolder = new EmptyViewHolder(emptyView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Linear search by lDomiId rather than object identity, so a different InviteFriendEntity for
     * the same friend is still found; entries with a null friendInfo are skipped, and -1 means not
     * selected.
     */
    private int getTargetItem(long domiId) {
        for (int i = 0; i < mSelectedFriendsList.size(); i++) {
            FriendInfo comInfo = mSelectedFriendsList.get(i).friendInfo;
            if (comInfo != null && comInfo.lDomiId == domiId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Adds the entity only when no entry with its domi id exists, so there are no duplicates, and
     * removes by domi id only when one is present; entity.friendInfo must be non-null. A full
     * notifyDataSetChanged is used because the selection going empty or non-empty adds or removes
     * the selected-friends row and shifts every friend row by one.
     */
    private void updateSelFriData(InviteFriendEntity entity) {
        int selPos = getTargetItem(entity.friendInfo.lDomiId);
        if (entity.selected) {
            if (selPos == -1) {
                mSelectedFriendsList.add(entity);
            }
        } else {
            if (selPos != -1) {
                mSelectedFriendsList.remove(selPos);
            }
        }
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onSelFriDataChanged(mSelectedFriendsList);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // FriListTitleViewHolder has nothing to bind, so it falls through every branch.
        if (holder instanceof ShareViewHolder) {
            ((ShareViewHolder) holder).bind();
        } else if (holder instanceof FriendsViewHolder) {
            ((FriendsViewHolder) holder).bind(position);
        } else if (holder instanceof SelectedFriendsViewHolder) {
            ((SelectedFriendsViewHolder) holder).bind();
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 share items, 1 selected friend and 5 friends give 1 + 1 + (5 + 1) = 8 rows.
        // The final +1 is the title row when there are friends and the empty-state row when there
        // are none, so the count is never below 1.
        int cnt = 0;
        if (!mShareItems.isEmpty()) {
            cnt += 1;
        }

        if (!mSelectedFriendsList.isEmpty()) {
            cnt += 1;
        }

        cnt += mFriendsList.size() + 1;

        return cnt;
    }

    @Override
    public int getItemViewType(int position) {
        // Row order is share strip, selected strip, then title or empty row, then friends. Each
        // strip exists only when its list is non-empty, so the first three positions are resolved
        // by checking which strips are present.
        if (position == 0) {
            if (!mShareItems.isEmpty()) {
                return VIEW_TYPE_SHARE;
            } else if (!mSelectedFriendsList.isEmpty()) {
                return VIEW_TYPE_SELECTED_FRIENDS;
            } else {
                return mFriendsList.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_FRIENDS_LIST_TITLE;
            }
        } else if (position == 1) {
            // Both strips present: position 1 is the selected strip. Only one present: it is the
            // title, or the empty row when there are no friends. Neither present: position 0 was
            // the title, so this is the first friend.
            if ((!mShareItems.isEmpty()) && (!mSelectedFriendsList.isEmpty())) {
                return VIEW_TYPE_SELECTED_FRIENDS;
            } else {
                if (mShareItems.isEmpty() && mSelectedFriendsList.isEmpty()) {
                    return VIEW_TYPE_FRIENDS_LIST;
                } else if (!mFriendsList.isEmpty()) {
                    return VIEW_TYPE_FRIENDS_LIST_TITLE;
                } else {
                    return VIEW_TYPE_EMPTY;
                }
            }

        } else if (position == 2) {
            // With both strips, position 2 is the title or empty row; with fewer strips the title
            // came earlier, so this is a friend.
            if ((!mShareItems.isEmpty()) && (!mSelectedFriendsList.isEmpty())) {
                return mFriendsList.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_FRIENDS_LIST_TITLE;
            } else {
                return VIEW_TYPE_FRIENDS_LIST;
            }
        } else {
            // Positions from 3 on exist only when mFriendsList is non-empty, because otherwise
            // getItemCount is at most 3.
            return VIEW_TYPE_FRIENDS_LIST;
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
            // Gives each avatar 13 dp on both sides, so neighbours end up 26 dp apart.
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
            // Hands the outer adapter's live selection list to the inner adapter on every bind,
            // which follows each notifyDataSetChanged, so the strip tracks taps.
            mSelectedFriendsAdapter.setData(mSelectedFriendsList);
        }
    }

    /**
     * Static header above the friend rows; its content comes entirely from the layout.
     */
    class FriListTitleViewHolder extends RecyclerView.ViewHolder {

        public FriListTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mShareRv;
        private VideoShareAdapter mVideoShareAdapter;

        public ShareViewHolder(View itemView) {
            super(itemView);
            mShareRv = itemView.findViewById(R.id.share_rv);
            mShareRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Same 13 dp side spacing as the selected-friends strip.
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
            mVideoShareAdapter.setData(mShareItems);
            // A new listener is set on each bind and forwards the tapped item, cast to IShareItem.
            // The outer listener is read at click time, so a later setOnItemClickListener still
            // takes effect.
            mVideoShareAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object entity, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onShareItemClicked((IShareItem) entity);
                    }
                }
            });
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

        public void bind(int position) {
            // Skip the share, selected-friends and title rows to get the friend index
            if (!mShareItems.isEmpty()) {
                position += -1;
            }

            if (!mSelectedFriendsList.isEmpty()) {
                position += -1;
            }

            // The title row exists exactly when there are friends, so this step accounts for it.
            if (!mFriendsList.isEmpty()) {
                position += -1;
            }

            // Example: share strip shown, no selection and three friends: adapter position 2
            // becomes 2 - 1 - 1 = 0, the first friend.
            try {
                InviteFriendEntity entity = mFriendsList.get(position);
                // Selected friends already in the room get the disabled box and a disabled item
                // view, so they stay checked and can't be toggled from this list. Every other row
                // is re-enabled explicitly because holders are recycled between rows.
                if (entity.selected) {
                    mSelectCb.setChecked(true);
                    mSelectCb.setBackground(ResourceUtils.getDrawable(itemView.getContext(), R.drawable.ic_invite_friend_checked));
                    if (entity.inCurrentRoom) {
                        mSelectCb.setBackground(ResourceUtils.getDrawable(itemView.getContext(), R.drawable.ic_invite_fri_disable));
                        itemView.setEnabled(false);
                    } else {
                        itemView.setEnabled(true);
                    }
                } else {
                    itemView.setEnabled(true);
                    mSelectCb.setBackground(ResourceUtils.getDrawable(itemView.getContext(), R.drawable.ic_invite_friend_uncheck));
                    mSelectCb.setChecked(false);
                }

                // The avatar is requested with the "h_100,w_100" size parameter and drawn as a
                // circle, with the default head icon as placeholder.
                String url = CloudImageHelper.getUserAvatarUrl(entity.friendInfo.sAvatar, "h_100,w_100");
                ApplicationController.getImageLoader().loadCircleImageNoBorder(url, mIconIv, R.drawable.aurora_headicon_default);
                mOnLineIv.setVisibility(entity.friendInfo.iOnline == 1 ? View.VISIBLE : View.GONE);

                // When iOnline equals 1, the icon above is shown and a suffix is appended to the
                // nickname.
                if (entity.friendInfo.iOnline == 1) {
                    mNickTv.setText(entity.friendInfo.sNick + "(在线)");
                } else {
                    mNickTv.setText(entity.friendInfo.sNick);
                }

                // INVISIBLE rather than GONE keeps the row's layout the same whether or not the
                // label shows.
                mRecentPlayedTv.setVisibility((entity.inCurrentRoom || entity.recentPlayedTogether) ? View.VISIBLE : View.INVISIBLE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox state set during bind stands for the current choice. Adding
                        // a friend checks the seat limit; removing one never does.
                        boolean selected = mSelectCb.isChecked();
                        if (!selected) {
                            // Example: a cap of 6 with 2 users present leaves 4 free seats. With 5
                            // selected, 2 of them in-room friends, 3 count and 3 < 4, so the tap
                            // is accepted; the next one is refused with a toast naming the cap.
                            int selCnt = mSelectedFriendsList.size() - mInRoomFriCnt;
                            int allowCnt = mMaxUserCnt - mCurUserCnt;
                            if (selCnt < allowCnt) {
                                mSelectCb.setChecked(!selected);
                                entity.selected = !selected;
                                updateSelFriData(entity);
                            } else {
                                ToastUtil.showShort("最多允许" + mMaxUserCnt + "个人同时上麦");
                            }
                        } else {
                            // The deselect path leaves the checkbox to the rebind that
                            // updateSelFriData triggers.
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
            mErrorTv = (TextView) itemView.findViewById(R.id.common_error_tv);
            mErrorIv = (ImageView) itemView.findViewById(R.id.common_error_iv);
        }

        /**
         * Fills the shared error layout with the empty picture and the no-friends text, and makes
         * the text visible.
         */
        public void bind() {
            mErrorIv.setImageResource(R.drawable.common_empty_bg);
            mErrorTv.setText(ResourceUtils.getString(R.string.no_friends));
            mErrorTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks to the hosting screen: share taps, and the full selection list after setSelFriList
     * or any accepted row tap.
     */
    public interface OnItemClickListener {
        void onShareItemClicked(IShareItem shareItem);

        void onSelFriDataChanged(List<InviteFriendEntity> itemData);
    }
}
