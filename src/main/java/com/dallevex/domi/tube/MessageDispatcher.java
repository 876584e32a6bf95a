/*
 * Turns pushed long-link signal messages into typed objects and delivers them on the event bus on
 * the main thread. dispatchMessage asks MessageMapper for the class registered under the message's
 * uri. Only a class that extends JceStruct is built and filled from the raw body bytes by
 * parseJceResponse. The decoded object is posted to EventBusManager through a Handler on the main
 * looper. Unknown uris and failed decodes are logged and dropped, while a registered class that is
 * not a JceStruct is dropped without a log line.
 */
package com.dallevex.domi.tube;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;

public class MessageDispatcher {

    private static final String TAG = "MessageDispatcher";

    private Handler mMainHandler;

    public MessageDispatcher() {
        // Bound to the main looper once, so every later post runs on the main thread whichever
        // thread called dispatchMessage.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void dispatchMessage(NSLongLinkApi.HySignalMessage message) {
        Log.i(TAG, "Received command type:" + message.getIUri());

        if (!MessageMapper.isUriExist(message.getIUri())) {
            Log.i(TAG, "Unknown uri:" + message.getIUri());
            return;
        }

        Class responseClass = MessageMapper.uriToClass(message.getIUri());

        // Only reached if a null class had been registered, because isUriExist has already
        // confirmed the key is present.
        if (responseClass == null) {
            Log.i(TAG, "response class null");
            return;
        }

        if (JceStruct.class.isAssignableFrom(responseClass)) {
            final Object response = parseJceResponse(message.getSMsg(), responseClass);
            if (response != null) {
                Log.i(TAG, "response:" + response.toString());
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBusManager.post(response);
                    }
                });
            } else {
                Log.i(TAG, "response null");
            }
        }
    }

    /**
     * Returns null if the class cannot be instantiated. If readFrom throws, null is returned
     * instead of a partially filled instance.
     */
    private Object parseJceResponse(byte[] bodyBuf, Class responseClass) {
        Object response = null;
        try {
            JceInputStream is = new JceInputStream(bodyBuf);
            // Needs an accessible no-argument constructor; if it fails, response is still null
            // when either of the first two catch blocks runs.
            response = responseClass.newInstance();
            ((JceStruct) response).readFrom(is);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
