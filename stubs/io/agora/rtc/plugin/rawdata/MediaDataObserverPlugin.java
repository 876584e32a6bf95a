// Stand-in for the old Agora SDK raw-data plugin (io.agora.rtc.plugin.rawdata, not served by any registry): keeps the observers, decoded users and snapshot requests; no engine feeds it frames here.
package io.agora.rtc.plugin.rawdata;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaDataObserverPlugin {
    /**
     * One 1080p I420 frame.
     */
    private static final int CAPTURE_BUFFER_SIZE = 1920 * 1080 * 3 / 2;
    private static MediaDataObserverPlugin sInstance;

    public final ByteBuffer byteBufferCapture = ByteBuffer.allocateDirect(CAPTURE_BUFFER_SIZE);
    private final Object mLock = new Object();
    private final List<MediaDataVideoObserver> mVideoObservers = new ArrayList<>();
    private final Set<Integer> mDecodeUsers = new HashSet<>();
    private final Set<Integer> mSnapshotRequests = new HashSet<>();

    public static synchronized MediaDataObserverPlugin the() {
        if (sInstance == null) {
            sInstance = new MediaDataObserverPlugin();
        }
        return sInstance;
    }

    public void addVideoObserver(MediaDataVideoObserver observer) {
        synchronized (mLock) {
            if (observer != null && !mVideoObservers.contains(observer)) {
                mVideoObservers.add(observer);
            }
        }
    }

    public void removeVideoObserver(MediaDataVideoObserver observer) {
        synchronized (mLock) {
            mVideoObservers.remove(observer);
        }
    }

    public void addDecodeBuffer(int uid) {
        synchronized (mLock) {
            mDecodeUsers.add(uid);
        }
    }

    public void removeDecodeBuffer(int uid) {
        synchronized (mLock) {
            mDecodeUsers.remove(uid);
            mSnapshotRequests.remove(uid);
        }
    }

    public void removeAllBuffer() {
        synchronized (mLock) {
            mDecodeUsers.clear();
            mSnapshotRequests.clear();
        }
    }

    /**
     * Asks for the next frame rendered for uid. No engine renders frames here, so the request stays
     * pending until the user's buffer is removed.
     */
    public void saveRenderVideoSnapshot(int uid) {
        synchronized (mLock) {
            mSnapshotRequests.add(uid);
        }
    }
}
