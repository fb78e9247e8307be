// Stand-in for the Rangers AppLog SDK's engine (com.bytedance.applog, not served), under the name the
// code uses: it runs for one AppLog instance.
package unnamed;

public class AppEngine {
    public AppLog appLog;

    public AppEngine(AppLog appLog) {
        this.appLog = appLog;
    }
}
