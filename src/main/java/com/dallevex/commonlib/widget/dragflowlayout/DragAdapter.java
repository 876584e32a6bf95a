package com.dallevex.commonlib.widget.dragflowlayout;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Makes the item views of a {@link DragFlowLayout}: every item is inflated from
 * {@link #getItemLayoutId()}, bound to its data, and must give that data back from its view
 * (the layout keeps no other record of it).
 */
public abstract class DragAdapter<T> {

    public abstract int getItemLayoutId();

    public abstract void onBindData(View itemView, int position, T data);

    @NonNull
    public abstract T getData(View itemView);
}
