/*
 * Shows a list of friends, each with a check box, and keeps the selection in a map keyed by each
 * friend's domi id. Tapping a row does not change that map; it works out the opposite of the row's
 * current state and reports it to the OnItemSelectListener. The map changes only through checkItem
 * or unCheckItem, so the listener has to call one of them for the box to change. Every bind reads
 * the check state back from the map.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.FriendInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;

import java.util.HashMap;

public class InviteFriendListAdapter extends BaseAdapter<FriendInfo, InviteFriendListAdapter.FriendViewHolder> {
    /**
     * Selected friends by domi id. Checking a friend whose id is already present replaces the
     * earlier entry, so a friend counts once however often it is checked.
     */
    private HashMap<Long, FriendInfo> mCheckMap = new HashMap<>();

    private OnItemSelectListener mOnItemSelectListener;

    /**
     * Both unCheckItem and checkItem redraw the whole list, because the affected row's position is
     * never looked up.
     */
    public void unCheckItem(FriendInfo friendInfo) {
        mCheckMap.remove(friendInfo.getLDomiId());
        notifyDataSetChanged();
    }

    public void checkItem(FriendInfo friendInfo) {
        mCheckMap.put(friendInfo.getLDomiId(), friendInfo);
        notifyDataSetChanged();
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_friend_layout, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        final FriendInfo friendInfo = mDataList.get(position);
        holder.mTvNick.setText(friendInfo.getSNick());
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(friendInfo.getSAvatar(), "h_85,w_85");

        ApplicationController.getImageLoader()
                .loadCircleImageNoBorder(avatarUrl, holder.mIvAvatar, R.drawable.aurora_headicon_default);
        // Check state is taken from the map on every bind, so a recycled row shows the state of
        // its new friend, not its old one.
        holder.mCheckBox.setChecked(mCheckMap.containsKey(friendInfo.getLDomiId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a friend not yet in the map gives check = true and one already present
                // gives false. Nothing happens when no listener is set.
                boolean check = !mCheckMap.containsKey(friendInfo.getLDomiId());

                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelected(check, friendInfo);
                }
            }
        });
    }

    /**
     * Empties the selection without notifying the adapter, so the check boxes on screen change
     * only when their rows are next bound.
     */
    public void clearCheckState() {
        mCheckMap.clear();
    }

    @Override
    public int getItemCount() {
        // mDataList comes from BaseAdapter and may still be null before data is set; that case
        // counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvNick;
        public ImageView mIvAvatar;
        public CheckBox mCheckBox;

        public FriendViewHolder(View itemView) {
            super(itemView);
            mTvNick = itemView.findViewById(R.id.nickname_tv);
            mIvAvatar = itemView.findViewById(R.id.header_iv);
            mCheckBox = itemView.findViewById(R.id.invite_check);
            // The box ignores direct taps, so the row's click listener is the only path that
            // reports a selection change.
            mCheckBox.setClickable(false);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(boolean isSelected, FriendInfo friendInfo);
    }


}
