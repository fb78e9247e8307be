/*
 * Installs itself as the process-wide uncaught-exception handler, and on a crash gathers package,
 * build, storage and memory details, custom key/value pairs and the full stack trace with its
 * causes into one Properties object. It then appends them to a timestamped file in a directory
 * under external storage. registerHandler must run first, because it records the previous default
 * handler and the context that nearly every other method reads. The reporting mode decides what
 * follows: silent mode passes the crash on to the previous handler, and any other mode ends the
 * process itself. Toast mode first shows a message on a helper thread with its own Looper. On a
 * later run, sendPendingReports lists the stored files and either starts a ToastThread or posts a
 * notification that opens CrashReportDialog.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.telravik.tool.statistics.R;
import com.telravik.tool.statistics.internal.crashreport.CrashReportDialog;
import com.telravik.tool.statistics.internal.crashreport.ReportingInteractionMode;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Crash handler implementation with singleton pattern.
 * Captures uncaught exceptions and manages crash reporting.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // Static constants
    public static final String TAG = StringDecoder.decode("");

    /**
     * Keys under which collectDeviceInfo stores package and app details in crashInfo; their text
     * is produced by StringDecoder when the class loads.
     */
    public static final String KEY_VERSION_NAME = StringDecoder.decode("");
    public static final String KEY_VERSION_CODE = StringDecoder.decode("");
    public static final String KEY_LOCALE = StringDecoder.decode("");
    public static final String KEY_PACKAGE_NAME = StringDecoder.decode("");
    public static final String KEY_FILES_DIR = StringDecoder.decode("");

    /**
     * Keys for the values copied straight from android.os.Build fields.
     */
    public static final String KEY_MODEL = StringDecoder.decode("");
    public static final String KEY_OS_VERSION = StringDecoder.decode("");
    public static final String KEY_BOARD = StringDecoder.decode("");
    public static final String KEY_BRAND = StringDecoder.decode("");
    public static final String KEY_DEVICE = StringDecoder.decode("");
    public static final String KEY_DISPLAY = StringDecoder.decode("");
    public static final String KEY_FINGERPRINT = StringDecoder.decode("");
    public static final String KEY_HOST = StringDecoder.decode("");
    public static final String KEY_ID = StringDecoder.decode("");

    /**
     * Keys for further Build fields, the two storage sizes, the flattened custom info and the
     * stack trace text.
     */
    public static final String KEY_MODEL_NAME = StringDecoder.decode("");
    public static final String KEY_PRODUCT_VERSION = StringDecoder.decode("");
    public static final String KEY_TAGS = StringDecoder.decode("");
    public static final String KEY_TIME = StringDecoder.decode("");
    public static final String KEY_TYPE = StringDecoder.decode("");
    public static final String KEY_USER = StringDecoder.decode("");
    public static final String KEY_TOTAL_STORAGE = StringDecoder.decode("");
    public static final String KEY_AVAILABLE_STORAGE = StringDecoder.decode("");
    public static final String KEY_CUSTOM_INFO = StringDecoder.decode("");
    public static final String KEY_STACK_TRACE = StringDecoder.decode("");

    /**
     * Markers that writeCrashFile searches for in the stack trace: finding both A and B sets
     * hasSentinelPair, and finding C alone sets hasSentinelSingle. Either flag stops
     * reportException from calling onReportReady.
     */
    public static final String SENTINEL_A = StringDecoder.decode("");
    public static final String SENTINEL_B = StringDecoder.decode("");
    public static final String SENTINEL_C = StringDecoder.decode("");

    /**
     * Keys for the MemoryInfoHelper dump, the display density and the heap limit in megabytes.
     */
    public static final String KEY_DEVICE_ID = StringDecoder.decode("");
    public static final String KEY_DENSITY = StringDecoder.decode("");
    public static final String KEY_MAX_MEMORY = StringDecoder.decode("");

    public static final String KEY_EXTRA_INFO = StringDecoder.decode("");
    /**
     * When crashInfo holds any value under this key, writeCrashFile puts FILE_PREFIX in front of
     * the file name, and allStartWithPrefix later tests for that same prefix.
     */
    public static final String KEY_PENDING_MARK = StringDecoder.decode("");
    public static final String FILE_PREFIX = StringDecoder.decode("");
    public static final String FILE_SUFFIX = StringDecoder.decode("");
    /**
     * Intent extra that carries the crash file name to CrashReportDialog.
     */
    public static final String EXTRA_CRASH_INFO = StringDecoder.decode("");

    /**
     * Created lazily by getInstance; it is public, so it can also be assigned from outside.
     */
    public static CrashHandler instance;

    // Instance fields
    public Context context;
    /**
     * Handler that was the default before registerHandler ran; it is reinstalled at the start of
     * uncaughtException and called in silent mode.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Holds the values of one report; it is never cleared, so a key that a later report fails to
     * set keeps its earlier value.
     */
    public Properties crashInfo = new Properties();

    /**
     * Caller-supplied pairs, flattened by formatCustomInfo into KEY_CUSTOM_INFO for each report.
     */
    public Map<String, String> customInfo = new HashMap<>();
    /**
     * Selects the toast, notification or silent behaviour; defaults to silent.
     */
    public ReportingInteractionMode reportMode = ReportingInteractionMode.SILENT;
    /**
     * Resource ids read by key for the toast text and the notification icon and texts; setSettings
     * replaces the whole bundle.
     */
    public Bundle settings = new Bundle();
    /**
     * Cached by getCrashDir on its first call and reused after that.
     */
    public String crashDir = null;
    /**
     * Set by writeCrashFile from the markers in the trace and reset by reportException before each
     * write.
     */
    public boolean hasSentinelPair = false;
    public boolean hasSentinelSingle = false;

    /**
     * Static, so every instance shares the same stored value.
     */
    public static Uri lastUri;

    /**
     * Thread that passes its message to {@link #showToast} and shows the crash tip.
     */
    public final class ToastThread extends Thread {
        public String label = null;
        /**
         * Text passed to showToast when the thread runs; it is null unless setMessage was called
         * before start.
         */
        public String message = null;

        /**
         * Any exception from showToast is logged here and swallowed, so the thread ends without
         * reaching an uncaught handler.
         */
        @Override
        public void run() {
            try {
                showToast(context, message);
            } catch (Exception e) {
                Logger.w(StringDecoder.decode(""), "", this);
            }
        }

        public void setMessage(String msg) {
            this.message = msg;
        }

        /**
         * Fills in the outer handler's context only when none is set, so a context stored by
         * registerHandler is kept.
         */
        public void ensureContext(Context ctx) {
            if (CrashHandler.this.context == null) {
                CrashHandler.this.context = ctx;
            }
        }
    }

    /**
     * Gets the singleton instance.
     *
     * @return The singleton instance.
     */
    public static synchronized CrashHandler getInstance() {
        // Synchronized, so two threads that call this at first use still share one instance.
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Gets the total size of the data partition in bytes.
     *
     * @return The total storage size in bytes.
     */
    public static long getTotalStorage() {
        // blockSize is held as a long, so the product is computed in long arithmetic: 1,000,000
        // blocks of 4096 bytes gives 4,096,000,000, which does not fit in an int.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        return statFs.getBlockCount() * blockSize;
    }

    /**
     * Gets the available size of the data partition in bytes.
     *
     * @return The available storage size in bytes.
     */
    public static long getAvailableStorage() {
        // Same long arithmetic as getTotalStorage, but it counts only the blocks still available.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        return statFs.getAvailableBlocks() * blockSize;
    }

    /**
     * Gets the list of crash report files in the crash directory.
     * Filters files by name suffix.
     *
     * @return The list of crash report filenames.
     */
    public String[] listCrashFiles() {
        // Returns null when no context is registered, so callers must check for null as well as
        // for an empty array.
        Context ctx = context;
        if (ctx == null) return null;

        File filesDir = new File(getCrashDir());
        if (filesDir == null) return null;

        // Keeps only names ending in the decoded suffix; File.list returns null when the directory
        // cannot be read.
        return filesDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(StringDecoder.decode(""));
            }
        });
    }

    /**
     * Checks if all filenames start with the crash report prefix.
     *
     * @param fileNames Array of filenames to check.
     * @return True if all filenames start with the prefix, false otherwise.
     */
    public boolean allStartWithPrefix(String[] fileNames) {
        // An empty array returns true because the loop finds no mismatch; the array itself must
        // not be null.
        for (String name : fileNames) {
            if (!name.startsWith(FILE_PREFIX)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The previous handler goes back in first, so a crash during reporting is not routed into
        // this method again; failures while reporting are swallowed so the mode handling below
        // still runs.
        try {
            restoreDefaultHandler();
            handleException(ex);
        } catch (Exception e) {
            // Ignore secondary exceptions
        }

        // In toast mode the crashing thread waits four seconds, so the toast started by
        // reportException can appear before the process ends.
        if (reportMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                Logger.e(TAG, StringDecoder.decode(""), e);
            }
        }

        // Silent mode hands the crash to the handler that was installed earlier; every other mode
        // logs the app label and the message, then ends the process itself.
        if (reportMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Decoded fallback name that is kept when the label lookup throws.
            String appName = StringDecoder.decode("");
            try {
                appName = String.valueOf(
                        context.getPackageManager().getApplicationInfo(
                                context.getPackageName(), 0).loadLabel(context.getPackageManager()));
                Logger.e(TAG, appName + StringDecoder.decode("") + ex.getMessage(), ex);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(TAG, StringDecoder.decode(""), e);
            } finally {
                // Runs in a finally block, so the process is killed on every non-silent path, even
                // when the label lookup fails.
                Logger.d(TAG, StringDecoder.decode("") + Process.myPid(), this);
                Process.killProcess(Process.myPid());
                System.exit(10);
            }
        }
    }

    /**
     * Handles reported exceptions, collects device information, and stores crash data.
     *
     * @param ex The throwable to report.
     * @param mode The reporting mode.
     */
    public void reportException(Throwable ex, ReportingInteractionMode mode) {
        // A null mode falls back to reportMode, and a null throwable becomes a placeholder
        // exception, so the steps below always have something to record.
        if (mode == null) {
            mode = reportMode;
        }
        if (ex == null) {
            ex = new Exception(StringDecoder.decode(""));
        }

        if (mode == ReportingInteractionMode.TOAST) {
            // A Toast needs a Looper, so this thread prepares one and then loops to keep the toast
            // alive; the text is a resource id read from settings.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(context,
                            settings.getInt(StringDecoder.decode("")),
                            Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
        }

        // Device details and custom info go into crashInfo before the trace, so the written file
        // carries all three.
        collectDeviceInfo(context);
        crashInfo.put(KEY_CUSTOM_INFO, formatCustomInfo());

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The message is written ahead of the trace; a null message appends the text "null".
        pw.append(ex.getMessage());
        ex.printStackTrace(pw);
        Logger.logThrowable(ex);

        // Walks the cause chain and appends each cause's trace to the same buffer until getCause
        // returns null.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        crashInfo.put(KEY_STACK_TRACE, sw.toString());
        pw.close();

        // Cleared before writing, so markers found in an earlier report cannot suppress this
        // report's callback.
        hasSentinelPair = false;
        hasSentinelSingle = false;

        // writeCrashFile returns null when writing fails, and in that case the flags may still be
        // false.
        String crashFilePath = writeCrashFile();
        Logger.d(TAG, crashFilePath, this);

        // onReportReady runs only in silent or toast mode, and only when no marker was found in
        // the trace.
        if (!hasSentinelPair && !hasSentinelSingle &&
                (mode == ReportingInteractionMode.SILENT || mode == ReportingInteractionMode.TOAST)) {
            onReportReady(context, null);
        }
    }

    /**
     * Sets the message, adds it to the message store and shows the crash tip.
     *
     * @param ctx The application context.
     * @param msg The message to store.
     */
    public final void showToast(Context ctx, String msg) {
        // Records msg in CrashMessageStore, then shows the fixed crash_tip string instead of msg.
        CrashMessageStore.setMessage(msg);
        CrashMessageStore.add(msg);
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context, R.string.crash_tip, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
    }

    /**
     * Gets the directory for crash reports, creating it if necessary.
     *
     * @return The path to the crash directory.
     */
    public final String getCrashDir() {
        // Built once from the external storage root and three decoded parts; later calls return
        // the cached path without checking that the directory still exists.
        if (crashDir == null) {
            crashDir = Environment.getExternalStorageDirectory()
                    + StringDecoder.decode("");
            crashDir = crashDir + StringDecoder.decode("");
            crashDir = crashDir + StringDecoder.decode("");
            File dir = new File(crashDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return crashDir;
    }

    /**
     * Installs this handler as the default uncaught exception handler and stores the context.
     *
     * @param context The application context.
     */
    public void registerHandler(Context context) {
        // Saves the current default handler before installing this one, so uncaughtException can
        // restore it and forward to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    /**
     * Restores the default uncaught exception handler.
     */
    public void restoreDefaultHandler() {
        // Does nothing when registerHandler has not run.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * Displays a crash notification that opens the crash report dialog.
     *
     * @param crashFileName The crash file name.
     */
    public void showNotification(String crashFileName) {
        NotificationManager nm = (NotificationManager)
                context.getSystemService(StringDecoder.decode(""));

        // Uses the platform error icon unless settings holds another id under the decoded icon
        // key.
        int icon = android.R.drawable.stat_notify_error;
        if (settings.containsKey(StringDecoder.decode(""))) {
            icon = settings.getInt(StringDecoder.decode(""));
        }

        // Ticker, title and text are resource ids read from settings; Bundle.getInt returns 0 when
        // a key is absent.
        CharSequence tickerText = context.getText(settings.getInt(StringDecoder.decode("")));
        long when = System.currentTimeMillis();
        CharSequence contentTitle = context.getText(settings.getInt(StringDecoder.decode("")));
        CharSequence contentText = context.getText(settings.getInt(StringDecoder.decode("")));

        // Because the id is fixed, cancel removes any earlier crash notification and each new one
        // takes its place.
        int NOTIFICATION_ID = 1008;
        nm.cancel(NOTIFICATION_ID);

        // FLAG_UPDATE_CURRENT makes an existing pending intent for request code 0 carry this
        // newest file name.
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(EXTRA_CRASH_INFO, crashFileName);
        Logger.d(TAG, crashFileName, this);

        Context ctx = context;
        // The same arguments are also passed to PushAutoTrackHelper, before and after the real
        // PendingIntent call.
        PushAutoTrackHelper.hookIntentGetActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setWhen(when)
                .setTicker(tickerText);

        Notification notification = notificationBuilder.build();
        nm.notify(NOTIFICATION_ID, notification);
        // PushAutoTrackHelper is told about the notification after it has been posted.
        PushAutoTrackHelper.onNotify(nm, NOTIFICATION_ID, notification);
    }

    /**
     * Collects device information.
     *
     * @param context The application context.
     */
    public final void collectDeviceInfo(Context context) {
        // All lookups share one try block, so a failure at any step skips every later key for this
        // report.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            if (pi != null) {
                crashInfo.put(KEY_VERSION_NAME,
                        (pi.versionName == null ? StringDecoder.decode("") : pi.versionName));
                // The int version code is stored as its decimal string.
                crashInfo.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                crashInfo.put(KEY_PACKAGE_NAME, StringDecoder.decode(""));
            }
            crashInfo.put(KEY_PACKAGE_NAME, context.getPackageName());

            crashInfo.put(KEY_MODEL, Build.MODEL);
            crashInfo.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            crashInfo.put(KEY_BOARD, Build.BOARD);
            crashInfo.put(KEY_BRAND, Build.BRAND);
            crashInfo.put(KEY_DEVICE, Build.DEVICE);
            crashInfo.put(KEY_DISPLAY, Build.DISPLAY);
            crashInfo.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            crashInfo.put(KEY_HOST, Build.HOST);
            crashInfo.put(KEY_ID, Build.ID);

            crashInfo.put(KEY_MODEL_NAME, Build.MODEL);
            // The number appended to the product name comes from AppUtils.getAppVersionCode, not
            // from Build.
            int apiVersion = AppUtils.getAppVersionCode();
            crashInfo.put(KEY_PRODUCT_VERSION, Build.PRODUCT + StringDecoder.decode("") +
                    StringDecoder.decode("") + apiVersion);
            crashInfo.put(KEY_TAGS, Build.TAGS);
            crashInfo.put(KEY_TIME, "" + Build.TIME);
            crashInfo.put(KEY_TYPE, Build.TYPE);
            crashInfo.put(KEY_USER, Build.USER);

            // Both sizes are stored as decimal byte counts.
            crashInfo.put(KEY_TOTAL_STORAGE, "" + getTotalStorage());
            crashInfo.put(KEY_AVAILABLE_STORAGE, "" + getAvailableStorage());

            crashInfo.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());

            // The value stored under KEY_DEVICE_ID comes from MemoryInfoHelper.dumpMemoryInfo; a
            // null result gets a decoded fallback.
            String deviceId = new MemoryInfoHelper(this.context).dumpMemoryInfo();
            if (deviceId != null) {
                crashInfo.put(KEY_DEVICE_ID, deviceId);
            } else {
                crashInfo.put(KEY_DEVICE_ID, StringDecoder.decode(""));
            }

            crashInfo.put(KEY_DENSITY, String.valueOf(context.getResources()
                    .getDisplayMetrics().density));
            // Heap limit in whole megabytes, truncated: 268,435,456 bytes gives 256, and
            // 200,000,000 bytes gives 190.
            int memoryClass = (int) (Runtime.getRuntime().maxMemory() / 1024L / 1024L);
            crashInfo.put(KEY_MAX_MEMORY,
                    Integer.toString(memoryClass) + StringDecoder.decode(""));
        } catch (Exception e) {
            Logger.e(TAG, StringDecoder.decode(""), e);
        }
    }

    /**
     * Handles existing crash report files according to the reporting mode.
     */
    public void sendPendingReports() {
        // Works only when listCrashFiles returns a non-empty array; null or empty means nothing is
        // handled.
        String[] crashFiles = listCrashFiles();

        if (crashFiles != null && crashFiles.length > 0) {
            // Silent and toast modes always take the thread path; notification mode takes it only
            // when every name carries FILE_PREFIX and otherwise notifies about the last listed
            // name.
            boolean shouldSend =
                    (reportMode == ReportingInteractionMode.SILENT ||
                            reportMode == ReportingInteractionMode.TOAST ||
                            (reportMode == ReportingInteractionMode.NOTIFICATION &&
                                    allStartWithPrefix(crashFiles)));

            if (shouldSend) {
                if (reportMode == ReportingInteractionMode.TOAST) {
                    Toast.makeText(context, settings.getInt(StringDecoder.decode("")),
                            Toast.LENGTH_LONG).show();
                }
                // Runs showToast on a fresh ToastThread instead of the caller's thread.
                ToastThread toastThread = new ToastThread();
                toastThread.start();
            } else if (reportMode == ReportingInteractionMode.NOTIFICATION) {
                CrashHandler.getInstance().showNotification(crashFiles[crashFiles.length - 1]);
            }
        }
    }

    /**
     * Formats the custom info entries, one per line.
     *
     * @return The formatted custom info string.
     */
    public final String formatCustomInfo() {
        // Each entry becomes key, decoded separator, value and newline, in HashMap iteration
        // order; an empty map gives an empty string.
        String result = "";
        Iterator<Map.Entry<String, String>> iterator = customInfo.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            result += entry.getKey() + StringDecoder.decode("")
                    + entry.getValue() + "\n";
        }
        return result;
    }

    /**
     * Writes crash information to a file.
     *
     * @return The path to the stored crash file.
     */
    public final String writeCrashFile() {
        try {
            Logger.i(TAG, StringDecoder.decode(""));
            long timestamp = System.currentTimeMillis();

            // The name is the directory, an optional FILE_PREFIX, a decoded part, the millisecond
            // timestamp and FILE_SUFFIX; at 12345 ms with no pending mark, the decoded part is
            // followed by 12345 and then the suffix.
            String pendingMark = crashInfo.getProperty(KEY_PENDING_MARK);
            String filePath = getCrashDir()
                    + (pendingMark != null ? FILE_PREFIX : "")
                    + StringDecoder.decode("") + timestamp
                    + FILE_SUFFIX;

            File file = new File(filePath);
            // Opened in append mode, so two reports in the same millisecond end up in one file.
            FileOutputStream trace = new FileOutputStream(file, true);
            Logger.d(TAG, filePath, this);

            // Expects reportException to have set KEY_STACK_TRACE; if it is missing, contains
            // throws and the catch returns null.
            String stackTraceValue = crashInfo.getProperty(KEY_STACK_TRACE);
            if (stackTraceValue.contains(SENTINEL_A) && stackTraceValue.contains(SENTINEL_B)) {
                hasSentinelPair = true;
            } else if (stackTraceValue.contains(SENTINEL_C)) {
                hasSentinelSingle = true;
            }

            // Each match of a decoded regular expression becomes a newline, and the result is
            // stored back before the properties are written.
            String formatted = stackTraceValue.replaceAll(
                    StringDecoder.decode(""), "\n");
            crashInfo.setProperty(KEY_STACK_TRACE, formatted);

            // storeProperties only flushes its writer, so the stream is flushed and closed here.
            storeProperties(trace, crashInfo);
            trace.flush();
            trace.close();
            return filePath;
        } catch (Exception e) {
            Logger.e(TAG, StringDecoder.decode(""), e);
            return null;
        }
    }

    /**
     * Handles the exception and reports it.
     *
     * @param ex The throwable to handle.
     */
    public void handleException(Throwable ex) {
        // Uses the configured reportMode, so uncaughtException always reports in the current mode.
        reportException(ex, reportMode);
    }

    /**
     * Sets the application settings.
     *
     * @param bundle The settings bundle.
     */
    public void setSettings(Bundle bundle) {
        // Replaces the bundle wholesale; later lookups by key read only the new bundle.
        settings = bundle;
    }

    /**
     * Sets the reporting mode.
     *
     * @param mode The reporting mode.
     */
    public void setReportMode(ReportingInteractionMode mode) {
        // Affects both crash handling and sendPendingReports from the next call on.
        reportMode = mode;
    }

    /**
     * Called when the report is ready.
     *
     * @param context The application context.
     * @param reportFile The report file.
     */
    public void onReportReady(Context context, String reportFile) {
    }

    /**
     * Stores the given URI.
     *
     * @param uri The URI to save.
     */
    public synchronized void setLastUri(Uri uri) {
        // Synchronized on this instance while it writes the static field.
        lastUri = uri;
    }

    /**
     * Writes a properties object to an output stream.
     *
     * @param out The output stream.
     * @param props The properties to write.
     * @throws IOException If an I/O error occurs.
     */
    public synchronized void storeProperties(OutputStream out, Properties props) throws IOException {
        // A null props writes nothing, not even the header line.
        if (props == null) {
            return;
        }

        // The separator is read from a system property whose name is decoded; when that property
        // is absent it falls back to a newline.
        String lineSeparator = System.getProperty(StringDecoder.decode(""));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }

        StringBuilder buffer = new StringBuilder(200);
        // The encoding name is decoded; the header is decoded text followed by the current Date
        // string.
        OutputStreamWriter writer = new OutputStreamWriter(out, StringDecoder.decode(""));
        writer.write(StringDecoder.decode(""));
        writer.write(new Date().toString());
        writer.write(lineSeparator);

        Enumeration<Object> keys = props.keys();
        while (keys.hasMoreElements()) {
            // Each pair is written as raw key=value with no escaping; keys and values are cast to
            // String, and the buffer is reset after every line.
            String key = (String) keys.nextElement();
            buffer.append(key);
            buffer.append('=');
            buffer.append((String) props.get(key));
            buffer.append(lineSeparator);
            writer.write(buffer.toString());
            buffer.setLength(0);
        }

        // The writer is flushed but not closed, so the caller still owns and closes the stream.
        writer.flush();
    }
}
