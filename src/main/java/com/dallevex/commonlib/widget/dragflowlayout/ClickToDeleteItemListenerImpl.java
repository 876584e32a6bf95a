package com.dallevex.commonlib.widget.dragflowlayout;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item click listener for items with a delete button: a tap on the visible child with the given
 * id counts as a delete, any other tap on the item as an item click.
 */
public class ClickToDeleteItemListenerImpl implements DragFlowLayout.OnItemClickListener {

    private final int mDeleteViewId;

    public ClickToDeleteItemListenerImpl(int deleteViewId) {
        mDeleteViewId = deleteViewId;
    }

    @Override
    public boolean performClick(DragFlowLayout dragFlowLayout, View clickedView, MotionEvent event, int dragState) {
        Object data = dragFlowLayout.getDragAdapter() == null ? null : dragFlowLayout.getDragAdapter().getData(clickedView);
        View deleteView = clickedView.findViewById(mDeleteViewId);
        if (deleteView != null && deleteView.getVisibility() == View.VISIBLE) {
            Rect rect = new Rect();
            deleteView.getGlobalVisibleRect(rect);
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                onDeleteClicked(dragFlowLayout, clickedView, data);
                return true;
            }
        }
        onItemClicked(dragFlowLayout, clickedView, data);
        return true;
    }

    /**
     * A tap on the item outside its delete button.
     */
    protected void onItemClicked(DragFlowLayout dragFlowLayout, View view, Object data) {
    }

    /**
     * A tap on the delete button; by default the item goes away.
     */
    protected void onDeleteClicked(DragFlowLayout dragFlowLayout, View view, Object data) {
        dragFlowLayout.getDragItemManager().removeItem(data);
    }
}
