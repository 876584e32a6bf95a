package huya.com.nimoplayer.mediacodec.bean;

/**
 * The four switches a player is created with, carried to the decoder thread in one message:
 * hard decoding, OpenGL output, demand and the "L" (live stream) flag. The decoder thread reads
 * them back through the getters in the order the ijk player takes them (hard decoding, low delay,
 * http demand, live).
 */
public class NiMoDecodeWay {

    private boolean hardDecode;
    private boolean openGL;
    private boolean demand;
    private boolean useL;

    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    public void setOpenGL(boolean openGL) {
        this.openGL = openGL;
    }

    public void setDemand(boolean demand) {
        this.demand = demand;
    }

    public void setUseL(boolean useL) {
        this.useL = useL;
    }

    public boolean isHardEncode() {
        return hardDecode;
    }

    public boolean isMediaCodec() {
        return openGL;
    }

    public boolean isDemand() {
        return demand;
    }

    public boolean isUseL() {
        return useL;
    }

    @Override
    public String toString() {
        return "NiMoDecodeWay{hardDecode=" + hardDecode + ", openGL=" + openGL + ", demand=" + demand
                + ", useL=" + useL + "}";
    }
}
