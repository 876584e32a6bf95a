// Stand-in for the app's ijkplayer fork (tv.danmaku.ijk.media.player, not served by any registry): its debug log, written to android.util.Log.
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

public class DebugLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
