package huya.com.nimoplayer.demand.event;

import android.os.Bundle;

/**
 * Receives the player's events (codes -99xxx, e.g. -99001 data source set, -99016 completed). The
 * bundle may be null and belongs to a pool, so keep no reference to it.
 */
public interface OnPlayerEventListener {
    void onPlayerEvent(int eventCode, Bundle bundle);
}
