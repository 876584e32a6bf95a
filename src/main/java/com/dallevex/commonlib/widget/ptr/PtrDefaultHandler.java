package com.dallevex.commonlib.widget.ptr;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

/**
 * Default implement for PtrHandler, with default util methods {@link #canChildScrollUp(View)} and
 * {@link #checkContentCanBePulledDown(PtrFrameLayout, View, View)}.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public void onPreRefresh() {

    }
    /**
     * Default implement for check can perform pull to refresh
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, final View content, final View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Check if the child view can still scroll up, i.e. is not scrolled to its top.
     */
    public static boolean canChildScrollUp(View view) {
        // Below API 14 each view type is checked by hand; from 14 on, ViewCompat asks the view
        // itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // A list can scroll up if it is past the first item, or if its first child sits
                // above the top padding.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else if(view instanceof RecyclerView) {
               final RecyclerView absListView = (RecyclerView) view;
                // An empty RecyclerView counts as being at its top.
                if(absListView.getChildCount() <=0 ) return false;
                if(absListView.getChildPosition(absListView.getChildAt(0)) == 0)
                {
                    final View childView = absListView.getChildAt(0);
                    final int top = childView.getTop();
                    if(top < 0) return true;
                    // The first item counts as at the top while its top lies within a tenth of its
                    // height. For example, a 200 px child with top 0 to 20 cannot scroll up, but
                    // with top 25 it can.
                    return top <= childView.getHeight()/10 ? false : true;
                }
                else
                    return true;
            }
            else {
                return view.getScrollY() > 0;
            }
        } else {
            // -1 checks scrolling toward the top.
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

    /**
     * Default implement for check can perform pull to refresh
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the content cannot scroll further up; frame and header are
        // not used.
        return !canChildScrollUp(content);
    }
}
