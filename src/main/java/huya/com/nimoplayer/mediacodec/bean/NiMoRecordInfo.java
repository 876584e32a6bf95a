/*
 * Mutable holder for recording settings: durations before and after, a maximum number of seconds,
 * a base path, a path and a uuid string. It only stores and returns what callers set, with no
 * validation and no defaults beyond Java's zero and null.
 */
package huya.com.nimoplayer.mediacodec.bean;

public class NiMoRecordInfo {

    private long recordBeforeDuration;
    private long recordAfterDuration;
    /**
     * Stored as an int while the two durations are longs; the class does not relate or convert
     * these values.
     */
    private int maxRecordSeconds;
    private String basePath;
    private String path;
    private String uuid;

    public String getBasePath() {
        return basePath;
    }

    public int getMaxRecordSeconds() {
        return maxRecordSeconds;
    }

    public String getPath() {
        return path;
    }

    public long getRecordAfterDuration() {
        return recordAfterDuration;
    }

    public long getRecordBeforeDuration() {
        return recordBeforeDuration;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setMaxRecordSeconds(int maxRecordSeconds) {
        this.maxRecordSeconds = maxRecordSeconds;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRecordAfterDuration(long recordAfterDuration) {
        this.recordAfterDuration = recordAfterDuration;
    }

    public void setRecordBeforeDuration(long recordBeforeDuration) {
        this.recordBeforeDuration = recordBeforeDuration;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
