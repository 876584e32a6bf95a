/*
 * Shows the chosen friends as a list of circular avatars backed by BaseAdapter's mDataList. Items
 * can be replaced wholesale with setData or changed one at a time with addItem and removeItem.
 * Each of these three reports the whole list to the optional onAdapterDataChangeListener
 * afterwards.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.videocall.ui.entity.InviteFriendEntity;

import java.util.List;

public class SelectedFriendsAdapter extends BaseAdapter<InviteFriendEntity, SelectedFriendsAdapter.FriendsViewHolder> {

    private onAdapterDataChangeListener mDataChangeListener;

    public interface onAdapterDataChangeListener {
        void onDataChanged(List<InviteFriendEntity> selFriDataList);
    }

    public void registerDataChangeListener(onAdapterDataChangeListener dataChangeListener) {
        mDataChangeListener = dataChangeListener;
    }


    /**
     * Appends only when indexOf finds no equal entry, so duplicates are ignored, but the listener
     * is told about the list either way.
     */
    public void addItem(InviteFriendEntity entity) {
        int targetItem = getTargetItem(entity);
        if (targetItem == -1) {
            mDataList.add(entity);
            notifyItemInserted(mDataList.size() - 1);
        }
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChanged(mDataList);
        }
    }

    /**
     * Removes the first equal entry and animates just that position; an absent entity changes
     * nothing but still triggers the listener.
     */
    public void removeItem(InviteFriendEntity entity) {
        int targetItem = getTargetItem(entity);
        if (targetItem != -1) {
            mDataList.remove(targetItem);
            notifyItemRemoved(targetItem);
        }
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChanged(mDataList);
        }
    }

    @Override
    public void setData(List<InviteFriendEntity> dataList) {
        super.setData(dataList);
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChanged(mDataList);
        }
    }

    /**
     * Uses indexOf, so matching depends on InviteFriendEntity's equals, not on domi id as in
     * InviteFriendsAdapter.
     */
    private int getTargetItem(InviteFriendEntity entity) {
        List<InviteFriendEntity> contactInfoList = mDataList;
        return contactInfoList.indexOf(entity);
    }

    @Override
    public void onBindViewHolder(FriendsViewHolder holder, int position) {
        InviteFriendEntity entity = mDataList.get(position);
        // Rows whose entity or friendInfo is null load no avatar.
        if (entity != null && entity.friendInfo != null) {
            String url = CloudImageHelper.getUserAvatarUrl(entity.friendInfo.sAvatar, "h_100,w_100");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(url, holder.mUserIcon, R.drawable.aurora_headicon_default);
        }
    }

    @Override
    public FriendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_selected_friends, parent, false);
        return new FriendsViewHolder(view);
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

}
