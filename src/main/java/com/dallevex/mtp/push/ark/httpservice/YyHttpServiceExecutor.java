package com.dallevex.mtp.push.ark.httpservice;

import android.os.Message;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool that sends each finished HTTP task back to the impl's handler. afterExecute runs on
 * the worker thread. It unwraps the FutureTask that submit(task, task) created, whose result is
 * the task itself, and posts the task as a Message. The impl's bookkeeping therefore happens on
 * the looper thread, not on pool threads.
 */
public class YyHttpServiceExecutor extends ThreadPoolExecutor{
	private final static String TAG = "YyHttpService";
    private YyHttpServiceImpl.YyHttpServiceImplHandler mServiceHandler = null;
	
	public YyHttpServiceExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);

	}
	
    public void setServiceHandler(YyHttpServiceImpl.YyHttpServiceImplHandler handler) {
        mServiceHandler = handler;
    }

    @Override  
    protected void afterExecute(Runnable r, Throwable t) {  
        Log.v(TAG,"afterExecute Enter:");
        super.afterExecute(r, t);  
        try {  
        		// The cast holds because the impl submits only through submit(task, task). get()
        		// returns at once because the task has already run. If run threw, get throws
        		// ExecutionException, which is caught and printed, and no message is posted.
        		FutureTask<YyHttpTaskBase> futureTask = (FutureTask<YyHttpTaskBase>) r;
            	YyHttpTaskBase task = futureTask.get();
                // Stays null until setServiceHandler is called; makeSureInit sets it right after
                // building the pool.
                if(mServiceHandler != null) {
                	Message msg = mServiceHandler.obtainMessage();
                	msg.obj = task;
                	mServiceHandler.sendMessage(msg);
                }
        } catch (Exception e) {  
            e.printStackTrace();  
        } 
        Log.v(TAG,"afterExecute Exit:");
    }	
}
