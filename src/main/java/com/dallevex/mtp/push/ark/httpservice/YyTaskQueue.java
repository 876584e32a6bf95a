/*
 * Holds the tasks waiting at one request priority: the priority is fixed when the queue is built,
 * and getTaskList returns the live list, so callers add and remove tasks on it directly.
 */
package com.dallevex.mtp.push.ark.httpservice;

import java.util.ArrayList;

public class YyTaskQueue {
    // 任务队列的任务请求优先级
    private YyHttpRequestWrapper.YyHttpRequestPriority mPriority;
    // 存放任务的 ArrayList
    private ArrayList<YyHttpTaskBase> mTaskList;

    public YyTaskQueue(YyHttpRequestWrapper.YyHttpRequestPriority priority) {
        mPriority = priority;
        mTaskList = new ArrayList<YyHttpTaskBase>(8);
    }

    YyHttpRequestWrapper.YyHttpRequestPriority getPriority() {
        return mPriority;
    }

    ArrayList<YyHttpTaskBase> getTaskList() {
        return mTaskList;
    }
}
