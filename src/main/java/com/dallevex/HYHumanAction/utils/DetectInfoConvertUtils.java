/*
 * Remaps detection results in place after the source frame is rotated or mirrored. Face landmarks
 * are rewritten face by face, either through a per-point rotation or through a left/right index
 * swap followed by an x reflection. The single-channel segmentation mask is rebuilt into a new
 * byte array. Every public method mutates the HYDetectInfo it receives by replacing point objects
 * and the hSegImage reference rather than editing them in place, so earlier references still see
 * the old data.
 */
package com.dallevex.HYHumanAction.utils;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYPoint2f;
import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;

public class DetectInfoConvertUtils {
  //旋转后人脸点位置变化
  //0 --- 返回原点位置
  //90 --- 转换点位置为(width - y, x)
  //180 --- 转换点位置为(x, height - y)
  //270 --- 转换点位置为(y, height - x)
  public static void rotateDetectFaceInfo(HYDetectInfo detectInfo, HYDetectCommonNative.HYRotateType type, int width, int height) {
    // A null result, a null face array or a count of zero is left untouched. Only the first
    // hFaceCount entries of hFaces are visited.
    if (detectInfo != null && detectInfo.hFaces != null && detectInfo.hFaceCount > 0) {
      for (int i = 0; i < detectInfo.hFaceCount; i++) {
        // Each face must carry at least 106 base points; the count is fixed here rather than read
        // from the array.
        for (int j = 0; j < 106; j++) {
          HYPoint2f tempPoint2f = detectInfo.hFaces[i].hFace106Array.hFacePoints[j];
          detectInfo.hFaces[i].hFace106Array.hFacePoints[j] = rotateFacePointPosition(tempPoint2f, width, height, type);
        }
        // Extra points are optional per face; when present, every one of them goes through the
        // same rotation as the base points.
        if (detectInfo.hFaces[i].hFaceExtraFacePoints != null) {
          for (int extraPointIndex = 0; extraPointIndex < detectInfo.hFaces[i].hFaceExtraFacePoints.length; extraPointIndex++) {
            HYPoint2f tempPoint2f = detectInfo.hFaces[i].hFaceExtraFacePoints[extraPointIndex];
            detectInfo.hFaces[i].hFaceExtraFacePoints[extraPointIndex] = rotateFacePointPosition(tempPoint2f, width, height, type);
          }
        }
      }
    }
  }

  /**
   * A left-right mirror needs two steps. Landmark indices are first swapped with their mirror
   * partners, then each x becomes width - x. Reflecting alone would leave, for example, the
   * left-eye index holding a point that now lies on the right. With width 720, a point at x=100
   * that is moved into slot j ends up at x=620.
   */
  public static void mirrorDetectFaceInfo(HYDetectInfo detectInfo, int width) {
    if (detectInfo != null && detectInfo.hFaces != null && detectInfo.hFaceCount > 0) {
      for (int i = 0; i < detectInfo.hFaceCount; i++) {
        // The 106 points are packed as interleaved pairs: x at index 2j and y at index 2j+1.
        int pointsLength = 2 * 106;
        float[] t = new float[pointsLength];
        for (int j = 0; j < 106; j++) {
          t[2 * j] = detectInfo.hFaces[i].hFace106Array.hFacePoints[j].getX();
          t[2 * j + 1] = detectInfo.hFaces[i].hFace106Array.hFacePoints[j].getY();
        }
        // The permutation reads from a snapshot, so y values travel with their x values unchanged.
        flipPoints(t);
        for (int j = 0; j < 106; j++) {
          HYPoint2f tempPoint2f = new HYPoint2f();
          tempPoint2f.x = width - t[2 * j];
          tempPoint2f.y = t[2 * j + 1];
          detectInfo.hFaces[i].hFace106Array.hFacePoints[j] = tempPoint2f;
        }
        if(detectInfo.hFaces[i].hFaceExtraFacePoints != null){
          float[] ep = new float[detectInfo.hFaces[i].hFaceExtraFacePoints.length * 2];
          for(int ep_idx = 0; ep_idx < detectInfo.hFaces[i].hFaceExtraFacePoints.length; ep_idx++){
            ep[2 * ep_idx] = detectInfo.hFaces[i].hFaceExtraFacePoints[ep_idx].x;
            ep[2 * ep_idx + 1] = detectInfo.hFaces[i].hFaceExtraFacePoints[ep_idx].y;
          }
          // The extra points use their own partner table; the reflection below is the same as for
          // the base points.
          flipExtraPointsFloat(ep);
          for(int ep_idx = 0; ep_idx < detectInfo.hFaces[i].hFaceExtraFacePoints.length; ep_idx++){
            HYPoint2f tempPoint2f = new HYPoint2f();
            tempPoint2f.x = width - ep[2 * ep_idx];
            tempPoint2f.y = ep[2 * ep_idx + 1];
            detectInfo.hFaces[i].hFaceExtraFacePoints[ep_idx] = tempPoint2f;
          }
        }
      }
    }
  }

