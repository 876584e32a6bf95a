/*
 * Builds the emoji panel in code as a vertical layout. A ViewPager fills the space above, and a
 * bottom bar holds a delete image and a send label. init runs from every constructor, so all three
 * views exist before setAdapter or either getter is called. setAdapter hands the pages to the
 * ViewPager. The getters expose the buttons so callers can attach their own click handlers.
 */
package domi.huya.com.imui.chatinput.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import domi.huya.com.imui.R;
import domi.huya.com.imui.chatinput.emoji.adapter.PageSetAdapter;

/**
 * The emoji panel: the pages of a PageSetAdapter in a ViewPager (child 0), and under them a bar
 * with the delete button and a send button. The panel only shows; callers set what the buttons do.
 */
public class EmojiView extends LinearLayout {

    private ViewPager mViewPager;
    private ImageView mDelBtn;
    private TextView mSendTv;

    public EmojiView(Context context) {
        super(context);
        init(context);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Adding 0.5 before truncating rounds half up, so 3 dp at density 1.5 is 4.5 + 0.5 = 5 px
     * rather than 4.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        mViewPager = new ViewPager(context);
        mViewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        // A height of 0 with weight 1 lets the pager take only the height the bar leaves over, so
        // the bar stays visible at the bottom.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        // END gravity pushes the delete and send buttons to the trailing edge of the bar.
        bar.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        bar.setPadding(dp(12), dp(4), dp(12), dp(8));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDelBtn = new ImageView(context);
        mDelBtn.setImageResource(R.drawable.icon_del);
        mDelBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mDelBtn.setPadding(dp(8), dp(4), dp(8), dp(4));
        bar.addView(mDelBtn, new LayoutParams(dp(48), dp(32)));

        mSendTv = new TextView(context);
        mSendTv.setText("发送");
        mSendTv.setTextColor(Color.WHITE);
        mSendTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSendTv.setGravity(Gravity.CENTER);
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setColor(0xFF68BBFF);
        sendBg.setCornerRadius(dp(4));
        mSendTv.setBackground(sendBg);
        LayoutParams sendLp = new LayoutParams(dp(56), dp(32));
        sendLp.leftMargin = dp(8);
        bar.addView(mSendTv, sendLp);
    }

    /**
     * Replacing the adapter swaps the whole page list; pages added later to the same
     * PageSetAdapter show through its own notifyDataSetChanged.
     */
    public void setAdapter(PageSetAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    /**
     * No listener is set here, so deleting text is up to the caller, for example through
     * SimpleCommonUtils.delClick.
     */
    public View getDelBtn() {
        return mDelBtn;
    }

    public TextView getSendTextView() {
        return mSendTv;
    }
}
