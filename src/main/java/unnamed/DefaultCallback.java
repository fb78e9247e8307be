package unnamed;

import org.json.JSONObject;

/** Looks for the ad's JSON data in the SDK's ad object; the platform's own classes (those of the boot loader) are not searched. */
public class DefaultCallback implements SearchCallback<JSONObject> {
    @Override
    public JSONObject search(Object object, Class<?> clazz) {
        return object instanceof JSONObject ? (JSONObject) object : null;
    }

    @Override
    public boolean isExcluded(Class<?> clazz) {
        return clazz.isPrimitive() || clazz.getClassLoader() == Object.class.getClassLoader();
    }
}
