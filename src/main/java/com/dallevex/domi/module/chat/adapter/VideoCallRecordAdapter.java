/*
 * Binds IMVideoCallUser entries from a video call to rows that show an avatar, a nickname and an
 * add-friend button. A row tap goes to onUserItemClick and a button tap to onAddClick, each on an
 * optional listener. Whether the button shows depends on the FriendsModule, looked up once in the
 * constructor, and on the logged-in account id. Both are checked again at every bind.
 */
package com.dallevex.domi.module.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.entity.IMVideoCallUser;

public class VideoCallRecordAdapter extends BaseAdapter<IMVideoCallUser, VideoCallRecordAdapter.UserViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    private FriendsModule mFriendsModule;

    public VideoCallRecordAdapter() {
        // Looked up once per adapter; every bind queries it through isMyFriend.
        mFriendsModule = ArkValue.getModule(FriendsModule.class);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(CommonApplication.getContext())
                .inflate(R.layout.item_video_call_record_user, parent, false));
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
        private TextView mTvNick;
        private TextView mAddBtn;

        public UserViewHolder(View itemView) {
            super(itemView);
            mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
            mAddBtn = (TextView) itemView.findViewById(R.id.btn_add_friend);
        }

        public void bind(final IMVideoCallUser user, final int position) {

            // Listeners are replaced on each bind because holders are reused, so the closures
            // always hold the row's current user.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onUserItemClick(user);
                    }
                }
            });

            // The button has its own listener, so tapping it calls onAddClick instead of the row's
            // onUserItemClick.
            mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onAddClick(user);
                    }
                }
            });

            // The button is hidden for existing friends and for the logged-in user. Both branches
            // set visibility explicitly, so a recycled row that was hidden earlier shows the
            // button again for a stranger. Example: a uid equal to getLoginDomiId() gives GONE
            // even when that user is not a friend.
            if(mFriendsModule.isMyFriend(user.uid) || UserManager.getInstance().getLoginDomiId() == user.uid) {
                mAddBtn.setVisibility(View.GONE);
            }else {
                mAddBtn.setVisibility(View.VISIBLE);
            }

            // The nickname is set on every bind, so a recycled row never keeps the previous user's
            // name.
            mTvNick.setText(user.nick);

            String url = CloudImageHelper.getUserAvatarUrl(user.avatar, "h_45,w_45");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(url, mIvUserAvatar, R.drawable.aurora_headicon_default);
        }
    }

    public interface OnItemClickListener {

        void onUserItemClick(IMVideoCallUser user);

        void onAddClick(IMVideoCallUser user);
    }
}
