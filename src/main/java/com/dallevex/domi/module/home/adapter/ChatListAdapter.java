/*
 * Lays out the message tab as three header rows followed by one row per mDataList entry: adapter
 * position p from 3 up reads mDataList.get(p - 3). An entry is a channel row when mGrroupMsg is
 * set and a private row otherwise. Unread counters and the latest notice live in fields whose
 * setters refresh only the header row they feed. Only row 0 has its own layout and holder; the
 * other four types share ChatViewHolder, so each bind method sets every view and its click
 * listener. The friend request count is read from FriendsModule at bind time and has no setter.
 */
package com.dallevex.domi.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.SystemInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.db.entity.ChannelEntity;
import com.dallevex.domi.db.entity.MsgListEntity;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.module.home.entity.MixMsgEntity;
import com.dallevex.domi.widget.metiontext.helper.MentionTextHelper;

/**
 * The message tab's list: three fixed rows (likes/@/comments, friend requests, system notices)
 * followed by the channels and private chats of mDataList, in the order the presenter gives.
 */
public class ChatListAdapter extends BaseAdapter<MixMsgEntity, RecyclerView.ViewHolder> {

    /**
     * Values returned by getItemViewType and compared in onCreateViewHolder and onBindViewHolder.
     */
    public static final int VIEW_TYPE_INTERACT = 1;
    public static final int VIEW_TYPE_FRIEND_APPLY = 2;
    public static final int VIEW_TYPE_SYS_NOTICE = 3;
    public static final int VIEW_TYPE_CHANNEL = 4;
    public static final int VIEW_TYPE_PRIVATE = 5;

    /**
     * Rows before the first list entry. The friend-apply row is at position 1.
     */
    private static final int HEAD_COUNT = 3;

