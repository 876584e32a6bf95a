/*
 * Holds what is needed to load one SDK license: the SDK type, the license location, and whether
 * that location names a file in the app's assets or a full file path.
 */
package com.dallevex.HYHumanAction.utils;

public class DetectToolLicenseSet {

  public HYDetectCommonNative.SDKType mSDKType; // sdk类型
  public String mSDKLicensePath; // sdk授权路径；若为assets目录下文件，则是文件路径；否则传入文件全路径
  public boolean mIsFromAssets; // 是否为assets目录下文件

  /**
   * Values are stored as given, without checks. The fields are also public, so direct writes and
   * the setters change the same state.
   */
  public DetectToolLicenseSet(HYDetectCommonNative.SDKType sdkType,String licensePath,boolean isFromAssets){
    this.mSDKType = sdkType;
    this.mSDKLicensePath=licensePath;
    this.mIsFromAssets = isFromAssets;
  }

  public HYDetectCommonNative.SDKType getmSDKType() {
    return mSDKType;
  }

  public String getmSDKLicensePath() {
    return mSDKLicensePath;
  }

  public boolean ismIsFromAssets() {
    return mIsFromAssets;
  }

  public void setmSDKType(HYDetectCommonNative.SDKType mSDKType) {
    this.mSDKType = mSDKType;
  }

  public void setmSDKLicensePath(String mSDKLicensePath) {
    this.mSDKLicensePath = mSDKLicensePath;
  }

  public void setmIsFromAssets(boolean mIsFromAssets) {
    this.mIsFromAssets = mIsFromAssets;
  }
}
