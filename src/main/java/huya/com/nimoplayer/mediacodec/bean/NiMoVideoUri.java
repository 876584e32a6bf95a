/*
 * Mutable description of one video: an id and a URL, anchor and user identifiers, a start
 * position, and loop and demand flags, all set through plain setters.
 */
package huya.com.nimoplayer.mediacodec.bean;

public class NiMoVideoUri {

    private long uriId;
    private String url;
    private String anchorId;
    private long videoPosition;
    private boolean loopPlay;
    private boolean demand;
    private String userId;


    public NiMoVideoUri() {
    }

    /**
     * Sets only the id and the URL; the other fields keep null, zero and false until their setters
     * run.
     */
    public NiMoVideoUri(long uriId, String url) {
        this.uriId = uriId;
        this.url = url;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public long getUriId() {
        return uriId;
    }

    /**
     * NiMoRenderChannel.getUrlByVideoUri reads this value.
     */
    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public boolean isDemand() {
        return demand;
    }

    public boolean isLoopPlay() {
        return loopPlay;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setDemand(boolean demand) {
        this.demand = demand;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public void setUriId(long uriId) {
        this.uriId = uriId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
    }

}
