/*
 * Maps each selectable video view class to the feature value that NiMoVideoViewContainer tests
 * against the play config; the entries are fixed when the class loads.
 */
package huya.com.nimoplayer.mediacodec.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NiMoViewRegister {
    private static Map<Class,Integer> sFeatureRegistry =  new ConcurrentHashMap<>();
    static {
        sFeatureRegistry.put(NiMoSurfaceView.class, 5);
        sFeatureRegistry.put(NiMoGLSurfaceVideoView.class, 6);
    }

    public static Map<Class,Integer> getFeatureRegistry() {
        return sFeatureRegistry;
    }
}
