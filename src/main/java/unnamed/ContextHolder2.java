package unnamed;

import android.content.Context;

/** The context that FlushScheduler hands on to StatHandler and its uploader. */
public class ContextHolder2 {
    public final Context context;

    public ContextHolder2(Context context) {
        this.context = context.getApplicationContext();
    }
}
