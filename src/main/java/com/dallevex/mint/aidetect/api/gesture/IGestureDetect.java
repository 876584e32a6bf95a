package com.dallevex.mint.aidetect.api.gesture;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYHandInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Hand gesture detector fed frame bytes with a direction. The overload taking a format states the
 * pixel layout of the bytes.
 */
public abstract class IGestureDetect {

    public interface Listener {
        void onGestureDetectResult(HYHandInfo[] hands);
    }

    protected Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public abstract void start(Context context);

    public abstract void stop();

    public abstract void detect(byte[] data, int direction, int width, int height);

    public abstract void detect(byte[] bytes, HYDetectCommonNative.DataFormatType format, int width, int height, int index);

    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureDetectType {

        int NONE = -1;
        int HUYA_SYNC = 0;
        int HUYA_ASYNC = 1;
    }
}
