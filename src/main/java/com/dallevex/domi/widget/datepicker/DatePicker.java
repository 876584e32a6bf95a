/*
 * Builds a bottom-aligned dialog on the first show, with a cancel/title/confirm header above three
 * wheels. The selected year, month and day are kept as ints from one show to the next.
 * refreshWheels is the centre: it clamps the selection into the range, then refills all three
 * wheels. show and setSelectedItem call it, and so do the year and month wheels after each pick,
 * so the month and day lists follow. Each wheel's first bound turns an index back into a value.
 * Style setters are read only when the dialog is built, so they must be called before the first
 * show.
 */
package com.dallevex.domi.widget.datepicker;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.domi.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet for picking a date with three wheels: year, month and day. The choice is kept
 * inside the range set with setRangeStart/setRangeEnd (by default 1900-01-01 to 2100-12-31);
 * months and days offered follow the year and month on the wheels. Values are handed out as
 * text: the year with four digits, month and day with two, e.g. "1995", "07", "03".
 */
public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity mActivity;

    private boolean mCanLoop = true;
    private int mTopPadding = 15;
    private boolean mWeightEnable = false;
    private int mLineColor = 0xFFDDDDDD;
    private int mSelectedTextColor = Color.BLACK;
    private CharSequence mTitleText = "";

    /**
     * Range ends as year, month and day. They are not checked against each other here; the bound
     * helpers clamp months and days and never let a last bound fall below a first.
     */
    private int mStartYear = 1900;
    private int mStartMonth = 1;
    private int mStartDay = 1;
    private int mEndYear = 2100;
    private int mEndMonth = 12;
    private int mEndDay = 31;

    /**
     * The month is 1-based. These fields are not reset on cancel, so reopening starts on the last
     * date wheeled.
     */
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;

    private OnYearMonthDayPickListener mOnDatePickListener;
    private OnWheelListener mOnWheelListener;

    private SafeDialog mDialog;
    private TextView mTitleView;
    private WheelView mYearWheel;
    private WheelView mMonthWheel;
    private WheelView mDayWheel;

    public DatePicker(Activity activity) {
        mActivity = activity;
        // Starts on today; Calendar months count from 0, hence the +1. show clamps this date into
        // the range.
        Calendar today = Calendar.getInstance();
        mSelectedYear = today.get(Calendar.YEAR);
        mSelectedMonth = today.get(Calendar.MONTH) + 1;
        mSelectedDay = today.get(Calendar.DATE);
    }

    /**
     * Whether a wheel runs on from its last item to its first. On by default.
     */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /**
     * Space above the wheels, in dp.
     */
    public void setTopPadding(int topPaddingDp) {
        mTopPadding = topPaddingDp;
    }

    /**
     * With weight on, the three wheels share the width equally; otherwise each is as wide as its
     * text.
     */
    public void setWeightEnable(boolean weightEnable) {
        mWeightEnable = weightEnable;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
    }

    public void setRangeStart(int year, int month, int day) {
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
    }

    /**
     * The date the wheels start on; a date outside the range is moved to its nearest end.
     */
    public void setSelectedItem(int year, int month, int day) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
        // Before the first show, the values wait in the fields until show clamps and applies them.
        if (mDialog != null) {
            refreshWheels();
        }
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mOnDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mOnWheelListener = listener;
    }

    public void setTitleText(CharSequence text) {
        // A null title becomes an empty string, so the title view never gets null.
        mTitleText = text == null ? "" : text;
        if (mTitleView != null) {
            mTitleView.setText(mTitleText);
        }
    }

    public String getSelectedYear() {
        return formatYear(mSelectedYear);
    }

    public String getSelectedMonth() {
        return formatTwoDigits(mSelectedMonth);
    }

    public String getSelectedDay() {
        return formatTwoDigits(mSelectedDay);
    }

    public void show() {
        // No dialog is shown for a missing or finishing activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The dialog and its views are built once and reused by every later show.
        if (mDialog == null) {
            createDialog();
        }
        refreshWheels();
        mDialog.show();
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private void createDialog() {
        mDialog = new SafeDialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout header = new RelativeLayout(mActivity);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView cancelView = createHeaderButton(mActivity.getString(R.string.cancel));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        header.addView(cancelView, cancelLp);

        TextView confirmView = createHeaderButton(mActivity.getString(R.string.confirm));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Confirm reports the fields that the wheel listeners keep up to date, formatted
                // by the getters.
                if (mOnDatePickListener != null) {
                    mOnDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                }
            }
        });
        RelativeLayout.LayoutParams confirmLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        header.addView(confirmView, confirmLp);

        mTitleView = new TextView(mActivity);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setText(mTitleText);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(mTitleView, titleLp);

        View divider = new View(mActivity);
        divider.setBackgroundColor(0xFFEEEEEE);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // mTopPadding is read only here, so setTopPadding after the first show has no effect.
        wheels.setPadding(dp(15), dp(mTopPadding), dp(15), dp(15));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mYearWheel = createWheel(wheels);
        mMonthWheel = createWheel(wheels);
        mDayWheel = createWheel(wheels);

        mYearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int index) {
                // Index 0 is mStartYear, so the year is the start year plus the index; example:
                // start 1990 and index 5 give 1995. refreshWheels then clamps the month and day
                // into that year and rebuilds their lists.
                mSelectedYear = mStartYear + index;
                refreshWheels();
                if (mOnWheelListener != null) {
                    mOnWheelListener.onYearWheeled(index, getSelectedYear());
                }
            }
        });
        mMonthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int index) {
                // A month list begins at firstMonth, which is the start month only in the start
                // year.
                mSelectedMonth = firstMonth(mSelectedYear) + index;
                refreshWheels();
                if (mOnWheelListener != null) {
                    mOnWheelListener.onMonthWheeled(index, getSelectedMonth());
                }
            }
        });
        mDayWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int index) {
                // The day wheel triggers no refresh, since no other list depends on the day.
                mSelectedDay = firstDay(mSelectedYear, mSelectedMonth) + index;
                if (mOnWheelListener != null) {
                    mOnWheelListener.onDayWheeled(index, getSelectedDay());
                }
            }
        });

        mDialog.setContentView(root);
        // A transparent background and no decor padding let the content run edge to edge;
        // MATCH_PARENT width with BOTTOM gravity makes it a bottom sheet.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    private TextView createHeaderButton(String text) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFF40B5EB);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(15), 0, dp(15), 0);
        return button;
    }

    private WheelView createWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(mActivity);
        // Style fields are read when a wheel is built; setters called later do not reach existing
        // wheels.
        wheel.setCanLoop(mCanLoop);
        wheel.setLineColor(mLineColor);
        wheel.setSelectedTextColor(mSelectedTextColor);
        LinearLayout.LayoutParams lp = mWeightEnable
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(5);
        lp.rightMargin = dp(5);
        parent.addView(wheel, lp);
        return wheel;
    }

    /**
     * Moves the selection into the range and refills the wheels from it.
     */
    private void refreshWheels() {
        // The order matters: month bounds depend on the clamped year, and day bounds on the
        // clamped month. Example in the default range: 2023-02-31 keeps 2023 and 02, and the day
        // becomes 28. If the end year is before the start year, the years reduce to the start year
        // alone.
        mSelectedYear = clamp(mSelectedYear, mStartYear, Math.max(mStartYear, mEndYear));
        mSelectedMonth = clamp(mSelectedMonth, firstMonth(mSelectedYear), lastMonth(mSelectedYear));
        mSelectedDay = clamp(mSelectedDay, firstDay(mSelectedYear, mSelectedMonth),
                lastDay(mSelectedYear, mSelectedMonth));
        if (mYearWheel == null) {
            return;
        }
        List<String> years = new ArrayList<>();
        for (int year = mStartYear; year <= Math.max(mStartYear, mEndYear); year++) {
            years.add(formatYear(year));
        }
        // A wheel's index is the value minus its first bound; after the clamps above it always
        // falls inside the list just built.
        mYearWheel.setItems(years, mSelectedYear - mStartYear);

        List<String> months = new ArrayList<>();
        for (int month = firstMonth(mSelectedYear); month <= lastMonth(mSelectedYear); month++) {
            months.add(formatTwoDigits(month));
        }
        mMonthWheel.setItems(months, mSelectedMonth - firstMonth(mSelectedYear));

        List<String> days = new ArrayList<>();
        for (int day = firstDay(mSelectedYear, mSelectedMonth); day <= lastDay(mSelectedYear, mSelectedMonth); day++) {
            days.add(formatTwoDigits(day));
        }
        mDayWheel.setItems(days, mSelectedDay - firstDay(mSelectedYear, mSelectedMonth));
    }

    private int firstMonth(int year) {
        // The start month applies only in the start year, and values outside 1..12 are forced into
        // that range.
        return year == mStartYear ? clamp(mStartMonth, 1, 12) : 1;
    }

    private int lastMonth(int year) {
        // Never below firstMonth, so an end month earlier than the start month in the same year
        // still gives a one-month list.
        return year == mEndYear ? Math.max(firstMonth(year), clamp(mEndMonth, 1, 12)) : 12;
    }

    private int firstDay(int year, int month) {
        int daysInMonth = daysInMonth(year, month);
        // Only the start year and month begin on mStartDay, clamped to the month's length; for
        // example, a start day of 31 in a 30-day month becomes 30.
        return year == mStartYear && month == mStartMonth ? clamp(mStartDay, 1, daysInMonth) : 1;
    }

    private int lastDay(int year, int month) {
        int daysInMonth = daysInMonth(year, month);
        int last = year == mEndYear && month == mEndMonth ? clamp(mEndDay, 1, daysInMonth) : daysInMonth;
        // Like lastMonth, never below firstDay, so every day list has at least one entry.
        return Math.max(firstDay(year, month), last);
    }

    private static int daysInMonth(int year, int month) {
        // clear drops the current time before the first of the month is set; getActualMaximum then
        // follows leap years, so February 2024 gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int clamp(int value, int min, int max) {
        // When min is greater than max, the result is min.
        return Math.max(min, Math.min(max, value));
    }

    private static String formatYear(int year) {
        // Locale.US keeps ASCII digits whatever the device locale; %04d pads with zeros, so 995
        // becomes "0995".
        return String.format(Locale.US, "%04d", year);
    }

    private static String formatTwoDigits(int value) {
        // Pads to two digits: 7 becomes "07".
        return String.format(Locale.US, "%02d", value);
    }
}
