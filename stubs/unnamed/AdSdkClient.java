// Stand-in for the Rangers AppLog SDK's instance interface (com.bytedance.applog, not served), under the
// name the code uses.
package unnamed;

public interface AdSdkClient {
    String getAppId();
}
