package com.dallevex.commonlib.base.mvp;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter holding its view weakly between attachView and detachView. Subscriptions given to
 * addDisposable are disposed when the view detaches, so no result reaches a view that is gone;
 * getView() is null from then on.
 */
public class BasePresenter<V> {

    private WeakReference<V> mViewRef;
    private CompositeDisposable mDisposables;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
}