    /**
     * Counters for row 0 and, for mUnReadSysNum, row 2; each starts at 0, which hides its badge.
     */
    private int mUnReadAt;
    private int mUnReadLike;
    private int mUnreadComment;
    private int mUnReadSysNum;
    /**
     * Latest notice for row 2; while it is null that row shows empty content and time.
     */
    private SystemInfo mSysteNotice;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ChannelEntity data);

        void onPrivChatClick(MsgListEntity privEntity);

        void onNoticeClick();

        void onFriendApplyClick();

        void onLikeMeClick();

        void onAtMeClick();

        void onCommentClick();
    }

    /**
     * The listener may stay null; every click handler checks it before calling.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setUnReadAt(int unReadAt) {
        mUnReadAt = unReadAt;
        // Rebinds only the interact row at position 0, leaving the list rows alone.
        notifyItemChanged(0);
    }

    public void setUnReadLike(int unReadLike) {
        mUnReadLike = unReadLike;
        notifyItemChanged(0);
    }

    public void setUnreadComment(int unreadComment) {
        mUnreadComment = unreadComment;
        notifyItemChanged(0);
    }

    public void setSysteNotice(SystemInfo systeNotice) {
        mSysteNotice = systeNotice;
        // Position 2 is the system notice row.
        notifyItemChanged(2);
    }

    public void setUnReadSysNum(int unReadSysNum) {
        mUnReadSysNum = unReadSysNum;
        // Only changes the badge; the notice text comes from setSysteNotice.
        notifyItemChanged(2);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_INTERACT;
        } else if (position == 1) {
            return VIEW_TYPE_FRIEND_APPLY;
        } else if (position == 2) {
            return VIEW_TYPE_SYS_NOTICE;
        }
        // Position 5, for example, reads mDataList.get(2); an entry with both messages set counts
        // as a channel.
        MixMsgEntity entity = mDataList.get(position - HEAD_COUNT);
        return entity.mGrroupMsg != null ? VIEW_TYPE_CHANNEL : VIEW_TYPE_PRIVATE;
    }

    @Override
    public int getItemCount() {
        // An empty list still gives 3 rows.
        return mDataList.size() + HEAD_COUNT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_INTERACT) {
            return new InteractViewHolder(inflater.inflate(R.layout.item_chat_list_interact_layout, parent, false));
        }
        // Friend requests, system notices, channels and private chats all share this one layout.
        return new ChatViewHolder(inflater.inflate(R.layout.item_chat_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder makes an InteractViewHolder only for row 0's
        // type and a ChatViewHolder for all others.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_INTERACT:
                ((InteractViewHolder) holder).bind();
                break;
            case VIEW_TYPE_FRIEND_APPLY:
                bindFriendApply((ChatViewHolder) holder);
                break;
            case VIEW_TYPE_SYS_NOTICE:
                bindSysNotice((ChatViewHolder) holder);
                break;
            case VIEW_TYPE_CHANNEL:
                // Channel rows bind the entity's mGrroupMsg and private rows its mPrivMsg, both at
                // index position - 3.
                bindChannel((ChatViewHolder) holder, mDataList.get(position - HEAD_COUNT).mGrroupMsg);
                break;
            case VIEW_TYPE_PRIVATE:
                bindPrivate((ChatViewHolder) holder, mDataList.get(position - HEAD_COUNT).mPrivMsg);
                break;
            default:
                break;
        }
    }

    private void bindFriendApply(ChatViewHolder holder) {
        FriendsModule friendsModule = ArkValue.getModule(FriendsModule.class);
        // With no FriendsModule the count is 0: the row shows the no-requests text and hides its
        // badge.
        int count = friendsModule == null ? 0 : friendsModule.getUnReadFriendApplyCount();
        // Fixed icon and title; the content text switches on the count, so 3 gives "3个新的好友请求".
        holder.mAvatarIv.setImageResource(R.drawable.ic_friend);
        holder.mNameTv.setText("好友请求");
        holder.mContentTv.setText(count > 0 ? count + "个新的好友请求" : "暂无新的好友请求");
        // Cleared because a recycled holder may still show another row's time.
        holder.mTimeTv.setText("");
        showUnread(holder.mUnreadTv, count);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's click reports through one listener method; the adapter itself opens
                // nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onFriendApplyClick();
                }
            }
        });
    }

    private void bindSysNotice(ChatViewHolder holder) {
        // Fixed icon and name; only the content, time and badge depend on state.
        holder.mAvatarIv.setImageResource(R.drawable.ic_account_official);
        holder.mNameTv.setText("系统通知");
        if (mSysteNotice != null) {
            // The title is preferred; an empty title falls back to the content.
            holder.mContentTv.setText(TextUtils.isEmpty(mSysteNotice.sTitle) ? mSysteNotice.sContent : mSysteNotice.sTitle);
            // lSendTime is in milliseconds, as the system notice page (SystemMsgAdapter) reads it.
            holder.mTimeTv.setText(mSysteNotice.lSendTime > 0 ? DateUtils.getFriendlyTime(mSysteNotice.lSendTime) : "");
        } else {
            holder.mContentTv.setText("");
            holder.mTimeTv.setText("");
        }
        showUnread(holder.mUnreadTv, mUnReadSysNum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onNoticeClick();
                }
            }
        });
    }

    private void bindChannel(ChatViewHolder holder, final ChannelEntity entity) {
        ChannelInfoVx info = entity.mChannelInfo;
        // Without channel info the URL is null and the name is blank.
        String coverUrl = info == null ? null : CloudImageHelper.getChannelCoverUrl(info.sAvatar, "h_100,w_100");
        // The placeholder is set before loading so a recycled view does not keep showing the
        // previous row's picture meanwhile.
        holder.mAvatarIv.setImageResource(R.drawable.aurora_picture_not_found);
        ApplicationController.getImageLoader().loadRoundImage(coverUrl, holder.mAvatarIv, R.drawable.aurora_picture_not_found,
                DensityUtil.dip2px(holder.itemView.getContext(), 4));
        holder.mNameTv.setText(info == null ? "" : info.sName);

        // Built in order: the mention tag, then "nick:", then the message. With mBeAt set, nick
        // "A" and message "hi" it reads "[有人@我]A:hi"; with no message text, the post content
        // follows the tag without a nick.
        StringBuilder content = new StringBuilder();
        if (entity.mBeAt) {
            content.append("[有人@我]");
        }
        String msg = MentionTextHelper.getMsgContentStr(entity.mNewMsgContent, entity.mMsgExtraContent, entity.mMsgContentType, true);
        if (!TextUtils.isEmpty(msg)) {
            if (!TextUtils.isEmpty(entity.mSenderNick)) {
                content.append(entity.mSenderNick).append(":");
            }
            content.append(msg);
        } else if (!TextUtils.isEmpty(entity.mPostContent)) {
            content.append(entity.mPostContent);
        }
        holder.mContentTv.setText(content.toString());
        // A time of 0 or less leaves the time blank.
        holder.mTimeTv.setText(entity.mLastModifyTime > 0 ? DateUtils.getFriendlyTime(entity.mLastModifyTime) : "");
        // A blocked channel counts its messages but shows no number.
        showUnread(holder.mUnreadTv, entity.mIsMsgBlock ? 0 : entity.unReadNum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(entity);
                }
            }
        });
    }

    private void bindPrivate(ChatViewHolder holder, final MsgListEntity entity) {
        AccountInfo target = entity.mTargetAccountInfo;
        String avatarUrl = target == null ? null : CloudImageHelper.getUserAvatarUrl(target.sAvatar, "h_100,w_100");
        holder.mAvatarIv.setImageResource(R.drawable.aurora_headicon_default);
        // Private rows use a circular avatar, channels a rounded square with 4 dp corners.
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, holder.mAvatarIv, R.drawable.aurora_headicon_default);
        // Without account info, the target's uid is shown as the name.
        holder.mNameTv.setText(target == null ? String.valueOf(entity.mTargetUid) : target.sNick);
        // The preview is built the same way as a channel's, but without a sender prefix or mention
        // tag.
        holder.mContentTv.setText(MentionTextHelper.getMsgContentStr(entity.msgContent, entity.msgExtraContent, entity.msgContentType, true));
        holder.mTimeTv.setText(entity.mTime > 0 ? DateUtils.getFriendlyTime(entity.mTime) : "");
        // Private chats show their unread count with no block check.
        showUnread(holder.mUnreadTv, entity.unReadNum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPrivChatClick(entity);
                }
            }
        });
    }

    /**
     * Hides the badge for 0 and caps the text at "99+".
     */
    private static void showUnread(TextView unreadTv, long count) {
        // Negative counts hide the badge too; 99 shows "99" and 150 shows "99+".
        if (count <= 0) {
            unreadTv.setVisibility(View.GONE);
        } else {
            unreadTv.setVisibility(View.VISIBLE);
            unreadTv.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * Plain holder with public views; the adapter's bind methods fill and reset them.
     */
    static class ChatViewHolder extends RecyclerView.ViewHolder {
        public ImageView mAvatarIv;
        public TextView mNameTv;
        public TextView mContentTv;
        public TextView mTimeTv;
        public TextView mUnreadTv;

        public ChatViewHolder(View itemView) {
            super(itemView);
            mAvatarIv = itemView.findViewById(R.id.chat_list_avatar_iv);
            mNameTv = itemView.findViewById(R.id.chat_list_name_tv);
            mContentTv = itemView.findViewById(R.id.chat_list_content_tv);
            mTimeTv = itemView.findViewById(R.id.chat_list_time_tv);
            mUnreadTv = itemView.findViewById(R.id.chat_list_unread_tv);
        }
    }

    /**
     * Not static, because its click handlers and bind read the adapter's listener and counters.
     */
    class InteractViewHolder extends RecyclerView.ViewHolder {
        private TextView mLikeUnreadTv;
        private TextView mAtUnreadTv;
        private TextView mCommentUnreadTv;

        public InteractViewHolder(View itemView) {
            super(itemView);
            mLikeUnreadTv = itemView.findViewById(R.id.chat_list_like_unread_tv);
            mAtUnreadTv = itemView.findViewById(R.id.chat_list_at_unread_tv);
            mCommentUnreadTv = itemView.findViewById(R.id.chat_list_comment_unread_tv);
            // Listeners are set once here but read mOnItemClickListener at click time, so a
            // listener set later still receives the clicks.
            itemView.findViewById(R.id.chat_list_like_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onLikeMeClick();
                    }
                }
            });
            itemView.findViewById(R.id.chat_list_at_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAtMeClick();
                    }
                }
            });
            itemView.findViewById(R.id.chat_list_comment_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCommentClick();
                    }
                }
            });
        }

        public void bind() {
            // Reads the counters at bind time, so each setter's notifyItemChanged(0) is what
            // brings new values on screen.
            showUnread(mLikeUnreadTv, mUnReadLike);
            showUnread(mAtUnreadTv, mUnReadAt);
            showUnread(mCommentUnreadTv, mUnreadComment);
        }
    }
}
