/*
 * Binds one chat list item showing a ticket card with cover, name, member count and a button, for
 * either the sending or the receiving side. The constructor finds all child views once, choosing
 * the display name view by side; applyStyle sets bubble, name, date and avatar looks from a
 * MessageListStyle, and onBind fills the item from an IMessage. For a MessageExtend,
 * showPlaneTicket picks between the valid layout and showInvalid by the ticket's eupt value. Click
 * and long-click listeners are set again on every bind so they refer to the current message.
 */
package com.dallevex.domi.module.chat.widget;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.chat.entity.IMPlaneTicketInfo;
import com.dallevex.domi.module.chat.entity.MessageExtend;

import domi.huya.com.imui.messagelist.commons.models.IMessage;
import domi.huya.com.imui.messagelist.messages.BaseMessageViewHolder;
import domi.huya.com.imui.messagelist.messages.MessageListStyle;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;
import domi.huya.com.imui.messagelist.view.FlickerView;
import domi.huya.com.imui.messagelist.view.RoundImageView;

public class InviteTicketViewHolder extends BaseMessageViewHolder<IMessage> implements MsgListAdapter.DefaultMessageViewHolder {

    /**
     * Fixed at construction; selects the name view, the bubble drawable and whether send status is
     * shown.
     */
    private boolean mIsSender;
    private TextView mDateTv;
    private RoundImageView mAvatarIv;
    private TextView mDisplayNameTv;
    private ImageButton mResendIb;
    private ProgressBar mSendingPb;
    /**
     * Bubble area that receives the ticket click and long-click listeners.
     */
    private View mTicketLayout;
    private FlickerView mFlickerView;

    /**
     * Shown for a usable ticket; showInvalid hides it and shows mTicketInvalidTv in its place, and
     * showPlaneTicket does the reverse.
     */
    private View mTicketValidView;
    private TextView mTicketInvalidTv;
    private ImageView mTicketCover;
    private TextView mTicketName;
    private TextView mTicketTitle;

    private TextView mTicketNum;
    private TextView mTicketBtn;

