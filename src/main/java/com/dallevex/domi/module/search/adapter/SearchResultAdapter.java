/*
 * Lays out search results for a RecyclerView as one flat list of up to two sections: a title row
 * then user rows, followed by a title row then channel rows. Any section whose list is empty is
 * dropped. The setters copy into internal lists and refresh everything. getItemCount,
 * getItemViewType, onBindViewHolder and getChannelByPos each derive positions from the two list
 * sizes, so they must change together. Taps on rows and on their buttons go to one
 * OnItemClickListener set by the owner.
 */
package com.dallevex.domi.module.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.ChannelSearchInfo;
import com.duowan.DOMI.UserSearchInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * View-type keys for onCreateViewHolder; they only need to differ from each other and from the
     * default 0 returned by super.
     */
    private static final int TYPE_USER = 0x1000;
    private static final int TYPE_CHANNEL = 0x0101;
    private static final int TYPE_TITLE = 0x0111;
    private Context mContext;
    /**
     * Owned by the adapter: the setters copy into these lists, so later changes to a caller's list
     * show only after the setter runs again.
     */
    private List<UserSearchInfo> mUserList = new ArrayList<>();
    private List<ChannelSearchInfo> mChannelList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private FriendsModule friendsModule;

    public SearchResultAdapter(Context context) {
        this.mContext = context;
        friendsModule = ArkValue.getModule(FriendsModule.class);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * A null list empties the user section, title row included; since channel positions start
     * after it, the full refresh rebinds every row.
     */
    public void setUserList(List<UserSearchInfo> list) {
        mUserList.clear();
        if (list != null) {
            mUserList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; a change made through it shows only after a
     * notify call.
     */
    public List<ChannelSearchInfo> getChannelList() {
        return mChannelList;
    }

    public void setChannelList(List<ChannelSearchInfo> list) {
        mChannelList.clear();
        if (list != null) {
            mChannelList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mUserList.clear();
        mChannelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds its rows plus one title row: 2 users and 3 channels give
        // (1+2)+(1+3)=7, and 3 channels alone give 4.
        int size = 0;
        if (!mUserList.isEmpty()) {
            size += 1 + mUserList.size();
        }

        if (!mChannelList.isEmpty()) {
            size += 1 + mChannelList.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // With users, 0 is the user title, 1 to userCount are users, userCount+1 is the channel
        // title and the rest are channels. For 2 users and 3 channels: 0 title, 1–2 users, 3
        // title, 4–6 channels. Without users the channel title sits at 0.
        if (!mUserList.isEmpty()) {
            if (position == 0) {
                return TYPE_TITLE;
            }

            if (position <= mUserList.size()) {
                return TYPE_USER;
            }

            if (!mChannelList.isEmpty()) {
                if (position == mUserList.size() + 1) {
                    return TYPE_TITLE;
                }
                return TYPE_CHANNEL;
            }
        } else if (!mChannelList.isEmpty()) {
            if (position == 0) {
                return TYPE_TITLE;
            }
            return TYPE_CHANNEL;
        }

        // Not reached for positions below getItemCount: with both lists empty there are no rows,
        // and with only users every position up to userCount is handled above.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View rootView;
        switch (viewType) {
            case TYPE_CHANNEL:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.item_search_channel_layout, parent, false);
                holder = new ChannelViewHolder(rootView);
                break;
            case TYPE_TITLE:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.item_search_title_layout, parent, false);
                holder = new TitleViewHolder(rootView);
                break;
            case TYPE_USER:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.item_search_user_layout, parent, false);
                holder = new UserViewHolder(rootView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            // User rows start after the title at 0, so position 1 is index 0; positions outside
            // the user list bind nothing.
            int pos = position - 1;
            if (pos >= 0 && pos < mUserList.size()) {
                UserSearchInfo info = mUserList.get(pos);
                ((UserViewHolder) holder).bind(info, position);
            }
        } else if (holder instanceof ChannelViewHolder) {
            ChannelSearchInfo info = getChannelByPos(position);
            ((ChannelViewHolder) holder).bind(info);
        } else if (holder instanceof TitleViewHolder) {
            // Position 0 is the user title only when users exist; every other title row, including
            // position 0 without users, gets the channel title.
            if (!mUserList.isEmpty() && position == 0) {
                ((TitleViewHolder) holder).bind("用户");
            } else {
                ((TitleViewHolder) holder).bind("房间");
            }
        }
    }

    /**
     * Subtracts the rows before the channels: one title without users, or the user title, the
     * users and the channel title with users. For 2 users, position 4 gives 4-2-2=0, the first
     * channel. Positions outside the channel list give null.
     */
    private ChannelSearchInfo getChannelByPos(int position) {
        int pos;
        if (mUserList.isEmpty()) {
            pos = position - 1;
        } else {
            pos = position - mUserList.size() - 2;
        }
        if (pos >= 0 && pos < mChannelList.size()) {
            return mChannelList.get(pos);
        }
        return null;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvNick;
        private ImageView mIvAvatar;
        private TextView mAddBtn;
        private ImageView mIvGender;
        private TextView mTvId;

        public UserViewHolder(View itemView) {
            super(itemView);
            mTvNick = itemView.findViewById(R.id.tv_user_nick);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mAddBtn = itemView.findViewById(R.id.tv_add_friend);
            mIvGender = itemView.findViewById(R.id.iv_gender);
            mTvId = itemView.findViewById(R.id.tv_user_id);
        }

        /**
         * Holders are recycled, so both listeners are set again on each bind to refer to the
         * entity now shown. A null entity returns early and leaves the views as the previous bind
         * left them.
         */
        public void bind(final UserSearchInfo entity, int position) {
            if (entity == null) {
                return;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onUserItemClick(entity);
                    }
                }
            });
            mTvId.setText("ID: " + entity.getLDomiId());
            mIvGender.setVisibility(View.VISIBLE);
            // Gender 2 shows the female icon; any other value shows the male icon.
            if (entity.getIGender() == 2) {
                mIvGender.setImageResource(R.drawable.ic_user_profile_female);
            } else {
                mIvGender.setImageResource(R.drawable.ic_user_profile_male);
            }
            // The add button is hidden on the signed-in user's own row. Otherwise it is disabled
            // as added when the result's friend flag is 1 or the friends module already lists the
            // id. A friend added after the search therefore shows as added once the row is
            // rebound.
            if (UserManager.getInstance().getLoginDomiId() == entity.getLDomiId()) {
                mAddBtn.setVisibility(View.GONE);
            } else {
                mAddBtn.setVisibility(View.VISIBLE);

                if (entity.iIsFriend == 1 || friendsModule.isMyFriend(entity.getLDomiId())) {
                    mAddBtn.setEnabled(false);
                    mAddBtn.setText("已添加");
                } else {
                    mAddBtn.setEnabled(true);
                    mAddBtn.setText("加好友");
                }
            }
            mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onAddUserClick(entity);
                    }
                }
            });

            mTvNick.setText(entity.getSNick());
            ApplicationController.getImageLoader().loadCircleImageNoBorder(
                    entity.sAvatar, mIvAvatar, R.drawable.aurora_headicon_default);
        }
    }


    class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvCover;
        private TextView mTvName;
        private TextView mTvNum;
        private TextView mTvId;
        private TextView mJoinBtn;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_channel_cover);
            mTvName = itemView.findViewById(R.id.tv_channel_name);
            mTvNum = itemView.findViewById(R.id.tv_channel_num);
            mTvId = itemView.findViewById(R.id.tv_channel_id);
            mJoinBtn = itemView.findViewById(R.id.btn_join_channel);
        }

        public void bind(final ChannelSearchInfo channelInfo) {
            mTvName.setText(channelInfo.getSName());
            mTvNum.setText(channelInfo.getIUserNumber() + "位成员");

            // The image helper builds the cover URL from the avatar and a sizing parameter. The
            // image is drawn with corners of 5 dp, converted to pixels for the screen density.
            String url = CloudImageHelper.getChannelCoverUrl(channelInfo.getSAvatar(),
                    "h_100,w_100");
            ApplicationController.getImageLoader().loadRoundImage(url, mIvCover,
                    R.drawable.ic_default_channel_cover, DensityUtil.dip2px(CommonApplication.getContext(), 5.0F));

            // Join flag 1 means already joined: the button shows the joined text and is disabled;
            // any other value offers joining.
            if (channelInfo.iJoinChannel == 1) {
                mJoinBtn.setText(ResourceUtils.getString(R.string.joined));
                mJoinBtn.setEnabled(false);
            } else {
                mJoinBtn.setText(ResourceUtils.getString(R.string.join));
                mJoinBtn.setEnabled(true);
            }

            mJoinBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onJoinChannelClick(channelInfo);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onChannelItemClick(channelInfo);
                    }
                }
            });
            mTvId.setText(String.format(ResourceUtils.getString(R.string.channel_id), channelInfo.getLChannelId()));
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void bind(String title) {
            mTvTitle.setText(title);
        }

    }

    /**
     * Each method receives the entity bound to the tapped row; the adapter checks for a null
     * listener before every call, so leaving it unset ignores taps.
     */
    public interface OnItemClickListener {
        void onJoinChannelClick(ChannelSearchInfo channelInfo);

        void onAddUserClick(UserSearchInfo userInfo);

        void onChannelItemClick(ChannelSearchInfo channelInfo);

        void onUserItemClick(UserSearchInfo userInfo);
    }

}
