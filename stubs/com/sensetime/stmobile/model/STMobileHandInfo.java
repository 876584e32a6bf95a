// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): a detected hand.
package com.sensetime.stmobile.model;

public class STMobileHandInfo {
    public STRect handRect;
    public long handAction;
    public STPoint[] keyPoints = new STPoint[0];
    public int extra2dKeyPointsCount;
    public STPoint[] extra2dKeyPoints = new STPoint[0];
}
