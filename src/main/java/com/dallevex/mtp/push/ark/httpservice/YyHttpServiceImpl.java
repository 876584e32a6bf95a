/*
 * Schedules HTTP tasks of one request kind across per-priority queues and a bounded thread pool. A
 * schedule request reuses a queued task with the same URL and moves it to the head of its queue,
 * or creates a new task. The request is ignored while a matching task is executing. A cancel
 * request removes a queued task by URL. tryExecuteNextTask fills the pool, choosing queues at
 * random weighted by priority. Finished tasks return on the looper through
 * YyHttpServiceImplHandler, which notifies the result or requeues the task for retry, then refills
 * the pool. onStart must run before any request, because makeSureInit creates every collection.
 */
package com.dallevex.mtp.push.ark.httpservice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevex.mtp.push.ark.httpservice.HttpResultBase.Result;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.CancelRequestBase;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.ScheduleRequestBase;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.YyHttpRequestPriority;
import com.dallevex.mtp.push.ark.utils.IMLog;
import com.dallevex.mtp.push.ark.utils.NetworkMonitor;
import com.dallevex.mtp.push.ark.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class YyHttpServiceImpl implements NetworkMonitor.OnNetworkChange {
    private final static String TAG = "YyHttpServiceImpl";

    private YyHttpServiceExecutor mTaskExecutor = null;
    private Looper mLooper = null;
    /**
     * One queue per priority, created when a request with that priority first arrives.
     */
    private HashMap<YyHttpRequestPriority, YyTaskQueue> mPriorityTaskQueueMap = null;
    /**
     * Tasks handed to the pool and not yet reported back by the handler. schedule checks this list
     * to skip duplicates.
     */
    private ArrayList<YyHttpTaskBase> mExecutingTaskList = null;
    /**
     * Scratch list used only inside takeTask and cleared before and after each use.
     */
    private ArrayList<YyTaskQueue> mHitArrayList = null;
    private BlockingQueue<Runnable> mWorkQueue = null;
    private Class<?> mScheduleType = null;
    private Class<?> mCancelType = null;
    private Random mRand = null;
    private YyHttpServiceImplHandler mHttpServiceHandler = null;

    public YyHttpServiceImpl(Looper looper, Class<?> scheduleType, Class<?> cancelType) {
        mLooper = looper;
        mScheduleType = scheduleType;
        mCancelType = cancelType;
    }

    public void onStart() {
        IMLog.verbose(TAG, "onStart");
        makeSureInit();
    }

    public void onStop() {
        IMLog.verbose(TAG, "onStop");
        mTaskExecutor.shutdown();
        mPriorityTaskQueueMap.clear();
    }

    private void makeSureInit() {
        // Capacity 8, but tryExecuteNextTask stops submitting once the queue is non-empty, so at
        // most one task waits here.
        mWorkQueue = new LinkedBlockingQueue<Runnable>(8);
        // Trace: the first three submits each start a core thread and the queue stays empty. The
        // fourth submit lands in the queue, size becomes 1, and the loop stops. So in practice 3
        // tasks run and 1 waits, and the pool does not grow toward 6.
        mTaskExecutor = new YyHttpServiceExecutor(3, 6, 30L, TimeUnit.SECONDS, mWorkQueue);
        mPriorityTaskQueueMap = new HashMap<YyHttpRequestPriority, YyTaskQueue>();
        mExecutingTaskList = new ArrayList<YyHttpTaskBase>();
        mHitArrayList = new ArrayList<YyTaskQueue>();
        mRand = new Random();
        // The handler binds to mLooper in its constructor, so results are handled on the same
        // thread that owns this impl's looper.
        mHttpServiceHandler = new YyHttpServiceImplHandler();
        mTaskExecutor.setServiceHandler(mHttpServiceHandler);
    }

    public void onHandleRequest(Object msg) {
        // The class checks need an exact match, so subclasses of the schedule or cancel type are
        // not handled. The two checks run independently.
        if (msg.getClass().equals(mScheduleType)) {
            schedule((ScheduleRequestBase) msg);
        }
        if (msg.getClass().equals(mCancelType)) {
            cancel((CancelRequestBase) msg);
        }
    }

    private void schedule(ScheduleRequestBase request) {

        IMLog.info(TAG, "%s.schedule", this);
        IMLog.info(TAG, "mUrl: %s", request.mUrl);
        IMLog.debug(TAG, "mPriority: %s", request.mPriority);
        IMLog.debug(TAG, "mRetryCount: %d", request.mRetryCount);
        IMLog.debug(TAG, "mContextObject: %s", request.mContextObject);

        YyTaskQueue queue = mPriorityTaskQueueMap.get(request.mPriority);
        if (null == queue) {
            queue = new YyTaskQueue(request.mPriority);
            mPriorityTaskQueueMap.put(request.mPriority, queue);
        }

        // An executing task with the same URL, and the same context object when one is given,
        // makes this request a no-op.
        YyHttpTaskBase task = getExecutingTask(request.mUrl, request.mContextObject);

        if (task == null) {
            // A queued task matches on URL alone, whatever its context object.
            task = getEnqueueTask(request.mUrl);

            if (task == null) {
                // new task
                task = YyHttpTaskBase.newHttpTask(request);
            } else {
                // dequeue old task
                task.dequeue();
            }

            // add new/move old task to queue head
            task.bindQueue(queue);
            // enqueue inserts at index 0. The most recently scheduled task in a priority queue is
            // taken first, and a re-sent URL jumps ahead of older ones.
            task.enqueue();
            // An existing queued task takes the newest request's retry count and result
            // parameters.
            task.setRetryCount(request.mRetryCount);
            task.setUrlString(request.mUrl);
            task.setParams(request);
        } else {
            IMLog.verbose(this, "task is executing, ignore this request. %s", request.mUrl);
        }
        // Runs even when the request was ignored, so a free pool slot is still used.
        tryExecuteNextTask();

        IMLog.verbose(TAG, "download Exit:");
    }

    private void cancel(CancelRequestBase request) {

        // Only queued tasks are cancelled. A task already in mExecutingTaskList keeps running and
        // is still reported.
        YyHttpTaskBase task = getEnqueueTask(request.mUrl);

        if (null != task) {
            task.dequeue();
            // Unbinding must come after dequeue, because dequeue removes the task only from its
            // bound queue.
            task.unbindQueue();
        }
    }

    private YyHttpTaskBase getEnqueueTask(String url) {

        for (YyTaskQueue queue : mPriorityTaskQueueMap.values()) {

            for (int k = 0; k < queue.getTaskList().size(); k++) {

                YyHttpTaskBase task = queue.getTaskList().get(k);
                if (task.getUrlString().equals(url)) {
                    return task;
                }
            }
        }

        return null;
    }

    private YyHttpTaskBase getExecutingTask(String url, Object contextObject) {

        for (int i = 0; i < mExecutingTaskList.size(); i++) {

            YyHttpTaskBase task = mExecutingTaskList.get(i);

            String taskUrl = task.getUrlString();
            if (StringUtils.isNullOrEmpty(taskUrl)) {
                IMLog.error(this, "Null url in http request.");
            } else {
                // With a context object, both the URL and the result's context must be equal.
                // Without one, the URL alone matches any executing task.
                if (contextObject != null) {
                    if (contextObject.equals(task.getResult().mContextObject) &&
                            StringUtils.equal(taskUrl, url)) {
                        return task;
                    }
                } else if (StringUtils.equal(taskUrl, url)) {
                    return task;
                }
            }
        }

        return null;
    }

    private void tryExecuteNextTask() {

        IMLog.verbose(TAG, "tryExecuteNextTask Enter:");
        IMLog.debug(TAG, "mWorkQueue size: %d", mWorkQueue.size());

        while (true) {

            // A waiting task in the pool means every core thread is busy, so nothing more is
            // submitted until a task finishes.
            if (0 != mWorkQueue.size()) {
                break;
            }

            YyHttpTaskBase task = takeTask();
            if (null == task) {
                IMLog.debug(TAG, "no task valid, break!");
                break;
            }
            IMLog.debug(TAG, "sumit task: %s", task);
            // After onStop shuts the pool down, the task that takeTask already removed is logged
            // and is neither submitted nor requeued.
            if (mTaskExecutor.isShutdown()) {
                IMLog.error(TAG, "add task to mTaskExecutor" + task.toString());
            } else {
                // Passing the task as both runnable and result lets afterExecute get it back from
                // the Future.
                mTaskExecutor.submit(task, task);

                IMLog.verbose(TAG, "mExecutingTaskList add:");
                mExecutingTaskList.add(task);
            }
        }
        IMLog.verbose(TAG, "tryExecuteNextTask Exit:");
    }

    private YyHttpTaskBase takeTask() {
        // priority picking
        YyHttpTaskBase task = null;

        IMLog.verbose(TAG, "takeTask Enter:");
        mHitArrayList.clear();

        int totalPiority = 0;

        // Each non-empty queue is added to the hit list as many times as its weight. For example,
        // non-empty Low and High queues give four entries, one Low and three High, so nextInt(4)
        // chooses High three times in four. The order follows HashMap iteration.
        for (YyTaskQueue queue : mPriorityTaskQueueMap.values()) {

            if (queue.getTaskList().size() > 0) {

                totalPiority += queue.getPriority().getIntValue();

                for (int k = 0; k < queue.getPriority().getIntValue(); k++) {
                    mHitArrayList.add(queue);
                }
            }
        }

        if (0 < totalPiority) {
            // hit queue
            int hitIndex = mRand.nextInt(totalPiority);
            YyTaskQueue hitQueue = mHitArrayList.get(hitIndex);

            // hit task
            task = hitQueue.getTaskList().get(0);
            // The task stays bound to its queue after dequeue, which lets retry add it back later.
            task.dequeue();

            IMLog.debug(TAG, "take away task: %s  from queue %s", task, hitQueue.getPriority());

            IMLog.verbose(TAG, "takeTask Exit0:");
        } else {
            IMLog.verbose(TAG, "takeTask Exit1:");
        }

        mHitArrayList.clear();

        return task;
    }

    @Override
    public void onConnected(int flags) {
        // A restored connection triggers a refill attempt. No other network callback acts.
        tryExecuteNextTask();
    }

    @Override
    public void onConnecting(int flags) {
    }

    @Override
    public void onDisconnected(int flags) {
    }

    public class YyHttpServiceImplHandler extends Handler {
        private final static String TAG = "YyHttpServiceHandler";

        public YyHttpServiceImplHandler() {
            super(mLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            IMLog.verbose(TAG, "handleMessage Enter:");
            YyHttpTaskBase task = (YyHttpTaskBase) msg.obj;
            IMLog.verbose(TAG, "mExecutingTaskList remove:");
            // Removing the task first means that a re-sent URL is no longer treated as executing
            // once its result is handled.
            mExecutingTaskList.remove(task);

            if (task.getResult().mResult == Result.Success) {
                doHandleMessageSuccess(task);
            } else {
                doHandleMessageFail(task);
            }
            IMLog.verbose(TAG, "handleMessage Exit:");
        }

        private void doHandleMessageSuccess(YyHttpTaskBase task) {
            HttpResultBase result = task.getResult();
            YyHttpServiceNotifier.notifyResult(result);

            tryExecuteNextTask();
        }

        private void doHandleMessageFail(YyHttpTaskBase task) {
            // retry
            if (task.getRetryCount() > 0) {
                IMLog.debug(TAG, "retry task %s", task);
                task.retry();
            } else {
                IMLog.debug(TAG, "discard task %s", task);
                HttpResultBase result = task.getResult();
                YyHttpServiceNotifier.notifyResult(result);
            }

            tryExecuteNextTask();
        }
    }
}