  /**
   * The 90 case copies output byte i*hWidth+j from source byte j*hHeight+i, which is a transpose.
   * With hWidth 4 and hHeight 3, output index 6 reads source index 7. The 270 case instead writes
   * to the transposed position. Width, height and format are copied over as they were.
   */
  public static void rotateGarySegmentImage(HYDetectInfo detectInfo, HYDetectCommonNative.HYRotateType type) {
    HYSegmentInfo rotateSegmentInfo = new HYSegmentInfo();
    // One byte per pixel, so hImageData must hold at least hWidth*hHeight bytes.
    byte[] newImageData = new byte[detectInfo.hSegImage.hHeight * detectInfo.hSegImage.hWidth];
    switch (type) {
            case HY_CLOCKWISE_ROTATE_TYPE_90:
                for (int i = 0; i < detectInfo.hSegImage.hHeight; i++) {
                    for (int j = 0; j < detectInfo.hSegImage.hWidth; j++) {
                      newImageData[i * detectInfo.hSegImage.hWidth + j] = detectInfo.hSegImage.hImageData[j * detectInfo.hSegImage.hHeight + i];
                    }
                }
                break;
            case HY_CLOCKWISE_ROTATE_TYPE_270:
              for (int i = 0; i < detectInfo.hSegImage.hHeight; i++) {
                for (int j = 0; j < detectInfo.hSegImage.hWidth; j++) {
                  newImageData[j * detectInfo.hSegImage.hHeight + i] = detectInfo.hSegImage.hImageData[i * detectInfo.hSegImage.hWidth + j];
                }
              }
              break;
            case HY_CLOCKWISE_ROTATE_TYPE_0:
            case HY_CLOCKWISE_ROTATE_TYPE_180:
            default:
                break;
    }
    rotateSegmentInfo.hWidth = detectInfo.hSegImage.hWidth;
    rotateSegmentInfo.hHeight = detectInfo.hSegImage.hHeight;
    rotateSegmentInfo.hPixelFormat = detectInfo.hSegImage.hPixelFormat;
    rotateSegmentInfo.hImageData = newImageData;
    detectInfo.hSegImage = rotateSegmentInfo;
  }

  /**
   * Row-major copy in which beginVertical reverses the row read and beginHorizontal reverses the
   * column read. Both true gives a 180-degree turn; both false gives a plain copy. With hWidth 5
   * and beginHorizontal set, column 0 reads column 4.
   */
  public static void mirrorVerticalGarySegmentImage(HYDetectInfo detectInfo, boolean beginVertical, boolean beginHorizontal) {
    HYSegmentInfo rotateSegmentInfo = new HYSegmentInfo();
    byte[] newImageData = new byte[detectInfo.hSegImage.hHeight * detectInfo.hSegImage.hWidth];
    for (int i = 0; i < detectInfo.hSegImage.hHeight; i++) {
      for (int j = 0; j < detectInfo.hSegImage.hWidth; j++) {
        int verticalIndex = beginVertical ? detectInfo.hSegImage.hHeight - i - 1 : i;
        int horizontalIndex = beginHorizontal ? detectInfo.hSegImage.hWidth - j - 1 : j;
        newImageData[i * detectInfo.hSegImage.hWidth + j] = detectInfo.hSegImage.hImageData[verticalIndex * detectInfo.hSegImage.hWidth + horizontalIndex];
      }
    }
    rotateSegmentInfo.hWidth = detectInfo.hSegImage.hWidth;
    rotateSegmentInfo.hHeight = detectInfo.hSegImage.hHeight;
    rotateSegmentInfo.hPixelFormat = detectInfo.hSegImage.hPixelFormat;
    rotateSegmentInfo.hImageData = newImageData;
    detectInfo.hSegImage = rotateSegmentInfo;
  }

