package com.dallevex.ai.huyadriver;

import android.content.res.AssetManager;

/** Model files of a driver, by asset path. */
public class HYDInitParamAsset {
    public String strAssetModelPath;
    public String strAssetTrackerPath;
    public AssetManager objAssetManager;
}