    public InviteTicketViewHolder(View itemView, boolean isSender) {
        super(itemView);

        mIsSender = isSender;
        mDateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mAvatarIv = (RoundImageView) itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        // Both sides look up the same ids except the display name view, which is chosen by
        // isSender.
        if (isSender) {
            mDisplayNameTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_sender_display_name);
        } else {
            mDisplayNameTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_receiver_display_name);
        }
        mResendIb = (ImageButton) itemView.findViewById(R.id.aurora_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.aurora_pb_msgitem_sending);
        mTicketLayout = itemView.findViewById(R.id.rl_ticket_content);
        mTicketValidView = itemView.findViewById(R.id.ll_valid_content);
        mTicketInvalidTv = itemView.findViewById(R.id.tv_invite_invalid);
        mTicketName = itemView.findViewById(R.id.tv_invite_channel_name);
        mTicketTitle = itemView.findViewById(R.id.tv_invite_title);
        mTicketNum = itemView.findViewById(R.id.tv_invite_channel_num);
        mTicketBtn = itemView.findViewById(R.id.tv_join_btn);
        mTicketCover = itemView.findViewById(R.id.iv_invite_channel_cover);
        mFlickerView = (FlickerView) itemView.findViewById(R.id.view_flicker);
    }

    @Override
    public void onBind(final IMessage message) {
        // Cancelled first so a reused holder stops any earlier flicker; a flagged message starts
        // it and has its flag cleared, so it flickers on this bind only.
        if (mFlickerView != null) {
            mFlickerView.cancelFlick();
            if (message.showFlick()) {
                mFlickerView.startFlik();
                message.setSholdFlick(false);
            }
        }
        // Ticket views are filled for a MessageExtend with ticket info; a MessageExtend without
        // ticket info shows the not-exist text in place of the ticket.
        if(message instanceof MessageExtend){
            MessageExtend msg = (MessageExtend) message;
            if(msg.mPlaneTicketInfo != null){
                showPlaneTicket(msg.mPlaneTicketInfo);
            } else {
                showInvalid(1);
            }
        }
        String displayDate = message.getTimeString();
        // Made visible first so a reused holder that hid the date shows it again; null or empty
        // time text hides it.
        mDateTv.setVisibility(View.VISIBLE);
        if (displayDate != null && !TextUtils.isEmpty(displayDate)) {
            mDateTv.setText(displayDate);
        } else {
            mDateTv.setVisibility(View.GONE);
        }
        // The avatar loads only with a non-empty path and a set image loader; otherwise the
        // default head icon is shown.
        boolean sendUeraAvatar = message.getFromUser().getAvatarFilePath() != null
                && !message.getFromUser().getAvatarFilePath().isEmpty();
        if (sendUeraAvatar && mImageLoader != null) {

            mImageLoader.loadAvatarImage(mAvatarIv, message.getFromUser().getAvatarFilePath());
        } else {
            mAvatarIv.setImageResource(R.drawable.aurora_headicon_default);
        }

        // Visibility is decided in applyStyle; the name text is filled only when that made it
        // visible.
        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(message.getFromUser().getDisplayName());
        }

        // Send status is shown only on the sender side; receivers leave the progress bar and
        // resend button as they are.
        if (mIsSender) {
            switch (message.getMessageStatus()) {
                case SEND_GOING:
                    mSendingPb.setVisibility(View.VISIBLE);
                    mResendIb.setVisibility(View.GONE);
                    Log.i("TxtViewHolder", "sending message");
                    break;
                case SEND_FAILED:
                    mSendingPb.setVisibility(View.GONE);
                    Log.i("TxtViewHolder", "send message failed");
                    mResendIb.setVisibility(View.VISIBLE);
                    // The resend button passes this message to the status-view listener, which is
                    // looked up at click time.
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMsgStatusViewClickListener != null) {
                                mMsgStatusViewClickListener.onStatusViewClick(message);
                            }
                        }
                    });
                    break;
                case SEND_SUCCEED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    Log.i("TxtViewHolder", "send message succeed");
                    break;
            }
        }

        mTicketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });

        mTicketLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(v,message);
                }
                // Returns true whether or not a listener is set, so the long press is consumed
                // either way.
                return true;
            }
        });

        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onAvatarClick(message);
                }
            }
        });

        mAvatarIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnAvatarLongClickListener != null) {
                    mOnAvatarLongClickListener.onAvatarLongClick(message);
                    return true;
                }
                // Unlike the ticket, the avatar's long press is left unconsumed when no listener
                // is set.
                return false;
            }
        });

    }

    private void showPlaneTicket(IMPlaneTicketInfo info){
        // eupt 1 and 2 go to showInvalid; every other value shows the valid layout.
        if(info.eupt == 1 || info.eupt == 2){
            showInvalid(info.eupt);
        }
        else{
            mTicketInvalidTv.setVisibility(View.GONE);
            mTicketValidView.setVisibility(View.VISIBLE);

            // A positive room id with a room name shows "name-roomname" and a title chosen by
            // audiotype; otherwise the plain name with the generic ticket title.
            if(info.room > 0 && !TextUtils.isEmpty(info.roomname)){
                String name = info.name;
			   //过长处理
               if (name.length() > 5) {
                   // Names longer than five characters keep four and add "...", e.g. "ABCDEF"
                   // becomes "ABCD..." while "ABCDE" stays whole.
                   name = name.substring(0, 4) + "...";
               }
               StringBuilder builder = new StringBuilder(name);
               builder.append("-").append(info.roomname);
                mTicketName.setText(builder.toString());
                // audiotype 1 uses the audio room title and 0 the text room title; other values
                // leave the title view's text unchanged.
                if(info.audiotype == 1){
                    mTicketTitle.setText(ResourceUtils.getString(R.string.plane_ticket_title_audio_room));
                }
                else if(info.audiotype == 0){
                    mTicketTitle.setText(ResourceUtils.getString(R.string.plane_ticket_title_txt_room));
                }
            }
            else {
                mTicketName.setText(info.name);
                mTicketTitle.setText(ResourceUtils.getString(R.string.plane_ticket_title));
            }
            // e.g. 12 members show as "12人".
            mTicketNum.setText(info.userNumber+ "人");
            // Asks the image helper for a 100 by 100 cover; corners are rounded by 8 dp converted
            // to pixels.
            String img = CloudImageHelper.getChannelCoverUrl(info.avatar,"h_100,w_100");
            ApplicationController.getImageLoader().loadRoundImage(img, mTicketCover, R.drawable.ic_default_channel_cover, DensityUtil.dip2px(CommonApplication.getContext(),8f));
            // eupt 0, 3 and 4 map to the join, chat and full texts; any other value leaves the
            // button empty.
            String join = "";
            switch (info.eupt){
                case 0:
                    join = CommonApplication.getContext().getString(R.string.plane_ticket_state_join);
                    break;
                case 3:
                    join = CommonApplication.getContext().getString(R.string.plane_ticket_state_chat);
                    break;
                case 4:
                    join = CommonApplication.getContext().getString(R.string.plane_ticket_state_full);
                    break;
            }
            // An audio room with eupt 0 replaces the join text with the audio join text; the room
            // test is the same one used for the title.
            if(info.room > 0 && !TextUtils.isEmpty(info.roomname)){
                if(info.audiotype == 1){
                    if(info.eupt == 0){
                        join = CommonApplication.getContext().getString(R.string.plane_ticket_state_join_audio);
                    }
                }
            }
            mTicketBtn.setText(join);
        }
    }

    private void showInvalid(int eupt) {
        // eupt 2 shows the expire text, any other value the not-exist text.
        if(eupt == 2){
            mTicketInvalidTv.setText(CommonApplication.getContext().getString(R.string.plane_ticket_expire));
        }
        else {
            mTicketInvalidTv.setText(CommonApplication.getContext().getString(R.string.plane_ticket_no_exist));
        }
        mTicketInvalidTv.setVisibility(View.VISIBLE);
        mTicketValidView.setVisibility(View.GONE);
        // Reset so a reused holder does not keep an earlier cover.
        mTicketCover.setImageResource(R.drawable.ic_default_channel_cover);
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        // Sender bubbles use the send drawable and take progress drawables only when the style
        // supplies them; receivers use the receive drawable.
        if (mIsSender) {
            mTicketLayout.setBackground(style.getSendBubbleDrawable());
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }

            // This visibility is what onBind checks before writing the display name.
            if (style.getShowSenderDisplayName()) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            } else {
                mDisplayNameTv.setVisibility(View.GONE);
            }
        } else {
            mTicketLayout.setBackground(style.getReceiveBubbleDrawable());
            if (style.getShowReceiverDisplayName()) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            } else {
                mDisplayNameTv.setVisibility(View.GONE);
            }
        }

        mDisplayNameTv.setTextSize(style.getDisplayNameTextSize());
        mDisplayNameTv.setTextColor(style.getDisplayNameTextColor());
        mDisplayNameTv.setPadding(style.getDisplayNamePaddingLeft(),
                style.getDisplayNamePaddingTop(),
                style.getDisplayNamePaddingRight(),
                style.getDisplayNamePaddingBottom());
        mDisplayNameTv.setEms(style.getDisplayNameEmsNumber());

        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        mDateTv.setPadding(style.getDatePaddingLeft(),
                style.getDatePaddingTop(),
                style.getDatePaddingRight(),
                style.getDatePaddingBottom());

        // Avatar size is applied by changing and reassigning the existing layout params.
        ViewGroup.LayoutParams avatarLp = mAvatarIv.getLayoutParams();
        avatarLp.width = style.getAvatarWidth();
        avatarLp.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(avatarLp);
        mAvatarIv.setBorderRadius(style.getAvatarRadius());
    }

    /**
     * Exposes the avatar view to callers outside the holder.
     */
    public ImageView getAvatar() {
        return mAvatarIv;
    }
}