  /**
   * Both arrays are indexed column-major, at column*hHeight+row, while the flags reverse the
   * column and the row as in the vertical variant. With hHeight 3, column 2 row 1 is byte 7.
   */
  public static void mirrorHorizontalGarySegmentImage(HYDetectInfo detectInfo, boolean beginHorizontal, boolean beginVertical) {
    HYSegmentInfo rotateSegmentInfo = new HYSegmentInfo();
    byte[] newImageData = new byte[detectInfo.hSegImage.hHeight * detectInfo.hSegImage.hWidth];
    for (int i = 0; i < detectInfo.hSegImage.hHeight; i++) {
      for (int j = 0; j < detectInfo.hSegImage.hWidth; j++) {
        int horizontalIndex = beginHorizontal ? detectInfo.hSegImage.hWidth - j - 1 : j;
        int verticalIndex = beginVertical ? detectInfo.hSegImage.hHeight - i - 1 : i;
        newImageData[j * detectInfo.hSegImage.hHeight + i] = detectInfo.hSegImage.hImageData[horizontalIndex * detectInfo.hSegImage.hHeight + verticalIndex];
      }
    }
    rotateSegmentInfo.hWidth = detectInfo.hSegImage.hWidth;
    rotateSegmentInfo.hHeight = detectInfo.hSegImage.hHeight;
    rotateSegmentInfo.hPixelFormat = detectInfo.hSegImage.hPixelFormat;
    rotateSegmentInfo.hImageData = newImageData;
    detectInfo.hSegImage = rotateSegmentInfo;
  }

  /**
   * Returns a new point and never edits the input. With width 720 and type 90, (100,200) becomes
   * (520,100). With height 1280 and type 270, (100,200) becomes (200,1180).
   */
  private static HYPoint2f rotateFacePointPosition(HYPoint2f position, int width, int height, HYDetectCommonNative.HYRotateType type) {
    HYPoint2f point2f = new HYPoint2f();
    switch (type) {
      case HY_CLOCKWISE_ROTATE_TYPE_0:
        point2f.x = position.x;
        point2f.y = position.y;
        break;
      case HY_CLOCKWISE_ROTATE_TYPE_90:
        point2f.x = width - position.y;
        point2f.y = position.x;
        break;
      case HY_CLOCKWISE_ROTATE_TYPE_180:
        point2f.x = position.x;
        point2f.y = height - position.y;
        break;
      case HY_CLOCKWISE_ROTATE_TYPE_270:
        point2f.x = position.y;
        point2f.y = height - position.x;
        break;
      default:
        break;
    }
    return point2f;
  }

  /**
   * Reflects x across width without any index swap.
   */
  private static HYPoint2f mirrorFacePointPosition(HYPoint2f position, int width) {
    HYPoint2f point2f = new HYPoint2f();
    point2f.x = width - position.x;
    point2f.y = position.y;
    return point2f;
  }

