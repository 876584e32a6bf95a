/*
 * Keeps one HYFlutterEngine per name in a map guarded by this object's monitor, reached through a
 * lazily created singleton. getFlutterEngine returns the mapped engine or builds and stores one,
 * and removeFlutterEngine takes it out of the map and destroys it.
 */
package com.dallevex.hybrid.flutter.engine;

import android.content.Context;

import com.dallevex.hybrid.flutter.HYFLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The live engines by name. The first page asking for a name creates its engine; the last one to
 * leave removes and destroys it.
 */
public class HYFlutterEngineManager {
    private static final String TAG = "HYFlutterEngineManager";

    private final Map<String, HYFlutterEngine> mEngines = new HashMap<>();

    private HYFlutterEngineManager() {
    }

    public static HYFlutterEngineManager singleton() {
        return Holder.INSTANCE;
    }

    /**
     * A second call with the same name returns the first engine even when a different context is
     * passed; a new engine gets the application context when there is one, so it does not hold the
     * calling activity.
     */
    public synchronized HYFlutterEngine getFlutterEngine(Context context, String engineName) {
        HYFlutterEngine engine = mEngines.get(engineName);
        if (engine == null) {
            HYFLog.info(TAG, "create engine [%s]", engineName);
            engine = new HYFlutterEngine(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, engineName);
            mEngines.put(engineName, engine);
        }
        return engine;
    }

    public synchronized void removeFlutterEngine(String engineName) {
        // An unknown name does nothing; a removed engine is destroyed, so a later request for that
        // name builds a fresh one.
        HYFlutterEngine engine = mEngines.remove(engineName);
        if (engine != null) {
            HYFLog.info(TAG, "destroy engine [%s]", engineName);
            engine.destroy();
        }
    }

    /**
     * The JVM initialises Holder, and so INSTANCE, on the first singleton() call, which makes
     * creation lazy and happen only once without explicit locking.
     */
    private static class Holder {
        private static final HYFlutterEngineManager INSTANCE = new HYFlutterEngineManager();
    }
}
