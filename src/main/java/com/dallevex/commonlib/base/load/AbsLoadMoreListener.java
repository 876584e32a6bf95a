/*
 * Scroll listener for both RecyclerView and AbsListView. It calls loadNextData once the last
 * visible position reaches a fraction of the item count, and it runs a timed auto-refresh loop.
 * The loop lives in AutoRefreshHandler: when scrolling goes idle, or on onResume, a delayed
 * message is posted every getInternal() milliseconds, and any scroll movement or onPause removes
 * it. The handler reads mIsScrolling so a refresh never fires mid-scroll. onResume also refreshes
 * at once if the pause lasted longer than the interval.
 */
package com.dallevex.commonlib.base.load;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.AbsListView;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public abstract class AbsLoadMoreListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {

    /**
     * The share of the item count that must be scrolled through before the next page is requested.
     * With 2/3 and 30 items, loading starts once position 20 is visible.
     */
    public static final float DEFAULT_FACTOR = 2.0f / 3.0f;

    private float mFactor = DEFAULT_FACTOR;
    private boolean mIsScrolling = false;
    private int mInternal;
    private boolean mIsEnableAutoRefresh;
    private Activity mActivity;
    private AutoRefreshHandler mHandler;
    private long mPauseTime;

    public AbsLoadMoreListener(@NonNull Activity context) {
        this(context, DEFAULT_FACTOR);
    }

    public AbsLoadMoreListener(@NonNull Activity context, float factor) {
        mHandler = new AutoRefreshHandler(context, this);
        mActivity = context;
        mFactor = factor;
        // A factor below 0 or above 1 falls back to the default, so passing 1.5 gives 2/3.
        if (mFactor < 0 || mFactor > 1) {
            mFactor = DEFAULT_FACTOR;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every state other than idle counts as scrolling, including fling, so the auto-refresh
        // stays paused until the list settles.
        mIsScrolling = (scrollState != SCROLL_STATE_IDLE);
        refreshOpts(scrollState);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        mIsScrolling = (scrollState != SCROLL_STATE_IDLE);
        refreshOpts(scrollState);
        handleScrollStateChange(recyclerView, scrollState);
    }

    protected abstract void handleScrollStateChange(RecyclerView recyclerView, int scrollState);

    public boolean isEnableAutoRefresh() {
        return mIsEnableAutoRefresh;
    }

    public void setEnableAutoRefresh(boolean enableAutoRefresh) {
        mIsEnableAutoRefresh = enableAutoRefresh;
        if (!enableAutoRefresh) {
            cancelSchedule();
        }
    }

    /**
     * The auto-refresh period in milliseconds. Every scheduling path checks that it is positive,
     * so zero or a negative value means no timed refresh is ever posted.
     */
    protected int getInternal() {
        return mInternal;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int count = layoutManager.getItemCount();
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid returns one last position per span. Sorting and taking the last
            // element gives the largest: spans at {11, 9} give 11.
            final int[] positions = ((StaggeredGridLayoutManager) layoutManager)
                    .findLastVisibleItemPositions(null);
            Arrays.sort(positions);
            pos = positions[positions.length - 1];
        }

        // An empty adapter, or a layout manager of another type (which leaves pos at 0), must not
        // trigger loading, so zero items returns early.
        if (count <= 0) {
            return;
        }
        // Example: 30 items at factor 2/3 gives round(20.0) = 20, so positions 0 to 19 return
        // here. From 20 on, every scroll callback calls loadNextData again, so implementations
        // must cope with repeated calls.
        if (pos < Math.round(count * mFactor)) {
            return;
        }

        //需要考虑数据源为null的情况，这种响应外部接口处理(或者外部直接暴露出来的setData方法时，检查不能为null)
        loadNextData();
    }

    private void refreshOpts(int scrollState) {
        //当将要停止 or 当 scrollState停止
        if (scrollState == SCROLL_STATE_IDLE) {
            scheduleAutoRefresh();
        } else {
            cancelSchedule();
        }
    }

    /**
     * 生命周期的 onResume响应时，调用
     */
    public void onResume() {
        // mPauseTime > 0 means onPause has run at least once. Example: with an interval of 30000,
        // paused at 100000 and resumed at 140000, 40000 has passed, which exceeds 30000, so
        // refresh runs right away.
        if (isEnableAutoRefresh() && mPauseTime > 0) {
            int internal = getInternal();
            if (SystemClock.elapsedRealtime() - mPauseTime > internal && internal > 0) {
                refresh();
            }
        }
        scheduleAutoRefresh();
    }

    /**
     * 生命周期的 onPause 调用时，调用
     */
    public void onPause() {
        // The elapsed-realtime clock keeps counting through deep sleep and is not changed when the
        // wall clock is set, so the pause length measured in onResume stays correct.
        mPauseTime = SystemClock.elapsedRealtime();
        cancelSchedule();
    }

    public void scheduleAutoRefresh() {
        if (mIsEnableAutoRefresh) mHandler.startSchedule();
    }

    public void cancelSchedule() {
        mHandler.cancelSchedule();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int count = totalItemCount;
        // Header and footer rows are removed only for the emptiness check; the threshold below
        // still uses totalItemCount. Example: 12 rows with 1 header and 1 footer gives count 10,
        // and the threshold is round(12 × 2/3) = 8, so a first visible row of 3 with 5 visible (3
        // + 5 = 8) loads.
        if (view instanceof ListView) {
            count = totalItemCount - ((ListView) view).getHeaderViewsCount() - ((ListView) view).getFooterViewsCount();
        }
        if (count <= 0) {
            return;
        }
        if (firstVisibleItem + visibleItemCount < Math.round(totalItemCount * mFactor)) {
            return;
        }
        loadNextData();
    }

    protected abstract void loadNextData();

    protected abstract void refresh();

    /**
     * Both references are weak, so a pending delayed message keeps neither the activity nor the
     * listener from being collected. The no-argument Handler constructor binds to the creating
     * thread's Looper, so the listener must be built on a thread that has one.
     */
    public static class AutoRefreshHandler extends Handler {

        static final int AUTO_REFRESH_MSG = 0;

        private WeakReference<Activity> mReference;
        private WeakReference<AbsLoadMoreListener> mListernerWeakReference;

        AutoRefreshHandler(Activity context, AbsLoadMoreListener onScrollListener) {
            mReference = new WeakReference<>(context);
            mListernerWeakReference = new WeakReference<>(onScrollListener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is gone or finishing are dropped, and
            // because nothing is rescheduled in that case the loop ends.
            Activity context = mReference.get();
            if (context == null || context.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case AUTO_REFRESH_MSG:
                    // The next tick is posted before refreshing, which keeps the loop periodic. If
                    // scrolling is under way, startSchedule posts nothing, and the loop resumes
                    // from refreshOpts when the list goes idle.
                    startSchedule();
                    AbsLoadMoreListener autoRefreshOnListener = mListernerWeakReference.get();
                    if (autoRefreshOnListener != null && !autoRefreshOnListener.mIsScrolling) {
                        autoRefreshOnListener.refresh();
                    }
                    break;
            }

        }

        void startSchedule() {
            // Removing any queued message first ensures at most one auto-refresh message is
            // pending, however often the schedule is started.
            cancelSchedule();
            AbsLoadMoreListener autoRefreshOnListener = mListernerWeakReference.get();
            if (autoRefreshOnListener == null || autoRefreshOnListener.mIsScrolling) {
                return;
            }
            int internal = autoRefreshOnListener.getInternal();
            if (internal > 0) {
                sendEmptyMessageDelayed(AUTO_REFRESH_MSG, internal);
            }
        }

        void cancelSchedule() {
            removeMessages(AUTO_REFRESH_MSG);
        }
    }
}
