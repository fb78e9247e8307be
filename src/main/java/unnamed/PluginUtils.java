/*
 * Static helpers that walk the shared static AppLog.plugins collection to test, look up, or
 * dispatch to its entries. Filters are EntryPredicate instances, three ready-made ones sit in
 * static fields, and the forwarding methods hand each matching plugin a separate clone of the
 * arguments.
 */
package unnamed;

import android.text.TextUtils;

public final class PluginUtils {

  public static boolean anyMatch(EntryPredicate test) {
    for (AppLog plugin : AppLog.plugins) {
      if (test.test(plugin)) {
        return true;
      }
    }
    return false;
  }

  public static AppLog findByName(String name) {
    // Null or empty names return null at once, so an entry whose name is empty can never be found
    // this way.
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    for (AppLog plugin : AppLog.plugins) {
      if (name.equals(plugin.name)) {
        return plugin;
      }
    }
    return null;
  }


  public static void broadcastArgs(String[] args) {
    for (AppLog plugin : AppLog.plugins) {
      // Each plugin gets its own shallow clone, so reassigning a slot affects only that plugin's
      // copy; a null args array throws only when at least one plugin exists.
      plugin.handleArgs(args.clone());
    }
  }

  public static void forwardMatching(Args config, EntryPredicate test) {
    for (AppLog plugin : AppLog.plugins) {
      if (test.test(plugin)) {
        plugin.apply(config.clone());
      }
    }
  }


  public static String suffixWithAppId(AdSdkClient app, String str) {
    // Identity comparison: the facade's singleton client keeps str unchanged, while any other
    // client gets "_" plus its app id, e.g. "events" with app id 42 becomes "events_42".
    if (AppLogFacade.getInstance() == app) {
      return str;
    } else {
      return str + "_" + app.getAppId();
    }
  }

  public static boolean containsName(String name) {
    if (!TextUtils.isEmpty(name)) {
      for (AppLog plugin : AppLog.plugins) {
        if (name.equals(plugin.name)) {
          return true;
        }
      }
    }
    return false;
  }


  public static void forEachEntry(EntryConsumer consumer) {
    for (AppLog plugin : AppLog.plugins) {
      consumer.accept(plugin);
    }
  }

  public static EntryPredicate enabledFilter = new EntryPredicate() {
    @Override
    public boolean test(AppLog plugin) {
      return plugin.isEnabled();
    }
  };

  public static EntryPredicate activeFileFilter =
      new EntryPredicate() {
        @Override
        public boolean test(AppLog plugin) {
          return plugin.getConfig() != null && plugin.getConfig().isActive();
        }
      };

  /**
   * Passes any plugin that has no config, or whose config is not paused.
   */
  public static EntryPredicate inactiveFileFilter =
      new EntryPredicate() {
        @Override
        public boolean test(AppLog plugin) {
          return !(plugin.getConfig() != null && plugin.getConfig().isPaused());
        }
      };

  public interface EntryConsumer {

    void accept(AppLog value);
  }

  public interface EntryPredicate {

    boolean test(AppLog value);
  }

  public interface ArrayProvider {

    Args create();
  }

  // The config is created only once, on the first matching plugin.
  public static void forwardLazy(ArrayProvider configSupplier, EntryPredicate test) {
    // If no plugin matches, the supplier is never called; every match still receives its own clone
    // of the single created config.
    Args config = null;
    for (AppLog plugin : AppLog.plugins) {
      if (test.test(plugin)) {
        if (config == null) {
          config = configSupplier.create();
        }
        plugin.apply(config.clone());
      }
    }
  }
}
