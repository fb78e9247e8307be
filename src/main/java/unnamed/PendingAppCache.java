/*
 * Keeps a persisted map from package name to pending app entry, loaded from MMKV at construction
 * and saved there as JSON. Entries are added only for packages not yet installed, and only while
 * install tracking is on. Each addition schedules a cleanup pass on one background handler thread.
 * The pass reports entries whose packages have since been installed, drops those and any pending
 * ones, saves the map on a thread pool, and repeats every minute while entries remain.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PendingAppCache {
    public static final String KEY_PREFIX = StringDecoder.decode("");
    public static final String KEY_SUFFIX = StringDecoder.decode("");
    public static final String STORE_KEY = StringDecoder.decode("");

    /**
     * A concurrent map lets the worker thread iterate it while other threads add entries; keys are
     * package names, so re-adding a package replaces its entry.
     */
    public final Map<String, AppEntry> entries = new ConcurrentHashMap<>();
    public final MMKV kv;
    /**
     * Created lazily by scheduleSave on first use, and runs cleanupEntries whenever it is posted.
     */
    public DelayedWorkerThread worker;

    public static class DelayedWorkerThread extends HandlerThread {
        public final Runnable task;
        public Handler handler;

        public DelayedWorkerThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        public static void startWorker(DelayedWorkerThread worker) {
            worker.startThread();
        }

        public static void postDelayed(DelayedWorkerThread worker, long delayMillis) {
            worker.scheduleTask(delayMillis);
        }

        public final void startThread() {
            start();
            // getLooper blocks until the started thread has prepared its looper, so the handler
            // posts to this worker thread.
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }

        // Replaces any pending run of the task with one after the given delay.
        public final void scheduleTask(long delayMillis) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMillis);
        }
    }

    public PendingAppCache() {
        kv = MmkvStore.getMmkv(StringDecoder.decode(""));
        String json = kv.decodeString(StringDecoder.decode(""));
        // Missing or empty stored JSON leaves the map empty, and a null parse result is ignored as
        // well.
        if (!TextUtils.isEmpty(json)) {
            Map<String, AppEntry>
                    map = GsonUtils.fromJson(json, new TypeToken<Map<String, AppEntry>>() {
            }.getType());
            if (map != null) {
                entries.putAll(map);
            }
        }
    }

    public static PendingAppCache getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The holder class defers creating the instance until get is first called; JVM class
     * initialization makes that creation happen only once.
     */
    public static class InstanceHolder {
        public static final PendingAppCache INSTANCE = new PendingAppCache();

        public static PendingAppCache get() {
            return INSTANCE;
        }
    }

    /**
     * Starts a cleanup pass for restored entries, and does nothing when tracking is off or the map
     * is empty.
     */
    public void sync() {
        if (!AppBootstrap2.getStatistics().isInstallTracking()) {
            StringDecoder.decode("");
            return;
        }

        if (entries.isEmpty()) {
            StringDecoder.decode("");
            return;
        }

        scheduleSave();
    }

    /**
     * This arranges an immediate cleanup pass rather than a save. The worker is created and
     * started even when the map is empty, and posting with delay 0 cancels any pending
     * minute-later run.
     */
    public final void scheduleSave() {
        if (worker == null) {
            worker = new DelayedWorkerThread(this::cleanupEntries);
            DelayedWorkerThread.startWorker(worker);
        }
        if (entries.isEmpty()) return;

        StringDecoder.decode("");
        DelayedWorkerThread.postDelayed(worker, 0);
    }

    // Adds an entry for the item's package unless that package is already installed.
    public void addApp(AppItem i) {
        if (!AppBootstrap2.getStatistics().isInstallTracking()) {
            StringDecoder.decode("");
            return;
        }
        if (i == null) return;
        addEntry(i);
    }

    /**
     * An already installed package is skipped without storing anything. Otherwise the entry keeps
     * both the item's data and its JSON form, and cleanupEntries later reports that JSON.
     */
    public final void addEntry(AppItem item) {
        AppEntry entry = new AppEntry();
        String pkg = item.getPackageName();
        if (AppUtils.isAppInstalled(pkg)) {
            String string = pkg + StringDecoder.decode("");
            return;
        }
        entry.setPackage(pkg);
        entry.setData(item.getData());
        entry.setJson(GsonUtils.toJson(item.data));
        entries.put(pkg, entry);
        scheduleSave();
    }

    // Drops entries that are pending or whose package is now installed (reporting the latter),
    // and checks the remaining ones again a minute later.
    private void cleanupEntries() {
        if (entries.isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        if (AppBootstrap2.isLogEnabled()) {
            String logPrefix = StringDecoder.decode("") + entries;
        }
        // Removals are collected and applied after the loop rather than during iteration.
        Iterator<String> iterator = entries.keySet().iterator();

        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            String pkg = iterator.next();
            // Example: with a pending, b installed and c not installed, a and b are removed, c
            // stays, and the pass is posted again.
            if (entries.get(pkg).isPending()) {
                final String string = pkg + StringDecoder.decode("");
                list.add(pkg);
            } else {
                String json = null;
                if (AppUtils.isAppInstalled(pkg)) {
                    String string = pkg + StringDecoder.decode("");
                    AppEntry entry = entries.get(pkg);
                    json = entry.getJson();
                    // An installed package with no stored JSON is removed without a report.
                    if (json != null) {
                        SettingsStore statisticsBean = GsonUtils.fromJson(json, SettingsStore.class);
                        statisticsBean.setReady(true);
                        ReportHelper.reportExtraInfo(statisticsBean);
                    }
                    list.add(pkg);
                } else {
                    final String string = pkg + StringDecoder.decode("");
                }
            }
        }
        for (String pkg : list) {
            entries.remove(pkg);
        }
        // The map is saved after every pass, even if nothing was removed; the write runs on the
        // thread pool, not on the worker.
        postSave();
        if (!entries.isEmpty()) {
            StringDecoder.decode("");
            // 60 * 1000 = 60000 ms, so remaining packages are checked again one minute later, and
            // this post replaces any other pending run.
            DelayedWorkerThread.postDelayed(worker, 60 * 1000);
        } else {
            StringDecoder.decode("");
        }
    }

    public final void postSave() {
        ThreadPool.getInstance().execute(this::saveEntries);
    }

    private void saveEntries() {
        // Serializes the whole map as it is when the save runs, so the write also includes entries
        // added after the pass that queued it.
        String json = GsonUtils.toJson(entries);
        kv.encode(STORE_KEY, json);
    }
}
