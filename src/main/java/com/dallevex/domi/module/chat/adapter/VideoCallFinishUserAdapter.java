/*
 * Binds a list of IMVideoCallUser entries to rows that show only a circular avatar. Taps and long
 * presses on a row go to an optional listener along with that row's user. The data comes from
 * mDataList, inherited from BaseAdapter. Each bind reattaches the listeners so that recycled
 * holders report their current user rather than an earlier one.
 */
package com.dallevex.domi.module.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.chat.entity.IMVideoCallUser;

public class VideoCallFinishUserAdapter extends BaseAdapter<IMVideoCallUser, VideoCallFinishUserAdapter.UserViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The row is inflated against parent to get its layout params but is not attached, because
        // RecyclerView adds it itself.
        return new UserViewHolder(LayoutInflater.from(CommonApplication.getContext())
                .inflate(R.layout.item_im_videocall_user_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {
        holder.bind(mDataList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvUserAvatar;

        public UserViewHolder(View itemView) {
            super(itemView);
            mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        }

        public void bind(final IMVideoCallUser user, final int position) {

            // Listeners are set on every bind because holders are reused; each closure captures
            // the user at the current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(user);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(user);
                    }
                    // Returning false leaves the long press unconsumed, so a normal click may
                    // follow it.
                    return false;
                }
            });
            // The avatar URL is built from the user's avatar value plus a size argument, then
            // loaded as a borderless circle with the default head icon passed as the fallback
            // image.
            String url = CloudImageHelper.getUserAvatarUrl(user.avatar, "h_45,w_45");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(url, mIvUserAvatar, R.drawable.aurora_headicon_default);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(IMVideoCallUser user);

        void onItemLongClick(IMVideoCallUser user);
    }
}
