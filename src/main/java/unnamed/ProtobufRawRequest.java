/*
 * Posts a protobuf message as the raw body with the sign in a header, and parses the answer on
 * Volley's network thread into the prototype's type. When parseOnWorker is false the answer is
 * first read as a NetProtobuf.Response envelope: a nonzero code turns into a server error,
 * otherwise its data field is the payload. When it is true the whole body is the payload.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.component.beans.pb.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

/** The Volley form of a {@link ProtobufRequest}: sends the request message with its sign, parses the answer into the prototype's type. */
public class ProtobufRawRequest<T extends Message> extends Request<T> {
    private final String sign;
    private final Message requestMessage;
    private final T prototype;
    private final boolean parseOnWorker;
    private final Response.Listener<T> listener;

    public ProtobufRawRequest(int method, String url, String sign, Message requestMessage, T prototype,
                              boolean parseOnWorker, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.sign = sign;
        this.requestMessage = requestMessage;
        this.prototype = prototype;
        this.parseOnWorker = parseOnWorker;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call holds the sign as the only header.
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), sign);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public byte[] getBody() {
        // A null message sends no body.
        return requestMessage != null ? requestMessage.toByteArray() : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The whole answer counts as the payload unless the envelope branch replaces it with
            // its data field.
            ByteString data = ByteString.copyFrom(response.data);
            if (!parseOnWorker) {
                NetProtobuf.Response body = NetProtobuf.Response.parseFrom(response.data);
                // A nonzero code carries the server's code and message to the error listener, and
                // the payload is never parsed.
                if (body.getCode() != 0) {
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(body.getCode());
                    error.setMessage(body.getMsg());
                    return Response.error(error);
                }
                data = body.getData();
            }
            // A builder taken from the prototype produces the prototype's concrete class, which is
            // why the unchecked cast holds.
            T message = (T) prototype.newBuilderForType().mergeFrom(data).build();
            // The cache entry comes from the HTTP headers, so Volley's normal cache rules apply to
            // the parsed message.
            return Response.success(message, HttpHeaderParser.parseCacheHeaders(response));
        } catch (InvalidProtocolBufferException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener the parsed message is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
