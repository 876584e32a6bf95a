package com.dallevex.commonlib.widget.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.commonlib.widget.indexablerv.database.DataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Data and item views of an {@link IndexableLayout}. The subclass makes and binds two kinds of
 * rows: a title row per index letter and a content row per entity; the layout groups and sorts
 * the entities given to {@link #setDatas(List)}.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the entity's position in the list given to setDatas
         * @param currentPosition  its row position in the shown list, titles counted
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private final List<DataObserver> mObservers = new ArrayList<>();
    private List<T> mDatas;
    private OnItemContentClickListener<T> mContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    /**
     * @param focusedTitle true for the title pinned at the top of the list, false for the titles
     *                     that scroll with the rows
     */
    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, boolean focusedTitle, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        mDatas = datas;
        for (DataObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    List<T> getItems() {
        return mDatas;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    void registerDataSetObserver(DataObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    void unregisterDataSetObserver(DataObserver observer) {
        mObservers.remove(observer);
    }
}
