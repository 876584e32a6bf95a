/*
 * Pages a room's video messages out of the local Room database for the message-list view. refresh
 * reads the first page, records the id of its last message in startMsgId and resets paging;
 * loadMore then reads the next page from that id and appends it. Each read is wrapped in an
 * Observable composed with RxThreadComposeUtil.applySchedulers, and its callbacks clear isLoading
 * before they touch the view. setVideoRoomId has to be called before either load, and release
 * disposes every pending subscription.
 */
package com.dallevex.domi.module.videogame.mvp;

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
    private CompositeDisposable mCompositeDisposable;
    private VideoMsgContract.IVideoMsgView mView;

    /**
     * Rows per page; a page shorter than this means no more rows remain, so a page of 13 rows sets
     * mHasMore to false.
     */
    private int pageSize = 20;

    /**
     * Message id of the last row of the latest loaded page; loadMore passes it to the DAO as the
     * cursor for the next page.
     */
    private long startMsgId;
    private long videoRoomId;

    /**
     * mIsInited becomes true after the first successful load; until then refresh shows the loading
     * view and loadMore will not run.
     */
    private volatile boolean mIsInited;
    /**
     * Keeps a second load from starting while one is in flight; it is set before subscribing and
     * cleared in both the success and the error callbacks.
     */
    private volatile boolean isLoading;
    private boolean mHasMore = true;

    public VideoMsgPresenter(VideoMsgContract.IVideoMsgView view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void setVideoRoomId(long videoRoomId) {
        this.videoRoomId = videoRoomId;
    }

    @Override
    public void refresh() {
        // Checked before the view, so a refresh that arrives during any load is dropped.
        if (isLoading) return;
        if (mView == null || mView.isInvalid()) return;
        isLoading = true;
        if (!mIsInited) {
            mView.showLoading();
        }
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<VideoMsgExtend>>() {

            @Override
            public void subscribe(ObservableEmitter<List<VideoMsgExtend>> emitter) throws Exception {
                VideoMsgDao dao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).videoMsgDao();
                emitter.onNext(convertMsgEntity(dao.getMsgList(videoRoomId, pageSize)));
                emitter.onComplete();
            }
        }).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<List<VideoMsgExtend>>() {

                    @Override
                    public void accept(List<VideoMsgExtend> list) throws Exception {
                        KLog.debug(TAG, "LOAD msg FROM DB size: " + (list==null?"0":list.size()));
                        isLoading = false;
                        // A refresh restarts paging, so more pages are assumed until the size
                        // check below says otherwise.
                        mHasMore = true;
                        mIsInited = true;
                        if (mView == null || mView.isInvalid()) return;
                        if (list.size() < pageSize) {
                            mHasMore = false;
                        }
                        if (list.isEmpty()) {
                            mView.showEmptyView();
                        } else {
                            // The cursor is updated only for a non-empty page, so an empty result
                            // keeps the previous startMsgId.
                            startMsgId = list.get(list.size() - 1).msgEntity.msgId;
                            mView.showMsgList(list);
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.debug(TAG, " LOAD msg FROM DB Fail: " + throwable.getMessage());
                        isLoading = false;
                        if (mView == null || mView.isInvalid()) return;
                        mView.showErrorView();
                    }
                }));
    }


    @Override
    public void loadMore() {
        if (mView == null || mView.isInvalid()) return;
        if (isLoading) return;
        // Without a first page there is no cursor, and without more rows there is nothing to
        // fetch; in either case the pull indicator is stopped.
        if (!mHasMore || !mIsInited) {
            mView.stopRefreshView();
            return;
        }
        isLoading = true;
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<VideoMsgExtend>>() {

            @Override
            public void subscribe(ObservableEmitter<List<VideoMsgExtend>> emitter) throws Exception {
                VideoMsgDao dao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).videoMsgDao();
                emitter.onNext(convertMsgEntity(dao.getMsgList(videoRoomId, startMsgId, pageSize)));
                emitter.onComplete();
            }
        }).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<List<VideoMsgExtend>>() {

                    @Override
                    public void accept(List<VideoMsgExtend> list) throws Exception {
                        isLoading = false;
                        mIsInited = true;
                        if (mView == null || mView.isInvalid()) return;
                        if (list.size() < pageSize) {
                            mHasMore = false;
                        }
                        if (!list.isEmpty()) {
                            startMsgId = list.get(list.size() - 1).msgEntity.msgId;
                        }
                        // An empty page is still passed to addMsgList, which lets the view end its
                        // load-more state.
                        mView.addMsgList(list);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.debug(TAG, " LOAD msg FROM DB Fail: " + throwable.getMessage());
                        isLoading = false;
                    }
                }));
    }

    /**
     * Wraps each database row in a VideoMsgExtend and keeps the order the DAO returned.
     */
    private List<VideoMsgExtend> convertMsgEntity(List<VideoMsgEntity> entityList) {
        // an empty list, not null: a null item can't be emitted
        if (entityList == null || entityList.isEmpty()) return new ArrayList<>();
        List<VideoMsgExtend> msgList = new ArrayList<>(entityList.size());
        for (VideoMsgEntity entity : entityList) {
            msgList.add(new VideoMsgExtend(entity));
        }
        return msgList;
    }

    @Override
    public VideoMsgContract.IVideoMsgView getView() {
        return mView;
    }

    @Override
    public void release() {
        // Disposing cancels pending reads, so their callbacks do not run after release.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
