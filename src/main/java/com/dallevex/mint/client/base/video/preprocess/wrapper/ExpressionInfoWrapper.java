/*
 * Adapts a detection result to the expression-info interface, returning its face count and face
 * map, with a null result read as zero faces and a null map.
 */
package com.dallevex.mint.client.base.video.preprocess.wrapper;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.mint.filter.api.beatuty.wrapper.IExpressionInfoWrapper;

public class ExpressionInfoWrapper implements IExpressionInfoWrapper {

    private HYDetectInfo detectInfo;

    public ExpressionInfoWrapper(HYDetectInfo detectInfo) {
        this.detectInfo = detectInfo;
    }

    @Override
    public int getFaceCount() {
        return detectInfo != null ? detectInfo.hFaceCount : 0;
    }

    @Override
    public String[] getFaceMap() {
        return detectInfo != null ? detectInfo.hFaceMap : null;
    }
}
