/*
 * Helpers for preparing, feeding and tearing down WebViews, for routing URLs, and for queueing
 * work. setupWebView applies a fixed settings profile, registers the view in a weak-reference
 * list, and then strips JavaScript interfaces on old platform levels. destroyWebView detaches and
 * destroys a view when it is finished with. postJsonToUrl and evaluateScript push data into a
 * page. openUrlExternally consults isInternalUrl to decide whether a URL is launched through an
 * Intent. submitTask hands work to EventBus2, and formatString splices arguments into a text
 * template. webViewRefs is the only shared state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    public static void postJsonToUrl(WebView view, String url, JSONObject data) {
        long t = System.currentTimeMillis();
        // The payload is wrapped in an envelope with two numeric fields set to 0 and the caller's
        // JSON under a third key. A failed put is only logged, so a partial envelope may still be
        // posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String j = jsonObject.toString();
        // getBytes uses the platform default charset. The same bytes go to JSHookAop.postUrl and
        // then to WebView.postUrl as the POST body.
        byte[] postData = j.getBytes();
        JSHookAop.postUrl(view, url, postData);
        view.postUrl(url, postData);
    
    }

    public static void submitTask(int id, String data) {
        long t = System.currentTimeMillis();
        // A null payload is dropped silently. Otherwise the id and data are wrapped in a
        // TaskRunnable and delivered through the EventBus2 singleton.
        if (data == null) {
        
            return;
        }
        TaskRunnable task = new TaskRunnable(id, data);
        EventBus2.getInstance().post(task);

    }

    public static String formatString(String data, Object... arrays) {
        long t = System.currentTimeMillis();
        // The template comes back unchanged when it is null or blank, when arrays is null, or when
        // the marker is absent.
        if (data != null && !TextUtils.isEmpty(data.trim())) {
            if (arrays != null) {
                int index = data.indexOf(StringDecoder.decode(""));
                if (index != -1) {
                    StringBuffer sb = new StringBuffer();
                    // The cut is made one character past the marker's start. The arguments
                    // therefore land right after the first character of the marker, and the rest
                    // of the template follows them.
                    sb.append(data.substring(0, index + 1));
                    int count = 0;
                    // Null arguments are skipped with no separator, because count grows only for
                    // appended values. Strings are wrapped in a fixed prefix and suffix. For
                    // example, arguments (null, "x", 5) append the wrapped x, then the separator,
                    // then 5.
                    for (Object object : arrays) {
                        if (object == null) {
                            continue;
                        }
                        if (object instanceof String) {
                            object = StringDecoder.decode("") + object + StringDecoder.decode("");
                        }
                        if (count == 0) {
                            sb.append(object);
                        } else {
                            sb.append(StringDecoder.decode(""));
                            sb.append(object);
                        }
                        count++;
                    }
                    sb.append(data.substring(index + 1, data.length()));
                    data = sb.toString();
                }
            }
        }
    
        return data;
    }

    public static boolean openUrlExternally(Context c, String url) {
        long t = System.currentTimeMillis();
        boolean isHandled = false;
        // url must be non-null. URLs starting with either of these two prefixes are reported as
        // not handled, returning false.
        if (url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))) {
        
            return isHandled;
        }
        // URLs that isInternalUrl accepts count as handled, and nothing is launched.
        if (isInternalUrl(url)) {
        
            return true;
        }
        // Any other URL is offered to the system through an Intent with a fixed action. A launch
        // failure, such as no matching activity, is swallowed and the method still returns true.
        try {
            Intent i = new Intent(StringDecoder.decode(""), Uri.parse(url));
            c.startActivity(i);
        } catch (Exception e) {
        }
    
        return true;
    }

    public static boolean isInternalUrl(String url) {
        long t = System.currentTimeMillis();
        boolean ret = true;
        // A null URL counts as internal, and so do the three prefixes below. For any other URL the
        // result is whether it starts with a fourth prefix.
        if(url == null) {
        
            return ret;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
        
            return ret;
        } else if (url.startsWith(StringDecoder.decode(""))) {
        
            return ret;
        } else if (url.startsWith(StringDecoder.decode(""))) {
        
            return ret;
        }
        ret = url.startsWith(StringDecoder.decode(""));
    
        return ret;
    }

    /**
     * Weak references let registered WebViews be garbage-collected. The list is created lazily and
     * changed only inside registerWebView under the class lock.
     */
    public static ArrayList<WeakReference<WebView>> webViewRefs;

    // Keeps a weak reference to the WebView once, dropping references that were cleared.
    public static void registerWebView(WebView webView) {
        long t = System.currentTimeMillis();
        boolean isFind = false;
        if(webView == null) {
        
            return;
        }
        // The class lock covers lazy creation, the scan and the list update together.
        synchronized (WebViewUtils.class) {
            if(webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            ArrayList<WeakReference<WebView>> removeArr = new ArrayList<>();
            // Cleared references are collected during the scan but removed only when the view is
            // not already listed. On a match the loop breaks, so stale entries stay until a new
            // view is registered.
            for (WeakReference<WebView> item : webViewRefs) {
                if (item == null) {
                    removeArr.add(item);
                    continue;
                }
                if (item.get() == null) {
                    removeArr.add(item);
                } else {
                    if (item.get() == webView) {
                        isFind = true;
                        break;
                    }
                }
            }
            if (!isFind) {
                webViewRefs.removeAll(removeArr);
                webViewRefs.add(new WeakReference<WebView>(webView));
            }
        }
    
    }

    public static void evaluateScript(DWebView webView, String script) {
        long t = System.currentTimeMillis();
        try {
            // Null views and null or blank scripts are ignored. Any exception from evaluation is
            // logged, not thrown.
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }

    public static void removeJsInterfaces(WebView mWebView) {
        long t = System.currentTimeMillis();
        // The three named interfaces are removed only below platform level 17 and only for a
        // non-null view. On 17 and above the method does nothing.
        if (Build.VERSION.SDK_INT >= 17 || mWebView == null) {
        
            return;
        }
        mWebView.removeJavascriptInterface(StringDecoder.decode(""));
        mWebView.removeJavascriptInterface(StringDecoder.decode(""));
        mWebView.removeJavascriptInterface(StringDecoder.decode(""));
    
    }

    public static void destroyWebView(WebView mWebView) {
        long t = System.currentTimeMillis();
        if (mWebView != null) {
            // On API 15 and above the view is first detached from its parent, which is cast to
            // ViewGroup. Child removal and destroy come last, and the WebView must not be used
            // afterwards.
            if (Build.VERSION.SDK_INT >= 15) {
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(19)
    public static void setupWebView(Context ctx, WebView webView, boolean isDebug) {
        long t = System.currentTimeMillis();
        if (webView == null || ctx == null) {
        
            return;
        }
        ctx = ctx.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging is a process-wide static switch, so isDebug here affects every
            // WebView in the app.
            android.webkit.WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new android.webkit.WebChromeClient());
        WebSettings settings = webView.getSettings();
        // If settings are null the method stops here, so the view is neither registered nor
        // stripped of interfaces.
        if (settings == null) {
        
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // The database path is a private directory from getDir on the application context, which
        // creates it if needed.
        String dir = ctx.getDir(StringDecoder.decode(""), ctx.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        settings.setAllowUniversalAccessFromFileURLs(false);

        registerWebView(webView);

        // Mixed content modes exist only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJsInterfaces(webView);
    
    }
}
