/*
 * Keeps one lazily created, shared list of three popup entries and decides, from Activity
 * callbacks, whether to show a dialog describing them. show waits until more than 20 seconds of
 * elapsed realtime have passed since its first call. It then checks a stored flag, so the dialog
 * is attempted only while that flag is unset. Other callers mark entries shown by number, and the
 * dialog is skipped when every entry is already marked.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.xiang.yun.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class PopupScheduler {

    /**
     * Double-checked singleton; volatile so a thread that sees the reference also sees its built
     * entries.
     */
    public volatile static PopupScheduler instance;
    public List<PopupEntry> entries;
    /**
     * Elapsed-realtime millis of the first show call; -1 means unset to the <= 0 test.
     */
    public long lastCheckTime;
    public boolean completed;


    public PopupScheduler() {
        this.lastCheckTime = -1;
        this.completed = false;
        entries = new ArrayList<PopupEntry>();
        entries.add(new PopupEntry(1, 0, StringDecoder.decode(""), StringDecoder.decode(""), false));
        entries.add(new PopupEntry(2, 1, StringDecoder.decode(""), StringDecoder.decode(""), false));
        entries.add(new PopupEntry(3, 2, StringDecoder.decode(""), StringDecoder.decode(""), false));
    }

    /**
     * Matches the entry's order against id and returns its shown state; an id matching no entry
     * counts as shown.
     */
    public static boolean isEntryShown(int id) {
        PopupScheduler scheduler = PopupScheduler.getInstance();
        for (PopupEntry entry: scheduler.entries) {
            if (PopupEntry.getOrder(entry) == id) {
                return PopupEntry.isShown(entry);
            }
        }
        return true;
    }

    /**
     * Joins each entry's text with newlines between them, never trailing; three entries give two
     * separators.
     */
    public static String describeEntries() {
        PopupScheduler scheduler = PopupScheduler.getInstance();
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        for (PopupEntry entry: scheduler.entries) {
            if (i != 0) {
                buffer.append("\n");
            }
            i ++;
            buffer.append(entry.toString());
        }
        return buffer.toString();
    }

    /**
     * Marks only the first entry whose order equals id; an unmatched id changes nothing.
     */
    public static void markEntryShown(int id) {
        PopupScheduler scheduler = PopupScheduler.getInstance();
        for (PopupEntry entry: scheduler.entries) {
            if (PopupEntry.getOrder(entry) == id) {
                entry.markShown();
                break;
            }
        }
    }


    public static PopupScheduler getInstance() {
        if (instance == null) {
            synchronized (PopupScheduler.class) {
                if (instance == null) {
                    instance = new PopupScheduler();
                }
            }
        }
        return instance;
    }




    public static void show(Activity activity) {
        if (! AppBootstrap2.isEnabled()) {
            return;
        }
        PopupScheduler scheduler = PopupScheduler.getInstance();
        if (scheduler.completed) {
            return;
        }
        // The first call only starts the clock, so at least two calls are needed before a dialog
        // can appear.
        if (scheduler.lastCheckTime <= 0) {
            scheduler.lastCheckTime = SystemClock.elapsedRealtime();
            return;
        }

        long now = SystemClock.elapsedRealtime();
        // E.g. a first call at 5000 stores 5000; a call at 20000 gives 15000 and does nothing,
        // while one at 26000 gives 21000 and proceeds.
        if (now - scheduler.lastCheckTime > (20 * 1000)) {
            //超过20秒, 可以显示弹窗了

            PrefsStore2 store = new PrefsStore2(activity.getApplicationContext(), StringDecoder.decode(""));
            scheduler.completed = store.getFlag(StringDecoder.decode(""));
            if (!scheduler.completed) {
                // Set before the dialog so that later calls return early at the completed check.
                scheduler.completed = true;

                if (!scheduler.areAllShown()) {
                    CheckStandardDialog dialog = new CheckStandardDialog(activity);
                    dialog.showMessage(PopupScheduler.describeEntries());
                }

                // Written whether or not the dialog appeared, so the store check above finds it
                // set next time.
                store.putFlag(StringDecoder.decode(""), true);
            }

        }

    }

    public class PopupEntry {
        public int id;
        public int order;
        public String name;
        public String message;
        public boolean shown;

        public PopupEntry(int id, int order, String name, String message, boolean shown) {
            this.id = id;
            this.order = order;
            this.name = name;
            this.message = message;
            this.shown = shown;
        }

        @Override
        public String toString() {
            // The message follows on an indented line only for entries not yet shown.
            StringBuffer buffer = new StringBuffer();
            buffer.append(this.id);
            buffer.append(StringDecoder.decode(""));
            buffer.append(this.name);
            buffer.append(StringDecoder.decode(""));
            buffer.append(StringDecoder.decode(this.shown ? "" : ""));
            if (!this.shown) {
                buffer.append("\n ");
                buffer.append(message);
            }
            return buffer.toString();
        }

        public static boolean isShown(PopupEntry entry) {
            return entry.shown;
        }

        public static int getOrder(PopupEntry entry) {
            return entry.order;
        }

        public void markShown() {
            this.shown = true;
        }

    }

    /**
     * Reads the shared instance's entries; an empty list yields true.
     */
    public boolean areAllShown() {
        for (PopupEntry entry: instance.entries) {
            if (!PopupEntry.isShown(entry)) {
                return false;
            }
        }
        return true;
    }

}
