package huya.com.image.config;

/**
 * Rewrites an image URL before it is requested (for example to a mirror host or a resized
 * variant).
 */
public interface ImageRequestUrlReplace {

    String replace(String url);
}
