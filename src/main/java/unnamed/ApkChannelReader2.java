/*
 * Works out the app's channel number and keeps it in static fields. The manifest metadata reader
 * is tried first; when that gives nothing, the installed APK is opened as a zip and an entry name
 * starting with a decoded prefix is split to get a second part. The value is kept only if it
 * parses as an integer, otherwise it becomes empty. The zip is scanned at most once per process in
 * normal use, because the entry name is then cached, and stays cached as an empty string when
 * nothing matches.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader2 {
    public static final String CHANNEL_PREFIX = StringDecoder.decode("");

    public static String getChannel(Context context) {
        long getChannel_start = System.currentTimeMillis();
        //apk渠道号
        // 如果已经读过且有值，直接返回
        if (!TextUtils.isEmpty(channel)) {
            String s = channel;
            long getChannel_time = System.currentTimeMillis() - getChannel_start;
            if(getChannel_time> 1736301432259L){
                System.out.println(""+ getChannel_time);
            }
            if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");}
            return s;
        }
        // A non-empty cached value returns above, so this read runs only while the channel is
        // still empty.
        channel = MetaDataReader.readChannel(context);
        // 如果没有值，从apk目录中查询
        if (TextUtils.isEmpty(channel)) {
            // The zip scan runs only while the entry name is null; after a scan it is at least an
            // empty string, so a later empty metadata result splits the cached name again instead
            // of reopening the APK.
            if (channelEntryName == null) {
                loadChannelFromApk(context);
            }
            String[] split = channelEntryName.split(StringDecoder.decode(""));
            channel = "";
            // Taking index 1 means the channel is the text after the first separator, e.g. a split
            // giving ["a", "42", "b"] yields "42".
            if (split.length >= 2) {
                channel = split[1];
            }

            // 验证渠道号是否合法
            try {
                // The parsed number is thrown away; the call only checks the text, so a
                // non-numeric part such as "abc" becomes an empty channel.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String s = channel;
        long getChannel_time = System.currentTimeMillis() - getChannel_start;
        if(getChannel_time> 1736301432259L){
            System.out.println(""+ getChannel_time);
        }
        if(Build.VERSION.SDK_INT>System.currentTimeMillis()){System.out.println("i am a java");}
        return s;
    }

    public static String channel;
    public static String channelEntryName;

    /**
     * Synchronized so that two threads loading at once do not scan the APK side by side and write
     * channelEntryName together.
     */
    public static synchronized void loadChannelFromApk(Context context) {
        long loadChannelFromApk_start = System.currentTimeMillis();
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode("");
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            // The loop does not stop at a match, so when several entries carry the prefix, the
            // last one in zip order wins.
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(channelPrefix)) {
                    channelEntryName = entryName;

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Filling in an empty string keeps the later split from meeting null and marks the APK
            // as already scanned, even after an IOException.
            if(channelEntryName==null){
                channelEntryName = "";
            }
        }
        long loadChannelFromApk_time = System.currentTimeMillis() - loadChannelFromApk_start;
        if(loadChannelFromApk_time> 1736301432259L){
            System.out.println(""+ loadChannelFromApk_time);
        }
    }
}
