/*
 * Keeps one process-wide registry of Android Handlers, created lazily with double-checked locking
 * on a volatile field. The CopyOnWriteArrayList lets one thread iterate while another adds or
 * removes entries, and getHandlers returns that live list, not a snapshot.
 */
package huya.com.nimoplayer.mediacodec.manager;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NiMoMediaProxyManager {

    private List<Handler> handlers;
    private static volatile NiMoMediaProxyManager instance = null;

    private NiMoMediaProxyManager() {
        handlers = new CopyOnWriteArrayList<>();
    }

    public static NiMoMediaProxyManager getInstance() {
        if (instance == null) {
            synchronized (NiMoMediaProxyManager.class) {
                if (instance == null) {
                    instance = new NiMoMediaProxyManager();
                }
            }
        }
        return instance;
    }

    public void addMessageHandler(Handler handler) {
        // A handler already present, by equals, is not added again, so registering twice leaves
        // one entry.
        if (handlers != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeMessageHandler(Handler handler) {
        if (handlers != null && handlers.contains(handler)) {
            handlers.remove(handler);
        }
    }

    public List<Handler> getHandlers() {
        return handlers;
    }
}
