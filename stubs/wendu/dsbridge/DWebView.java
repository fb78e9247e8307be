package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView (not served): a WebView that runs JavaScript given as text, the
 * file-chooser callbacks that its web chrome client answers, and the bridge: the page calls
 * {@code _dsbridge.call(method, args)}, which runs the {@link JavascriptInterface} method of that name
 * of an object added by {@link #addJavascriptObject}; a method that takes a {@link CompletionHandler}
 * answers through it, which calls the page's callback function back with the answer.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String args) {
                return DWebView.this.call(method, args);
            }
        }, "_dsbridge");
    }

    /** The page reaches the object's methods as "namespace.method" (as "method" for a null or empty namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /** Runs a call of the page: args is {"data": the argument, "_dscbstub": the callback's name}. */
    String call(String method, String args) {
        int dot = method.lastIndexOf('.');
        Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
        String name = method.substring(dot + 1);
        JSONObject json;
        try {
            json = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        Object data = json.opt("data");
        String callback = json.optString("_dscbstub");
        if (target == null) {
            return "";
        }
        for (Method m : target.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class) || types.length > 2) {
                continue;
            }
            Object arg = types.length > 0 && types[0] == JSONObject.class && !(data instanceof JSONObject) ? null : data;
            try {
                if (types.length == 2) {
                    m.invoke(target, arg, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            answer(callback, retValue);
                        }

                        @Override
                        public void complete() {
                            answer(callback, null);
                        }
                    });
                    return "";
                }
                Object result = types.length == 1 ? m.invoke(target, arg) : m.invoke(target);
                return result == null ? "" : result.toString();
            } catch (Exception e) {
                Log.w("DWebView", "bridge call " + method + " failed", e);
                return "";
            }
        }
        return "";
    }

    private void answer(String callback, Object value) {
        if (callback.isEmpty()) {
            return;
        }
        String script = callback + "(" + (value == null ? "" : JSONObject.quote(value.toString())) + ")";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }
}
