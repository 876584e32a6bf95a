/*
 * Builds a row of equally weighted tabs from a list of tab entities and tracks which one is
 * selected, switching label colours, bar background, bold text and a Lottie animation. setupTabBar
 * stores two tags on each item: the default tag holds its ViewHolder and the item_main_frame_tab
 * key holds its entity, which the other methods read back. Unselected tabs react to plain clicks;
 * once a tab is selected, resetClickListener swaps it to a touch listener feeding a
 * GestureDetector, so only the selected tab reports double taps. The optional OnMainTabClick can
 * veto selection changes.
 */
package com.dallevex.domi.module.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevex.domi.R;
import com.dallevex.domi.module.home.entity.FragTabClassifyEntity;
import com.dallevex.domi.redpoint.widget.RedPointEventView;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabBar extends LinearLayout {
    /**
     * tab会让内容延伸进去
     */
    public static final int THEME_BOTTOM_TRANSPARENT = 1;
    /**
     * tab内容不延伸且为白色背景
     */
    public static final int THEME_BOTTOM_WHITE = 2;

    /**
     * Read from the first domi_tabbar attribute; when true every tab except the last shows its
     * divider.
     */
    private boolean mShowHoriDivider = false;

    private OnMainTabClick mOnMainTabClick;


    public FragmentTabBar(Context context) {
        this(context, null);
    }

    public FragmentTabBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.domi_tabbar, defStyleAttr, 0);
        mShowHoriDivider = a.getBoolean(0, false);
        a.recycle();
    }

    /**
     * Entry point for taps on unselected tabs; the listener swap runs whatever onTabClick
     * returned.
     */
    private View.OnClickListener mTabClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleTabClick(v);
            resetClickListener(v);
        }
    };

    /**
     * Tab that last received a touch; the gesture callbacks act on it.
     */
    private View mTouchView;
    private View.OnTouchListener mTabTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Stored before forwarding so callbacks fired by this event see the right tab.
            mTouchView = v;
            mGestureDetector.onTouchEvent(event);
            // Returning true consumes every event, so the selected tab's own click and press
            // handling does not run.
            return true;
        }
    };

    /**
     * A single tap is confirmed only after the double-tap timeout, so a double tap on the selected
     * tab reports onDoubleTabClick without also re-running handleTabClick.
     */
    private GestureDetector mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            handleTabClick(mTouchView);
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            FragTabClassifyEntity tag = (FragTabClassifyEntity) mTouchView.getTag(R.layout.item_main_frame_tab);
            if (mOnMainTabClick != null && tag != null) {
                mOnMainTabClick.onDoubleTabClick(tag);
            }
            return super.onDoubleTap(e);
        }

    });

    public void setupTabBar(List<FragTabClassifyEntity> classifys) {
        // An empty list keeps the current tabs; a null list throws.
        if (classifys.isEmpty()) return;

        mClassifyEntites.clear();
        mClassifyEntites.addAll(classifys);
        // No tab is selected after a rebuild; callers pick one with setCurrentItem or
        // preformItemClick.
        removeAllViews();
        for (int i = 0; i < classifys.size(); i++) {
            View view = mInflater.inflate(R.layout.item_main_frame_tab, null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);

            // Zero width with weight 1 splits the bar equally among the tabs.
            LinearLayout.LayoutParams lp = new LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;

            FragTabClassifyEntity classify = classifys.get(i);
            if (classify.getFragTabIconResId() > 0) {
                holder.icon.setImageResource(classify.getFragTabIconResId());
            }
            // The red point is configured only for tabs that have a label.
            if (classify.getFragTabNameResId() > 0) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(classify.getFragTabNameResId());
                if (!TextUtils.isEmpty(classify.getRedPointConfig())) {
                    List<String> configs = new ArrayList<>();
                    configs.add(classify.getRedPointConfig());
                    holder.redPoint.setConfigs(configs);
                }
            }
            if (mShowHoriDivider && i < classifys.size() - 1) {
                holder.horiDivider.setVisibility(View.VISIBLE);
            }
            KLog.debug("FragmentTabBar", "anim path: " + classify.getFragTabAnimAsset());
            if (!TextUtils.isEmpty(classify.getFragTabAnimAsset())) {
                holder.mAnimView.setAnimation(classify.getFragTabAnimAsset());
            }
            // Second tag under the layout id, alongside the ViewHolder in the default tag.
            view.setTag(R.layout.item_main_frame_tab, classify);
            addView(view, lp);
            // New tabs start in click mode; none has the touch listener yet.
            view.setOnClickListener(mTabClick);
        }
    }

    /**
     * Updates every tab whose entity id equals itemId, not just the first.
     */
    public void updateItemText(int itemId, String text) {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            FragTabClassifyEntity entity = (FragTabClassifyEntity) childAt.getTag(R.layout.item_main_frame_tab);
            if (entity != null && entity.getId() == itemId) {
                ViewHolder viewHolder = (ViewHolder) childAt.getTag();
                viewHolder.label.setText(text);
            }
        }
    }

    /**
     * Leaves at most one tab in touch mode: v gets the gesture listener and every other child the
     * click listener; if v is not a child, all tabs return to click mode.
     */
    private void resetClickListener(View v) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == v) {
                child.setOnClickListener(null);
                child.setOnTouchListener(mTabTouch);
            } else {
                child.setOnClickListener(mTabClick);
                child.setOnTouchListener(null);
            }
        }
    }

    /**
     * With a listener, theme and selection change only when onTabClick returns true; without one
     * they always change. The index passed is the tab's child position.
     */
    private void handleTabClick(View v) {
        int index = indexOfChild(v);
        FragTabClassifyEntity tag = (FragTabClassifyEntity) v.getTag(R.layout.item_main_frame_tab);
        if (mOnMainTabClick != null) {
            if (mOnMainTabClick.onTabClick(tag, index)) {
                updateTheme(tag.getThemeId());
                updateSelectState(v);
            }
        } else {
            updateTheme(tag.getThemeId());
            updateSelectState(v);
        }
    }

    /**
     * Same path as a user click, including the callback and theme change; an index with no child
     * is ignored.
     */
    public void preformItemClick(int index) {
        View tabItemView = getChildAt(index);
        if (tabItemView != null) {
            handleTabClick(tabItemView);
            resetClickListener(tabItemView);
        }
    }

    public void updateTheme(FragTabClassifyEntity classify) {
        updateTheme(classify.getThemeId());
    }

    /**
     * Values other than the two theme constants change nothing; the bar background is set once per
     * child, so with no tabs it stays as it was.
     */
    public void updateTheme(int theme) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            ViewHolder holder = (ViewHolder) v.getTag();
            if (theme == THEME_BOTTOM_TRANSPARENT) {
                holder.label.setTextColor(getResources().getColorStateList(R.color.theme_homepage_bottom_bar_white_selector));
                setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));
            } else if (theme == THEME_BOTTOM_WHITE) {
                holder.label.setTextColor(getResources().getColorStateList(R.color.theme_homepage_bottom_bar_black_selector));
                setBackground(new ColorDrawable(getResources().getColor(R.color.white)));
            }
        }
    }

    /**
     * Relies on mClassifyEntites and the children sharing order; matching uses equals, and an
     * entity not in the list gives -1, which the range check ignores.
     */
    public void updateSelectState(FragTabClassifyEntity entity) {
        if (mClassifyEntites != null) {
            updateSelectState(mClassifyEntites.indexOf(entity));
        }
    }

    public void updateSelectState(int position) {
        if (position >= 0 && position < getChildCount()) {
            View view = getChildAt(position);
            updateSelectState(view);
        }
    }

    /**
     * Unlike preformItemClick, this neither calls OnMainTabClick nor changes the theme.
     */
    public void setCurrentItem(int index) {
        if (index >= 0 && index < getChildCount()) {
            View view = getChildAt(index);
            updateSelectState(view);
            resetClickListener(view);
        }
    }

    /**
     * One child ends up selected, bold and animating; the rest are unselected and rewound to frame
     * 0.
     */
    private void updateSelectState(View v) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ViewHolder holder = (ViewHolder) view.getTag();
            if (view != v) {
                view.setSelected(false);
                holder.label.getPaint().setFakeBoldText(false);
                holder.cancelAnim();
            } else {
                view.setSelected(true);
                holder.label.getPaint().setFakeBoldText(true);
                holder.playAnim();
            }
        }
    }

    class ViewHolder {
        public TextView label;
        public ImageView icon;
        public View indicator;
        public View horiDivider;
        public RedPointEventView redPoint;
        public LottieAnimationView mAnimView;


        public ViewHolder(View view) {
            label = view.findViewById(R.id.tab_label);
            icon = view.findViewById(R.id.tab_icon);
            // The icon starts hidden; setupTabBar sets its image without changing its visibility.
            icon.setVisibility(GONE);
            indicator = view.findViewById(R.id.tab_indicator);
            horiDivider = view.findViewById(R.id.tab_hori_divider);
            redPoint = view.findViewById(R.id.tab_red_point);
            mAnimView = view.findViewById(R.id.tab_anim);
        }

        public void playAnim() {
            mAnimView.setVisibility(VISIBLE);
            mAnimView.playAnimation();
        }

        /**
         * Rewinds before cancelling so an unselected tab shows its first frame; the view stays
         * visible once played.
         */
        public void cancelAnim() {
            mAnimView.setFrame(0);
            mAnimView.cancelAnimation();
        }
    }

    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * available here and both fields exist before setupTabBar can be called.
     */
    private List<FragTabClassifyEntity> mClassifyEntites = new ArrayList<>();
    private LayoutInflater mInflater = LayoutInflater.from(getContext());

    public void setOnMainTabClick(OnMainTabClick onMainTabClick) {
        mOnMainTabClick = onMainTabClick;
    }

    public interface OnMainTabClick {
        /**
         * tag被点击的回调
         *
         * @param tag      tag数据
         * @param position 点击的索引
         * @return true响应点击切换显示的frag, false不响应
         */
        boolean onTabClick(FragTabClassifyEntity tag, int position);

        /**
         * tag被双击时的回调
         *
         * @param tag tag数据
         */
        void onDoubleTabClick(FragTabClassifyEntity tag);
    }
}
