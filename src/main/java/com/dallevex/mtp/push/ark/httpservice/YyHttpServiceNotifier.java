/*
 * Static bridge between the HTTP service and EventNotifyCenter. Listeners register under
 * YyHttpService's class. Results and download progress go out as events keyed by the CallbackMsg
 * codes. notifyResult chooses the code from the result's exact class.
 */
package com.dallevex.mtp.push.ark.httpservice;

import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.DownloadResult;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.FormSubmitResult;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.QueryResult;
import com.dallevex.mtp.push.ark.service.EventNotifyCenter;

public class YyHttpServiceNotifier {
    public static void add(Object instance) {
        EventNotifyCenter.add(YyHttpService.class, instance);
    }

    public static void remove(Object instance) {
        EventNotifyCenter.remove(instance);
    }

    public static void notifyProgress(HttpProgress progress) {
        // Sends progress.clone(), not the instance that transferDefault keeps incrementing while
        // it reads.
        EventNotifyCenter.notifyEvent(YyHttpService.class, CallbackMsg.DOWNLOAD_PROGRESS, progress.clone());
    }

    public static void notifyResult(HttpResultBase result) {
        // Exact class checks: a result of any other class, including a subclass of these three,
        // sends no event.
        if (result.getClass().equals(DownloadResult.class)) {
            EventNotifyCenter.notifyEvent(YyHttpService.class, CallbackMsg.DOWNLOAD_RESULT, result);
        } else if (result.getClass().equals(QueryResult.class)) {
            EventNotifyCenter.notifyEvent(YyHttpService.class, CallbackMsg.QUERY_RESULT, result);
        } else if (result.getClass().equals(FormSubmitResult.class)) {
            EventNotifyCenter.notifyEvent(YyHttpService.class, CallbackMsg.FORM_SUBMIT_RESULT, result);
        }
    }

    /**
     * Event codes that listeners compare against; each result kind and progress has its own value.
     */
    public interface CallbackMsg {
        int DOWNLOAD_RESULT = 1;
        int QUERY_RESULT = 2;
        int FORM_SUBMIT_RESULT = 3;
        int DOWNLOAD_PROGRESS = 4;
    }
}
