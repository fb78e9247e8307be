/*
 * Sends a protobuf message over OkHttp and hands a parsed protobuf reply to the caller's
 * listeners. A Builder collects the prototype used for parsing (message) and the message actually
 * sent (cachedMessage), and construct() refuses to build without the latter. execute() moves work
 * off the main thread, and performRequest() serializes the request, attaches the sign header and
 * timeout and retry tags, and enqueues the call. The OkHttp callback either parses the whole body
 * as the prototype's type or first unwraps a NetProtobuf.Response envelope and checks its code.
 * Successful parses go through parseResponse, which posts delivery via TaskExecutor, and both
 * outcomes reach the user through the timing wrappers from createListeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.NetProtobuf;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * A request which sends a protocol buffer and expects one in response.
 *
 * @param <T> protobuf的类型
 */
public class ProtobufRequest<T extends Message>
        extends ApiRequest<ProtobufRequest<T>, T> {

    public final Message requestMessage;//发送的请求消息
    public final boolean parseOnWorker;//为true时直接解析响应体，不经过NetProtobuf.Response
    public final boolean needsSignature;//为false时把签名放进请求头
    /**
     * Only its newBuilderForType() is used, to build parsed replies; it is never sent.
     */
    public final T prototype;

    public ProtobufRequest(Builder<T> builder) {
        super(builder);
        // The builder's fields map crosswise: requestMessage comes from cachedMessage, and
        // prototype comes from message.
        this.requestMessage = Builder.getCachedMessage(builder);
        this.prototype = (T) Builder.getMessage(builder);
        // parseOnWorker comes from the builder's allowCache, and needsSignature comes from the
        // builder's parseOnWorker field, which is false unless set, so by default the sign header
        // is added.
        this.parseOnWorker = Builder.isAllowCache(builder);
        this.needsSignature = Builder.isParseOnWorker(builder);
    }

    /**
     * build protobuf请求
     *
     * @param context 上下文
     * @param message 消息
     * @param <T>     消息类型
     * @return builder
     */
    public static <T extends Message> Builder<T> create(Context context, T message) {
        // The given message becomes the parse prototype only; the outgoing message must still be
        // supplied through setCachedMessage or construct() throws. The queue is null, and
        // performRequest sends through OkHttp without ever touching a queue.
        return Builder.withMessage(new Builder<>(context, null), message);
    }

    /**
     * 解析响应数据并交给listener
     */
    public static void parseAndDeliver(final ProtobufRequest request, final Response.Listener listener, final ByteString data) throws InvalidProtocolBufferException {
        // Static bridge used by the OkHttp callback; parse failures propagate to that callback's
        // catch block.
        request.parseResponse(listener, data);
    }

    /**
     * 是否直接解析响应体
     */
    public static boolean isParseOnWorker(ProtobufRequest request) {
        return request.parseOnWorker;
    }

    /**
     * The start time is recorded once here, so the elapsed time shown in debug output covers the
     * whole round trip up to delivery. performRequest hands these wrappers, not the raw listeners,
     * to the network callback.
     */
    public Pair<Response.Listener<T>, Response.ErrorListener> createListeners(final String sign, final JSONObject params) {
        final long start = SystemClock.elapsedRealtime();
        final Response.Listener<T> cb = message -> deliverResponse(start, sign, message);
        final Response.ErrorListener ecb = error -> deliverError(start, sign, error);

        // Debug-only: builds descriptive text from the HTTP method, the URL, either body or the
        // JSON form of requestMessage, and the sign; nothing here changes the request.
        if (DebugFlags.isEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String method = StringDecoder.decode("") + httpMethod;
            StringDecoder.decode("");
            String target = StringDecoder.decode("") + url;
            if (body != null) {
                StringDecoder.decode("");
                String tagText = StringDecoder.decode("") + body.toString();
            } else {
                StringDecoder.decode("");
                String request = StringDecoder.decode("")
                        + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : "");
            }
            StringDecoder.decode("");
            String requestId = StringDecoder.decode("") + sign;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return new Pair<>(cb, ecb);
    }

    /**
     * The debug block reports elapsed milliseconds, request details and the error message (empty
     * for a null error). The error is then forwarded unchanged to errorListener; a null listener
     * silently drops it.
     */
    private void deliverError(long start, String sign, VolleyError error) {
        if (DebugFlags.isEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String parseTime = StringDecoder.decode("") + (SystemClock.elapsedRealtime() - start);
            StringDecoder.decode("");
            String method = StringDecoder.decode("") + httpMethod;
            StringDecoder.decode("");
            String target = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String request = StringDecoder.decode("")
                    + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : "");
            StringDecoder.decode("");
            String requestId = StringDecoder.decode("") + sign;
            StringDecoder.decode("");
            final String errorMessage = StringDecoder.decode("") + ((error != null) ? error.getMessage() : "");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (errorListener != null) errorListener.onErrorResponse(error);
    }

    /**
     * The JSON form of the reply is built only when the reply is non-null and its simple class
     * name matches neither of two decoded names. The unchecked cast to T holds because replies are
     * built from the prototype's own builder.
     */
    private void deliverResponse(long start, String sign, Message response) {
        if (DebugFlags.isEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String parseTime = StringDecoder.decode("") + (SystemClock.elapsedRealtime() - start);
            StringDecoder.decode("");
            String method = StringDecoder.decode("") + httpMethod;
            StringDecoder.decode("");
            String target = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String request = StringDecoder.decode("")
                    + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : "");
            StringDecoder.decode("");
            String requestId = StringDecoder.decode("") + sign;
            if (response != null
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(""))
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                String result = StringDecoder.decode("") + new JsonFormat().printToString(response);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (listener != null) listener.onResponse((T) response);
    }

    @Override
    public Request<?> createRequest(String sign, JSONObject params) {
        // Volley-side alternative to performRequest: it passes the raw listeners, so results skip
        // the timing wrappers and debug output.
        return new ProtobufRawRequest<>(httpMethod, url, sign, requestMessage, prototype, parseOnWorker, listener, errorListener);
    }

    @Override
    public void execute() {
        //在主线程调用时切换到线程池执行
        final boolean onMainThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
        if (onMainThread) {
            ThreadPool.runOnPool(this::performRequest);
        } else {
            performRequest();
        }
    }

    /**
     * Transforms the response message into it's parsed form and calls the respond
     * callback.
     */
    public final void parseResponse(final Response.Listener<T> respond, final ByteString message) throws InvalidProtocolBufferException {
        // Parsing runs on the calling thread before anything is posted, so a malformed payload
        // throws here and no callback is scheduled; only delivery goes through TaskExecutor. A
        // null listener skips parsing entirely, and a null prototype throws a NullPointerException
        // here.
        if (respond != null) {
            final Message response = prototype.newBuilderForType().mergeFrom(message).build();
            TaskExecutor.execute(() -> {
                respond.onResponse((T) response);
            });
        }
    }

    @WorkerThread
    public void performRequest() {
        try {
            // The sign feeds both the header and the debug output; anything thrown from here until
            // the call is enqueued is caught at the bottom.
            final String sign = buildPath(false);
            final Pair<Response.Listener<T>, Response.ErrorListener> listeners = createListeners(sign, null);
            final Response.Listener<T> responseCallback = listeners.first;
            final Response.ErrorListener errorCallback = listeners.second;
            // requestMessage is serialized as is; construct() guarantees it is non-null.
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode("")),
                    requestMessage.toByteArray());
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                    .url(url)
                    .method(ErrorHandler.getMethodName(httpMethod), requestBody);
            // headers(...) replaces every header on the builder with this single one, and
            // addUnsafeNonAscii lets the sign value contain non-ASCII characters without OkHttp
            // rejecting it.
            if (!needsSignature) {
                builder.headers(new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(""), sign).build());
            }

            if (retryPolicy != null) {
                // Only a positive current timeout is attached as a tag.
                if (retryPolicy.getCurrentTimeout() > 0) {
                    builder.tag(ErrorHandler.TimeoutTag.class, new ErrorHandler.TimeoutTag(retryPolicy.getCurrentTimeout()));
                }
                // The default of one retry survives if the reflective read throws. A null read or
                // a value of 0 or less adds no retry tag. For example, a field holding 2 with
                // backoff multiplier 1.5 yields RetryTag(2, 1.5).
                Integer retryCount = 1;
                try {
                    retryCount = (Integer) ReflectUtils.reflect(retryPolicy)
                            .field(StringDecoder.decode(""))
                            .get();
                } catch (Throwable ignored) {
                }
                if (retryCount != null && retryCount > 0) {
                    builder.tag(ErrorHandler.RetryTag.class, new ErrorHandler.RetryTag(retryCount, retryPolicy.getBackoffMultiplier()));
                }
            }
            ErrorHandler.getClient()
                    .newCall(builder.build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            ErrorHandler.deliverError(errorCallback, e);
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                            // A missing body is reported with code -1 before any parsing is tried.
                            if (response.body() == null) {
                                ErrorHandler.handle(errorCallback, -1, StringDecoder.decode(""));
                                return;
                            }
                            try {
                                // The whole body is read once, copied into a ByteString and parsed
                                // directly as T.
                                if (isParseOnWorker(ProtobufRequest.this)) {
                                    ProtobufRequest.parseAndDeliver(ProtobufRequest.this, responseCallback, ByteString.copyFrom(response.body().bytes()));
                                } else {
                                    // Otherwise the body is an envelope whose data field carries
                                    // the real payload.
                                    NetProtobuf.Response body = NetProtobuf.Response.parseFrom(response.body().bytes());
                                    if (DebugFlags.isEnabled()) {
                                        // Integer division by 1000: a 7,999-byte payload gives 7
                                        // and is dumped as JSON, while 8,000 bytes gives 8 and
                                        // only that rounded-down size is shown.
                                        int len = body.getData().size() / 1000;
                                        if (len <= 7) {
                                            StringDecoder.decode("");
                                            String sb = StringDecoder.decode("") + new JsonFormat().printToString(body);
                                        } else {
                                            StringDecoder.decode("");
                                            String sb = StringDecoder.decode("") + len + StringDecoder.decode("");
                                        }
                                    }
                                    // Code 0 means success. Any other code is passed with the
                                    // envelope's msg to ErrorHandler.handle, and the data is
                                    // ignored.
                                    if (body.getCode() == 0) {
                                        ProtobufRequest.parseAndDeliver(ProtobufRequest.this, responseCallback, body.getData());
                                    } else {
                                        StringDecoder.decode("");
                                        StringDecoder.decode("");
                                        ErrorHandler.handle(errorCallback, body.getCode(), body.getMsg());
                                    }
                                }
                            } catch (Throwable error) {
                                // If we get malformed data here we have no choice but to fail.
                                ErrorHandler.deliverError(errorCallback, error);
                            }

                        }
                    });
        } catch (Throwable t) {
            // Anything thrown before enqueue goes to the raw errorListener, bypassing the timing
            // wrapper and its debug output.
            ErrorHandler.deliverError(errorListener, t);
        }
    }

    /**
     * Construct the builder for a protobuf request.
     */
    public static class Builder<T extends Message> extends ApiRequest.BaseLoaderBuilder<ProtobufRequest<T>, T> {
        /**
         * Prototype for parsing replies; create() sets it.
         */
        public T message;
        /**
         * Outgoing message; construct() requires it.
         */
        public Message cachedMessage;
        /**
         * Becomes the request's parseOnWorker flag.
         */
        public boolean allowCache = false;
        /**
         * Becomes the request's needsSignature flag; while false the sign header is sent.
         */
        public boolean parseOnWorker;

        /**
         * Raw-typed helper that lets the generic create() call setMessage.
         */
        public static Builder withMessage(Builder builder, Message message) {
            return builder.setMessage(message);
        }

        public Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * 设置message
         */
        public final Builder<T> setMessage(T message) {
            this.message = message;
            return this;
        }

        /**
         * 调用后直接解析响应体，不经过NetProtobuf.Response
         */
        public Builder<T> setAllowCache() {
            this.allowCache = true;
            return this;
        }

        /**
         * 设置请求发送的message
         */
        public <M extends Message> Builder<T> setCachedMessage(M cachedMessage) {
            this.cachedMessage = cachedMessage;
            return this;
        }

        @SuppressWarnings("unchecked")
        public ProtobufRequest<T> construct() {
            // params defaults to an empty JSONObject so later code never sees null. A missing
            // cachedMessage fails fast with IllegalArgumentException instead of a
            // NullPointerException during serialization.
            if (this.params == null) params = new JSONObject();
            if (this.cachedMessage == null)
                throw new IllegalArgumentException(StringDecoder.decode(""));
            return new ProtobufRequest(this);
        }

        public static Message getMessage(Builder builder) {
            return builder.message;
        }

        public static Message getCachedMessage(Builder builder) {
            return builder.cachedMessage;
        }

        public static boolean isAllowCache(Builder builder) {
            return builder.allowCache;
        }

        public static boolean isParseOnWorker(Builder builder) {
            return builder.parseOnWorker;
        }

        @Override
        public ApiRequest build() {
            return construct();
        }

    }
}
