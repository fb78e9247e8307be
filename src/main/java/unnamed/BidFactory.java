package unnamed;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * Builds the requests that carry a bid's result to an ad network's server (the win and loss notices):
 * the notice url, or a body that is itself the notice url, is requested as it is and the answer is read as text.
 */
public final class BidFactory {

    public static Builder newRequest(Context context) {
        return new Builder(context);
    }

    public static Builder createJsonRequest(String url) {
        Builder builder = new Builder(AppBootstrap2.getContext());
        builder.url = url;
        return builder;
    }

    public static class Builder extends JsonApiRequest.JsonApiRequestBuilder<String, Builder> {
        private String notice;

        Builder(Context context) {
            super(context, QueueProvider.getQueue(context));
        }

        /** The notice that the server is told: a url with the bid's price put in. */
        public Builder setBody(String notice) {
            this.notice = notice;
            return this;
        }

        @Override
        public ApiRequest build() {
            final String target = notice != null ? notice : url;
            return new JsonApiRequest<String>(this) {
                @Override
                public com.android.volley.Request<?> createRequest(String header, JSONObject body) {
                    return new StringRequest(com.android.volley.Request.Method.GET, target, successListener, errorListener);
                }

                @Override
                public void execute() {
                    requestQueue.add(createRequest(null, null));
                }
            };
        }
    }
}
