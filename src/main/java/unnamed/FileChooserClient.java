/*
 * Routes WebView file-chooser requests to a Chooser supplied at construction. onShowFileChooser
 * passes a multi-file callback to launchChooser, while both openFileChooser overloads from
 * DWebView.FileChooser pass a single-Uri callback and the accept type to openChooser.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserClient extends WebChromeClient implements DWebView.FileChooser {
    public Chooser handler;

    public FileChooserClient(Chooser chooser) {
        handler = chooser;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        handler.launchChooser(filePathCallback);
        // Returning true tells the WebView the request has been taken over, so launchChooser must
        // eventually invoke filePathCallback; fileChooserParams is not forwarded.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        handler.openChooser(valueCallback, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // capture is dropped, so this overload behaves like the two-argument one.
        handler.openChooser(valueCallback, acceptType);
    }

    public interface Chooser {
        void launchChooser(ValueCallback<Uri[]> filePathCallback);
        void openChooser(ValueCallback<Uri> valueCallback, String acceptType);
    }
}
