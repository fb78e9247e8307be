/*
 * Maps the connection type reported by NetworkUtils.getNetworkType() to a string key, with one
 * branch for each listed type and a default for any other value. Every key comes from
 * StringDecoder.decode.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkKeys {
    /**
     * The key depends only on the connection type at the moment of the call, so a later call can
     * return a different key after the network changes.
     */
    public static String getNetworkKey(Context context) {
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_ETHERNET:
                return StringDecoder.decode("");
            case NETWORK_WIFI:
                return StringDecoder.decode("");
            case NETWORK_4G:
                return StringDecoder.decode("");
            case NETWORK_3G:
                return StringDecoder.decode("");

            case NETWORK_2G:
                return StringDecoder.decode("");

            case NETWORK_UNKNOWN:
                return StringDecoder.decode("");

            case NETWORK_NO:
                return StringDecoder.decode("");

            // Covers any type value that has no case of its own.
            default:
                return StringDecoder.decode("");
        }
    }

}
