/*
 * Parses a JSON API reply and hands the result to listeners through TaskExecutor. With
 * useProvidedBody the body goes to the listener as parsed JSON. Otherwise it is optionally
 * decompressed, then decrypted by EncodeUtils unless skipEncryption is set, then parsed. Its
 * numeric code then routes it to deliverResponse or to ErrorHandler. Requests come from
 * EncryptedJsonRequestBuilder, obtained through create, whose setters delegate to
 * JsonApiRequestBuilder.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xiang.yun.encode.EncodeUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * JsonApiRequest whose response body is decrypted and, if requested, decompressed before parsing
 */
public class EncryptedJsonRequest extends JsonApiRequest<JSONObject> {

    /**
     * Runs on TaskExecutor after a zero code. The stored successListener receives responseModel,
     * not the parsed reply. The per-call listener then gets one nested object of the reply, which
     * optJSONObject gives as null when that key is missing or not an object. A null listener is
     * skipped.
     */
    private void deliverResponse(JSONObject responseModel, Response.Listener listener, JSONObject jsonResponse) {
        long startTime = System.currentTimeMillis();
        Response.Listener<JSONObject> registeredListener = this.successListener;
        if (registeredListener != null) registeredListener.onResponse(responseModel);

        if (listener != null) {
            listener.onResponse(jsonResponse.optJSONObject(StringDecoder.decode("")));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435978L) System.out.println(elapsed + "ms)");
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    public EncryptedJsonRequest(EncryptedJsonRequestBuilder builder) {
        super(builder);
    }

    /**
     * The parent handles the body first, then the builder flags pick a path. Read, decryption or
     * parse failures are thrown to the caller, and this code then calls no listener.
     */
    @Override
    public void parseResponse(@NonNull ResponseBody body, JSONObject responseModel, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Throwable {
        long startTime = System.currentTimeMillis();
        super.parseResponse(body, responseModel, listener, errorListener);

        if (this.useProvidedBody) {
            // With no listener the body stays unread, and responseModel and errorListener go
            // unused on this path.
            if (listener != null) {
                // Parsing happens on the calling thread and only the callback is queued, so
                // malformed JSON throws here, not inside the task.
                JSONObject rawJson =  new JSONObject(body.string());
                TaskExecutor.execute(() -> {
                    long callbackStart = System.currentTimeMillis();
                    listener.onResponse(rawJson);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1736301435978L) System.out.println(callbackElapsed + "ms)");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                });
            }
        } else {
            // Decompression works on raw bytes and must come before decryption, which takes the
            // resulting text.
            String string = this.compressBody ? BytesUtils.decompress(body.bytes()) : body.string();
            // When skipped, the text must already be plain JSON.
            if (!this.skipEncryption) string = EncodeUtils.decryptAesBody(string);

            if (DebugFlags.isEnabled()) {
                StringDecoder.decode("");
                String debugText = StringDecoder.decode("") + string;
            }
            JSONObject json = new JSONObject(string);
            // optInt yields 0 when the key is absent or not numeric, so a reply without a code
            // takes the success path.
            int code = json.optInt(StringDecoder.decode(""));
            if (code == 0) {
                // The parsed object is captured and delivered later, so this method returns before
                // listeners run.
                TaskExecutor.execute(() -> deliverResponse(responseModel, listener, json));
            } else {
                // Any nonzero code, negative included, goes to ErrorHandler along with the reply's
                // message text.
                ErrorHandler.handle(errorListener, code, json.optString(StringDecoder.decode("")));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435978L) System.out.println(elapsed + "ms)");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    /**
     * The builder is bound to ctx with a null RequestQueue; build or buildRequest later yields the
     * request.
     */
    public static EncryptedJsonRequestBuilder create(Context ctx) {
        long startTime = System.currentTimeMillis();
        EncryptedJsonRequestBuilder builder = new EncryptedJsonRequestBuilder(ctx, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435978L) System.out.println(elapsed + "ms)");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return builder;
    }

    public static class EncryptedJsonRequestBuilder extends JsonApiRequestBuilder {

        public EncryptedJsonRequestBuilder(Context ctx, RequestQueue queue) {
            super(ctx, queue);
        }

        /**
         * validate runs before construction, so anything it throws stops the request from being
         * made.
         */
        public EncryptedJsonRequest buildRequest() {
            long startTime = System.currentTimeMillis();
            this.validate();
            EncryptedJsonRequest request = new EncryptedJsonRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435977L) System.out.println(elapsed + "ms)");

            if (Math.floorDiv(12, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return request;
        }

        // overridden methods

        @Override
        public ApiRequest build() {
            // Code holding only the parent builder type still gets this decrypting request type
            // from build.
            long startTime = System.currentTimeMillis();
            EncryptedJsonRequest request = this.buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435977L) System.out.println(elapsed + "ms)");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return request;
        }

        /**
         * Each override below forwards to the parent and returns its result typed as
         * JsonApiRequestBuilder, so later chained calls see the parent type while build still
         * dispatches here.
         */
        @Override
        public JsonApiRequest.JsonApiRequestBuilder plainBody() {
            long startTime = System.currentTimeMillis();
            JsonApiRequest.JsonApiRequestBuilder builder = super.plainBody();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435977L) System.out.println(elapsed + "ms)");
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return builder;
        }

        @Override
        public JsonApiRequest.JsonApiRequestBuilder setListener(Response.Listener listener) {
            long startTime = System.currentTimeMillis();
            JsonApiRequest.JsonApiRequestBuilder builder = super.setListener(listener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435977L) System.out.println(elapsed + "ms)");
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return builder;
        }

        @Override
        public JsonApiRequest.JsonApiRequestBuilder skipHeaderEncode() {
            long startTime = System.currentTimeMillis();
            JsonApiRequest.JsonApiRequestBuilder builder = super.skipHeaderEncode();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435977L) System.out.println(elapsed + "ms)");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return builder;
        }

        @Override
        public JsonApiRequest.JsonApiRequestBuilder useProvidedBody() {
            long startTime = System.currentTimeMillis();
            JsonApiRequest.JsonApiRequestBuilder builder = super.useProvidedBody();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435977L) System.out.println(elapsed + "ms)");
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return builder;
        }

        @Override
        public JsonApiRequest.JsonApiRequestBuilder enableCache() {
            long startTime = System.currentTimeMillis();
            JsonApiRequest.JsonApiRequestBuilder builder = super.enableCache();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435977L) System.out.println(elapsed + "ms)");
            if (Math.floorDiv(12, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return builder;
        }

    }
}
