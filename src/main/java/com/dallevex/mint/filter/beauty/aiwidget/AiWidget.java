package com.dallevex.mint.filter.beauty.aiwidget;

import com.duowan.auk.NoProguard;

/**
 * ai饰品
 */
public class AiWidget implements NoProguard {
    /**
     * 饰品ID
     */
    public int id;
    /**
     * 饰品名称
     */
    public String pasterName;
    /**
     * 饰品icon
     */
    public String iconUrl;
    /**
     * 饰品包下载地址
     */
    public String fileUrl;
    /**
     * 饰品icon本地地址
     */
    public String iconPath;
    /**
     * 饰品包本地地址
     */
    public String filePath;
    /**
     * 所占权重
     */
    public int weight;
    /**
     * 进度条设置值
     */
    public int percent;

}
