package com.dallevex.ai.model;

/** face info of picture. */
public class HYMobileFaceInfo {
  public HYMobile106 face106;

  /**
   * Each points array has a separate count field. The getters return the stored arrays themselves,
   * so callers share them.
   */
  public HYPoint[] extraFacePoints;

  public int extraFacePointsCount;

  public HYPoint[] srcFacePoints;

  public int srcFacePointsCount;

  public HYPoint[] Face3dPoints;
  public int face3dPointsCount;

  /** get mobile face info */
  /** @return mobile */
  public HYMobile106 getFace() {
      return face106;
  }
  /** set mobile face info */
  public void setFace(HYMobile106 face) {
    this.face106 = face;
  }


  /** extend landmark result */
  public HYPoint[] getExtraFacePoints() {
    return extraFacePoints;
  }
  /** extend src landmark result */
  public HYPoint[] getSrcFacePoints() {
    return srcFacePoints;
  }
}
