/*
 * Lazily builds one shared OkHttpClient whose interceptor reads a timeout tag and a retry tag from
 * each request. On an IOException the interceptor tries again with a longer time-out. It maps
 * Volley's numeric method codes to HTTP method names. Its error helpers pass a failure to a Volley
 * ErrorListener, wrapping anything that is not already a VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.net.StarbabaServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The OkHttp client of the SDK's JSON and protobuf requests, with the time-out and retries that a
 * request's tags ask for, and the delivery of their failures to the Volley error listener.
 */
public class ErrorHandler {

    public static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
    public static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        // The method is synchronized, so concurrent first callers get the same client.
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(ErrorHandler::intercept).build();
        }
        return client;
    }

    public static okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        TimeoutTag timeout = request.tag(TimeoutTag.class);
        RetryTag retry = request.tag(RetryTag.class);
        // With no TimeoutTag, or a time-out of 0 or less, the chain's own time-outs are kept.
        int timeoutMs = timeout == null ? 0 : timeout.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            // The chain is rebuilt on each attempt because timeoutMs grows after each failure.
            Interceptor.Chain timed = timeoutMs <= 0 ? chain : chain.withConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .withReadTimeout(timeoutMs, TimeUnit.MILLISECONDS).withWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);
            try {
                return timed.proceed(request);
            } catch (IOException e) {
                // Without a RetryTag the first IOException is thrown. With maxRetry n there are at
                // most n+1 attempts before the last failure is rethrown.
                if (retry == null || attempt >= retry.maxRetry) {
                    throw e;
                }
                // The time-out grows by timeoutMs times the multiplier, truncated to int. For
                // example, 1000 ms with a multiplier of 1.0 gives 2000 ms, then 4000 ms. A
                // time-out of 0 stays 0.
                timeoutMs += (int) (timeoutMs * retry.backoffMultiplier);
            }
        }
    }

    public static String methodName(int method) {
        // Indexes 0 to 7 map to GET through PATCH. Any other value, such as -1 or 8, falls back to
        // index 1, POST.
        return method >= 0 && method < METHODS.length ? METHODS[method] : METHODS[1];
    }

    public static String getMethodName(int method) {
        return methodName(method);
    }

    public static void handleError(Response.ErrorListener errorListener, Throwable throwable) {
        // With a null listener the error is dropped silently.
        if (errorListener != null) {
            // An existing VolleyError is passed on as it is; any other throwable becomes the cause
            // of a new VolleyError.
            errorListener.onErrorResponse(throwable instanceof VolleyError ? (VolleyError) throwable : new VolleyError(throwable));
        }
    }

    public static void deliverError(Response.ErrorListener errorListener, Throwable throwable) {
        handleError(errorListener, throwable);
    }

    /** An answer of the server with an error code. */
    public static void handle(Response.ErrorListener errorListener, int code, String message) {
        // The server's code and message are set on a StarbabaServerError, which then goes through
        // handleError.
        StarbabaServerError error = new StarbabaServerError();
        error.setErrorCode(code);
        error.setMessage(message);
        handleError(errorListener, error);
    }

    public static void reportStatus(Response.ErrorListener errorListener, int code, String message) {
        handle(errorListener, code, message);
    }

    /**
     * A TimeoutTag is attached to an OkHttp Request with tag(Class), so that intercept can read
     * it.
     */
    public static class TimeoutTag {
        public final int timeoutMs;

        public TimeoutTag(int timeoutMs) {
            this.timeoutMs = timeoutMs;
        }
    }

    /**
     * maxRetry counts the extra attempts; backoffMultiplier scales how much the time-out grows
     * after each failed attempt.
     */
    public static class RetryTag {
        public final int maxRetry;
        public final float backoffMultiplier;

        public RetryTag(int maxRetry, float backoffMultiplier) {
            this.maxRetry = maxRetry;
            this.backoffMultiplier = backoffMultiplier;
        }
    }
}
