/*
 * Reads a JSON object from permission_config.json in the app's files directory and passes it,
 * wrapped in Config, to the callback on the calling thread. fillGroups then turns each key's array
 * into a list of ints inside a map the caller supplies. A missing or unreadable file yields an
 * empty object, so the callback runs either way.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The permission groups of the downloaded configuration ({"group": [type, ...]}); none before a download. */
public class PermissionConfigLoader {

    public interface Callback {
        void onLoaded(Config data);
    }

    public static class Config {
        public final JSONObject json;

        public Config(JSONObject json) {
            this.json = json;
        }

        public Map<String, List<Integer>> fillGroups(Map<String, List<Integer>> groups) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray types = json.optJSONArray(key);
                List<Integer> list = new ArrayList<>();
                // A key whose value isn't an array gets an empty list, and optInt gives 0 for any
                // entry that isn't a number.
                for (int i = 0; types != null && i < types.length(); i++) {
                    list.add(types.optInt(i));
                }
                // Replaces any list the caller's map already held under the same key.
                groups.put(key, list);
            }
            return groups;
        }
    }

    public static File configFile(Context context) {
        return new File(context.getFilesDir(), "permission_config.json");
    }

    public static void load(Context context, Callback callback) {
        JSONObject json = new JSONObject();
        File file = configFile(context);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                // An empty file reads as empty text, which JSONObject rejects. The catch then
                // leaves json as the empty object.
                json = new JSONObject(new String(bytes, 0, in.read(bytes), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callback.onLoaded(new Config(json));
    }
}
