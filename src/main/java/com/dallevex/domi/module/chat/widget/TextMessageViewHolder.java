/*
 * Binds a chat bubble row in three steps per message: the shared parts (flicker, date, avatar,
 * name, send state), then the content, then the bubble's listeners. Subclasses override
 * bindContent and may point mBubble at another view. The shared steps, listeners and bubble
 * background then apply to their own layouts. applyStyle sets sizes, colours and name visibility
 * from the list style, and bindCommon reads that visibility. Every listener reads the holder's
 * listener field when clicked, not when bound, so a field set later still takes effect.
 */
package com.dallevex.domi.module.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.widget.metiontext.CommonMentionTextView;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;

import domi.huya.com.imui.messagelist.commons.models.IMessage;
import domi.huya.com.imui.messagelist.messages.BaseMessageViewHolder;
import domi.huya.com.imui.messagelist.messages.MessageListStyle;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;
import domi.huya.com.imui.messagelist.view.FlickerView;
import domi.huya.com.imui.messagelist.view.RoundImageView;

/**
 * Text message row (sender and receiver layouts, chosen by isSender). It also binds the parts
 * every chat bubble row has: date, avatar, name, send state, flicker and the click listeners of
 * the bubble; the other bubble rows extend it and only bind their own content.
 */
public class TextMessageViewHolder extends BaseMessageViewHolder<MessageExtend> implements MsgListAdapter.DefaultMessageViewHolder {

    /**
     * Fixed at construction; it selects the name view, the bubble drawable and whether the
     * send-state views are driven.
     */
    protected boolean mIsSender;
    protected TextView mDateTv;
    protected RoundImageView mAvatarIv;
    protected TextView mDisplayNameTv;
    protected ImageButton mResendIb;
    protected ProgressBar mSendingPb;
    protected FlickerView mFlickerView;
    /**
     * The bubble: it gets the style background, and clicks and long clicks on it report the
     * message.
     */
    protected View mBubble;
    /**
     * Stays null when the layout's message view is of another type; bindContent then binds no
     * text.
     */
    private IMContentTextView mMsgTv;

