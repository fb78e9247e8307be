package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Stand-in for DSBridge's DWebView (not served): a WebView that runs JavaScript given as text, and
 * the file-chooser callbacks that its web chrome client answers.
 */
public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }
}
