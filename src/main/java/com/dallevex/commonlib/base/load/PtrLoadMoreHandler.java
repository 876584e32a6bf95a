/*
 * Adapts the load-more listener to a pull-to-refresh frame, so a pull and the timed auto-refresh
 * share one path. checkCanDoRefresh hands the decision to
 * PtrDefaultHandler.checkContentCanBePulledDown, onRefreshBegin calls refresh, which calls
 * loadMore(true) on the presenter if it is still valid, and onPreRefresh does nothing.
 */
package com.dallevex.commonlib.base.load;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.dallevex.commonlib.base.mvp.IBaseLoadPresenter;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrHandler;

public class PtrLoadMoreHandler<P extends IBaseLoadPresenter> extends LoadMoreListenerImpl<P> implements PtrHandler {

    public PtrLoadMoreHandler(@NonNull Activity context, P presenter) {
        super(context,presenter);
    }

    public PtrLoadMoreHandler(@NonNull Activity context, float factor, P presenter) {
        super(context, factor,presenter);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onPreRefresh() {
    }
}
