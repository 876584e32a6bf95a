package domi.huya.com.imui.messagelist.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Look of the rows that MessageList hands to holders implementing
 * MsgListAdapter.DefaultMessageViewHolder. Text sizes are in sp, every other size in pixels.
 */
public class MessageListStyle {

    private static final int SEND_BUBBLE_COLOR = 0xFF68BBFF;
    private static final int RECEIVE_BUBBLE_COLOR = Color.WHITE;

    private final float mDensity;


    public MessageListStyle(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    private int dp(float value) {
        return (int) (value * mDensity + 0.5f);
    }

    private Drawable bubble(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /**
     * A new drawable on every call, because one drawable can back only one view.
     */
    public Drawable getSendBubbleDrawable() {
        return bubble(SEND_BUBBLE_COLOR);
    }

    public Drawable getReceiveBubbleDrawable() {
        return bubble(RECEIVE_BUBBLE_COLOR);
    }

    /**
     * Null keeps the progress bar's own drawable.
     */
    public Drawable getSendingProgressDrawable() {
        return null;
    }

    /**
     * Null keeps the progress bar's own drawable.
     */
    public Drawable getSendingIndeterminateDrawable() {
        return null;
    }

    public boolean getShowSenderDisplayName() {
        return false;
    }

    public boolean getShowReceiverDisplayName() {
        return true;
    }

    public float getDisplayNameTextSize() {
        return 12f;
    }

    public int getDisplayNameTextColor() {
        return 0xFF8F8F8F;
    }

    public int getDisplayNamePaddingLeft() {
        return 0;
    }

    public int getDisplayNamePaddingTop() {
        return 0;
    }

    public int getDisplayNamePaddingRight() {
        return 0;
    }

    public int getDisplayNamePaddingBottom() {
        return dp(2);
    }

    public int getDisplayNameEmsNumber() {
        return 10;
    }

    public float getDateTextSize() {
        return 12f;
    }

    public int getDateTextColor() {
        return 0xFF999999;
    }

    public int getDatePaddingLeft() {
        return dp(8);
    }

    public int getDatePaddingTop() {
        return dp(4);
    }

    public int getDatePaddingRight() {
        return dp(8);
    }

    public int getDatePaddingBottom() {
        return dp(4);
    }

    public int getAvatarWidth() {
        return dp(40);
    }

    public int getAvatarHeight() {
        return dp(40);
    }

    /**
     * Half the avatar size, so avatars are round.
     */
    public int getAvatarRadius() {
        return dp(20);
    }
}
