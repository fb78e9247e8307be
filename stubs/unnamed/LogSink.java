// Stand-in for the Rangers AppLog SDK's logger of an instance (com.bytedance.applog, not served), under
// the name the code uses. The code names only its type.
package unnamed;

public class LogSink {
}
