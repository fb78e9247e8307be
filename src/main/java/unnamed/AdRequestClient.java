package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/** Asks the SDK's server for the data of an interactive ad at the given address. */
public class AdRequestClient {
    private final Context context;

    public AdRequestClient(Context context) {
        this.context = context;
    }

    public void request(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        EncryptedJsonRequest.create(context)
                .setEndpoint(url)
                .setBody(new JSONObject())
                .setListener(listener)
                .setErrorListener(errorListener)
                .build()
                .execute();
    }
}
