package com.dallevex.domi.module.editor.entity;

public class PictureEntity {
    /**
     * 图片路径
     */
    public String url;

    /**
     * 图片原始高度
     */
    public int height;

    /**
     * 图片原始宽度
     */
    public int width;

    /**
     * Argument order is height before width, as in VideoEntity.
     */
    public PictureEntity(String url, int height, int width) {
        this.url = url;
        this.height = height;
        this.width = width;
    }
}
