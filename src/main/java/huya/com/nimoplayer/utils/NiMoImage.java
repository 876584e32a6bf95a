package huya.com.nimoplayer.utils;

/**
 * Sizing of a video picture inside a view.
 */
public class NiMoImage {

    public enum VideoScaleType {
        /** The whole picture, as large as fits, at its own aspect ratio. */
        Fit,
        /** Stretched to the whole view. */
        Overspread,
        /** Covers the whole view at its own aspect ratio; the overhang is cut. */
        ClipOverspread,
        /** The picture's own size. */
        Original
    }

    /**
     * Writes into out the size (w2, h2) that a picture of srcWidth x srcHeight takes in a view of
     * maxWidth x maxHeight. out is left as it is when a size is not positive.
     */
    public static void scaleToW2H2(VideoScaleType scaleType, int srcWidth, int srcHeight,
                                   int maxWidth, int maxHeight, float[] out) {
        if (out == null || out.length < 2 || srcWidth <= 0 || srcHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return;
        }
        float widthScale = maxWidth * 1f / srcWidth;
        float heightScale = maxHeight * 1f / srcHeight;
        switch (scaleType) {
            case Fit: {
                float scale = Math.min(widthScale, heightScale);
                out[0] = srcWidth * scale;
                out[1] = srcHeight * scale;
                break;
            }
            case ClipOverspread: {
                float scale = Math.max(widthScale, heightScale);
                out[0] = srcWidth * scale;
                out[1] = srcHeight * scale;
                break;
            }
            case Overspread:
                out[0] = maxWidth;
                out[1] = maxHeight;
                break;
            case Original:
                out[0] = srcWidth;
                out[1] = srcHeight;
                break;
            default:
                break;
        }
    }
}
