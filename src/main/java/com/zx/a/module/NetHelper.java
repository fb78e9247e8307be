/*
 * Builds request material and the HTTP client for the network layer. A static initializer fills
 * certStrings once. loadCertificate frames that array's first entry with wrapPayload and parses it
 * into an X509 certificate, which PinningTrustManager checks chains against. buildParams assembles
 * a string map of session and account ids plus Base64 JSON from buildAppInfo and buildDeviceInfo;
 * buildReport and buildSystemInfo return larger JSON snapshots. initClient assigns httpClient only
 * when every one of its steps succeeds.
 */
package com.zx.a.module;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetHelper {
    static {
        g();
        certStrings = h();
    }

    /**
     * Read only at index 0 by loadCertificate, so an empty array there throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] certStrings;

    /**
     * Holds the Java default of null until assigned; initClient sets it only after a socket
     * factory is obtained.
     */
    public static HttpClientConfig httpClient;

    @Java2C.Method2C
    private static native String[] g();

    /**
     * Frames the payload between a header and a footer, each built as separator, six decoded
     * pieces, separator and newline, with the payload's lines joined in between with no line
     * breaks of their own.
     */
    public static String wrapPayload(String payload) {
        StringBuffer sb = new StringBuffer();
        appendSeparator(sb);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        appendSeparator(sb);
        sb.append("\n");
        StringBuilder sb2 = new StringBuilder();
        try {
            // Reading the UTF-8 bytes line by line drops line endings of any style and lets blank
            // lines be skipped.
            BufferedReader in = new BufferedReader(
                new InputStreamReader(new ByteArrayInputStream(payload.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
            // Example: the line ABCDEFGH contributes ABC; a non-blank line shorter than five
            // characters throws StringIndexOutOfBoundsException, the catch logs it, and only lines
            // read before it are kept.
            while (true) {
                String readLine = in.readLine();
                if (readLine == null) {
                    break;
                } else if (!readLine.trim().equals("")) {
                    // Each non-blank line loses its last 5 characters
                    sb2.append(readLine.substring(0, readLine.length() - 5));
                }
            }
        } catch (Exception e2) {
            Logger2.logWarn(e2);
        }
        // Appended even if reading stopped partway, so the body may be partial while header and
        // footer are always present.
        sb.append(sb2.toString());
        sb.append("\n");
        appendSeparator(sb);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        appendSeparator(sb);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Appends the same decoded piece five times; used before and after both the header and the
     * footer.
     */
    public static void appendSeparator(StringBuffer sb) {
        for (int i = 0; i < 5; i++) {
            sb.append(StringDecoder.decode(""));
        }
    }

    /**
     * Builds the parameter map for one request, with data added last under its own key. Both
     * Base64 entries share one try, so if buildAppInfo throws, neither app nor device info is
     * added while the other entries still are.
     */
    public static HashMap<String, String> buildParams(String data) {
        HashMap<String, String> params =  new HashMap<>();
        String sessionId = ConfigStore.sessionId;
        params.put(StringDecoder.decode(""), ConfigStore.stripSuffix(sessionId));

        String accountId = ConfigStore.accountId;
        // A null account id becomes an empty string, so this entry never holds null.
        params.put(StringDecoder.decode(""), accountId == null ? "" : accountId);

        try {
            JSONObject appInfo = buildAppInfo();
            // Flag 2 is Base64.NO_WRAP, so the encoded JSON is one line with no trailing newline.
            String s = new String(Base64.encode(appInfo.toString().getBytes(StandardCharsets.UTF_8), 2), StandardCharsets.UTF_8);
            Logger2.logVerbose(StringDecoder.decode("") + s);
            params.put(StringDecoder.decode(""), s);


            JSONObject deviceInfo = buildDeviceInfo();
            String s1 = new String(Base64.encode(deviceInfo.toString().getBytes(StandardCharsets.UTF_8), 2), StandardCharsets.UTF_8);
            Logger2.logVerbose(StringDecoder.decode("") + s1);
            params.put(StringDecoder.decode(""), s1);
        } catch (Exception e2) {
            Logger2.logWarn(LogBuilder.start(StringDecoder.decode(""))
                    .append(e2.getMessage())
                    .toString());
        }
        // A fixed decoded pair, identical on every call.
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        params.put(StringDecoder.decode(""), data);
        return params;
    }

    /**
     * Collects the package name, a hex digest of the signing certificate and the device id. Errors
     * in the signature lookup are logged and leave the default; JSONException from the puts
     * reaches the caller, and buildParams catches it.
     */
    public static JSONObject buildAppInfo() throws JSONException {
        JSONObject appInfo = new JSONObject();
        String packageName = ConfigStore.packageName;
        appInfo.put(StringDecoder.decode(""), packageName);

        // Kept as is when no signatures are returned or the lookup throws before the loop sets it.
        String signature = StringDecoder.decode("");
        try {
            Signature[] signatures = SignatureHelper.getSignatures(ConfigStore.packageName);
            if (signatures != null) {
                // Hex digest of each signing certificate; the last one is kept
                for (Signature sig : signatures) {
                    String algorithm = StringDecoder.decode("");
                    byte[] bytes = sig.toByteArray();
                    String fallback = StringDecoder.decode("");
                    try {
                        MessageDigest digest = MessageDigest.getInstance(algorithm);
                        if (digest != null) {
                            byte[] hash = digest.digest(bytes);
                            StringBuilder hex = new StringBuilder();
                            for (byte b : hash) {
                                // OR with 0x100 forces three hex digits, so byte 0x0a gives 10a
                                // and substring(1, 3) yields 0a, keeping the leading zero on every
                                // byte.
                                hex.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
                            }
                            signature = hex.toString();
                            // continue skips the fallback assignment below; without it every
                            // successful digest would be overwritten.
                            continue;
                        }
                    } catch (NoSuchAlgorithmException e) {
                        Logger2.logWarn(e);
                    }
                    // Reached when no digest was produced; since the last certificate decides, a
                    // failure on it replaces digests from earlier ones.
                    signature = fallback;
                }
            }
        } catch (Exception e2) {
            Logger2.logWarn(e2);
        }
        appInfo.put(StringDecoder.decode(""), signature);
        String deviceId = ConfigStore.deviceId;
        appInfo.put(StringDecoder.decode(""), deviceId);
        return appInfo;
    }


    /**
     * Gathers several ConfigStore values and the primary ABI. A JSONException stops filling at the
     * failing put, but the partly filled object is still returned.
     */
    public static JSONObject buildDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
            String token = ConfigStore.bootstrapToken;
            deviceInfo.put(StringDecoder.decode(""), token);
            String mode = ConfigStore.mode;
            deviceInfo.put(StringDecoder.decode(""), mode);
            // The version name is added only when the cached id equals a particular decoded
            // constant; otherwise that key is absent.
            if (TextUtils.equals(StringDecoder.decode(""), ConfigStore.cachedId)) {
                deviceInfo.put(StringDecoder.decode(""), ConfigStore.versionName);
            }
            String errorText = ConfigStore.errorText;
            deviceInfo.put(StringDecoder.decode(""), errorText);
            String abi = Build.CPU_ABI;
            deviceInfo.put(StringDecoder.decode(""), abi);
            return deviceInfo;
        } catch (JSONException e2) {
            Logger2.logWarn(LogBuilder.start(StringDecoder.decode(""))
                    .append(e2.getMessage())
                    .toString());
            return deviceInfo;
        }
    }

    /**
     * Extends buildDeviceInfo with a nested store object, a session object from SessionInfo, a
     * boolean from AppMetaDataReader as 1 or 0, and meta strings. Any JSONException returns what
     * was filled so far.
     */
    public static JSONObject buildReport() {
        JSONObject deviceInfo = buildDeviceInfo();
        SecureStore setting = ((AppHolder.SettingsHolder) null).instance.secureStore;
        try {
            JSONObject storeInfo = new JSONObject();
            storeInfo.put(StringDecoder.decode(""), DeviceInfo.i() ? 1 : 0);
            storeInfo.put(StringDecoder.decode(""), setting.loadSecondary());
            storeInfo.put(StringDecoder.decode(""), setting.loadLevel());
            storeInfo.put(StringDecoder.decode(""), setting.loadCount());
            deviceInfo.put(StringDecoder.decode(""), storeInfo);
            String infoKey = StringDecoder.decode("");
            SessionInfo session = ((SessionInfo.Holder) null).instance;
            JSONObject sessionJson = new JSONObject();
            // Session fields have their own try, so a failure leaves sessionJson partial while the
            // report continues.
            try {
                sessionJson.put(StringDecoder.decode(""), session.startTime);
                sessionJson.put(StringDecoder.decode(""), session.sessionId);
                sessionJson.put(StringDecoder.decode(""), session.launchCount);
            } catch (Exception e) {
                Logger2.logWarn(e);
            }
            deviceInfo.put(infoKey, sessionJson);
            String flagKey = StringDecoder.decode("");
            boolean enabled = false;
            try {
                enabled = AppMetaDataReader.getMetaData(ConfigStore.appContext).getBoolean(StringDecoder.decode(""));
            } catch (PackageManager.NameNotFoundException e3) {
                Logger2.logWarn(e3);
            }
            deviceInfo.put(flagKey, enabled ? 1 : 0);
            deviceInfo.put(StringDecoder.decode(""), AppMetaDataReader.getMetaStrings());
            return deviceInfo;
        } catch (JSONException e4) {
            Logger2.logWarn(LogBuilder.start(StringDecoder.decode(""))
                    .append(e4.getMessage())
                    .toString());
            return deviceInfo;
        }
    }

    @Java2C.Method2C
    public static native void a(HttpURLConnection httpURLConnection) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException;

    @Java2C.Method2C
    private static native String[] h();

    /**
     * Parses the first stored string after wrapPayload frames it; getBytes here uses the platform
     * default charset.
     */
    public static X509Certificate loadCertificate() throws CertificateException {
        CertificateFactory instance = CertificateFactory.getInstance(StringDecoder.decode(""));

        String str = certStrings[0];
        return (X509Certificate) instance.generateCertificate(
                new ByteArrayInputStream(wrapPayload(str).getBytes()));
    }

    @Java2C.Method2C
    private static native SSLSocketFactory c() throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException;

    /**
     * Builds the HTTP client config by adding a logging interceptor, then a connectivity gate,
     * then a native socket factory. Any Throwable, including the NullPointerException thrown when
     * no factory comes back, is logged and printed and leaves httpClient unassigned.
     */
    public static void initClient() {
        try {
            HttpClientConfig.Builder builder = new HttpClientConfig.Builder();

            LoggingInterceptor logInterceptor = new LoggingInterceptor(Logger2.Holder.instance.logger, 5);
            builder.interceptors.add(logInterceptor);

            Interceptor2 networkInterceptor = new Interceptor2() {
                @Override
                public Response2 intercept(Chain chain) throws IOException {
                    // With no network the call fails at once with IllegalStateException instead of
                    // going further down the chain.
                    if (DeviceInfo.isNetworkAvailable(ConfigStore.appContext, true)) {
                        RealInterceptorChain realChain = (RealInterceptorChain) chain;
                        // Passes the chain's own request and connection on unchanged, so this
                        // interceptor only gates and never rewrites.
                        return realChain.proceed(realChain.request, realChain.connection);
                    } else {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                }
            };
            builder.interceptors.add(networkInterceptor);
            SSLSocketFactory sslFactory = c();
            if (sslFactory == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            } else {
                builder.sslSocketFactory = sslFactory;
                httpClient = new HttpClientConfig(builder);
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
            e.printStackTrace();
        }
    }

    /**
     * Collects a decoded constant, the package name, default locale country and language, model,
     * ABIs and one system property. On JSONException the object is returned with only the entries
     * put before the failure.
     */
    public static JSONObject buildSystemInfo() {
        JSONObject systemInfo = new JSONObject();
        try {
            systemInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            systemInfo.put(StringDecoder.decode(""), ConfigStore.packageName);
            String countryKey = StringDecoder.decode("");
            PackageManager packageManager = DeviceInfo.packageManager;
            systemInfo.put(countryKey, Locale.getDefault().getCountry());
            systemInfo.put(StringDecoder.decode(""), Locale.getDefault().getLanguage());
            systemInfo.put(StringDecoder.decode(""), Build.MODEL);
            systemInfo.put(StringDecoder.decode(""), DeviceInfo.getAbis());
            systemInfo.put(StringDecoder.decode(""), DeviceInfo.getProperty(StringDecoder.decode("")));
        } catch (JSONException e2) {
            Logger2.logWarn(LogBuilder.start(StringDecoder.decode(""))
                    .append(e2.getMessage())
                    .toString());
        }
        return systemInfo;
    }
}
