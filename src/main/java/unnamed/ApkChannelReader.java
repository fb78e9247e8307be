/*
 * Works out the app's distribution channel once and keeps it in static fields. getChannel returns
 * the cached name if set. Otherwise, when LogSwitch is on, it returns a nonempty PrdConfigStore
 * value. Otherwise it reads the manifest channel from MetaDataReader. Only when that is empty does
 * it call findApkEntry to scan the installed APK's zip entries, take the channel from a matching
 * entry name, and fall back to defaultChannel last.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Description：渠道Id获取工具
 */
public class ApkChannelReader {
    public static final String assetPrefix = StringDecoder.decode("");
    public static final String metaPrefix = StringDecoder.decode("");
    /**
     * Cached result; once it is nonempty, getChannel returns it without any further lookup.
     */
    public static String channelName;
    public static String defaultChannel = StringDecoder.decode("");
    /**
     * Null means no scan has run yet; after a scan it holds the last matching entry name, or an
     * empty string when none matched or the archive could not be read.
     */
    public static String apkEntryName;
    public static int lastIndex = -1;

    public static String getChannel(Context context) {
        String value;
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }
        if (LogSwitch.isEnabled()) {
            // This value is returned but never stored in channelName, so it is read again on every
            // call while LogSwitch stays on.
            value = PrdConfigStore.getPrdIdValue();
            if (!TextUtils.isEmpty(value)) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + channelName;
                return value;
            }
        }
        channelName = MetaDataReader.readChannel(context);
        StringDecoder.decode("");
        value = StringDecoder.decode("") + channelName;
        if (TextUtils.isEmpty(channelName)) {
            if (apkEntryName == null) {
                findApkEntry(context);
            }
            // The channel is the part of the APK entry name after the first delimiter
            String[] split = apkEntryName.split(StringDecoder.decode(""), 2);
            // The split uses a limit of 2, so any later delimiters stay inside the channel; an
            // empty entry name gives one element and the default channel is used instead.
            if (split.length >= 2) {
                channelName = split[1];
            }
            if (TextUtils.isEmpty(channelName)) {
                channelName = defaultChannel;
            }
            StringDecoder.decode("");
            value = StringDecoder.decode("") + channelName;
        }
        return channelName;
    }

    /**
     * Synchronized so concurrent callers scan the APK one at a time; the whole archive is walked,
     * so the last matching entry wins.
     */
    public static synchronized void findApkEntry(Context context) {
        String str = context.getApplicationInfo().sourceDir;
        String str2 = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(str);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry nextElement = entries.nextElement();
                String name = nextElement.getName();
                if (name.startsWith(str2)) {
                    apkEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // Ensures the name is never null after a scan, so the split in getChannel can run even
            // when nothing matched.
            if (apkEntryName == null) {
                apkEntryName = "";
            }
        }
    }
}
