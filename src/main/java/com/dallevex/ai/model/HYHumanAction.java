/*
 * Holds face and body results as count/array pairs; getMobileFaces gathers the face106 object of
 * each face, and replaceMobile106 writes a same-sized array back into the existing face entries.
 */
package com.dallevex.ai.model;

public class HYHumanAction {

  public int faceCount;

  public HYMobileFaceInfo[] faces;

  public int bodyCount;

  public HYMobileBodyInfo[] bodys;

  public HYMobile106[] getMobileFaces() {
    // A zero count yields null rather than an empty array, and the loop reads only the first
    // faceCount entries, so faces must hold at least that many.
    if (faceCount == 0) {
      return null;
    }
    HYMobile106[] result = new HYMobile106[faceCount];
    for (int i = 0; i < faceCount; i++) {
      result[i] = faces[i].face106;
    }
    return result;
  }

  public boolean replaceMobile106(HYMobile106[] faces) {
    // Returns false without changing anything unless the lengths match exactly, e.g. two new faces
    // with faceCount 2 pass, while three fail.
    if (faces == null
        || faces.length == 0
        || this.faces == null
        || faceCount != faces.length) {
      return false;
    }
    for (int i = 0; i < faces.length; i++) {
      this.faces[i].setFace(faces[i]);
    }
    return true;
  }
  /** 获取face info */
  public HYMobileFaceInfo[] getFaceInfos() {
    if (faceCount == 0) {
      return null;
    }
    return faces;
  }
}
