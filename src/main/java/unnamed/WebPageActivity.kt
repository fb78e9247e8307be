/*
 * Hosts a DWebView that loads the URL from the intent and exposes JsBridgeApi to the page's
 * script. Links the page opens are passed to WebViewUtils.openUrlExternally. The page's file
 * inputs are answered with the system content picker. Each pending callback holds one file request
 * until pickFile returns.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import wendu.dsbridge.DWebView

/**
 * The web page screen that the app's deep links open: the page of [EXTRA_URL] in a DWebView set up
 * by WebViewUtils, whose file inputs pick a file from the device; the page's script calls JsBridgeApi.
 */
class WebPageActivity : AppCompatActivity() {
    lateinit var webView: DWebView
    /**
     * Set by the multi-file form of the chooser.
     */
    private var pendingFiles: ValueCallback<Array<Uri>>? = null
    /**
     * Set by the single-file form of the chooser.
     */
    private var pendingFile: ValueCallback<Uri>? = null

    /**
     * After each pick, both pending callbacks are answered and cleared; a cancelled pick gives a
     * null uri, which is handed on as null so the page's input is not left waiting.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        pendingFiles?.onReceiveValue(uri?.let { arrayOf(it) })
        pendingFile?.onReceiveValue(uri)
        pendingFiles = null
        pendingFile = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = DWebView(this)
        setContentView(webView)
        WebViewUtils.setupWebView(this, webView, AppUtils.isAppDebug())
        webView.addJavascriptObject(JsBridgeApi(this), null)
        webView.webChromeClient = FileChooserClient(object : FileChooserClient.Chooser {
            override fun launchChooser(filePathCallback: ValueCallback<Array<Uri>>) {
                pendingFiles = filePathCallback
                pickFile.launch("*/*")
            }

            override fun openChooser(valueCallback: ValueCallback<Uri>, acceptType: String?) {
                pendingFile = valueCallback
                // A missing or empty accept type falls back to any type.
                pickFile.launch(if (acceptType.isNullOrEmpty()) "*/*" else acceptType)
            }
        })
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("the form that WebViewUtils answers")
            override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                WebViewUtils.openUrlExternally(this@WebPageActivity, url)
        }
        // If the intent has no URL extra, an empty URL is loaded.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onDestroy() {
        // The WebView is torn down before the activity's own destruction runs.
        WebViewUtils.destroyWebView(webView)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
