package huya.com.nimoplayer.demand.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One thing to play: its address and what the screens show about it. It travels in bundles
 * ("serializable_data") and group values, so it is Serializable.
 */
public class DataSource implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Resource id; play records are keyed by it. */
    private String sid;
    /** The address handed to the player. */
    private String data;
    private String title;
    private String tag;
    /** Extra values such as "cover" and "time". */
    private HashMap<String, String> extra;
    /** True while the source is played again after an error. */
    private boolean retry;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    /**
     * Keeps a copy, so later changes to the caller's map do not reach the source.
     */
    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? null : new HashMap<>(extra);
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    @Override
    public String toString() {
        return "DataSource{sid='" + sid + "', data='" + data + "', title='" + title + "', tag='" + tag
                + "', retry=" + retry + "}";
    }
}
