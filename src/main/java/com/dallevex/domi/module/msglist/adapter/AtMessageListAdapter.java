package com.dallevex.domi.module.msglist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.PostAtInfo;
import com.duowan.DOMI.PostInfo;
import com.google.gson.Gson;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.channel.widget.TopicTextView;
import com.dallevex.domi.module.editor.entity.ExtraContentEntity;
import com.dallevex.domi.module.editor.entity.PictureEntity;
import com.dallevex.domi.module.editor.entity.VideoEntity;
import com.dallevex.domi.module.msglist.entity.AtMsgEntity;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息适配器：@我的帖子
 */

public class AtMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = AtMessageListAdapter.class.getSimpleName();

    /**
     * 消息
     */
    public static final int VIEW_TYPE_MSG_ITEM = 1;
    /**
     * 底部刷新
     */
    protected static final int VIEW_TYPE_FOOT_LOADING = 2;

    /**
     * Item 回调
     */
    public interface OnItemClickListener {
        /**
         * 点击Item
         *
         * @param entity {@link AtMsgEntity}
         */
        void onItemClick(AtMsgEntity entity);

        /**
         * 点击头像
         *
         * @param entity {@link AtMsgEntity}
         */
        void onAvatarClick(AtMsgEntity entity);
    }

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<AtMsgEntity> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private volatile boolean mFoot = false;

    public AtMessageListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case VIEW_TYPE_MSG_ITEM:
                //消息
                view = mLayoutInflater.inflate(R.layout.item_msg_common_layout, parent, false);
                holder = new MsgItemViewHolder(view);
                break;
            case VIEW_TYPE_FOOT_LOADING:
                //底部刷新
                view = LayoutInflater.from(mContext).inflate(R.layout.common_foot_loading_layout, parent, false);
                holder = new FootViewHolder(view);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MsgItemViewHolder) {
            ((MsgItemViewHolder) holder).onBind(mDataList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the slot just after the last message. It is counted only while mFoot is
        // true.
        if (position == mDataList.size()) {
            return VIEW_TYPE_FOOT_LOADING;
        }
        return VIEW_TYPE_MSG_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the loading footer. For example, 20 messages with the footer shown give
        // 21 rows.
        return mFoot ? mDataList.size() + 1 : mDataList.size();
    }

    /**
     * This returns the live backing list. Changes made through it need a notify call to show.
     */
    public List<AtMsgEntity> getDataList() {
        return mDataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 追加
     *
     * @param list 追加数据
     */
    public void append(List<AtMsgEntity> list) {
        // The old size is read before addAll so the insert starts at the old end. For example, 10
        // existing plus 3 new announces positions 10 to 12. list must not be null.
        int itemCount = mDataList.size();
        int addSize = list.size();
        mDataList.addAll(list);
        // If the list was empty before, or nothing was added, the whole list is refreshed instead.
        if (itemCount > 0 && addSize > 0) {
            notifyItemRangeInserted(itemCount, addSize);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 覆盖式添加
     *
     * @param list 新的数据
     */
    public void setData(List<AtMsgEntity> list) {
        // A null list leaves the adapter empty and still refreshes.
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        //全量刷新
        notifyDataSetChanged();
    }

    /**
     * 底部刷新
     *
     * @param foot 是否显示
     */
    public void showFoot(boolean foot) {
        // Returning early on an unchanged flag avoids a needless full refresh.
        if (mFoot == foot) {
            return;
        }
        mFoot = foot;
        notifyDataSetChanged();
    }

    class MsgItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvDesc;
        private TextView tvDate;
        private ImageView ivAvatar;
        private ImageView ivPlay;
        private ImageView ivCover;
        private TopicTextView tvContent;
        private View viewMedia;

        public MsgItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivAvatar = itemView.findViewById(R.id.iv_user_avatar);
            ivPlay = itemView.findViewById(R.id.media_play_iv);
            ivCover = itemView.findViewById(R.id.iv_media_cover);
            tvContent = itemView.findViewById(R.id.tv_content);
            viewMedia = itemView.findViewById(R.id.media_layout);
        }

        /**
         * The row shows who mentioned the user (the post's author), when, and the post itself.
         */
        public void onBind(final AtMsgEntity entity) {
            if (entity == null) {
                return;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(entity);
                    }
                }
            });
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onAvatarClick(entity);
                    }
                }
            });

            PostInfo postInfo = entity.mPostInfo;
            PostAtInfo postAtInfo = entity.mPostAtInfo;
            AccountInfo accountInfo = postInfo != null ? postInfo.getTAccountInfo() : null;
            String nick = accountInfo != null ? accountInfo.getSNick() : null;
            if (TextUtils.isEmpty(nick) && postAtInfo != null) {
                nick = postAtInfo.getSNick();
            }
            tvName.setText(nick);
            String avatarUrl = CloudImageHelper.getUserAvatarUrl(accountInfo != null ? accountInfo.getSAvatar() : null, "h_45,w_45");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, ivAvatar, R.drawable.aurora_headicon_default);
            tvDate.setText(postAtInfo != null ? DateUtils.getFriendlyTime(postAtInfo.getLTimeMS()) : "");
            tvDesc.setText("在动态中提到了你");
            bindPost(postInfo);
        }

        /**
         * Shows the post's text and the cover of its first video, or failing that its first
         * picture.
         */
        private void bindPost(PostInfo postInfo) {
            viewMedia.setVisibility(View.GONE);
            if (postInfo == null) {
                return;
            }
            tvContent.setText(postInfo, null, false);
            String strExtra = postInfo.sExtraContent;
            if (TextUtils.isEmpty(strExtra)) {
                return;
            }
            try {
                ExtraContentEntity entity = new Gson().fromJson(strExtra, ExtraContentEntity.class);
                if (null != entity) {
                    List<PictureEntity> pictures = entity.picture;
                    List<VideoEntity> videos = entity.video;
                    if (videos != null && videos.size() > 0) {
                        viewMedia.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.VISIBLE);
                        String url = CloudImageHelper.getIMVideoUrl(videos.get(0).url);
                        ApplicationController.getImageLoader().loadImage(url, ivCover, R.drawable.aurora_picture_not_found);
                    } else if (pictures != null && pictures.size() > 0) {
                        viewMedia.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        String url = CloudImageHelper.getResizedImgUrl(pictures.get(0).url, "h_100,w_100");
                        ApplicationController.getImageLoader().loadImage(url, ivCover, R.drawable.aurora_picture_not_found);
                    }
                }
            } catch (Exception e) {
                KLog.info(TAG, "exception" + e.getMessage());
            }
        }
    }

    /**
     * The footer binds no data.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
