// Stand-in for the Rangers AppLog SDK's static entry (com.bytedance.applog, not served), under the name
// the code uses: the default instance is the first one made.
package unnamed;

public final class AppLogFacade {
    public static AdSdkClient getInstance() {
        return AppLog.plugins.isEmpty() ? null : AppLog.plugins.get(0);
    }
}
