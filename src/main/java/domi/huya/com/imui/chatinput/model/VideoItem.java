/*
 * A file item that also records a duration and always reports its type as Video; the id, title,
 * path and MIME type are handled by FileItem.
 */
package domi.huya.com.imui.chatinput.model;

public class VideoItem extends FileItem {
    /**
     * 视频文件长度
     */
    private long mDuration;

    public VideoItem(String id, String title, String path, String mimeType, long duration) {
        super(id, title, path, mimeType);
        mDuration = duration;
    }

    @Override
    public Type getType() {
        return Type.Video;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * The duration can change after construction; no range check is applied.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }
}
