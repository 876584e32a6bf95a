/*
 * Holds a picked file's id, title, path and MIME type as given at construction; each subclass
 * reports through getType whether it is an image or a video.
 */
package domi.huya.com.imui.chatinput.model;

/**
 * A local media file picked in the chat input.
 */
public abstract class FileItem {

    public enum Type {
        Image,
        Video
    }

    protected String mId;
    protected String mTitle;
    protected String mPath;
    protected String mMimeType;

    public FileItem(String id, String title, String path, String mimeType) {
        mId = id;
        mTitle = title;
        mPath = path;
        mMimeType = mimeType;
    }

    public abstract Type getType();
}
