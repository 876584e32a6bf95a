package com.dallevex.mint.capture.api.video.camera;

import java.util.List;

/**
 * CameraParam of a Camera1 device, with its scene modes and white balances.
 */
public class Camera1Param extends CameraParam {

    public String currentSceneMode;
    public List<String> sceneModeList;
    public String currentWhiteBalance;
    public List<String> whiteBalanceList;
}
