/*
 * Item decoration that pads only the two ends of a list using a LinearLayoutManager; items in
 * between get no offset, and other layout managers get only the base offsets.
 */
package com.dallevex.domi.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PaddingDecorator extends RecyclerView.ItemDecoration{

    private int mPaddingBtm = 0;

    private int mPaddingTop = 0;

    public PaddingDecorator(int paddingBtm, int paddingTop){
        mPaddingBtm = paddingBtm;
        mPaddingTop = paddingTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if(layoutManager != null){
            if(layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                setLinearOffset(linearLayoutManager.getOrientation(), linearLayoutManager.getReverseLayout(), outRect, position, itemCount);
            }
        }
    }

    /**
     * Horizontal lists put mPaddingTop left of the first item and mPaddingBtm right of the last,
     * ignoring reverse layout. Vertical lists put mPaddingTop above the visually first item and
     * mPaddingBtm below the visually last one; with reverse layout position 0 is drawn at the
     * bottom, so the two are swapped. A single-item list takes only the position 0 branch.
     */
    private void setLinearOffset(int orientation, boolean isReverse, Rect outRect, int position, int itemCount) {
        if(orientation == OrientationHelper.HORIZONTAL){
            if(position == 0){
                outRect.set(mPaddingTop, 0, 0, 0);
            }else if(position == itemCount - 1){
                outRect.set(0, 0, mPaddingBtm, 0);
            }else{
                outRect.set(0, 0, 0, 0);
            }
        }else{
            // Cleared first so that items at neither end get no offset.
            outRect.set(0, 0, 0, 0);
            if(position == 0){
                if(isReverse){
                    outRect.set(0, 0, 0, mPaddingBtm);
                }else{
                    outRect.set(0, mPaddingTop, 0, 0);
                }
            } else if(position == itemCount - 1){
                if(isReverse){
                    outRect.set(0, mPaddingTop, 0, 0);
                }else{
                    outRect.set(0, 0, 0, mPaddingBtm);
                }
            }
        }
    }
}
