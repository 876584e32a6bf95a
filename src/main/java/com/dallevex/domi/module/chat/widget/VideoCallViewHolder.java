/*
 * Binds an invite ticket card. Without a video-call entity the card shows the not-exist hint and
 * the default cover. Otherwise it shows the creator's nick and avatar, a title chosen by game or
 * video room, the member count, and a join or full label. The constructor points mBubble at the
 * ticket card, so the parent's background, click and long-click handling apply to the whole card.
 */
package com.dallevex.domi.module.chat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.EContentType;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.chat.entity.IMVideoCallEntity;
import com.dallevex.domi.module.chat.entity.MessageExtend;

/**
 * Invite to a video room (content type 103) or a video game room (105), drawn on the invite
 * ticket layouts: the creator, the room's member count and a join button. A full room shows
 * "已满". Clicking the ticket reports the message and the list joins the room by its link.
 */
public class VideoCallViewHolder extends TextMessageViewHolder {

    private View mTicketValidView;
    private TextView mTicketInvalidTv;
    private ImageView mTicketCover;
    private TextView mTicketName;
    private TextView mTicketTitle;
    private TextView mTicketNum;
    private TextView mTicketBtn;

    public VideoCallViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        // applyStyle and the bubble listeners use this card instead of the parent's message view.
        mBubble = itemView.findViewById(R.id.rl_ticket_content);
        mTicketValidView = itemView.findViewById(R.id.ll_valid_content);
        mTicketInvalidTv = (TextView) itemView.findViewById(R.id.tv_invite_invalid);
        mTicketName = (TextView) itemView.findViewById(R.id.tv_invite_channel_name);
        mTicketTitle = (TextView) itemView.findViewById(R.id.tv_invite_title);
        mTicketNum = (TextView) itemView.findViewById(R.id.tv_invite_channel_num);
        mTicketBtn = (TextView) itemView.findViewById(R.id.tv_join_btn);
        mTicketCover = (ImageView) itemView.findViewById(R.id.iv_invite_channel_cover);
    }

    @Override
    protected void bindContent(MessageExtend message) {
        IMVideoCallEntity entity = message.mVideoCallEntity;
        if (entity == null) {
            mTicketValidView.setVisibility(View.GONE);
            mTicketInvalidTv.setVisibility(View.VISIBLE);
            mTicketInvalidTv.setText(R.string.plane_ticket_no_exist);
            // The cover is reset as well, since the row may be reused after showing another
            // creator's avatar.
            mTicketCover.setImageResource(R.drawable.aurora_headicon_default);
            return;
        }
        mTicketInvalidTv.setVisibility(View.GONE);
        mTicketValidView.setVisibility(View.VISIBLE);

        // A missing msgInfo is treated as the video room case.
        boolean isGame = message.msgInfo != null && message.msgInfo.getIContentType() == EContentType._ECT_PLANETICKET_VEDIO_GAME;
        mTicketName.setText(entity.creatorNick);
        mTicketTitle.setText(isGame ? "邀请你一起玩视频游戏" : "邀请你一起视频开黑");
        // For example, joinCount 3 and maxCount 5 show "3/5人".
        mTicketNum.setText(entity.joinCount + "/" + entity.maxCount + "人");
        String img = CloudImageHelper.getUserAvatarUrl(entity.creatorAvatar, "h_100,w_100");
        ApplicationController.getImageLoader().loadRoundImage(img, mTicketCover, R.drawable.aurora_headicon_default,
                DensityUtil.dip2px(itemView.getContext(), 8f));
        // A maxCount of 0 or less never counts as full, so 2/0 still shows the join label; 5/5 and
        // 6/5 show the full label.
        if (entity.maxCount > 0 && entity.joinCount >= entity.maxCount) {
            mTicketBtn.setText(R.string.plane_ticket_state_full);
        } else {
            mTicketBtn.setText(R.string.plane_ticket_state_join);
        }
    }
}
