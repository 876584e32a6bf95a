/*
 * Base for an expression detector that works from face results already found, plus the frame width
 * and height, rather than from frame bytes. Each result goes to the one Listener stored by
 * setListener.
 */
package com.dallevex.mint.aidetect.api.expression;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class IExpressionDetect {
    protected Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public abstract void start(Context context);

    public abstract void stop();

    /**
     * @param faces 源数据
     */
    public abstract void detect(HYFaceInfo[] faces, int width, int height);

    /**
     * ExpressionDetect calls this even when detection produced nothing, so info can be null.
     */
    public interface Listener {
        void onExpressionDetectResult(HYDetectInfo info);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ExpressionDetectType {

        int NONE = -1;
        int HUYA_SYNC = 0;
        int HUYA_ASYNC = 1;
    }
}
