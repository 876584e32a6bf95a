/*
 * Holds the settings passed to IBKRenderWrapper.initBKBeauty: output size, logging and mirror
 * flags, old or new beauty mode, the default thin-face key, the research switches, and absolute
 * paths to the beauty model and config files.
 */
package com.dallevex.mint.filter.api.beatuty.config;

import com.dallevex.mint.filter.api.beatuty.bean.BeautyNewConfig;

public class BeautyFilterConfig {
    //输出宽
    public int    outWidth;
    //输出高
    public int    outHeight;
    //开启美颜日志，默认关闭
    public boolean openBeautyLog;
    //是否使用新版美颜
    public boolean isNewBeautyMode;
    //是否镜像
    public boolean isMirror;
    //默认瘦脸
    public BeautyKey thinFaceTypeKey;

    public BeautyNewConfig beautyNewConfig;
    public int faceUSize;
    // 美颜研究 是否开启点位展示
    public boolean showFacePoint;
    // 美颜研究 是否开启model开关
    public boolean enableBeautyResearch;
    //美颜模型文件绝对路径
    public String beautyHdConfigPath;
    //美颜配置文件绝对路径
    public String beautyConfigPath;

    /**
     * Leaves every field at its Java default (0, false or null), for callers that fill in the
     * fields directly.
     */
    public BeautyFilterConfig() {
    }

    /**
     * Sets every field except faceUSize and showFacePoint, which stay 0 and false unless they are
     * assigned afterwards.
     */
    public BeautyFilterConfig(int outWidth, int outHeight, boolean openBeautyLog
            , boolean isNewBeautyMode, boolean isMirror, BeautyKey thinFaceTypeKey
            , BeautyNewConfig beautyNewConfig
            , boolean enableBeautyResearch, String beautyHdConfigPath, String beautyConfigPath) {
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.openBeautyLog = openBeautyLog;
        this.isNewBeautyMode = isNewBeautyMode;
        this.isMirror = isMirror;
        this.thinFaceTypeKey = thinFaceTypeKey;
        this.beautyNewConfig = beautyNewConfig;
        this.enableBeautyResearch = enableBeautyResearch;
        this.beautyHdConfigPath = beautyHdConfigPath;
        this.beautyConfigPath = beautyConfigPath;
    }
}
