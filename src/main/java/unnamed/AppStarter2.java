/*
 * Fetches the open and HMS anms ids through Main and reports one outcome to a Callback2, or a
 * failure when no result is reported within a timeout. init arms a 3000 ms timeout on the main
 * looper, sets up Main, then schedules a task that requests the open id and, on matching
 * manufacturers, the HMS id too. Each id listener stores its value in a field and calls complete,
 * which runs dispatchOpenAnmsId. That method reports only once every requested id is present, then
 * cancels the timeout. If the timeout fires first, it reports failure and clears callback, so a
 * later dispatch reaches no callback.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class AppStarter2 {

    /**
     * Marker that dispatchOpenAnmsId compares the ids against to tell a value that has not been
     * reported yet.
     */
    public static final String EMPTY = StringDecoder.decode("");
    /**
     * Set by the delayed task in init; when true, dispatch also waits for hmsAnmsId and may fall
     * back to it.
     */
    public boolean hmsAvailable = false;
    public String openAnmsId = StringDecoder.decode("");
    public String hmsAnmsId = StringDecoder.decode("");
    /**
     * Nulled by onTimeout, so any dispatch after the timeout reaches neither onSuccess nor
     * onFailed.
     */
    public AppStarter2.Callback2 callback;
    public Handler handler;
    /**
     * The timeout runnable, kept so dispatchOpenAnmsId can remove it from handler once a result is
     * reported.
     */
    public Runnable pendingTask;

    public AppStarter2(final AppStarter2.Callback2 callback) {
        this.callback = callback;
    }

    public void init(final Context context, final String appID) {
        long currentTimeMillis = System.currentTimeMillis();
        handler = new Handler(Looper.getMainLooper());
        // Set a 3-second timeout
        pendingTask = this::onTimeout;
        // The timeout is armed before Main is initialised, so the 3000 ms window also covers SDK
        // setup, the delayed start and both id requests.
        handler.postDelayed(pendingTask, 3000L);
        Main.init(context, appID);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // The id requests run later through TaskExecutor with a delay argument of 200, after Main
        // has been initialised and configured above.
        TaskExecutor.executeDelayed(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                // Both ids are reset before any request starts, so a value stored by an earlier
                // run is not reported as this run's result.
                setOpenAnmsId(AppStarter2.this, StringDecoder.decode(""));
                setHmsAnmsId(AppStarter2.this, StringDecoder.decode(""));
                // hmsAvailable is set before the HMS request, so dispatch already knows to wait
                // for that id if the open id comes back first.
                if (DeviceInfoCollector.isTargetManufacturer()) {
                    setHmsAvailable(AppStarter2.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String s) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Store the HMS id, then try to dispatch; if the open id is still
                            // missing, dispatch returns and the open listener reports later.
                            setHmsAnmsId(AppStarter2.this, s);
                            complete(AppStarter2.this);
                            long callbackCost = System.currentTimeMillis() - currentTimeMillis;
                            if (callbackCost > 1736301432257L) {
                                System.out.println(callbackCost + "");
                            }
                            for (int i = 0; i < 10; i++) {}
                        }
                    });
                } else {
                    setHmsAvailable(AppStarter2.this, false);
                }
                // The open id is requested on every device, so dispatch always waits for it.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        long startTime = System.currentTimeMillis();
                        setOpenAnmsId(AppStarter2.this, s);
                        complete(AppStarter2.this);
                        long callbackCost = System.currentTimeMillis() - startTime;
                        if (callbackCost > 1736301432257L) {
                            System.out.println(callbackCost + "");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
                long executeCost = System.currentTimeMillis() - currentTimeMillis;
                if (executeCost > 1736301432257L) {
                    System.out.println(executeCost + "");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, 200L);
        long totalCost = System.currentTimeMillis() - currentTimeMillis;
        if (totalCost > 1736301432258L) {
            System.out.println(totalCost + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // Timeout callback
    private void onTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        // There is nothing to report when callback is null, either because none was given or
        // because an earlier timeout cleared it.
        if (callback == null) {
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1736301432258L) {
                System.out.println(cost + "");
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // The timeout failure code is 500, unlike the -1 from dispatch; clearing callback
        // afterwards makes a later dispatch skip both outcomes.
        callback.onFailed(500);
        StringDecoder.decode("");
        callback = null;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1736301432258L) {
            System.out.println(cost + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Static setters store the value on the given starter and return it unchanged.
     */
    public static String setOpenAnmsId(AppStarter2 starter, String openAnmsId) {
        long currentTimeMillis = System.currentTimeMillis();
        starter.openAnmsId = openAnmsId;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1736301432258L) {
            System.out.println(cost + "");
        }
        for (int i = 0; i < 10; i++) {}
        return openAnmsId;
    }

    public static String setHmsAnmsId(AppStarter2 starter, String hmsAnmsId) {
        long currentTimeMillis = System.currentTimeMillis();
        starter.hmsAnmsId = hmsAnmsId;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1736301432258L) {
            System.out.println(cost + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hmsAnmsId;
    }

    public static boolean setHmsAvailable(AppStarter2 starter, boolean available) {
        long currentTimeMillis = System.currentTimeMillis();
        starter.hmsAvailable = available;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1736301432258L) {
            System.out.println(cost + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return available;
    }

    /**
     * Shared by both id listeners; it only forwards to dispatchOpenAnmsId, which decides whether
     * enough ids are present to report.
     */
    public static void complete(AppStarter2 starter) {
        long currentTimeMillis1 = System.currentTimeMillis();
        starter.dispatchOpenAnmsId();
        long cost = System.currentTimeMillis() - currentTimeMillis1;
        if (cost > 1736301432258L) {
            System.out.println(cost + "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    public final boolean isInvalidId(String id) {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty covers both null and zero length; three decoded literals are also
        // rejected, so an id that did arrive can still count as unusable.
        boolean invalid = TextUtils.isEmpty(id) || StringDecoder.decode("").equals(id) || StringDecoder.decode("").equals(id) || StringDecoder.decode("").equals(id);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1736301432258L) {
            System.out.println(cost + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return invalid;
    }

    // Waits until every requested id has arrived, then reports the open id, or the HMS id when the open id is invalid
    public final void dispatchOpenAnmsId() {
        long currentTimeMillis = System.currentTimeMillis();
        if (EMPTY.equals(openAnmsId)) {
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1736301432258L) {
                System.out.println(cost + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // When HMS was requested, also wait for its id so the fallback below can apply. Example:
        // the open id arrives first while HMS is pending, so return here and let the HMS listener
        // dispatch.
        if (hmsAvailable && EMPTY.equals(hmsAnmsId)) {
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1736301432258L) {
                System.out.println(cost + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        String anmsId = openAnmsId;

        // The open id wins whenever it is valid. The HMS id replaces it only when the open id is
        // invalid, HMS was requested and the HMS id is valid. Example: open invalid and HMS valid
        // reports HMS; both invalid leads to onFailed(-1).
        if (isInvalidId(anmsId) && hmsAvailable && !isInvalidId(hmsAnmsId)) {
            anmsId = hmsAnmsId;
        }
        // Cancel the timeout before reporting; nulling handler means this block runs only on the
        // first dispatch.
        if (handler != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
            handler = null;
        }

        // An invalid choice reports -1 and a valid one reports the id; both are skipped when
        // onTimeout has already cleared callback.
        if (isInvalidId(anmsId)) {
            String message = StringDecoder.decode("") + anmsId;
            if (callback != null) {
                callback.onFailed(-1);
            }
        } else {
            String message = StringDecoder.decode("") + anmsId;

            if (callback != null) {
                callback.onSuccess(anmsId);
            }
        }

        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1736301432258L) {
            System.out.println(cost + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * onSuccess receives the chosen id; onFailed receives -1 when no valid id was chosen, or 500
     * when the timeout fired first.
     */
    public interface Callback2 {
        void onSuccess(@NonNull String anmsId);

        void onFailed(int code);
    }
}
