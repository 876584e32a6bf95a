package huya.com.nimoplayer.mediacodec.bean;

/**
 * A video stream that has arrived: its id and the address it is pulled from. Render channels are
 * matched to streams by the address.
 */
public class NiMoStream {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "NiMoStream{id='" + id + "', url='" + url + "'}";
    }
}
