// Stand-in for an instance of the Rangers AppLog SDK (com.bytedance.applog, not served), under the name
// the code uses: each instance made joins the list of instances; it sends no event anywhere.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog implements AdSdkClient {
    public static final List<AppLog> plugins = new CopyOnWriteArrayList<>();

    /** The instance's app id. */
    public final String name;
    public final LogSink logSink = new LogSink();
    public Config config;
    public boolean enabled;

    public AppLog(String name) {
        this.name = name;
        plugins.add(this);
    }

    @Override
    public String getAppId() {
        return name;
    }

    public Config getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Takes the arguments handed to every instance (nothing to send them to here). */
    public void apply(Args args) {
    }

    public void handleArgs(String[] args) {
    }

    /** The instance's init configuration: whether it is active and whether its reporting is paused. */
    public static class Config {
        public boolean active;
        public boolean paused;

        public boolean isActive() {
            return active;
        }

        public boolean isPaused() {
            return paused;
        }
    }
}
