/*
 * Pages one room's messages out of the local database, 20 at a time, on the schedulers from
 * RxThreadComposeUtil. Each entity is wrapped in a VideoMsgExtend for the view. refresh loads the
 * first page and stores the last item's msgId in startMsgId, and loadMore then queries from that
 * cursor. isLoading allows one query at a time. mIsInited and mHasMore keep loadMore idle until a
 * refresh has succeeded and after a short page. Both queries read videoRoomId when they run, so it
 * should be set before refresh. Every subscription goes into one CompositeDisposable, which
 * release disposes.
 */
package com.dallevex.domi.module.videocall.mvp;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.dao.VideoMsgDao;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.module.videocall.entity.VideoMsgExtend;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VideoMsgPresenter implements VideoMsgContract.IVideoMsgPresenter {

    private static final String TAG = "VideoMsgPresenter";
    private VideoMsgContract.IVideoMsgView mView;
    private CompositeDisposable mCompositeDisposable;
    private long videoRoomId;
    /**
     * A page shorter than this ends paging.
     */
    private int pageSize = 20;

    /**
     * msgId of the last message in the latest page; it is the cursor passed to the next loadMore
     * query.
     */
    private long startMsgId;
    /**
     * Written on the callback thread and read by callers, hence volatile.
     */
    private volatile boolean isLoading;
    private boolean mHasMore = true;
    /**
     * Stays false until a refresh succeeds; while false, refresh shows the loading view and
     * loadMore only stops the refresh view.
     */
    private volatile boolean mIsInited;

    public VideoMsgPresenter(VideoMsgContract.IVideoMsgView mView) {
        this.mView = mView;
        this.mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void setVideoRoomId(long videoRoomId) {
        this.videoRoomId = videoRoomId;
    }

    @Override
    public void refresh() {
        if (isLoading) {
            return;
        }

        if (mView == null || mView.isInvalid()) {
            return;
        }

        isLoading = true;
        // The loading view appears only before the first successful load, so later refreshes keep
        // the current list on screen.
        if (!mIsInited) {
            mView.showLoading();
        }
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<VideoMsgExtend>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoMsgExtend>> emitter) throws Exception {
                VideoMsgDao videoMsgDao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).videoMsgDao();
                List<VideoMsgEntity> msgList = videoMsgDao.getMsgList(videoRoomId, pageSize);
                emitter.onNext(convertMsgEntity(msgList));
                emitter.onComplete();
            }
        }).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<List<VideoMsgExtend>>() {
                    @Override
                    public void accept(List<VideoMsgExtend> list) throws Exception {
                        KLog.debug(TAG, "LOAD msg FROM DB size: " + (list == null ? "0" : list.size()));
                        // Flags are reset before the view check so that a detached view cannot
                        // leave the presenter stuck in loading.
                        isLoading = false;
                        // A refresh restarts paging, so the end-of-list flag is cleared first.
                        mHasMore = true;
                        mIsInited = true;
                        if (mView == null || mView.isInvalid()) {
                            return;
                        }
                        // For example, 20 rows keep mHasMore true, while 13 rows set it false.
                        if (list.size() < pageSize) {
                            mHasMore = false;
                        }
                        if (list.isEmpty()) {
                            mView.showEmptyView();
                        } else {
                            // The cursor is whatever row the DAO returned last.
                            startMsgId = list.get(list.size() - 1).msgEntity.msgId;
                            mView.showNormalView();
                            mView.showMsgList(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.debug(TAG, " LOAD msg FROM DB Fail: " + throwable.getMessage());
                        isLoading = false;
                        if (mView == null || mView.isInvalid()) {
                            return;
                        }
                        // A failed refresh shows the empty view and leaves mIsInited unchanged, so
                        // loadMore stays blocked.
                        mView.showEmptyView();
                    }
                }));
    }

    @Override
    public void loadMore() {

        if (mView == null || mView.isInvalid()) {
            return;
        }

        if (isLoading) {
            return;
        }

        // Stops the pull indicator even when no query runs, so the view does not keep spinning.
        if (!mHasMore || !mIsInited) {
            mView.stopRefreshView();
            return;
        }

        isLoading = true;
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<VideoMsgExtend>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoMsgExtend>> emitter) throws Exception {
                VideoMsgDao videoMsgDao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).videoMsgDao();
                // Uses the stored cursor to fetch the page that follows the previous one.
                List<VideoMsgEntity> msgList = videoMsgDao.getMsgList(videoRoomId, startMsgId, pageSize);
                emitter.onNext(convertMsgEntity(msgList));
                emitter.onComplete();
            }
        }).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<List<VideoMsgExtend>>() {
                    @Override
                    public void accept(List<VideoMsgExtend> list) throws Exception {

                        isLoading = false;
                        mIsInited = true;
                        if (mView == null || mView.isInvalid()) {
                            return;
                        }
                        KLog.debug(TAG, " LOAD more FROM DB " + list.size());
                        mView.stopRefreshView();
                        mView.showNormalView();
                        // For example, 7 rows end paging and later loadMore calls return at the
                        // mHasMore check.
                        if (list.size() < pageSize) {
                            mHasMore = false;
                        }
                        // An empty page keeps the old cursor; mHasMore is already false because 0
                        // is less than 20.
                        if (!list.isEmpty()) {
                            startMsgId = list.get(list.size() - 1).msgEntity.msgId;
                        }
                        // Called even with an empty list, after the refresh view has been stopped.
                        mView.addMsgList(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        KLog.debug(TAG, " LOAD msg FROM DB Fail: " + throwable.getMessage());
                        isLoading = false;
                        if (mView == null || mView.isInvalid()) {
                            return;
                        }
                        mView.stopRefreshView();
                    }
                }));

    }

    /**
     * Never returns null: a null DAO result gives an empty list, so callers can call size() and
     * isEmpty() safely.
     */
    private List<VideoMsgExtend> convertMsgEntity(List<VideoMsgEntity> msgList) {

        List<VideoMsgExtend> videoMsgEntities = new ArrayList<>();
        if(msgList != null ){
            for (VideoMsgEntity msgEntity : msgList) {
                videoMsgEntities.add(new VideoMsgExtend(msgEntity));
            }
        }
        return videoMsgEntities;
    }

    @Override
    public VideoMsgContract.IVideoMsgView getView() {
        return mView;
    }

    @Override
    public void release() {
        // Disposing cancels pending queries so their callbacks no longer reach the view. RxJava
        // disposes at once any subscription added to a disposed composite, so calls to refresh or
        // loadMore after release deliver nothing.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