    public TextMessageViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mDateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mAvatarIv = (RoundImageView) itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        // Sender and receiver layouts keep the name in differently named views.
        if (isSender) {
            mDisplayNameTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_sender_display_name);
        } else {
            mDisplayNameTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_receiver_display_name);
        }
        mResendIb = (ImageButton) itemView.findViewById(R.id.aurora_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.aurora_pb_msgitem_sending);
        mFlickerView = (FlickerView) itemView.findViewById(R.id.view_flicker);
        // This view is the default bubble; card-style subclasses replace mBubble after this
        // constructor returns.
        View msgView = itemView.findViewById(R.id.aurora_tv_msgitem_message);
        if (msgView instanceof IMContentTextView) {
            mMsgTv = (IMContentTextView) msgView;
        }
        mBubble = msgView;
    }

    @Override
    public void onBind(final MessageExtend message) {
        bindCommon(message);
        bindContent(message);
        // Listeners go last and attach to whatever view mBubble holds for this holder class.
        bindBubbleListeners(message);
    }

    /**
     * Text with its @ entries (only content type 101 carries them); @ clicks go to the list's at
     * listener, links open in the browser and room tickets enter the room.
     */
    protected void bindContent(final MessageExtend message) {
        if (mMsgTv == null) {
            return;
        }
        mMsgTv.showText(message.getText(), message.mContentEntity != null ? message.mContentEntity.at : null,
                new CommonMentionTextView.SimpleSpanClickListener() {
                    @Override
                    public void onAtSpanClicked(AtEntity at) {
                        if (mOnAtClickListener != null) {
                            mOnAtClickListener.onAtClick(message, at);
                        }
                    }

                    @Override
                    public void onWebLinkClicked(String link) {
                        JumpManager.gotoWebViewActivity(itemView.getContext(), link, "");
                    }

                    @Override
                    public void onPlaneTicketClicked(String ticket) {
                        JumpManager.gotoTargetRoomByLink(itemView.getContext(), ticket);
                    }
                });
    }

    protected void bindCommon(final MessageExtend message) {
        // A requested flick plays once: the flag is cleared after starting it.
        if (mFlickerView != null) {
            // Cancelling first stops a flick still running from the message this view showed
            // before.
            mFlickerView.cancelFlick();
            if (message.showFlick()) {
                mFlickerView.startFlik();
                message.setSholdFlick(false);
            }
        }

        if (mDateTv != null) {
            String displayDate = message.getTimeString();
            if (!TextUtils.isEmpty(displayDate)) {
                mDateTv.setVisibility(View.VISIBLE);
                mDateTv.setText(displayDate);
            } else {
                mDateTv.setVisibility(View.GONE);
            }
        }

        if (mAvatarIv != null) {
            String avatar = message.getFromUser() != null ? message.getFromUser().getAvatarFilePath() : null;
            // With no path or no image loader the default head icon is set, which also replaces an
            // avatar left from an earlier bind.
            if (!TextUtils.isEmpty(avatar) && mImageLoader != null) {
                mImageLoader.loadAvatarImage(mAvatarIv, avatar);
            } else {
                mAvatarIv.setImageResource(R.drawable.aurora_headicon_default);
            }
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
                    // With no long-click listener the press is not consumed and falls through to
                    // normal handling.
                    return false;
                }
            });
        }

        // Visibility comes from applyStyle, so the name is only filled when the style shows it.
        if (mDisplayNameTv != null && mDisplayNameTv.getVisibility() == View.VISIBLE && message.getFromUser() != null) {
            mDisplayNameTv.setText(message.getFromUser().getDisplayName());
        }

        // Send-state views are driven only for sent messages and only when the layout has both
        // views.
        if (mIsSender && mSendingPb != null && mResendIb != null) {
            IMessage.MessageStatus status = message.getMessageStatus();
            switch (status) {
                case SEND_GOING:
                    mSendingPb.setVisibility(View.VISIBLE);
                    mResendIb.setVisibility(View.GONE);
                    break;
                // A failed send and a blacklisted-word hit both show the resend button; its click
                // listener is set only here, while the other branches hide the button.
                case SEND_FAILED:
                case HIT_BLACK_WORDS:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.VISIBLE);
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMsgStatusViewClickListener != null) {
                                mMsgStatusViewClickListener.onStatusViewClick(message);
                            }
                        }
                    });
                    break;
                // Any other status, for example a successful send, hides both views.
                default:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    break;
            }
        }
    }

    protected void bindBubbleListeners(final MessageExtend message) {
        if (mBubble == null) {
            return;
        }
        mBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        // Always consumes the long press, even when no listener is set.
        mBubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(v, message);
                }
                return true;
            }
        });
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        if (mBubble != null) {
            // Sender rows get the send bubble drawable, receiver rows the receive one; a subclass
            // card assigned to mBubble gets it as well.
            mBubble.setBackground(mIsSender ? style.getSendBubbleDrawable() : style.getReceiveBubbleDrawable());
        }
        if (mIsSender && mSendingPb != null) {
            // Null style drawables leave the progress bar's own drawables in place.
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        }
        if (mDisplayNameTv != null) {
            // This visibility is what bindCommon checks before filling in the name, so a hidden
            // name view is never filled.
            boolean showName = mIsSender ? style.getShowSenderDisplayName() : style.getShowReceiverDisplayName();
            mDisplayNameTv.setVisibility(showName ? View.VISIBLE : View.GONE);
            mDisplayNameTv.setTextSize(style.getDisplayNameTextSize());
            mDisplayNameTv.setTextColor(style.getDisplayNameTextColor());
            mDisplayNameTv.setPadding(style.getDisplayNamePaddingLeft(), style.getDisplayNamePaddingTop(),
                    style.getDisplayNamePaddingRight(), style.getDisplayNamePaddingBottom());
            mDisplayNameTv.setEms(style.getDisplayNameEmsNumber());
        }
        if (mDateTv != null) {
            mDateTv.setTextSize(style.getDateTextSize());
            mDateTv.setTextColor(style.getDateTextColor());
            mDateTv.setPadding(style.getDatePaddingLeft(), style.getDatePaddingTop(),
                    style.getDatePaddingRight(), style.getDatePaddingBottom());
        }
        if (mAvatarIv != null) {
            // The existing params are changed in place and set back, so the view is laid out again
            // at the style's size.
            ViewGroup.LayoutParams avatarLp = mAvatarIv.getLayoutParams();
            avatarLp.width = style.getAvatarWidth();
            avatarLp.height = style.getAvatarHeight();
            mAvatarIv.setLayoutParams(avatarLp);
            mAvatarIv.setBorderRadius(style.getAvatarRadius());
        }
    }
}
