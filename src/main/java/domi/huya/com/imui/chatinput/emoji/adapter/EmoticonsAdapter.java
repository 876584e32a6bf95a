/*
 * Feeds the GridView of one emoticon page. The constructor uses the page's DelBtnStatus to fix the
 * number of cells and which one is the delete cell. getItem maps positions to emoticons. getView
 * reuses or builds a ViewHolder, sizes the cell to an even share of the grid height, clears any
 * old content and click state, then hands the cell to the display listener. Blank cells get no
 * bind call and stay empty.
 */
package domi.huya.com.imui.chatinput.emoji.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import domi.huya.com.imui.chatinput.emoji.data.EmoticonPageEntity;
import domi.huya.com.imui.chatinput.emoji.listener.EmoticonDisplayListener;

import java.util.List;

/**
 * Cells of one emoticon page: the page's emoticons plus, unless the page has DelBtnStatus.GONE,
 * one delete cell. The display listener fills every cell and sets its clicks.
 */
public class EmoticonsAdapter<T> extends BaseAdapter {

    /**
     * Side of the emoticon image in dp; the holder converts it to pixels and pads the cell by a
     * quarter of it above and below.
     */
    private static final int EMOTICON_SIZE_DP = 30;

    private final Context mContext;
    private final EmoticonPageEntity<T> mPageEntity;
    private final EmoticonDisplayListener<T> mDisplayListener;
    private final int mDelPosition;
    private final int mCount;

    public EmoticonsAdapter(Context context, EmoticonPageEntity<T> pageEntity, EmoticonDisplayListener<T> displayListener) {
        mContext = context;
        mPageEntity = pageEntity;
        mDisplayListener = displayListener;
        int size = pageEntity.getEmoticonList().size();
        // For a 3 by 7 page with 5 emoticons: FOLLOW puts the delete cell at 5 and shows 6 cells.
        // LAST puts it at 3 * 7 - 1 = 20 and shows 21 cells, with positions 5 to 19 blank. GONE
        // shows just the 5.
        switch (pageEntity.getDelBtnStatus()) {
            case FOLLOW:
                mDelPosition = size;
                mCount = size + 1;
                break;
            case LAST:
                mDelPosition = pageEntity.getLine() * pageEntity.getRow() - 1;
                mCount = mDelPosition + 1;
                break;
            default:
                mDelPosition = -1;
                mCount = size;
                break;
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    /**
     * @return the emoticon at the position, or null for the delete cell and the blank cells before
     * it
     */
    @Override
    public T getItem(int position) {
        List<T> list = mPageEntity.getEmoticonList();
        return position < list.size() && position != mDelPosition ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(mContext);
            convertView = viewHolder.rootView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The rows share the page's height once the grid has one.
        int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        // Before the first layout the height is 0, so the cell keeps the holder's wrap-content
        // height; after it, 300 px over 3 lines gives each cell 100 px. The line check avoids
        // dividing by zero.
        if (height > 0 && mPageEntity.getLine() > 0) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height / mPageEntity.getLine()));
        }
        boolean isDelBtn = position == mDelPosition;
        T item = getItem(position);
        // A recycled cell may still carry the picture and click handler of another position, so
        // both are cleared before binding; cells the listener skips stay blank and unclickable.
        viewHolder.iv_emoticon.setImageDrawable(null);
        viewHolder.rootView.setOnClickListener(null);
        viewHolder.rootView.setClickable(false);
        if (mDisplayListener != null && (item != null || isDelBtn)) {
            mDisplayListener.onBindView(position, parent, viewHolder, item, isDelBtn);
        }
        return convertView;
    }

    /**
     * rootView is the whole cell, ly_root its background and iv_emoticon the picture.
     */
    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;

        /**
         * For 30 dp at density 2, size is 30 * 2 + 0.5 = 60 px, and the padding is 15 px above and
         * below.
         */
        ViewHolder(Context context) {
            int size = (int) (EMOTICON_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
            ly_root = new LinearLayout(context);
            ly_root.setGravity(Gravity.CENTER);
            ly_root.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = size / 4;
            ly_root.setPadding(0, padding, 0, padding);
            iv_emoticon = new ImageView(context);
            iv_emoticon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ly_root.addView(iv_emoticon, new LinearLayout.LayoutParams(size, size));
            rootView = ly_root;
        }
    }
}
