// Stand-in for the Rangers AppLog SDK's arguments handed to its instances (com.bytedance.applog, not
// served), under the name the code uses: named values, each instance getting its own copy.
package unnamed;

import java.util.HashMap;

public class Args extends HashMap<String, Object> {
    @Override
    public Args clone() {
        return (Args) super.clone();
    }
}
