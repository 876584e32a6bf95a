/*
 * Plain data holder, filled by MediaLoader from one media-store row. equals and hashCode use only
 * the path, so contains, indexOf and remove find a selected file even when it is a different
 * instance, such as one restored by serialization.
 */
package com.dallevex.domi.imagepicker.data;

import java.io.Serializable;

/**
 * One picture or video of the device's media store, as the picker lists it and hands it back
 * (serialized under "selectItems"). mediaType is 101 for a picture and 100 for a video; duration
 * is in milliseconds and stays 0 for a picture.
 */
public class MediaFile implements Serializable {

    public static final int TYPE_VIDEO = 100;
    public static final int TYPE_IMAGE = 101;

    /**
     * File path from the media store's data column; the only field used for equality.
     */
    private String path;
    private String mime;
    private int mediaType;
    private int width;
    private int height;
    private long size;
    private long duration;
    /**
     * The media store's modification time. MediaLoader sorts on it in descending order.
     */
    private long dateToken;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDateToken() {
        return dateToken;
    }

    public void setDateToken(long dateToken) {
        this.dateToken = dateToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaFile)) {
            return false;
        }
        MediaFile other = (MediaFile) o;
        // Two files with null paths never compare equal, though each still equals itself through
        // the identity check above.
        return path != null && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "MediaFile{" + mediaType + ", " + path + ", " + width + "x" + height + "}";
    }
}
