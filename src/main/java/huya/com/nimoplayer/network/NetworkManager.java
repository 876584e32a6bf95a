package huya.com.nimoplayer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the state of the device's network.
 */
public class NetworkManager {

    /** getNetworkType when there is no connected network. */
    public static final int NETWORK_TYPE_NONE = -1;

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NETWORK_TYPE_NONE;
    }

    /**
     * The ConnectivityManager.TYPE_* of the connected network, or NETWORK_TYPE_NONE.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return NETWORK_TYPE_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_TYPE_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : NETWORK_TYPE_NONE;
    }
}
