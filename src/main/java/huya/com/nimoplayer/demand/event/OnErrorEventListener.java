package huya.com.nimoplayer.demand.event;

import android.os.Bundle;

/**
 * Receives the player's error events (codes -88xxx).
 */
public interface OnErrorEventListener {
    void onErrorEvent(int eventCode, Bundle bundle);
}