  /**
   * Permutes the 106 interleaved pairs so that each landmark takes its mirror partner's slot. All
   * reads come from the copy, so earlier writes cannot feed later ones. Indices 43-46, 49, 87, 93,
   * 98 and 102 are never assigned and keep their own values.
   */
  private static void flipPoints(float[] t) {
    float[] temp = new float[t.length];
    System.arraycopy(t, 0, temp, 0, t.length);
    // bottom
    // 0-32
    for (int i = 0; i < 33; i++) {
      // The outline is reversed: slot i takes 32-i, so 0 and 32 trade places and 16 maps to
      // itself.
      t[2 * i] = temp[2 * (32 - i)];
      t[2 * i + 1] = temp[2 * (32 - i) + 1];
    }
    // 33-37
    for (int i = 33; i <= 37; i++) {
      // Slots 33-37 take 42 down to 38, so 33 gets 42.
      t[2 * i] = temp[2 * (42 - (i - 33))];
      t[2 * i + 1] = temp[2 * (42 - (i - 33)) + 1];
    }
    // 38-42
    for (int i = 38; i <= 42; i++) {
      t[2 * i] = temp[2 * (37 - (i - 38))];
      t[2 * i + 1] = temp[2 * (37 - (i - 38)) + 1];
    }
    //47-48 和 50-51
    t[2 * 47] = temp[2 * 51];
    t[2 * 47 + 1] = temp[2 * 51 + 1];
    t[2 * 48] = temp[2 * 50];
    t[2 * 48 + 1] = temp[2 * 50 + 1];
    t[2 * 50] = temp[2 * 48];
    t[2 * 50 + 1] = temp[2 * 48 + 1];
    t[2 * 51] = temp[2 * 47];
    t[2 * 51 + 1] = temp[2 * 47 + 1];


    // nose
    // 52-55
    for (int i = 52; i <= 55; i++) {
      t[2 * i] = temp[2 * (61 - (i - 52))];
      t[2 * i + 1] = temp[2 * (61 - (i - 52)) + 1];
    }
    // 56-57
    t[2 * 56] = temp[2 * 63];
    t[2 * 56 + 1] = temp[2 * 63 + 1];
    t[2 * 57] = temp[2 * 62];
    t[2 * 57 + 1] = temp[2 * 62 + 1];
    //58-61
    for (int i = 58; i <= 61; i++) {
      t[2 * i] = temp[2 * (55 - (i - 58))];
      t[2 * i + 1] = temp[2 * (55 - (i - 58)) + 1];
    }
    //62-63和56-57
    t[2 * 62] = temp[2 * 57];
    t[2 * 62 + 1] = temp[2 * 57 + 1];
    t[2 * 63] = temp[2 * 56];
    t[2 * 63 + 1] = temp[2 * 56 + 1];

    // eyes
    // 64-67
    for (int i = 64; i <= 67; i++) {
      t[2 * i] = temp[2 * (71 - (i - 64))];
      t[2 * i + 1] = temp[2 * (71 - (i - 64)) + 1];
    }
    // 68-71
    for (int i = 68; i <= 71; i++) {
      t[2 * i] = temp[2 * (67 - (i - 68))];
      t[2 * i + 1] = temp[2 * (67 - (i - 68)) + 1];
    }
    // 72-74
    for (int i = 72; i <= 74; i++) {
      // Unlike the reversed ranges, 72-74 trade with 75-77 in the same order, so 72 gets 75.
      t[2 * i] = temp[2 * (i + 3)];
      t[2 * i + 1] = temp[2 * (i + 3) + 1];
    }
    // 75-77
    for (int i = 75; i <= 77; i++) {
      t[2 * i] = temp[2 * (i - 3)];
      t[2 * i + 1] = temp[2 * (i - 3) + 1];
    }
    //78和79
    t[2 * 78] = temp[2 * 79];
    t[2 * 78 + 1] = temp[2 * 79 + 1];
    t[2 * 79] = temp[2 * 78];
    t[2 * 79 + 1] = temp[2 * 78 + 1];
    //80和81
    t[2 * 80] = temp[2 * 81];
    t[2 * 80 + 1] = temp[2 * 81 + 1];
    t[2 * 81] = temp[2 * 80];
    t[2 * 81 + 1] = temp[2 * 80 + 1];
    //82和83
    t[2 * 82] = temp[2 * 83];
    t[2 * 82 + 1] = temp[2 * 83 + 1];
    t[2 * 83] = temp[2 * 82];
    t[2 * 83 + 1] = temp[2 * 82 + 1];
    //84-86
    for (int i = 84; i <= 86; i++) {
      // Slots 84-86 take 90 down to 88; the next loop does the reverse, and 87 stays in place.
      t[2 * i] = temp[2 * (90 - (i - 84))];
      t[2 * i + 1] = temp[2 * (90 - (i - 84)) + 1];
    }
    //88-90
    for (int i = 88; i <= 90; i++) {
      t[2 * i] = temp[2 * (86 - (i - 88))];
      t[2 * i + 1] = temp[2 * (86 - (i - 88)) + 1];
    }
    //91-92和94-95
    t[2 * 91] = temp[2 * 95];
    t[2 * 91 + 1] = temp[2 * 95 + 1];
    t[2 * 92] = temp[2 * 94];
    t[2 * 92 + 1] = temp[2 * 94 + 1];
    t[2 * 94] = temp[2 * 92];
    t[2 * 94 + 1] = temp[2 * 92 + 1];
    t[2 * 95] = temp[2 * 91];
    t[2 * 95 + 1] = temp[2 * 91 + 1];
    //96-97和99-100
    t[2 * 96] = temp[2 * 100];
    t[2 * 96 + 1] = temp[2 * 100 + 1];
    t[2 * 97] = temp[2 * 99];
    t[2 * 97 + 1] = temp[2 * 99 + 1];
    t[2 * 99] = temp[2 * 97];
    t[2 * 99 + 1] = temp[2 * 97 + 1];
    t[2 * 100] = temp[2 * 96];
    t[2 * 100 + 1] = temp[2 * 96 + 1];
    //101和103
    t[2 * 101] = temp[2 * 103];
    t[2 * 101 + 1] = temp[2 * 103 + 1];
    t[2 * 103] = temp[2 * 101];
    t[2 * 103 + 1] = temp[2 * 101 + 1];
    //104和105
    t[2 * 104] = temp[2 * 105];
    t[2 * 104 + 1] = temp[2 * 105 + 1];
    t[2 * 105] = temp[2 * 104];
    t[2 * 105 + 1] = temp[2 * 104 + 1];
  }

