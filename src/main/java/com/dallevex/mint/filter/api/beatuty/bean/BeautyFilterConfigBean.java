package com.dallevex.mint.filter.api.beatuty.bean;

/**
 * A filter of the beauty kit: its id and the path of its effect config file.
 */
public class BeautyFilterConfigBean {
    private String id;
    private String filePath;

    public BeautyFilterConfigBean() {
    }

    public BeautyFilterConfigBean(String id, String filePath) {
        this.id = id;
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }
}
