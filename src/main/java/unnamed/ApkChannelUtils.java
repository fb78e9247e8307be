/*
 * Resolves the app's channel name and numeric channel id, and caches both in static fields. Each
 * getter tries four sources in order: a debug-only override from PrdConfigStore, a value read
 * through MetaDataReader, the text after the first separator in a matching entry name inside the
 * installed APK, and finally a fixed default. Both getters find the APK entry through
 * findChannelEntry and share the result in channelEntry. The archive is therefore opened at most
 * once while channelEntry stays non-null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelUtils {

    public static final String metaKeyChannel = StringDecoder.decode("");

    public static final String metaKeyId = StringDecoder.decode("");

    public static final String metaKeyFallback = StringDecoder.decode("");

    /**
     * Read once, when the class is initialized, from AppConfig; getChannel uses it when neither
     * the metadata nor the APK entry gives a channel.
     */
    public static String defaultChannel = AppConfig.getInstance().getEnvironment().getDefaultChannel();

    public static String channelCache;

    public static String channelIdCache;

    public static int defaultId = -1;

    /**
     * Null until findChannelEntry runs. After that it holds either the last matching entry name or
     * an empty string, and is never null again.
     */
    public static String channelEntry;

    public static String channelEntryCache;

    public ApkChannelUtils() {
    }

    /**
     * Not synchronized; only the archive scan is. An override returned while LogSwitch is enabled
     * is not stored in channelCache, so it is looked up again on every call.
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }
        if (LogSwitch.isEnabled()) {
            String prdChannelId = PrdConfigStore.getPrdIdValue();
            if (!TextUtils.isEmpty(prdChannelId)) {
                StringDecoder.decode("");
                String prdChannelIdMessage = StringDecoder.decode("") + prdChannelId;
                return prdChannelId;
            }
        }
        channelCache = MetaDataReader.readChannel(context);
        StringDecoder.decode("");
        String channelMessage = StringDecoder.decode("") + channelCache;
        if (TextUtils.isEmpty(channelCache)) {
            if (channelEntry == null) {
                findChannelEntry(context);
            }

            // The limit of 2 keeps everything after the first separator: for a name A<sep>B<sep>C,
            // parts[1] is B<sep>C. An empty entry, or one with no separator, gives a single part
            // and leaves channelCache empty.
            String[] parts = channelEntry.split(StringDecoder.decode(""), 2);
            if (parts.length >= 2) {
                channelCache = parts[1];
            }

            if (TextUtils.isEmpty(channelCache)) {
                channelCache = defaultChannel;
            }

            StringDecoder.decode("");
            String resolvedMessage = StringDecoder.decode("") + channelCache;
        }

        return channelCache;
    }

    /**
     * Returns Integer.parseInt of the resolved text, so a non-numeric override, metadata value or
     * entry suffix throws NumberFormatException. The cached text is parsed again on every call.
     */
    public static int getChannelId(Context context) {
        if (!TextUtils.isEmpty(channelIdCache)) {
            return Integer.parseInt(channelIdCache);
        }
        if (LogSwitch.isEnabled()) {
            String prdChannelId = PrdConfigStore.getDataFileValue();
            if (!TextUtils.isEmpty(prdChannelId)) {
                StringDecoder.decode("");
                String prdChannelIdMessage = StringDecoder.decode("") + prdChannelId;
                return Integer.parseInt(prdChannelId);
            }
        }
        channelIdCache = MetaDataReader.readMetaData(context, StringDecoder.decode(""));
        StringDecoder.decode("");
        String channelIdMessage = StringDecoder.decode("") + channelIdCache;
        if (TextUtils.isEmpty(channelIdCache)) {
            if (channelEntry == null) {
                findChannelEntry(context);
            }

            String entry = channelEntry;
            if (entry != null) {
                String[] parts = entry.split(StringDecoder.decode(""), 2);
                if (parts.length >= 2) {
                    channelIdCache = parts[1];
                }
            }

            // Falls back to a fixed decoded constant, which then becomes the cached id text.
            if (TextUtils.isEmpty(channelIdCache)) {
                channelIdCache = StringDecoder.decode("");
            }

            StringDecoder.decode("");
            String resolvedMessage = StringDecoder.decode("") + channelCache;
        }

        return Integer.parseInt(channelIdCache);
    }

    /**
     * Synchronized so that concurrent first calls do not scan the archive at the same time.
     */
    public static synchronized void findChannelEntry(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // Each match overwrites the one before it, so when several entries match, the one
                // enumerated last wins.
                if (name.startsWith(prefix)) {
                    channelEntry = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // An empty string is stored even after an IOException, so the callers' null checks
            // skip any further scans.
            if (channelEntry == null) {
                channelEntry = "";
            }

        }

    }
}
