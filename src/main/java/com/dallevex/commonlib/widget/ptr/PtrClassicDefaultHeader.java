/*
 * Shows the pull status and, optionally, when the last refresh under a key finished, driven
 * entirely by the PtrUIHandler callbacks its frame makes. The frame calls onUIRefreshPrepare as a
 * pull leaves the top and onUIPositionChange on each step. It calls onUIRefreshBegin when loading
 * starts, onUIRefreshComplete when it ends and onUIReset back at the top. The completion callback
 * stores the current time in a private preferences file under mLastUpdateTimeKey. The prepare and
 * reset callbacks read that time back into the second line. mShouldShowLastUpdate keeps that line
 * hidden while loading.
 */
package com.dallevex.commonlib.widget.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.commonlib.widget.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text header for {@link OldPtrClassicFrameLayout}: a status line that follows the pull (pull,
 * release, refreshing, done) and, when a key is set, the time of the last finished refresh under
 * that key.
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {

    /**
     * One preferences file shared by every instance; each key maps to one long timestamp in
     * milliseconds.
     */
    private static final String SHARED_PREFERENCE_NAME = "cube_ptr_classic_last_update";
    /**
     * Month, day, hour and minute in the device locale, with no year.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private TextView mTitleTextView;
    private TextView mLastUpdateTextView;
    /**
     * Stays null until a non-empty key is set; without a key no time is stored or shown.
     */
    private String mLastUpdateTimeKey;
    /**
     * Set true by reset and prepare and false by refresh begin; tryUpdateLastUpdateTime shows the
     * time only while it is true.
     */
    private boolean mShouldShowLastUpdate;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels for the current screen, e.g. 24 px top and bottom at a density
        // of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        mTitleTextView = new TextView(getContext());
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleTextView.setGravity(Gravity.CENTER);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLastUpdateTextView = new TextView(getContext());
        mLastUpdateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mLastUpdateTextView.setGravity(Gravity.CENTER);
        // Hidden until tryUpdateLastUpdateTime finds a stored time for the key.
        mLastUpdateTextView.setVisibility(GONE);
        addView(mLastUpdateTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLastUpdateTimeKey(String key) {
        // A null or empty key is ignored and the earlier key, if any, stays in effect.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mLastUpdateTimeKey = key;
    }

    /**
     * The object's class name becomes the key, so each page type keeps its own time.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Calls getClass on object, so object must not be null.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mShouldShowLastUpdate = true;
        // Only the time line is refreshed here; the title keeps whatever text the last state set.
        tryUpdateLastUpdateTime();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mShouldShowLastUpdate = true;
        tryUpdateLastUpdateTime();
        mTitleTextView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The flag is cleared before tryUpdateLastUpdateTime runs, so the time line is hidden for
        // the whole refresh.
        mShouldShowLastUpdate = false;
        mTitleTextView.setText("正在刷新...");
        tryUpdateLastUpdateTime();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mTitleTextView.setText("刷新完成");
        // The new time is only written, not shown; it appears on the next reset or prepare. apply
        // writes in the background.
        if (!TextUtils.isEmpty(mLastUpdateTimeKey)) {
            getPreferences().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Switches the status line when the pull crosses the refresh line in either direction.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Text changes only while the finger is down in PREPARE, not during loading or while the
        // frame animates.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offsetToRefresh = ptrIndicator.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // With the refresh line at 120, a step from 125 to 115 restores the pull text and a step
        // from 118 to 122 shows the release text. A step that stops exactly on 120 changes
        // nothing.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            mTitleTextView.setText("下拉刷新");
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            mTitleTextView.setText("释放立即刷新");
        }
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private void tryUpdateLastUpdateTime() {
        if (TextUtils.isEmpty(mLastUpdateTimeKey) || !mShouldShowLastUpdate) {
            mLastUpdateTextView.setVisibility(GONE);
            return;
        }
        // -1 marks a key that was never stored, and any value not above 0 keeps the line hidden.
        long lastTime = getPreferences().getLong(mLastUpdateTimeKey, -1);
        if (lastTime <= 0) {
            mLastUpdateTextView.setVisibility(GONE);
            return;
        }
        mLastUpdateTextView.setVisibility(View.VISIBLE);
        mLastUpdateTextView.setText("上次更新: " + DATE_FORMAT.format(new Date(lastTime)));
    }
}
