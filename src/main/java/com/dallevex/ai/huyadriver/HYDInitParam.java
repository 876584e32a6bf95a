package com.dallevex.ai.huyadriver;

/** Model files of a driver, by file path. */
public class HYDInitParam {
    public String strModelPath;
    public String strTrackerPath;
}
