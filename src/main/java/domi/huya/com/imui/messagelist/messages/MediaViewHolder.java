/*
 * Binds one picture or video message to its row: date, avatar and name, a thumbnail sized from the
 * media's reported width and height, and for videos a play mark and an m:ss length. The adapter
 * calls applyStyle once when it creates the holder, and that call fixes whether the name shows. It
 * then calls onBind for every message the row is reused for. Sender rows also switch, by message
 * status, between a progress bar with a percent, a resend button, and neither. Each bind replaces
 * every click listener, so a recycled row reports the message it now shows.
 */
package domi.huya.com.imui.messagelist.messages;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import domi.huya.com.imui.R;
import domi.huya.com.imui.messagelist.commons.models.IMessage;
import domi.huya.com.imui.messagelist.view.FlickerView;
import domi.huya.com.imui.messagelist.view.RoundImageView;

import java.util.Locale;

/**
 * Default row of picture and video messages: a rounded thumbnail sized after the media, with a
 * play mark and the length for videos. Sender rows also show the upload state.
 */
public class MediaViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE>
        implements MsgListAdapter.DefaultMessageViewHolder {

    /**
     * Thumbnail bounds in dp, turned into pixels by dp() on each bind.
     */
    private static final int MAX_MEDIA_DP = 160;
    private static final int MIN_MEDIA_DP = 60;

    /**
     * Fixed for the holder's life; it picks which name view is looked up and whether the upload
     * state is bound.
     */
    private final boolean mIsSender;
    private final float mDensity;
    private TextView mDateTv;
    private RoundImageView mAvatarIv;
    private TextView mDisplayNameTv;
    private RoundImageView mMediaIv;
    private ImageView mPlayIv;
    private TextView mDurationTv;
    private TextView mProgressTv;
    private ProgressBar mSendingPb;
    private ImageButton mResendIb;
    private FlickerView mFlickerView;

    public MediaViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mDensity = itemView.getResources().getDisplayMetrics().density;
        mDateTv = itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mAvatarIv = itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        // Sender and receiver layouts use different ids for the name, so looking up the other one
        // would give null and fail in applyStyle.
        if (isSender) {
            mDisplayNameTv = itemView.findViewById(R.id.aurora_tv_msgitem_sender_display_name);
        } else {
            mDisplayNameTv = itemView.findViewById(R.id.aurora_tv_msgitem_receiver_display_name);
        }
        mMediaIv = itemView.findViewById(R.id.aurora_iv_msgitem_photo);
        // The play, length, progress and flicker views may be absent; every use of them goes
        // through setVisible or a null check.
        mPlayIv = itemView.findViewById(R.id.aurora_iv_msgitem_play);
        mDurationTv = itemView.findViewById(R.id.aurora_tv_duration);
        mProgressTv = itemView.findViewById(R.id.aurora_tv_msgitem_progress);
        mSendingPb = itemView.findViewById(R.id.aurora_pb_msgitem_sending);
        mResendIb = itemView.findViewById(R.id.aurora_ib_msgitem_resend);
        mFlickerView = itemView.findViewById(R.id.view_flicker);
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 60 dp gives 90 + 0.5 = 90.5, truncated to 90.
     */
    private int dp(int value) {
        return (int) (value * mDensity + 0.5f);
    }

    @Override
    public void onBind(final MESSAGE message) {
        // Cancelling first stops a flash started for the message this recycled row showed before.
        // Clearing the flag afterwards makes the flash happen once, so binding the same message
        // again leaves it still.
        if (mFlickerView != null) {
            mFlickerView.cancelFlick();
            if (message.showFlick()) {
                mFlickerView.startFlik();
                message.setSholdFlick(false);
            }
        }

        String date = message.getTimeString();
        // TextUtils.isEmpty treats null as empty too, so a message without time text hides the
        // date line.
        if (TextUtils.isEmpty(date)) {
            mDateTv.setVisibility(View.GONE);
        } else {
            mDateTv.setVisibility(View.VISIBLE);
            mDateTv.setText(date);
        }

        String avatar = message.getFromUser() != null ? message.getFromUser().getAvatarFilePath() : null;
        // Without an avatar path or an image loader the default head icon is set, which also
        // replaces a picture left from the row's previous message.
        if (!TextUtils.isEmpty(avatar) && mImageLoader != null) {
            mImageLoader.loadAvatarImage(mAvatarIv, avatar);
        } else {
            mAvatarIv.setImageResource(R.drawable.aurora_headicon_default);
        }
        // applyStyle has already set the name's visibility from the style, so a hidden name is not
        // filled.
        if (mDisplayNameTv.getVisibility() == View.VISIBLE && message.getFromUser() != null) {
            mDisplayNameTv.setText(message.getFromUser().getDisplayName());
        }

        bindMedia(message);

        // bindSendState uses the progress bar and resend button without null checks, so it runs
        // only for sender rows.
        if (mIsSender) {
            bindSendState(message);
        }

        mMediaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        mMediaIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(v, message);
                }
                // Returning true consumes the long press even without a listener, so it never also
                // produces a click.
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
                // With no listener it returns false and leaves the long press to the view's normal
                // handling.
                if (mOnAvatarLongClickListener != null) {
                    mOnAvatarLongClickListener.onAvatarLongClick(message);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The longer side of the thumbnail is MAX_MEDIA_DP and the other keeps the media's aspect, but
     * no less than MIN_MEDIA_DP; unknown sizes give a square.
     */
    private void bindMedia(MESSAGE message) {
        // At density 2, max is 320 and min is 120 pixels. A 1000 x 500 picture gets 320 x 160. A
        // 2000 x 200 strip would get 32 high, which is raised to 120. A zero or negative size
        // gives 320 x 320.
        int max = dp(MAX_MEDIA_DP);
        int min = dp(MIN_MEDIA_DP);
        int width = message.getMediaWidth();
        int height = message.getMediaHeight();
        ViewGroup.LayoutParams lp = mMediaIv.getLayoutParams();
        if (width <= 0 || height <= 0) {
            lp.width = max;
            lp.height = max;
        } else if (width >= height) {
            lp.width = max;
            // The long cast keeps max times a side from overflowing int when the media reports
            // very large sizes.
            lp.height = Math.max(min, (int) ((long) max * height / width));
        } else {
            lp.height = max;
            lp.width = Math.max(min, (int) ((long) max * width / height));
        }
        // lp is the view's own params changed in place; setting it again makes the view lay out
        // with the new size.
        mMediaIv.setLayoutParams(lp);

        int type = message.getType();
        // The message type is an int compared with MessageType ordinals, the same numbering the
        // adapter uses for built-in view types.
        boolean isVideo = type == IMessage.MessageType.SEND_VIDEO.ordinal()
                || type == IMessage.MessageType.RECEIVE_VIDEO.ordinal();
        if (isVideo) {
            if (mImageLoader != null) {
                mImageLoader.loadVideo(mMediaIv, message.getVideoCoverPath());
            }
            // The duration is treated as milliseconds and cut to whole seconds: 75500 gives 75,
            // shown as "1:15". Minutes are not capped, so 3725 seconds shows "62:05". Locale.US
            // keeps ASCII digits whatever the device language.
            long duration = message.getDuration() / 1000;
            setVisible(mPlayIv, true);
            if (setVisible(mDurationTv, true)) {
                mDurationTv.setText(String.format(Locale.US, "%d:%02d", duration / 60, duration % 60));
            }
        } else {
            if (mImageLoader != null) {
                mImageLoader.loadImage(mMediaIv, message.getMediaFilePath(), true);
            }
            // Both marks are hidden for pictures; setVisible skips whichever one the layout lacks.
            setVisible(mPlayIv, false);
            setVisible(mDurationTv, false);
        }
    }

    /**
     * The play mark, length and upload progress views are optional in the layouts.
     *
     * @return whether the view exists
     */
    private static boolean setVisible(View view, boolean visible) {
        if (view == null) {
            return false;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return true;
    }

    /**
     * CREATED and SEND_GOING show the spinner with progress text, so 42 shows "42%". The failure
     * states swap in the resend button, and any other status hides all three views.
     */
    private void bindSendState(final MESSAGE message) {
        switch (message.getMessageStatus()) {
            case CREATED:
            case SEND_GOING:
                mSendingPb.setVisibility(View.VISIBLE);
                mResendIb.setVisibility(View.GONE);
                if (setVisible(mProgressTv, true)) {
                    mProgressTv.setText(message.getProgress() + "%");
                }
                break;
            case SEND_FAILED:
            case HIT_BLACK_WORDS:
                mSendingPb.setVisibility(View.GONE);
                setVisible(mProgressTv, false);
                mResendIb.setVisibility(View.VISIBLE);
                // The resend listener is set only in failure states; in the others the button is
                // hidden, so its listener cannot be reached.
                mResendIb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMsgStatusViewClickListener != null) {
                            mMsgStatusViewClickListener.onStatusViewClick(message);
                        }
                    }
                });
                break;
            default:
                mSendingPb.setVisibility(View.GONE);
                setVisible(mProgressTv, false);
                mResendIb.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        boolean showName;
        if (mIsSender) {
            showName = style.getShowSenderDisplayName();
            // The sending bar is used only in sender rows, so its drawables are styled only there.
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            showName = style.getShowReceiverDisplayName();
        }
        // This runs once, at creation, so the visibility holds for every message bound later, and
        // onBind reads it to decide whether to fill the name.
        mDisplayNameTv.setVisibility(showName ? View.VISIBLE : View.GONE);
        mDisplayNameTv.setTextSize(style.getDisplayNameTextSize());
        mDisplayNameTv.setTextColor(style.getDisplayNameTextColor());
        mDisplayNameTv.setPadding(style.getDisplayNamePaddingLeft(), style.getDisplayNamePaddingTop(),
                style.getDisplayNamePaddingRight(), style.getDisplayNamePaddingBottom());
        mDisplayNameTv.setEms(style.getDisplayNameEmsNumber());

        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        mDateTv.setPadding(style.getDatePaddingLeft(), style.getDatePaddingTop(),
                style.getDatePaddingRight(), style.getDatePaddingBottom());

        // The avatar size comes from the style in pixels and overrides the size the layout gives.
        ViewGroup.LayoutParams avatarLp = mAvatarIv.getLayoutParams();
        avatarLp.width = style.getAvatarWidth();
        avatarLp.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(avatarLp);
        mAvatarIv.setBorderRadius(style.getAvatarRadius());
        // The thumbnail's corner radius is fixed at 8 dp instead of coming from the style.
        mMediaIv.setBorderRadius(dp(8));
    }
}