  /**
   * Each loop body writes both ends of a pair from the snapshot, so every pair swaps in one pass.
   * The swaps are 0-21 with 22-43 and 44-56 with 57-69 in the same order, and 70-77, 87-94,
   * 104-110 and 119-125 reversed against 86-79, 103-96, 118-112 and 133-127. At least 134 points
   * (268 floats) are needed. Points 78, 95, 111 and 126 stay put.
   */
  private static void flipExtraPointsFloat(float[] t){
    float[] temp = new float[t.length];
    System.arraycopy(t, 0, temp, 0, t.length);
    // contours
    // 0
    for(int i=0; i < 22; i++){
      // With i=0, point 0 swaps with point 22.
      int neq_t = (i + 22) * 2;
      int neq_tt = (i + 22) * 2 + 1;
      t[(2 * i)] = temp[neq_t];
      t[(2 * i) + 1] = temp[neq_tt];
      t[neq_t] = temp[(2 * i)];
      t[neq_tt] = temp[(2 * i) + 1];
    }
    // 44
    for(int i = 44; i < 57; i++){
      int neq_t = (i + 13) * 2;
      int neq_tt = (i + 13) * 2 + 1;
      t[(2 * i)] = temp[neq_t];
      t[(2 * i) + 1] = temp[neq_tt];
      t[neq_t] = temp[(2 * i)];
      t[neq_tt] = temp[(2 * i) + 1];
    }
    // 70
    for(int i=0; i < 8; i++){
      // With i=0, point 70 swaps with 86 and point 87 swaps with 103.
      int neq_t = (86 - i) * 2;
      int neq_tt = (86 - i) * 2 + 1;
      t[(70 + i) * 2] = temp[neq_t];
      t[(70 + i) * 2 + 1] = temp[neq_tt];
      t[neq_t] = temp[(70 + i) * 2];
      t[neq_tt] = temp[(70 + i) * 2 + 1];

      neq_t = (103 - i) * 2;
      neq_tt = (103 - i) * 2 + 1;
      t[(87 + i) * 2] = temp[neq_t];
      t[(87 + i) * 2 + 1] = temp[neq_tt];
      t[neq_t] = temp[(87 + i) * 2];
      t[neq_tt] = temp[(87 + i) * 2 + 1];
    }
    // eyebrows
    for(int i = 0; i < 7; i++){
      int neq_t = (118 - i) * 2;
      int neq_tt = (118 - i) * 2 + 1;
      t[(104 + i) * 2] = temp[neq_t];
      t[(104 + i) * 2 + 1] = temp[neq_tt];
      t[neq_t] = temp[(104 + i) * 2];
      t[neq_tt] = temp[(104 + i) * 2 + 1];

      neq_t = (133 - i) * 2;
      neq_tt = (133 - i) * 2 + 1;
      t[(119 + i) * 2] = temp[neq_t];
      t[(119 + i) * 2 + 1] = temp[neq_tt];
      t[neq_t] = temp[(119 + i) * 2];
      t[neq_tt] = temp[(119 + i) * 2 + 1];
    }
  }
}
