/*
 * Creates one Volley RequestQueue on first request, built on the application context rather than
 * the caller's; synchronized so that concurrent first calls share a single queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The SDK's one Volley request queue. */
public class QueueProvider {

    public static RequestQueue queue;

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
