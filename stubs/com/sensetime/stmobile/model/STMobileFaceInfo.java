// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): a detected face.
package com.sensetime.stmobile.model;

public class STMobileFaceInfo {
    public STMobile106 face106;
    public STPoint[] extraFacePoints = new STPoint[0];
}
