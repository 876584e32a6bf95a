/*
 * Load-more listener that forwards its two triggers to a presenter held by weak reference:
 * reaching the scroll threshold calls loadMore(false) when hasNext is true, and a refresh calls
 * loadMore(true). Both calls are skipped when isInvalid reports the presenter or its view is gone,
 * so a listener that outlives its screen does nothing.
 */
package com.dallevex.commonlib.base.load;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.dallevex.commonlib.base.mvp.IBaseLoadPresenter;

import java.lang.ref.WeakReference;

public class LoadMoreListenerImpl<P extends IBaseLoadPresenter> extends AbsLoadMoreListener {
    /**
     * Weak, so the listener and its handler do not keep the presenter alive after the screen is
     * torn down.
     */
    private WeakReference<P> mReference;

    public LoadMoreListenerImpl(@NonNull Activity context, P presenter) {
        super(context);
        this.mReference = new WeakReference<>(presenter);
    }

    public LoadMoreListenerImpl(@NonNull Activity context, float factor, P presenter) {
        super(context, factor);
        this.mReference = new WeakReference<>(presenter);
    }


    @Override
    protected void handleScrollStateChange(RecyclerView recyclerView, int scrollState) {

    }

    @Override
    protected void loadNextData() {
        P presenter = mReference.get();
        if(!isInvalid() &&  presenter.hasNext()) presenter.loadMore(false);
    }

    @Override
    protected void refresh() {
        if(!isInvalid()) mReference.get().loadMore(true);
    }

    /**
     * Returns true when there is no reference, the presenter has been collected, the presenter has
     * no view, or the view itself reports it is invalid. The checks run in that order, so each
     * later call is made only on a non-null object.
     */
    public boolean isInvalid(){
        if(mReference == null) return true;
        P presenter = mReference.get();
        return presenter == null || presenter.getView() == null || presenter.getView().isInvalid();
    }
}
