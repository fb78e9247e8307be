/*
 * Loads interactive ad data over HTTP and reports the result to a HudongAdListener. One loader per
 * process keeps the application context and an AdRequestClient. loadAd sends a request through
 * that client, reads one string field of the JSON reply and parses it with fastjson into an
 * HdAdBean. A usable bean is wrapped in HdAdData for onAdLoaded, and anything else sends a message
 * through dispatchFailure and notifyFailure to onFail. In both outcomes the listener call is
 * handed to TaskExecutor instead of running inside the Volley callback, and fetchAdConfig
 * separately queues a GET on the Volley queue from QueueProvider.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.component.beans.HdAdBean;
import com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

import org.json.JSONObject;

/**
 * 互动广告加载
 *
 */
public class HdAdLoader {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Always the application context taken in the constructor, so the shared loader never holds on
     * to an Activity passed to getInstance.
     */
    public Context context;

    /**
     * Built once per loader with the application context; every loadAd call goes through it.
     */
    public final AdRequestClient requestClient;

    /**
     * volatile is required by the double-checked locking in getInstance so another thread never
     * sees a partly constructed loader.
     */
    public static volatile HdAdLoader instance;

    /**
     * Creates the loader lazily under the class lock; once it exists, the context passed on later
     * calls is ignored.
     */
    public static HdAdLoader getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }
        HdAdLoader result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432072L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public HdAdLoader(Context context) {
        this.context = context.getApplicationContext();
        requestClient = new AdRequestClient(this.context);
    }

    /**
     * Static bridge used by the anonymous callbacks in loadAd to reach notifyFailure on the given
     * loader; loader must not be null, while a null listener is ignored further down.
     */
    public static void dispatchFailure(HdAdLoader loader, HudongAdListener listener, String msg) {
        long startTime = System.currentTimeMillis();
        loader.notifyFailure(listener, msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432072L) {
            System.out.println(elapsed + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Queues a GET for url and returns at once; the request itself runs later on the Volley queue.
     */
    public void fetchAdConfig(String url) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either returns without creating a
        // request.
        if (TextUtils.isEmpty(url)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432072L) {
                System.out.println(elapsed + "ms)");
            }
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736301432072L) {
                            System.out.println(elapsed + "ms)");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + error.getMessage();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736301432072L) {
                            System.out.println(elapsed + "ms)");
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });

        // The queue comes from QueueProvider using the application context, so this request shares
        // that queue rather than going through requestClient.
        QueueProvider.getQueue(context).add(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432072L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 加载广告数据
     */
    public void loadAd(String url, final HudongAdListener listener) {
        long startTime = System.currentTimeMillis();
        // The success callback validates the reply before anything reaches the listener; the error
        // callback forwards the Volley error message.
        requestClient.request(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                // optString yields an empty string instead of null when the field is absent.
                String adData = response.optString(StringDecoder.decode(""));

                HdAdBean parsed;
                // Malformed JSON becomes a null bean, so it takes the same failure path as an
                // empty result instead of throwing out of the callback.
                try {
                    parsed = JSON.parseObject(adData, HdAdBean.class);
                } catch (JSONException e) {
                    parsed = null;
                }
                // parsed is assigned in two places and so is not effectively final; this copy is
                // what lets the Runnable below capture the bean.
                HdAdBean adBean = parsed;
                // Reports failure and returns early, so onAdLoaded is never given a null bean.
                if (adBean == null) {
                    dispatchFailure(HdAdLoader.this, listener, StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736301432071L) {
                        System.out.println(elapsed + "ms)");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                // A bean whose jump protocol is null or empty also counts as a failed load.
                if (TextUtils.isEmpty(adBean.getJumpProtocol())) {
                    dispatchFailure(HdAdLoader.this, listener, StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736301432071L) {
                        System.out.println(elapsed + "ms)");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                // With a null listener a successful load is dropped without any call; failures
                // with a null listener are likewise ignored in notifyFailure.
                if (listener != null) {
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            long startTime = System.currentTimeMillis();
                            // HdAdData receives the listener as well as the bean, so later events
                            // on the ad data can reach the same listener.
                            HdAdData data = new HdAdData(adBean, listener);
                            listener.onAdLoaded(data);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1736301432071L) {
                                System.out.println(elapsed + "ms)");
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432071L) {
                    System.out.println(elapsed + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                // The Volley message may be null and is passed to onFail as is.
                dispatchFailure(HdAdLoader.this, listener, error.getMessage());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432071L) {
                    System.out.println(elapsed + "ms)");
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432072L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Hands onFail(msg) to TaskExecutor, the same route used for onAdLoaded; a null listener makes
     * this a no-op.
     */
    public final void notifyFailure(final HudongAdListener listener, final String msg) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432072L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                listener.onFail(msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432071L) {
                    System.out.println(elapsed + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432072L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
