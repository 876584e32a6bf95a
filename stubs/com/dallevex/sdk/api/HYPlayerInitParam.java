// Stand-in for the vendor media SDK (com.dallevex.sdk): the parameters a player is created with.
package com.dallevex.sdk.api;

public class HYPlayerInitParam {
    public boolean enableAudioMode;
    public boolean enableHardwareDecoder;
    public boolean enableHevcHardwareDecoder;
    public HYConstant.PlayerViewType viewType = HYConstant.PlayerViewType.SurfaceView;
}
