/*
 * Popup that shows a vertical list of strings and reports which one was tapped. setList inflates
 * one row per string and tags it with its index; onClick reads that tag, calls the listener with
 * the index and dismisses the window. show sizes the window to 120dp wide and places it just below
 * the anchor, and returns without showing if no list was set.
 */
package com.dallevex.domi.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;

/**
 * 通用弹出框
 */
public class ListItemPopupWindow extends PopupWindow implements View.OnClickListener{
    private LayoutInflater inflater;
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 数据
     */
    private String [] mItemList;
    private View mContentView;
    private LinearLayout mContainer;

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public ListItemPopupWindow(Context ctx){
        super(ctx);
        this.mContext = ctx;
        inflater = LayoutInflater.from(mContext);
        attach(ctx);
    }

    private void attach(Context mContext) {
        mContentView = View.inflate(mContext, R.layout.view_list_pop_window_layout, null);
        mContainer = (LinearLayout) mContentView.findViewById(R.id.list_container);
        setContentView(mContentView);
        setOutsideTouchable(true);
        // The background drawable, together with setOutsideTouchable, lets touches outside the
        // window dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void setList(String [] itemList){
        mItemList = itemList;
        // Old rows are removed first, so calling setList again replaces the list instead of
        // appending to it.
        mContainer.removeAllViews();
        for (int i = 0; i < mItemList.length; i++) {
            View view = inflater.inflate(R.layout.view_list_pop_window_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mContainer.addView(view, params);
            TextView textView = (TextView) view.findViewById(R.id.view_list_item);
            textView.setText(mItemList[i]);
            // The tag holds the row index that onClick turns back into the position.
            view.setTag(i);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(String.valueOf(v.getTag()));
        if(mItemClickListener != null){
            mItemClickListener.onItemClick(v, position);
        }
        // The listener runs before dismiss, so the window is still showing while it handles the
        // tap.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mItemClickListener = listener;
    }

    public void show(View anchor){
        if(mItemList == null || mItemList.length <= 0){
            return;
        }

        int width = DensityUtil.dip2px(mContext, 120);
        setWidth(width);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        //获取anchor位置
        int[] offset = new int[2];
        anchor.getLocationInWindow(offset);
        // x aligns the popup's right edge with the anchor's right edge, then shifts it 8dp right;
        // y is the anchor's bottom. Example at density 1 with the anchor at x=300 and 100px wide:
        // 300 - (120 - 100) + 8 = 288.
        showAtLocation(anchor, Gravity.TOP|Gravity.LEFT, offset[0] - (width - anchor.getWidth())+DensityUtil.dip2px(mContext, 8), offset[1]+anchor.getHeight());
    }

}
