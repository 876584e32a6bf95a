/*
 * Turns the adapter's entities into one flat list of rows, each group being a title row followed
 * by its content rows, and shows that list in a RecyclerView through a private adapter. It also
 * draws a letter bar on the right and pins the current group's title at the top. When the public
 * adapter's setDatas runs, the registered observer calls rebuildRows. That method sorts the data
 * with ChineseSortUtil, refills mRows, notifies the inner adapter, resets the bar's letters and
 * schedules a sticky update. Scrolling refreshes the pinned title, and touching the bar scrolls to
 * the first row of a letter's group. Every part reads mRows, so its positions are the
 * RecyclerView's adapter positions.
 */
package com.dallevex.commonlib.widget.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.commonlib.widget.indexablerv.database.DataObserver;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An address-book list: a RecyclerView of the adapter's entities grouped under index letters,
 * the current group's title pinned at the top, and an index bar on the right. Touching the bar
 * jumps to a letter's group and shows the letter large in the middle (the overlay).
 */
public class IndexableLayout extends FrameLayout {

    /**
     * These values are both the RecyclerView view types and Row.type, so getItemViewType can
     * return a row's type unchanged.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    /**
     * Bar letters when mShowAllLetter is true; touching a letter that has no group does nothing,
     * because findTitlePosition returns -1.
     */
    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private TextView mOverlay;
    /**
     * Kept separately because updateSticky and scrollToLetter only do their full work with a
     * LinearLayoutManager.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private IndexableAdapter mAdapter;
    /**
     * The adapter the RecyclerView actually sees: it reads mRows and passes view creation and
     * binding to mAdapter.
     */
    private final RealAdapter mRealAdapter = new RealAdapter();
    private final List<Row> mRows = new ArrayList<>();
    private boolean mShowAllLetter = true;

    /**
     * The pinned title view, created lazily by updateSticky from the current adapter's title
     * holder.
     */
    private RecyclerView.ViewHolder mStickyHolder;
    /**
     * Title last bound to the pinned holder, so it is only rebound when the group changes; null
     * forces a rebind.
     */
    private String mStickyTitle;

