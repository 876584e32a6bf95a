/*
 * Text view that routes clicks on its rich spans to one caller-supplied listener. A caller first
 * registers an OnMentionTextClickListener. handleClickEvent then installs ClickableMovementMethod,
 * finds every topic, at, post, video room, video game and URL span in the current text, and gives
 * each one a small listener that forwards its payload to the matching interface method. At click
 * time, PlaneTicketHelper.matched splits URL spans into plane tickets and plain web links.
 */
package com.dallevex.domi.widget.metiontext;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.dallevex.commonlib.widget.metiontext.MentionTextView;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;
import com.dallevex.domi.widget.metiontext.helper.PlaneTicketHelper;
import com.dallevex.domi.widget.metiontext.spans.DomiAtSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiPostSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiTopicSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiURLSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiVideoGameSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiVideoTicketSpan;

public class CommonMentionTextView extends MentionTextView {
    private static String TAG = "CommonMentionTextView";
    /**
     * Shared by every span callback and read at click time, so replacing it after wiring redirects
     * later clicks.
     */
    private OnMentionTextClickListener mMentionTextClickListener;

    public CommonMentionTextView(Context context) {
        this(context, null);
    }

    public CommonMentionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommonMentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * register  click listener
     *
     * @param mMentionTextClickListener
     */
    public void registerListener(OnMentionTextClickListener mMentionTextClickListener) {
        // Only stores the listener. Spans are wired by handleClickEvent, which must run after this
        // call and after the text has been set.
        this.mMentionTextClickListener = mMentionTextClickListener;
    }

    protected void handleClickEvent() {
        // Without a listener nothing is wired, not even the movement method, so spans stay
        // unclickable through this path.
        if (mMentionTextClickListener != null) {
            // The movement method is what turns touches into ClickableSpan.onClick calls; the
            // listeners below only decide where those calls go.
            setMovementMethod(ClickableMovementMethod.getInstance());
            // Any exception thrown while wiring ends the pass silently, which leaves the span
            // types after the failing one without listeners.
            try {
                // Copying the text into a SpannableString keeps references to the same span
                // objects, so listeners registered on the copy's spans are the ones the view's
                // text fires.
                SpannableString spanable = new SpannableString(getText());

                // Each scan covers the full text. A type with no spans in the text yields an empty
                // array, and its loop is skipped.
                DomiTopicSpan[] mentionSpans = spanable.getSpans(0, spanable.length(), DomiTopicSpan.class);
                for (DomiTopicSpan span : mentionSpans) {
                    span.registerListener(new DomiTopicSpan.OnSpanClickListener() {
                        @Override
                        public void onSpanClicked(String topic) {
                            // Checked again at click time because registerListener may have
                            // cleared the listener after wiring.
                            if (mMentionTextClickListener != null) {
                                mMentionTextClickListener.onTopicClicked(topic);
                            }
                        }
                    });
                }

                DomiAtSpan[] atSpans = spanable.getSpans(0, spanable.length(), DomiAtSpan.class);
                for (DomiAtSpan span : atSpans) {
                    span.registerListener(new DomiAtSpan.OnAtSpanClickListener() {

                        @Override
                        public void onSpanClicked(AtEntity atEntity) {
                            if (mMentionTextClickListener != null) {
                                mMentionTextClickListener.onAtSpanClicked(atEntity);
                            }
                        }
                    });
                }

                //动态链接
                DomiPostSpan[] postTickets = spanable.getSpans(0, spanable.length(), DomiPostSpan.class);
                for (DomiPostSpan span : postTickets) {
                    span.registerListener(new DomiPostSpan.OnPostSpanClickListener() {
                        @Override
                        public void onSpanClicked(PostEntity postEntity) {
                            if (mMentionTextClickListener != null) {
                                mMentionTextClickListener.onPostTicketClicked(postEntity);
                            }
                        }
                    });
                }

                //房间链接
                DomiVideoTicketSpan[] videoTicketSpans = spanable.getSpans(0, spanable.length(), DomiVideoTicketSpan.class);
                for (DomiVideoTicketSpan span : videoTicketSpans) {
                    span.registerListener(new DomiVideoTicketSpan.OnVideoTicketSpanClickListener() {
                        @Override
                        public void onSpanClicked(VideoTicketEntity videoTicketEntity) {
                            if (mMentionTextClickListener != null) {
                                mMentionTextClickListener.onVideoRoomTicketClicked(videoTicketEntity);
                            }
                        }
                    });
                }

                //游戏链接
                DomiVideoGameSpan[] videoGameSpans = spanable.getSpans(0, spanable.length(), DomiVideoGameSpan.class);
                // Game invites carry VideoTicketEntity, the same payload type as video room links,
                // but they reach onVideoGameClicked instead.
                for (DomiVideoGameSpan span : videoGameSpans) {
                    span.registerListener(new DomiVideoGameSpan.OnVideoGameSpanClickListener() {
                        @Override
                        public void onSpanClicked(VideoTicketEntity videoTicketEntity) {
                            if (mMentionTextClickListener != null) {
                                mMentionTextClickListener.onVideoGameClicked(videoTicketEntity);
                            }
                        }
                    });
                }

                //网页链接,飞机票链接
                DomiURLSpan[] webLinkSpans = spanable.getSpans(0, spanable.length(), DomiURLSpan.class);
                for (DomiURLSpan span : webLinkSpans) {
                    span.registerListener(new DomiURLSpan.OnSpanClickListener() {
                        @Override
                        public void onSpanClicked(String weblink) {
                            if (mMentionTextClickListener != null) {
                                // DomiLinkFilter and DomiPlaneTicketFilter both emit a DomiURLSpan
                                // carrying the original link, so the link text alone decides which
                                // callback fires.
                                if (PlaneTicketHelper.matched(weblink)) {
                                    mMentionTextClickListener.onPlaneTicketClicked(weblink);
                                } else {

                                    mMentionTextClickListener.onWebLinkClicked(weblink);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * One callback per span kind. Each receives the payload its span was built with, such as the
     * topic display name or the raw link text.
     */
    public interface OnMentionTextClickListener {
        void onAtSpanClicked(AtEntity at);

        void onTopicClicked(String topic);

        void onWebLinkClicked(String link);

        void onPlaneTicketClicked(String ticket);

        void onPostTicketClicked(PostEntity postEntity);

        void onVideoRoomTicketClicked(VideoTicketEntity videoTicketEntity);

        void onVideoGameClicked(VideoTicketEntity videoTicketEntity);
    }

    /**
     * No-op implementation, so callers can override only the callbacks they need.
     */
    public static class SimpleSpanClickListener implements CommonMentionTextView.OnMentionTextClickListener {

        @Override
        public void onAtSpanClicked(AtEntity at) {

        }

        @Override
        public void onTopicClicked(String topic) {

        }

        @Override
        public void onWebLinkClicked(String link) {

        }

        @Override
        public void onPlaneTicketClicked(String ticket) {

        }

        @Override
        public void onPostTicketClicked(PostEntity postEntity) {

        }

        @Override
        public void onVideoRoomTicketClicked(VideoTicketEntity videoTicketEntity) {

        }

        @Override
        public void onVideoGameClicked(VideoTicketEntity videoTicketEntity) {

        }
    }


}
