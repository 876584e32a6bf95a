package com.dallevex.domi.module.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.chat.entity.IMPostEntity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.widget.metiontext.helper.MentionTextHelper;

/**
 * A post shared to a friend (content type 102): a card with the poster, the text of the post and
 * the channel it is in. A post whose status is not 0 (removed) shows the invalid hint instead.
 * Clicking the card reports the message and the list opens the post.
 */
public class TopicPostViewHolder extends TextMessageViewHolder {

    private View mPostValidView;
    private TextView mPostInvalidTv;
    private ImageView mPosterAvatarIv;
    private TextView mPosterNickTv;
    private TextView mPostContentTv;
    private TextView mChannelNameTv;

    public TopicPostViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mBubble = itemView.findViewById(R.id.rl_post_content);
        mPostValidView = itemView.findViewById(R.id.ll_post_valid);
        mPostInvalidTv = (TextView) itemView.findViewById(R.id.tv_post_invalid);
        mPosterAvatarIv = (ImageView) itemView.findViewById(R.id.iv_post_avatar);
        mPosterNickTv = (TextView) itemView.findViewById(R.id.tv_post_nick);
        mPostContentTv = (TextView) itemView.findViewById(R.id.tv_post_content);
        mChannelNameTv = (TextView) itemView.findViewById(R.id.tv_post_channel);
    }

    @Override
    protected void bindContent(MessageExtend message) {
        IMPostEntity post = message.mPostEntity;
        if (post == null || post.postStatus != 0) {
            mPostValidView.setVisibility(View.GONE);
            mPostInvalidTv.setVisibility(View.VISIBLE);
            return;
        }
        mPostInvalidTv.setVisibility(View.GONE);
        mPostValidView.setVisibility(View.VISIBLE);

        String url = CloudImageHelper.getUserAvatarUrl(post.posterAvatar, "h_100,w_100");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(url, mPosterAvatarIv, R.drawable.aurora_headicon_default);
        mPosterNickTv.setText(!TextUtils.isEmpty(post.posterChannelNick) ? post.posterChannelNick : post.posterNick);
        mPostContentTv.setText(MentionTextHelper.mapToStr(post.postContent, null, true));
        mChannelNameTv.setText(post.channelName);
    }
}