    /**
     * Registered only on the current adapter, so setDatas on it rebuilds the rows.
     */
    private final DataObserver mDataObserver = new DataObserver() {
        @Override
        public void onChanged() {
            rebuildRows();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Added first so the index bar, the pinned title and the overlay, all added later, draw
        // above the list.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll step works out the pinned title and how far the next title pushes
                // it up again.
                updateSticky();
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mLayoutManager == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Unhooks the previous adapter so its later setDatas calls no longer rebuild this layout's
        // rows.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mDataObserver);
        // The pinned holder came from the old adapter's onCreateTitleViewHolder, so it is removed
        // and made again from the new one.
        if (mStickyHolder != null) {
            removeView(mStickyHolder.itemView);
            mStickyHolder = null;
        }
        mRecyclerView.setAdapter(mRealAdapter);
        // Builds rows at once from whatever the new adapter already holds, which may be null and
        // then gives an empty list.
        rebuildRows();
    }

    /**
     * true: the bar lists every letter A-Z and #; false: only the letters the data has.
     */
    public void showAllLetter(boolean show) {
        mShowAllLetter = show;
        mIndexBar.setLetters(currentLetters());
    }

    /**
     * Shows the letter chosen on the index bar in a round badge of the given colour in the
     * middle of the list.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        // The badge is built only once; later calls just replace its background colour. It stays
        // GONE until the bar is touched.
        if (mOverlay == null) {
            mOverlay = new TextView(getContext());
            mOverlay.setTextColor(Color.WHITE);
            mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            mOverlay.setGravity(Gravity.CENTER);
            mOverlay.setVisibility(GONE);
            addView(mOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        mOverlay.setBackground(background);
    }

    // ----------------------------------------------------------------- rows

    @SuppressWarnings("unchecked")
    private void rebuildRows() {
        mRows.clear();
        List<IndexableEntity> datas = mAdapter == null ? null : mAdapter.getItems();
        if (datas != null) {
            // Keyed by instance, not equals, so equal but distinct entities keep their own
            // positions. If one instance is listed twice, both rows get its first position.
            Map<IndexableEntity, Integer> original = new IdentityHashMap<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) != null && !original.containsKey(datas.get(i))) {
                    original.put(datas.get(i), i);
                }
            }
            String lastIndex = null;
            // transform drops null entries and orders the rest by group letter, with the # group
            // last. For data [b, a], where a indexes under A and b under B, original is {b=0, a=1}
            // and the rows become title A, a(1), title B, b(0).
            for (IndexableEntity entity : ChineseSortUtil.transform(datas)) {
                String index = ChineseSortUtil.getIndexLetter(entity.getFieldIndexBy());
                // lastIndex starts as null, so the first entity always opens a title, and each
                // later letter change opens the next one.
                if (!index.equals(lastIndex)) {
                    mRows.add(new Row(TYPE_TITLE, index, null, -1));
                    lastIndex = index;
                }
                Integer position = original.get(entity);
                mRows.add(new Row(TYPE_CONTENT, index, entity, position == null ? -1 : position));
            }
        }
        mRealAdapter.notifyDataSetChanged();
        mIndexBar.setLetters(currentLetters());
        // Forces the posted updateSticky to bind the pinned title again. post waits until the
        // RecyclerView has laid out the new rows, so findFirstVisibleItemPosition reports them.
        mStickyTitle = null;
        post(new Runnable() {
            @Override
            public void run() {
                updateSticky();
            }
        });
    }

    private List<String> currentLetters() {
        List<String> letters = new ArrayList<>();
        if (mShowAllLetter) {
            for (int i = 0; i < ALL_LETTERS.length(); i++) {
                letters.add(String.valueOf(ALL_LETTERS.charAt(i)));
            }
        } else {
            // Titles come in sorted row order, so the bar shows only the letters that exist, with
            // # last when present.
            for (Row row : mRows) {
                if (row.type == TYPE_TITLE) {
                    letters.add(row.index);
                }
            }
        }
        return letters;
    }

    /**
     * Returns the first title row with that letter, or -1 when the data has no such group.
     */
    private int findTitlePosition(String letter) {
        for (int i = 0; i < mRows.size(); i++) {
            Row row = mRows.get(i);
            if (row.type == TYPE_TITLE && row.index.equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToLetter(String letter) {
        int position = findTitlePosition(letter);
        if (position < 0) {
            return;
        }
        // Puts the title at the very top edge; plain scrollToPosition only scrolls until the row
        // is somewhere on screen.
        if (mLayoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * Pins the title of the group at the top of the list; the next group's title pushes it up as
     * it arrives.
     */
    @SuppressWarnings("unchecked")
    private void updateSticky() {
        // The pinned title needs rows and a LinearLayoutManager to find the first visible row;
        // otherwise any existing one is hidden.
        if (mAdapter == null || !(mLayoutManager instanceof LinearLayoutManager) || mRows.isEmpty()) {
            if (mStickyHolder != null) {
                mStickyHolder.itemView.setVisibility(INVISIBLE);
            }
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mLayoutManager;
        int first = manager.findFirstVisibleItemPosition();
        // -1 means nothing is laid out yet; the call posted from rebuildRows tries again after
        // layout.
        if (first < 0 || first >= mRows.size()) {
            return;
        }
        if (mStickyHolder == null) {
            mStickyHolder = mAdapter.onCreateTitleViewHolder(this);
            // Inserted just before the index bar in child order, so the bar and an overlay added
            // later still draw over it.
            addView(mStickyHolder.itemView, indexOfChild(mIndexBar),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        View sticky = mStickyHolder.itemView;
        sticky.setVisibility(VISIBLE);
        // Content rows carry their group letter too, so the first visible row names the group even
        // when its title has scrolled off.
        String title = mRows.get(first).index;
        if (!title.equals(mStickyTitle)) {
            mStickyTitle = title;
            mAdapter.onBindTitleViewHolder(mStickyHolder, true, title);
        }
        float translation = 0;
        int next = first + 1;
        if (next < mRows.size() && mRows.get(next).type == TYPE_TITLE) {
            View nextView = manager.findViewByPosition(next);
            // Pushes the pinned title up as the next title reaches it. With a sticky height of 40
            // and the next title's top at 25, translation is -15; with that top at 40 or more it
            // stays 0.
            if (nextView != null && nextView.getTop() < sticky.getHeight()) {
                translation = nextView.getTop() - sticky.getHeight();
            }
        }
        sticky.setTranslationY(translation);
    }

    /**
     * Title rows have null data and an originalPosition of -1; content rows hold the entity and
     * its index in the list given to setDatas.
     */
    private static class Row {
        final int type;
        final String index;
        final IndexableEntity data;
        final int originalPosition;

        Row(int type, String index, IndexableEntity data, int originalPosition) {
            this.type = type;
            this.index = index;
            this.data = data;
            this.originalPosition = originalPosition;
        }
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Title holders get no click listener, so only content rows report clicks.
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    // The position is read at click time so it matches the current rows. It can be
                    // -1 while the rows change, which the check below filters out.
                    int position = holder.getAdapterPosition();
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                    if (listener != null && position >= 0 && position < mRows.size()) {
                        Row row = mRows.get(position);
                        listener.onItemClick(v, row.originalPosition, position, row.data);
                    }
                }
            });
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, false, row.index);
            } else {
                mAdapter.onBindContentViewHolder(holder, row.data);
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }

    /**
     * The letters down the right edge; a touch or drag picks the letter under the finger.
     */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mLetters = new ArrayList<>();
        private int mSelected = -1;

        IndexBar(Context context) {
            super(context);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setLetters(List<String> letters) {
            mLetters = letters;
            mSelected = -1;
            requestLayout();
            invalidate();
        }

        /**
         * Each letter gets a fixed 16dp slot whatever the bar's height; top centres the whole
         * column and goes negative when the letters are taller than the bar.
         */
        private float letterHeight() {
            return dp(16);
        }

        private float top() {
            return (getHeight() - letterHeight() * mLetters.size()) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float itemHeight = letterHeight();
            float top = top();
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // Centres each glyph in its slot: with a slot of 48, font top -30 and bottom 8, the
            // baseline sits 35 below the slot's top.
            float baselineOffset = (itemHeight - metrics.bottom - metrics.top) / 2f;
            for (int i = 0; i < mLetters.size(); i++) {
                mPaint.setColor(i == mSelected ? 0xFF44F2D3 : 0x80FFFFFF);
                canvas.drawText(mLetters.get(i), getWidth() / 2f, top + itemHeight * i + baselineOffset, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            // Maps the finger to a slot and clamps it, so touches above or below the column pick
            // the first or last letter. With top 100 and slot 48, y=220 gives slot 2.
            int index = (int) ((event.getY() - top()) / letterHeight());
            index = Math.max(0, Math.min(mLetters.size() - 1, index));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Scrolls and updates the overlay only when the finger enters a new slot, not
                    // on every move inside the same one.
                    if (index != mSelected) {
                        mSelected = index;
                        String letter = mLetters.get(index);
                        scrollToLetter(letter);
                        if (mOverlay != null) {
                            mOverlay.setText(letter);
                            mOverlay.setVisibility(VISIBLE);
                        }
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing or cancelling the gesture clears the highlight and hides the
                    // overlay.
                    mSelected = -1;
                    if (mOverlay != null) {
                        mOverlay.setVisibility(GONE);
                    }
                    invalidate();
                    return true;
            }
            // Other actions are still consumed, so the bar keeps receiving the gesture.
            return true;
        }
    }
}
