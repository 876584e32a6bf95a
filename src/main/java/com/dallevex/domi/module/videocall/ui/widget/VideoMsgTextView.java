/*
 * Renders one chat line of a video-call room as styled text. setText builds either a "nick:
 * content" line or a notice after "nick: ", in both cases making the nick a clickable span that
 * reports back through MsgTextClickListener. onTouchEvent watches touches on those spans so that a
 * press held over 500 ms does not end in a click. The link and emoji filters and the movement
 * method are reset on every setText call, so one view can be reused for different messages.
 */
package com.dallevex.domi.module.videocall.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.metiontext.entity.DomiMentionTextEntity;
import com.dallevex.domi.R;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.widget.metiontext.ClickableMovementMethod;
import com.dallevex.domi.widget.metiontext.CommonMentionTextView;
import com.dallevex.domi.widget.metiontext.filters.DomiLinkFilter;

public class VideoMsgTextView extends CommonMentionTextView {
    private static String TAG = "VideoMsgTextView";

    private boolean mLinkIsResponseLongClick = false;//链接是否响应长按事件
    /**
     * Time of the last ACTION_DOWN on spanned text, read on ACTION_UP to measure how long the
     * press lasted.
     */
    private long mTime;

    public interface MsgTextClickListener {
        void onUserNickClick(final VideoMsgEntity msg);
    }

    public VideoMsgTextView(Context context) {
        this(context, null);
    }

    public VideoMsgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VideoMsgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(final VideoMsgEntity msgEntity, MsgTextClickListener listener) {
        setText(msgEntity, false, listener);
    }

    /**
     * Ignores a null message. With bCutNickName set, a nick longer than 5 characters keeps its
     * first 5 followed by an ellipsis, so "abcdefgh" shows as "abcde..."; shorter or empty nicks
     * stay as they are.
     */
    public void setText(final VideoMsgEntity msgEntity, boolean bCutNickName, MsgTextClickListener listener) {
        if (msgEntity == null) {
            return;
        }

        // Filters are cleared before adding, so repeated calls on a reused view do not stack
        // duplicate link and emoji filters.
        clearFilters();
        addFilter(new DomiLinkFilter(getContext()));
        addFilter(new DomiEmojiFilter());

        setMovementMethod(ClickableMovementMethod.getInstance());

        String nick = msgEntity.fromNick;
        if (bCutNickName) {
            if (!TextUtils.isEmpty(nick) && nick.length() > 5) {
                nick = nick.substring(0, 5) + "...";
            }
        }

        // msgType 0 shows "nick: content"; msgType 1 builds a notice after "nick: "; any other
        // value sets no new text.
        if (msgEntity.msgType == 0) {
            setText(nick + ": " + msgEntity.msgContent);
            updateView();

            // Reuses the displayed text if it is already a SpannableString, otherwise wraps it in
            // one, so the nick span can be attached.
            Spannable spannable = getText() instanceof SpannableString ? (SpannableString) getText() : new SpannableString(getText());
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onUserNickClick(msgEntity);
                    }
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ResourceUtils.getColor(R.color.color_FF21CBFF));
                    ds.setUnderlineText(false);
                    ds.bgColor = 0;
                }
            };
            // The span covers the first nick.length() characters, that is, only the nick and not
            // ": " or the content; with nick "abcde..." that is characters 0 up to 8.
            spannable.setSpan(span, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (msgEntity.msgType == 1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(nick + ": ");
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onUserNickClick(msgEntity);
                    }
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ResourceUtils.getColor(R.color.color_FF21CBFF));
                    ds.setUnderlineText(false);
                    ds.bgColor = 0;
                }
            };
            spannableStringBuilder.setSpan(span, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Game details are added only when both the game name and the user's game id are
            // non-empty; otherwise only the short notice follows the nick.
            if ((!TextUtils.isEmpty(msgEntity.mGameName)) && (!TextUtils.isEmpty(msgEntity.mUserGameId))) {
                spannableStringBuilder.append("进来了，TA的");
                spannableStringBuilder.append(msgEntity.mGameName);
                spannableStringBuilder.append(msgEntity.mGameArea);
                spannableStringBuilder.append("ID是 ");
                spannableStringBuilder.append(msgEntity.mUserGameId);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFF0B030));
                // Colours just the trailing game id: with id "12345" the span runs from length
                // minus 5 to length, which is exactly the id appended last.
                spannableStringBuilder.setSpan(foregroundColorSpan, spannableStringBuilder.length() - msgEntity.mUserGameId.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableStringBuilder.append("进来了");
            }
            setText(spannableStringBuilder);
        }
    }

    @Override
    protected boolean overrideSpan(DomiMentionTextEntity info, DomiMentionTextEntity item) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text == null) {
            return super.onTouchEvent(event);
        }

        if (!mLinkIsResponseLongClick) {
            if (text instanceof Spannable) {
                int start = 0;
                int end = text.length();
                ClickableSpan[] spans = ((Spannable) text).getSpans(start, end, ClickableSpan.class);

                if (spans == null || spans.length == 0) {
                    return super.onTouchEvent(event);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mTime = System.currentTimeMillis();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Press duration from the ACTION_DOWN stamped above. For example, down at
                        // 1000 ms and up at 1600 ms gives 600, so the up event is consumed here
                        // and the span's click never runs; 300 would fall through to super.
                        long time = System.currentTimeMillis() - mTime;
                        // 按下超过500ms视为长按，消费掉抬起事件，不触发点击
                        if (time > 500) {
                            return true;
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
