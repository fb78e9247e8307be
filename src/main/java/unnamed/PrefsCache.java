/*
 * Holds static fields that mirror several preference values, paired with helpers that read or
 * write them through PrefsHelper under keys produced by StringDecoder. The token and flag values
 * are loaded lazily and cached in memory. enabled and defaultEnabled live only in memory, while
 * readEnabledPref, persistEnabled and the keyTwo helpers touch only stored preferences.
 */
package unnamed;

import android.text.TextUtils;

public class PrefsCache {

    public static final String keyEnabled = StringDecoder.decode("");
    public static int lastStatus = -1;

    public static String cachedToken;
    public static String keyToken = StringDecoder.decode("");
    public static boolean tokenNeedsLoad = true;
    public static boolean flagCached = false;
    public static boolean defaultEnabled = true;
    public static String keyFlag = StringDecoder.decode("");

    public static String sourceName;
    public static String keyTwo = StringDecoder.decode("");
    public static boolean loaded;
    public static boolean enabled;

    // Getter for 'loaded'
    public static boolean getLoaded() {
        return loaded;
    }

    // Setter for 'flagCached'
    public static void setFlagCached(boolean flag) {
        // Memory and storage are written together, so readKeyFlag returns this value whether or
        // not it goes back to preferences.
        flagCached = flag;
        // Also persist this to preferences
        PrefsHelper.putBoolean(keyFlag, flag);
    }

    // Persists a value under 'keyTwo'
    public static void saveKeyTwo(boolean value) {
        PrefsHelper.putBoolean(keyTwo, value);
    }

    // Getter and setter for 'cachedToken'
    public static String getCachedToken() {
        String token;
        // A non-empty in-memory token wins; a null or empty one falls through to the one-time
        // preference read.
        if (!TextUtils.isEmpty(cachedToken)) {
            token = cachedToken;
        } else {
            // Need to read from preferences
            if (tokenNeedsLoad) {
                // tokenNeedsLoad limits this read to once, so if the stored value is empty, later
                // calls return that empty value without reading again until setCachedToken assigns
                // one.
                cachedToken = PrefsHelper.getString(keyToken, "");
                tokenNeedsLoad = false;
            }
            token = cachedToken;
        }
        return token;
    }

    public static void setCachedToken(String token) {
        // Updating memory and storage together means later getCachedToken calls return this token
        // straight from memory.
        cachedToken = token;
        // Also persist this to preferences
        PrefsHelper.putString(keyToken, token);
    }

    // Getter and setter for 'defaultEnabled'; setting it also marks it as loaded
    public static void setDefaultEnabled(boolean value) {
        defaultEnabled = value;
        // loaded records that defaultEnabled has been assigned at least once, which getLoaded
        // reports.
        loaded = true;
    }

    public static boolean getFlagCached() {
        // Returns defaultEnabled rather than the flagCached field; readKeyFlag is what reads
        // flagCached.
        return defaultEnabled;
    }

    public static void setSourceName(String name) {
        sourceName = name;
    }

    // Getter and setter for 'enabled'
    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean readEnabledPref() {
        return PrefsHelper.getBoolean(keyEnabled, false);
    }

    public static boolean readKeyTwo() {
        return PrefsHelper.getBoolean(keyTwo, false);
    }

    public static void persistEnabled(boolean value) {
        PrefsHelper.putBoolean(keyEnabled, value);
    }

    public static boolean readKeyFlag() {
        // Only a false cached value triggers a read, so a stored false is read again on every
        // call, while a true is kept in memory once seen.
        if (!flagCached) {
            flagCached = PrefsHelper.getBoolean(keyFlag, false);
        }
        return flagCached;
    }
}
