/*
 * Shows the selected friends as a strip of avatars, keeping them in BaseAdapter's mDataList.
 * addItem and removeItem look the item up with indexOf, so they skip duplicates and missing items
 * and send fine-grained insert and remove notifications. setData goes through BaseAdapter to
 * replace the whole list. Each of these three calls ends by passing the current list to the
 * registered onAdapterDataChangeListener, even when nothing changed.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.DOMI.FriendInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.videogame.ui.entity.InviteFriendEntity;

import java.util.List;

public class SelectedFriendsAdapter extends BaseAdapter<InviteFriendEntity, SelectedFriendsAdapter.FriendsViewHolder> {

    private onAdapterDataChangeListener mDataChangeListener;

    /**
     * Only one listener is kept; registering again replaces the previous one.
     */
    public void registerDataChangeListener(onAdapterDataChangeListener listener) {
        mDataChangeListener = listener;
    }

    /**
     * Adds at the end and notifies only that position, so existing avatars are not rebound.
     */
    public void addItem(InviteFriendEntity item) {
        if (getTargetItem(item) == -1) {
            mDataList.add(item);
            notifyItemInserted(mDataList.size() - 1);
        }
        // Runs whether or not the item was added, so the listener also hears about duplicate adds.
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChanged(mDataList);
        }
    }

    /**
     * Notifies the removal at the found index; the listener is called even when the item was
     * absent.
     */
    public void removeItem(InviteFriendEntity item) {
        int index = getTargetItem(item);
        if (index != -1) {
            mDataList.remove(index);
            notifyItemRemoved(index);
        }
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChanged(mDataList);
        }
    }

    @Override
    public void setData(List<InviteFriendEntity> data) {
        super.setData(data);
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChanged(mDataList);
        }
    }

    private int getTargetItem(InviteFriendEntity item) {
        // indexOf uses InviteFriendEntity.equals, so lookups follow that class's equality, not the
        // friend id.
        return mDataList.indexOf(item);
    }

    @Override
    public void onBindViewHolder(FriendsViewHolder holder, int position) {
        InviteFriendEntity item = mDataList.get(position);
        // An avatar is loaded only when both the item and its friendInfo are non-null; the default
        // drawable is used while the image loads or if it fails.
        if (item != null) {
            FriendInfo userInfo = item.friendInfo;
            if (userInfo != null) {
                String avatarUrl = CloudImageHelper.getUserAvatarUrl(item.friendInfo.sAvatar, "h_100,w_100");
                ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, holder.mUserIcon,
                        R.drawable.aurora_headicon_default);
            }
        }
    }

    @Override
    public FriendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_selected_friends, parent, false);
        return new FriendsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class FriendsViewHolder extends RecyclerView.ViewHolder {

        public ImageView mUserIcon;

        public FriendsViewHolder(View itemView) {
            super(itemView);
            mUserIcon = itemView.findViewById(R.id.user_icon_iv);
        }
    }

    public interface onAdapterDataChangeListener{
        void onDataChanged(List<InviteFriendEntity> data);
    }
}
