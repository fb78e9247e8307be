/*
 * Supplies a process-wide FloatWindowABBean to callers once it is known. init fetches it through
 * ApiClient unless a successful fetch was already recorded for the current day of the year, and
 * otherwise reads the copy kept in FloatWindowCache; a failed fetch also falls back to that copy.
 * Callbacks added before the bean arrives are queued and flushed by dispatchCallbacks, while later
 * ones run at once. The singleton's bean, pending flag and callback list are shared by all of
 * these steps, and init must run before any method that touches cache.
 */
package unnamed;

import android.content.Context;

import com.telravik.tool.network.response.IResponse;
import com.calvevan.major.business.ab.floatwindow.FloatWindowABBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FloatWindowManager {

    public static final String TAG = StringDecoder.decode("");
    public FloatWindowCache cache;

    public interface FloatWindowCallback {

        void apply(FloatWindowABBean abBean);
    }

    /**
     * Holds callbacks added while pending is true; dispatchCallbacks runs each one once and then
     * empties the list.
     */
    public List<FloatWindowCallback> callbacks = new ArrayList<>();

    /**
     * Starts true and is cleared by the first dispatch, after which addCallback calls back at once
     * with the current bean.
     */
    public boolean pending = true;
    public FloatWindowABBean bean;

    /**
     * Double-checked locking: the outer null test skips the lock once an instance exists, and the
     * inner test stops two racing threads from both creating one.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the cache from the application context, so the singleton does not hold on to the
     * caller's context.
     */
    public void init(Context context) {
        cache = new FloatWindowCache(context.getApplicationContext());
        if (needsRefresh()) {
            requestBean(context);
        } else {
            loadFromCache();
        }
    }

    public void addCallback(FloatWindowCallback callback1) {
        if (pending) {
            StringDecoder.decode("");
            callbacks.add(callback1);
        } else {
            String log = StringDecoder.decode("") + bean;
            callback1.apply(bean);
        }
    }

    /**
     * Treats a null bean as a match, whereas isGroupEqual treats null as no match; otherwise both
     * compare the group case-insensitively with the same decoded value.
     */
    public boolean isSameGroup(FloatWindowABBean abBean) {
        if (abBean == null) {
            return true;
        }
        return StringDecoder.decode("").equalsIgnoreCase(abBean.getGroup());
    }


    public boolean isGroupEqual(FloatWindowABBean abBean) {
        if (abBean == null) {
            return false;
        }
        return StringDecoder.decode("").equalsIgnoreCase(abBean.getGroup());
    }

    public final void requestBean(Context context) {
        StringDecoder.decode("");
        ApiClient.request(new IResponse<FloatWindowABBean>() {
            @Override
            public void onFailure(String code, String msg) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                loadFromCache();
            }

            @Override
            public void onSuccess(FloatWindowABBean data) {
                // The bean is stored and persisted before dispatch, so callbacks and later
                // addCallback calls see the new value.
                bean = data;
                cacheBean(data);
                dispatchCallbacks();
            }
        });
    }

    public final void loadFromCache() {
        StringDecoder.decode("");
        bean = cache.loadBean();
        dispatchCallbacks();
    }

    public final void cacheBean(FloatWindowABBean bean) {
        String log = StringDecoder.decode("") + bean.toJsonString();
        cache.saveBean(bean);
        cache.markShown();
    }

    public final boolean needsRefresh() {
        // True when no successful fetch was marked today, including the first run, where the
        // stored day defaults to -1.
        return !cache.isShownToday();
    }

    public final void dispatchCallbacks() {
        // Cleared before the loop, so a callback that calls addCallback is run immediately instead
        // of being queued.
        pending = false;
        if (callbacks.size() > 0) {
            for (FloatWindowCallback callback : callbacks) {
                callback.apply(bean);
            }
            callbacks.clear();
        }
    }

    public static volatile FloatWindowManager instance;

    /**
     * Persists the bean as JSON and the day of the year of the last successful fetch in a private
     * preference store.
     */
    public static final class FloatWindowCache {
        public PrefsStore store;
        public static final String DATE_KEY = StringDecoder.decode("");
        public static final String BEAN_KEY = StringDecoder.decode("");
        public static final String COUNT_KEY = StringDecoder.decode("");

        public FloatWindowCache(Context context) {
            store = PrefsStore.open(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        }

        public final void saveBean(FloatWindowABBean bean) {
            store.putString(BEAN_KEY, bean.toJsonString());
            store.apply();
        }

        public final FloatWindowABBean loadBean() {
            // Passes an empty string to parse when no bean was ever saved.
            return FloatWindowABBean.parse(store.getString(BEAN_KEY, ""));
        }

        public final boolean isShownToday() {
            // Example: a fetch on day 45 stores 45, so any check that also lands on day 45 returns
            // true and skips the network.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int saved = store.getInt(DATE_KEY, -1);
            return day == saved;
        }

        public final void markShown() {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            store.putInt(DATE_KEY, day);
            store.apply();
        }
    }
}
