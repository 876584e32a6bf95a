/*
 * Supplies a face count and one blend-shape string per face.
 */
package com.dallevex.mint.filter.api.beatuty.wrapper;

public interface IExpressionInfoWrapper {

    int getFaceCount();
    String[] getFaceMap();
}
