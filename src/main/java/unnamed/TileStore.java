package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xiang.yun.component.beans.pb.AdAutoStrategyProto.AdAutoStrategy;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server side of the auto strategies: fetches the strategy table, and the strategy file of a single ad unit into
 * the place where {@link FileCleaner} reads it. Units that still lack a strategy are kept with where they load from.
 */
public class TileStore extends BaseRequest {
    public final Map<String, String> pendingUnits = new ConcurrentHashMap<>();

    public TileStore(Context context) {
        super(context);
    }

    public static TileStore create() {
        return new TileStore(AppBootstrap2.getContext());
    }

    public static TileStore getInstance() {
        return TileCacheUtils.getInstance();
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }

    /** A unit without a strategy: its strategy is to be fetched. */
    public void put(String unitId, String source) {
        pendingUnits.put(unitId, source);
    }

    /** A unit whose stored strategy is not valid: it waits for a new one. */
    public void updateItem(String unitId, String source) {
        put(unitId, source);
    }

    /** Fetches the strategy table. */
    public void load(Response.Listener<AdCountHolder> listener, Response.ErrorListener errorListener) {
        ((JsonApiRequest) EncryptedJsonRequest.create(context)
                .setUrl(buildUrl(StringDecoder.decode("")))
                .setParams(new JSONObject())
                .setListener(response -> listener.onResponse(JSON.parseObject(String.valueOf(response), AdCountHolder.class)))
                .setErrorListener(errorListener)
                .build())
                .execute();
    }

    /** Fetches a unit's strategy file; the callback hears the unit's id once the file is written. */
    public void loadItem(String unitId, String source, BidCallback2 callback) {
        AdAutoStrategy request = AdAutoStrategy.newBuilder().setAdUnitId(unitId).build();
        ((ProtobufRequest) ProtobufRequest.create(context, AdAutoStrategy.getDefaultInstance())
                .setCachedMessage(request)
                .setUrl(buildUrl(StringDecoder.decode("")))
                .setMethod(Request.Method.POST)
                .setListener(strategy -> {
                    File file = FileCleaner.getInstance().getStrategyFile(unitId);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        strategy.writeTo(out);
                        pendingUnits.remove(unitId);
                        callback.onSuccess(unitId);
                    } catch (Exception e) {
                        callback.onFail(e.getMessage());
                    }
                })
                .setErrorListener(error -> callback.onFail(error.getMessage()))
                .build())
                .execute();
    }
}
