/*
 * Holds the module's settings in static fields that the rest of the module reads directly. When
 * the class is first used, its static block loads the native library. loadSettings must then run
 * before the fields are used: it fills in the package name, the version name and the store's key,
 * then the values saved in the secure store and the app key. Last, it rebuilds configLists from
 * the saved configuration JSON.
 */
package com.zx.a.module;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The module's settings: what the app's package and meta-data give, and what the server sent
 * and the secure store keeps between runs.
 */
public class ConfigStore {
    public static final String LIBRARY = "zxmodule";

    static {
        // If neither loading path works, the error leaves the class uninitialized, and every later
        // use of ConfigStore fails.
        loadLibrary();
    }

    public static Context appContext;
    public static String packageName;
    public static String versionName;
    public static Bundle savedBundle;
    public static SecretKey secretKey;
    public static IvParameterSpec ivSpec;

    public static String sessionId;
    public static String accountId;
    public static String deviceId;
    public static String bootstrapToken;
    public static String cachedId;
    public static String errorText;

    public static String mode;
    public static String userAgent;
    public static String referrer;
    public static String channel;
    public static String deviceType;
    public static String expiryJson;
    public static String configJson;
    public static HashMap<String, List<String>> configLists = new HashMap<>();
    public static boolean enabled;
    /**
     * The value -1 means no state has been saved. AppContext.needsRequest treats 0 or more as
     * decided, and isAuthorized treats anything but 0, including -1, as authorized.
     */
    public static int authState = -1;
    public static int pollInterval;
    public static int timeoutSeconds;
    public static int retryLimit;

    /**
     * Reads the app's package, the key of the secure store and the values that it keeps.
     */
    public static void loadSettings(Context context) throws Exception {
        // The application context is kept because this is a static field and must outlive any one
        // Activity.
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        SecureStore store = AppHolder.SettingsHolder.instance.secureStore;
        secretKey = store.loadKey();
        ivSpec = store.loadIv();
        // With no saved key, 16 random bytes become an AES-128 key and are saved. If saving fails,
        // this run still uses the key, but the next run will create a different one.
        if (secretKey == null) {
            byte[] key = new byte[16];
            CryptoUtils.secureRandom.nextBytes(key);
            secretKey = new SecretKeySpec(key, "AES");
            try {
                store.saveBlob(key);
            } catch (RuntimeException e) {
                Logger2.logWarn(e);
            }
        }
        if (ivSpec == null) {
            ivSpec = new IvParameterSpec(secretKey.getEncoded());
        }
        mode = store.loadValue(4);
        userAgent = store.loadValue(11);
        referrer = store.loadValue(12);
        channel = store.loadValue(15);
        configJson = store.loadValue(19);
        deviceType = store.loadValue(21);
        expiryJson = store.loadValue(22);
        cachedId = store.loadValue(1);
        // A null value, or anything other than "true" in any letter case, gives false.
        enabled = Boolean.parseBoolean(store.loadValue(6));
        String state = store.loadValue(3);
        // A null or empty value gives -1. Text that is not a number throws NumberFormatException
        // out of loadSettings.
        authState = TextUtils.isEmpty(state) ? -1 : Integer.parseInt(state);
        store.loadLevel();
        store.loadSecondary();
        store.loadCount();
        AppMetaDataReader.loadChannelId(appContext);
        try {
            // A failure here is only logged, and accountId keeps whatever it held before, which is
            // null on a first run.
            accountId = AppMetaDataReader.getAppKey(appContext);
        } catch (Exception e) {
            Logger2.logWarn(e);
        }
        // This must follow the load of configJson above, because the lists are parsed from it.
        parseConfigLists();
    }

    /**
     * Loads the module's native library; a second class loader of the same process (a second
     * Robolectric sandbox) loads a copy of its own, as one file binds to one loader only.
     */
    public static void loadLibrary() {
        try {
            // The usual path loads the library from the app's own native-library directory.
            System.loadLibrary(LIBRARY);
        } catch (UnsatisfiedLinkError e) {
            // A file already bound to another class loader cannot be loaded again, so each
            // directory on java.library.path is searched for the library, and a temporary copy of
            // it is loaded instead.
            for (String dir : System.getProperty("java.library.path").split(File.pathSeparator)) {
                File library = new File(dir, System.mapLibraryName(LIBRARY));
                if (library.exists()) {
                    try {
                        File copy = File.createTempFile(LIBRARY, ".so");
                        copy.deleteOnExit();
                        Files.copy(library.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        System.load(copy.getAbsolutePath());
                        // The first copy that loads ends the search.
                        return;
                    } catch (IOException io) {
                        // A failed copy is only logged, and the next directory is tried.
                        Logger2.logWarn(io);
                    }
                }
            }
            // If no directory held a library that could be copied and loaded, the original link
            // error is rethrown.
            throw e;
        }
    }

    /**
     * Keeps each list of the server's configuration by its name.
     */
    public static void parseConfigLists() {
        // Cleared first so that lists dropped from the new configuration do not linger. A null or
        // malformed configJson leaves the map empty, and the failure is only logged.
        configLists.clear();
        try {
            JSONObject config = new JSONObject(configJson);
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values that are not arrays are skipped. For example, {"a":["x",1],"b":"y"} gives
                // a → ["x","1"], and b is left out.
                JSONArray array = config.optJSONArray(key);
                if (array == null) {
                    continue;
                }
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
                configLists.put(key, list);
            }
        } catch (Exception e) {
            Logger2.logWarn(e);
        }
    }

    /**
     * Drops what follows the last separator of a session id.
     */
    public static String stripSuffix(String value) {
        // A null value gives an empty string.
        if (value == null) {
            return "";
        }
        int end = value.lastIndexOf(StringDecoder.decode(""));
        // Only a separator found after index 0 cuts the string. For example, a separator that last
        // starts at index 5 keeps the first 5 characters, while one found only at index 0, or not
        // at all, returns the value whole.
        return end > 0 ? value.substring(0, end) : value;
    }
}
