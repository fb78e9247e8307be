/*
 * Lets a web page in a WebView call native features through methods marked for JavaScript, most of
 * them answering through a dsbridge CompletionHandler as a JSON string. Saving an image by URL
 * runs from downloadImageInPhoto through a permission prompt, the shared downloading flag,
 * previewImage and loadImage, then copyFileToAlbum once the loader hands back a local file. Saving
 * a Base64 image moves to a background thread, asks for permission in saveBase64Image, writes the
 * bytes into the DCIM folder and reports the outcome in a two-key JSON reply. The other methods
 * check or request location permissions, open settings and policy pages, query cached ads and run
 * a WeChat login through UMShareAPI.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

/**
 * The bound activity is the context for permission prompts, broadcasts, toasts and image loading.
 */
class JsBridgeApi(val activity: FragmentActivity) {
    var pendingData = StringDecoder.decode("")
    var imageUrl = StringDecoder.decode("")
    var imagePath = StringDecoder.decode("")
    // Guards against starting a second image download while one is running
    val downloading = AtomicBoolean(false)

    /**
     * Downloads the URL to a local file and reacts only through the listener, since submit() is
     * given no target. Both callbacks clear downloading, so the next downloadImageInPhoto call can
     * start a new download.
     */
    fun loadImage(imageUrl: String) {
        ImageLoader.with(activity)
                .asFile()
                .load(imageUrl)
                .listener(object : ImageLoadListener<File> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: ImageTarget<File>,
                            isFirstResource: Boolean
                    ): Boolean {
                        // If this reset were missing, the failed request would keep the flag set
                        // and every later download request would get the busy toast.
                        downloading.set(false)
                        ToastUtils.showLong(StringDecoder.decode(""))
                        // Returning false leaves the loader to run its own default handling after
                        // this callback.
                        return false
                    }

                    override fun onResourceReady(resource: File, model: Any, target: ImageTarget<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        downloading.set(false)
                        val filePath = resource?.absolutePath ?: ""
                        // An empty path gives a toast instead of copying a file.
                        if (TextUtils.isEmpty(filePath)) {
                            ToastUtils.showLong(StringDecoder.decode(""))
                        }else {
                            copyFileToAlbum(filePath)
                        }
                        return false
                    }
                }).submit()
    }

    /**
     * Copies a local file into the external DCIM folder. Its name is a decoded prefix, the current
     * time in milliseconds and a decoded suffix, so the name changes with each millisecond.
     */
    fun copyFileToAlbum(imagePath: String) {
        val dirPath = PathUtils.getExternalDcimPath()
        val targetFile = File(dirPath, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
        if (FileUtils.copy(imagePath, targetFile.absolutePath)) {
            // The broadcast carries a URI made from a decoded prefix plus the new file's absolute
            // path. The toast text depends on whether FileUtils.copy returned true.
            activity.sendBroadcast(Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + targetFile.absolutePath)))
            ToastUtils.showShort(StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    companion object {
        /**
         * These static wrappers let the permission callbacks reach the instance methods.
         */
        @JvmStatic
        fun previewImage(jsApi: JsBridgeApi, imageUrl: String) {
            jsApi.loadImage(imageUrl)
        }

        @JvmStatic
        fun copyImageToAlbum(jsApi: JsBridgeApi, imagePath: String) {
            jsApi.copyFileToAlbum(imagePath)
        }

        // Writes the second part of the split image payload, Base64-decoded, into the DCIM folder
        @JvmStatic
        fun saveBase64Image(jsApi: JsBridgeApi, data: JSONObject?, handle: CompletionHandler<String>) {
            // In every branch, two keys are put into this one object and the handler is then
            // completed once.
            val jsonObj = JSONObject()
            PermissionHelper.requestPermissions(jsApi.activity, StringDecoder.decode(""), StringDecoder.decode(""), object : PermissionHelper.PermissionCallback2() {
                override fun onGranted() {
                    super.onGranted()
                    // Null data yields an empty string, which gives the first error reply. A
                    // JSONObject without the key makes getString throw JSONException instead.
                    val imageData = data?.getString(StringDecoder.decode("")) ?: ""
                    if (TextUtils.isEmpty(imageData)) {
                        jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        handle.complete(jsonObj.toString())
                    } else {
                        // The file uses the same prefix, time and suffix naming as
                        // copyFileToAlbum.
                        val imagePath = File(PathUtils.getExternalDcimPath(), StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
                        val outputStream = FileOutputStream(imagePath)
                        try {
                            // Element 1 of the split is the text between the first and second
                            // separator, so "<head><sep><body>" yields "<body>". Input with no
                            // separator throws, as does invalid Base64, and both take the catch
                            // branch.
                            val imageByteArray = Base64.decode(imageData.split(StringDecoder.decode(""))[1], Base64.DEFAULT)
                            outputStream.write(imageByteArray)
                            jsApi.activity.sendBroadcast(Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + imagePath.absolutePath)))
                            jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                            jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        } catch (e: Exception) {
                            jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                            jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        } finally {
                            // The handler is completed before the stream is closed, so the page
                            // gets its reply whether or not the write succeeded.
                            handle.complete(jsonObj.toString())
                            outputStream.close()
                        }
                    }
                }

                // A denied permission sends its own two-key reply, and no file is created.
                override fun onDenied() {
                    super.onDenied()
                    jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                    jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                    handle.complete(jsonObj.toString())
                }
            })
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun downloadImageInPhoto(data: JSONObject?) {
        // All the download work happens inside onGranted, so nothing starts until permission is
        // given.
        PermissionHelper.requestPermissions(activity, StringDecoder.decode(""), StringDecoder.decode(""), object : PermissionHelper.PermissionCallback2() {

            override fun onGranted() {
                super.onGranted()
                // compareAndSet lets only one download run at a time. A call made while the flag
                // is set shows a toast, and the flag stays as it is.
                if (downloading.compareAndSet(false, true)) {
                    // optString returns an empty string for a missing key, so a missing URL takes
                    // the empty branch instead of throwing.
                    val imageUrl = data?.optString(StringDecoder.decode("")) ?: ""
                    if (TextUtils.isEmpty(imageUrl)) {
                        // No load starts here, so no listener would clear the flag, and it has to
                        // be reset here.
                        downloading.set(false)
                        ToastUtils.showLong(StringDecoder.decode(""))
                    } else if (imageUrl.startsWith(StringDecoder.decode(""))) {
                        previewImage(this@JsBridgeApi, imageUrl)
                    } else {
                        previewImage(this@JsBridgeApi, StringDecoder.decode("") + imageUrl)
                    }
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        })
    }

    @JavascriptInterface
    fun downloadImageInPhotoByBase64(data: JSONObject?, handle: CompletionHandler<String>) {
        // The file write and Base64 decoding run off the calling thread, and the handler is
        // completed from that background thread.
        ThreadUtils2.runOnBackground {
            saveBase64Image(this@JsBridgeApi, data, handle)
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun checkHasLocationPermission(data: JSONObject, handle: CompletionHandler<String>) {
        val jsonObj = JSONObject()
        // The reply has one boolean key, which is true only when every permission in
        // PermissionHelper.secondaryPermissions is already granted. No prompt is shown.
        jsonObj.put(StringDecoder.decode(""), PermissionHelper.hasAllPermissions(activity, PermissionHelper.secondaryPermissions))
        handle.complete(jsonObj.toString())
    }

    @JavascriptInterface
    fun requestLocationPermission(data: JSONObject, handle: CompletionHandler<String>) {
        val jsonObj = JSONObject()
        // The reply is sent only after the user answers, with the same key set to true or false.
        PermissionHelper.requestSecondaryPermissions(activity, StringDecoder.decode(""), StringDecoder.decode(""), object : PermissionHelper.PermissionCallback2() {

            override fun onGranted() {
                super.onGranted()
                jsonObj.put(StringDecoder.decode(""), true)
                handle.complete(jsonObj.toString())
            }

            override fun onDenied() {
                super.onDenied()
                jsonObj.put(StringDecoder.decode(""), false)
                handle.complete(jsonObj.toString())
            }
        })
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun deactivatingAccount(data: JSONObject?, handle: CompletionHandler<String>?) {
        // This uses the current top activity rather than the bound one, and it does nothing when
        // there is none.
        if (ActivityUtils.getTopActivity() != null)
            AppBootstrap2.deactivateAccount(ActivityUtils.getTopActivity())
    }

    @JavascriptInterface
    fun userFeedback(data: JSONObject) {
        // Opens the feedback screen with a decoded argument and sends no reply.
        SettingsPageRouter.openFeedback(activity, StringDecoder.decode(""))
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun openPrivacyPage(data: JSONObject?, handle: CompletionHandler<String>?) {
        // Opens the policy page and sends no reply.
        AdPageLauncher.showPolicyPage(activity)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun openUserAgreement(data: JSONObject?, handle: CompletionHandler<String>?) {
        // Opens the agreement page and sends no reply.
        AdPageLauncher.showAgreementPage(activity)
    }

    @JavascriptInterface
    fun openAboutUs(data: JSONObject) {
        // Unlike the neighbouring routes, this call is given no activity.
        SettingsPageRouter.openAboutUs()
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(data: JSONObject) {
        // Opens the privacy and security settings for the bound activity.
        SettingsPageRouter.openPrivacySecurity(activity)
    }

    @JavascriptInterface
    fun queryHighAdCacheByEcpm(data: JSONObject, handle: CompletionHandler<String>) {
        try {
            val jsonObj = JSONObject()
            // A missing key, or a non-integer value for either int field, throws here and ends in
            // the catch, so no reply is sent.
            val highWeb = data.getString(StringDecoder.decode(""))
            val webRequestCount = data.getInt(StringDecoder.decode(""))
            val ecpm = data.getInt(StringDecoder.decode(""))
            val adList = AdLoaders.getSortedAds(highWeb, ecpm, webRequestCount)
            // The reply tells the page only whether AdLoaders returned at least one ad, not which
            // ads they are.
            jsonObj.put(StringDecoder.decode(""), adList.isNotEmpty())
            handle.complete(jsonObj.toString())
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun nyWechatLogin(data: JSONObject?, handle: CompletionHandler<String>) {
        // If WeChat is not installed, the user gets a toast and the handler is completed with no
        // value.
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            val umShareAPI = UMShareAPI.get(activity)
            umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                    // Errors and cancellations complete the handler with no value, so the page can
                    // tell them apart from a successful login.
                    handle.complete()
                }

                override fun onComplete(share_media: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                    val jsonObj = JSONObject()
                    // Every entry of the profile map becomes a string field. A JSONException on
                    // one entry is printed, and the remaining entries are still copied.
                    data.forEach {
                        try {
                            jsonObj.put(it.key, it.value)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    handle.complete(jsonObj.toString())
                }

                override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                    handle.complete()
                }
            })
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
            handle.complete()
        }
    }
}
