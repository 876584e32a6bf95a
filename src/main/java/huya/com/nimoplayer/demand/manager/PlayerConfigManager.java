package huya.com.nimoplayer.demand.manager;

import huya.com.nimoplayer.utils.NiMoLogManager;

/**
 * Process-wide switches of the demand player, set once before a player is built.
 */
public class PlayerConfigManager {

    /** Whether play positions are recorded and playback resumes from them. */
    private static volatile boolean sPlayRecord = false;
    /** Whether each new player container gets a network event producer. */
    private static volatile boolean sUseDefaultNetworkEventProducer = false;

    public static void playRecord(boolean playRecord) {
        sPlayRecord = playRecord;
    }

    public static boolean isPlayRecord() {
        return sPlayRecord;
    }

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        sUseDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return sUseDefaultNetworkEventProducer;
    }

    public static void setLogEnable(boolean logEnable) {
        NiMoLogManager.setLogEnabled(logEnable);
    }
}
