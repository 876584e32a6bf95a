/*
 * Feeds a RecyclerView with comment-style message rows and an optional loading row at the end.
 * setData replaces the rows held in mDataList and append extends them. showFoot sets mFoot, which
 * adds one position just past the list. getItemViewType maps that position to the footer type. For
 * each message, MsgItemViewHolder.onBind fills in the comment's author, time, type label and text.
 * Mentions and media placeholders come from the comment's JSON extra content, parsed with Gson. It
 * then shows the related post's text and a cover for its first video or picture. Clicks go to the
 * listener given to setOnItemClickListener.
 */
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
import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PostInfo;
import com.google.gson.Gson;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.channel.entity.CommExtraEntity;
import com.dallevex.domi.module.channel.widget.TopicTextView;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.module.editor.entity.ExtraContentEntity;
import com.dallevex.domi.module.editor.entity.PictureEntity;
import com.dallevex.domi.module.editor.entity.VideoEntity;
import com.dallevex.domi.module.msglist.entity.CommentEntity;
import com.dallevex.domi.widget.metiontext.CommonMentionTextView;
import com.dallevex.domi.widget.metiontext.helper.MentionTextHelper;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息适配器（评论、回复、at）
 */

public class CommentMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag, used when parsing a post's extra content fails.
     */
    private static String TAG = CommentMessageListAdapter.class.getSimpleName();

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
         * @param entity {@link CommentEntity}
         */
        void onItemClick(CommentEntity entity);

        /**
         * 点击头像
         *
         * @param entity {@link CommentEntity}
         */
        void onAvatarClick(CommentEntity entity);
    }

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Never null; getDataList hands out this same instance, so changes made through it trigger no
     * adapter notifications.
     */
    private List<CommentEntity> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, getItemCount reports one extra position, index mDataList.size(), which is
     * rendered as the loading footer.
     */
    private volatile boolean mFoot = false;

    public CommentMessageListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // The only view types handled are the two that getItemViewType returns.
        switch (viewType) {
            case VIEW_TYPE_MSG_ITEM:
                //消息
                view = mLayoutInflater.inflate(R.layout.item_msg_comment_layout, parent, false);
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
        // The footer holder has nothing to bind, and this check keeps the footer position (equal
        // to mDataList.size()) away from mDataList.get, which would be out of range there.
        if (holder instanceof MsgItemViewHolder) {
            ((MsgItemViewHolder) holder).onBind(mDataList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 messages and the footer on, the count is 11 and position 10 is the footer. With
        // the footer off, the count is 10, so position 10 is never requested.
        if (position == mDataList.size()) {
            return VIEW_TYPE_FOOT_LOADING;
        }
        return VIEW_TYPE_MSG_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFoot ? mDataList.size() + 1 : mDataList.size();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<CommentEntity> getDataList() {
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
    public void append(List<CommentEntity> list) {
        // The old size is captured before addAll because it is where the new rows start. For
        // example, 20 existing rows plus 10 new ones gives notifyItemRangeInserted(20, 10). If the
        // list was empty or nothing was added, a full refresh is done instead. list must be
        // non-null, since its size is read first.
        int itemCount = mDataList.size();
        int addSize = list.size();
        mDataList.addAll(list);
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
    public void setData(List<CommentEntity> list) {
        // Clears the list and then copies the new one in; a null argument leaves the adapter
        // empty.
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
        // No refresh is done when the footer state is unchanged.
        if (mFoot == foot) {
            return;
        }
        mFoot = foot;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one message row; its onBind is called for every non-footer position.
     */
    class MsgItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private CommonMentionTextView tvDesc;
        private TextView tvDate;
        private ImageView ivAvatar;
        private ImageView ivPlay;
        private ImageView ivCover;
        private TopicTextView tvContent;
        private View viewMedia;
        private TextView tvType;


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
            tvType = itemView.findViewById(R.id.tv_comment_type);
            // The emoji filter is installed once when the holder is created, not on each bind.
            tvDesc.clearFilters();
            tvDesc.addFilter(new DomiEmojiFilter());
        }

        /**
         * Click listeners are attached again on every bind so that a recycled holder reports the
         * entity it currently shows. Clicks are ignored while no listener is set.
         */
        public void onBind(final CommentEntity entity) {
            if (entity == null) {
                return;
            }
            //Item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(entity);
                    }
                }
            });
            //头像点击事件
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onAvatarClick(entity);
                    }
                }
            });
            // When mCommentInfo is null, this bind leaves the date, name, avatar, type label and
            // description untouched.
            CommentInfo commentInfo = entity.mCommentInfo;
            if (commentInfo != null) {
                tvDate.setText(DateUtils.getFriendlyTime(commentInfo.getLCreateAtMs()));
                AccountInfo accountInfo = commentInfo.getTAccountInfo();
                // Name and avatar are set only when account info exists with a positive domi id;
                // otherwise they are reset to defaults.
                if (accountInfo != null && accountInfo.getLDomiId() > 0) {
                    tvName.setText(accountInfo.getSNick());
                    String avatarUrl = CloudImageHelper.getUserAvatarUrl(accountInfo.getSAvatar(), "h_45,w_45");
                    ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, ivAvatar, R.drawable.ic_default_channel_cover);
                } else {
                    tvName.setText("");
                    ivAvatar.setImageResource(R.drawable.ic_default_channel_cover);
                }
                // Type codes 1, 2 and 0 each choose a label; any other value leaves tvType with
                // whatever text it already had.
                if (commentInfo.getICommentType() == 1) {
                    //回复
                    tvType.setText(ResourceUtils.getString(R.string.msg_comment_type_reply));
                } else if (commentInfo.getICommentType() == 2) {
                    //提及
                    tvType.setText(ResourceUtils.getString(R.string.msg_comment_type_at));
                } else if (commentInfo.getICommentType() == 0) {
                    //评论
                    tvType.setText(ResourceUtils.getString(R.string.msg_comment_type));
                }
                // The extra JSON is parsed only when present. If parsing throws,
                // commentExtraEntity stays null, so the mention data and the media placeholders
                // are dropped but the plain text is still shown.
                CommExtraEntity commentExtraEntity = null;
                if (!TextUtils.isEmpty(commentInfo.getSExtraContent())) {
                    try {
                        commentExtraEntity = new Gson().fromJson(commentInfo.getSExtraContent(), CommExtraEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String content = commentInfo.getSCommentContent();
                // Text is substituted only for an empty comment. A picture wins over a video, so
                // an extra with one picture and one video gives "[图片]". With neither, content
                // stays as it was.
                if (TextUtils.isEmpty(content)) {
                    if (commentExtraEntity != null) {
                        if (commentExtraEntity.picture != null && commentExtraEntity.picture.size() > 0) {
                            content = "[图片]";
                        } else if (commentExtraEntity.video != null && commentExtraEntity.video.size() > 0) {
                            content = "[视频]";
                        }
                    }
                }
                // The parsed at data, or null when there is no extra, is passed alongside the
                // text; updateView runs after the text is set.
                tvDesc.setText(MentionTextHelper.mapToStr(content, commentExtraEntity == null ? null : commentExtraEntity.at, false));
                tvDesc.updateView();
            }
            // The media area is hidden first, so a recycled row that showed a cover does not keep
            // it when the post has no media, has no extra string, or fails to parse.
            viewMedia.setVisibility(View.GONE);
            PostInfo postInfo = entity.mPostInfo;
            if (postInfo != null) {
                tvContent.setText(postInfo, null, false);
                String strExtra = postInfo.sExtraContent;
                if (TextUtils.isEmpty(strExtra)) {
                    viewMedia.setVisibility(View.GONE);
                } else {
                    //解析图片\视频 展示封面
                    try {
                        // A video takes priority over pictures. The cover for the first video
                        // comes from getIMVideoUrl, and the play icon is shown. The first picture
                        // is requested at 100x100 via "h_100,w_100", with the play icon hidden.
                        ExtraContentEntity extraEntity = new Gson().fromJson(strExtra, ExtraContentEntity.class);
                        if (null != extraEntity) {
                            List<PictureEntity> pictures = extraEntity.picture;
                            List<VideoEntity> videos = extraEntity.video;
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
                            } else {
                                viewMedia.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // The parse error is only logged; the media area stays hidden because of
                        // the reset above.
                        KLog.info(TAG, "exception" + e.getMessage());
                    }
                }

            }
        }
    }

    /**
     * Footer row that only inflates the loading layout and binds nothing.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
