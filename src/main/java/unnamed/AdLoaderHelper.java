package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Helps a chain with the loaders that it drops or shows: the backup's load, and the note of what shows. */
public final class AdLoaderHelper {
    private AdLoaderHelper() {
    }

    /** Notes in the request's log which loader shows, which was selected and which stood first. */
    public static void logLoaderStatus(AdLoader shown, AdLoader selected, AdLoader entry) {
        if (shown != null && shown.getAdHandler() != null) {
            shown.getAdHandler().appendLog(shown.getAlias() + (selected == null ? "" : selected.getAlias())
                    + (entry == null ? "" : entry.getAlias()));
        }
    }

    /** A loader left the pool before it loaded: its backup starts loading in its place. */
    public static void preload(AdLoader failed, AdLoader backup) {
        if (backup != null && backup.canRequest()) {
            backup.load();
        }
    }
}
