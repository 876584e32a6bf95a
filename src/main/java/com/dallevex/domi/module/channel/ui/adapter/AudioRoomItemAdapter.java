/*
 * Shows up to six users of a voice room in one row, each cell sized to an equal share of a given
 * total width. `setData` or `clear` replaces the backing list and redraws the row. `getItemCount`
 * and `getItemViewType` decide how many cells appear and whether the last one is a "more" cell.
 * `UserInfoItemHolder.onBind` then loads the avatar and shows either the user's mic state or the
 * "more" icon.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 *  语音房间
 */

public class AudioRoomItemAdapter extends RecyclerView.Adapter <AudioRoomItemAdapter.UserInfoItemHolder> {
    /**
     * Owned copy of the users; `setData` copies entries in, so later changes to the caller's list
     * don't reach the adapter.
     */
    private List<ChannelUserEntity> mUserList = new ArrayList<>();
    private int mItemWidth; //item的宽度
    protected static final int VIEW_TYPE_LAST = 7;
    protected static final int VIEW_TYPE_USER = 6;
    /**
     * Cap on visible cells; it also divides the total width, so changing it alters both the count
     * and the cell width.
     */
    private int maxCount = 6;


    public AudioRoomItemAdapter(int itemTotalWidth) {
        // Integer division, e.g. 720 px / 6 = 120 px per cell; any remainder is left unused.
        this.mItemWidth = itemTotalWidth / maxCount;
    }

    /**
     * A null list just empties the adapter.
     */
    public void setData(List<ChannelUserEntity> data) {
        mUserList.clear();
        if(data != null) {
            mUserList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mUserList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserInfoItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        KLog.debug("AudioRoomItemAdapter", "ITEM WIDTH: " + mItemWidth);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_main_voiceroom_user, parent, false);
        // Sizing happens once per created view, because every cell shares the same width.
        setItemSize(view);
        return new UserInfoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioRoomItemAdapter.UserInfoItemHolder holder, int position) {
        holder.onBind(mUserList.get(position), getItemViewType(position) == VIEW_TYPE_LAST);
    }

    /**
     * Sets the cell width and a square avatar that leaves 8dp on each side, e.g. 120 px at density
     * 2 gives 120 - 32 = 88 px. The avatar's params are cast to `RelativeLayout`, so the layout
     * must keep that parent.
     */
    private void setItemSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = mItemWidth;
        int userAvatarSize = mItemWidth - 2 * DensityUtil.dip2px(CommonApplication.getContext(), 8);
        View avatarView = view.findViewById(R.id.voiceroom_user_avatar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        layoutParams.width = userAvatarSize;
        layoutParams.height = userAvatarSize;
        avatarView.setLayoutParams(layoutParams);
        view.setLayoutParams(params);
        view.requestLayout();
    }

    @Override
    public int getItemViewType(int position) {
        // Only when users overflow the cap does the sixth cell (position 5) become the "more"
        // cell, e.g. 9 users gives 6 cells with the last marked; exactly 6 users gives 6 plain
        // cells.
        if(mUserList.size() > maxCount && position == maxCount - 1) {
            return VIEW_TYPE_LAST;
        }
        return VIEW_TYPE_USER;
    }

    @Override
    public int getItemCount() {
        // Caps the count at `maxCount`; users beyond it are never bound.
        return mUserList.size() <= maxCount ? mUserList.size() : maxCount;
    }

    /**
     *  分别绑定用户头像、更多
     */
    class UserInfoItemHolder extends RecyclerView.ViewHolder {
        public ImageView mUserAvatarIv; //用户头像
        public ImageView mUserMicStatus; // 用户麦克风的状态
        public ImageView mIvMore;           //更多
        public UserInfoItemHolder(View itemView) {
            super(itemView);
            mUserAvatarIv = itemView.findViewById(R.id.voiceroom_user_avatar);
            mUserMicStatus = itemView.findViewById(R.id.user_mic_status);
            mIvMore = itemView.findViewById(R.id.audio_more);
        }

        public void onBind(ChannelUserEntity userEntity, boolean islast) {
            if (userEntity == null) return;

            // Asks for an 85x85 variant of the avatar image.
            String avatar = CloudImageHelper.getUserAvatarUrl(userEntity.getAvatar(), "h_85,w_85");

            // The avatar is loaded even for the "more" cell, so it shows the sixth user's picture
            // under the icon.
            ApplicationController.getImageLoader().loadCircleImageNoBorder(avatar,mUserAvatarIv, R.drawable.aurora_headicon_default);

            // A mic that is not available takes precedence over one that is merely switched off;
            // if both are on, the badge is hidden.
            if(islast == false) {
                if(userEntity.getMicAvailable() == 0) {
                    mUserMicStatus.setVisibility(View.VISIBLE);
                    mUserMicStatus.setImageResource(R.drawable.mic_not_avialable);
                } else if(userEntity.getMicSwitch() == 0) {
                    mUserMicStatus.setVisibility(View.VISIBLE);
                    mUserMicStatus.setImageResource(R.drawable.close_mic);
                } else {
                    mUserMicStatus.setVisibility(View.GONE);
                }
                mIvMore.setVisibility(View.GONE);
            } else {
                mUserMicStatus.setVisibility(View.GONE);
                mIvMore.setVisibility(View.VISIBLE);
            }

        }
    }
}
