package com.zx.a.module;

import com.zx.module.base.Listener;
import com.zx.sdk.api.SAIDCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The started module: its id listeners, and the tasks that run once it is allowed to.
 */
public class SdkConfig {
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static Holder holder;

    public final ZXIDDispatcher idDispatcher = new ZXIDDispatcher();
    public final IdChangedDispatcher changedDispatcher = new IdChangedDispatcher();
    public final MessageSender sender = new MessageSender(new Listener() {
        @Override
        public void onMessage(String type, String data) {
            if (type.equals(StringDecoder.decode(""))) {
                idDispatcher.dispatch(data);
            }
            if (type.equals(StringDecoder.decode(""))) {
                changedDispatcher.dispatch(data);
            }
        }
    });

    public static final class Holder {
        public static final SdkConfig config = new SdkConfig();
    }

    /**
     * Runs the start-up task once (the session, then the id request), and fetches the cloud configuration.
     */
    public void start() {
        if (started.getAndSet(true)) {
            return;
        }
        NetHelper.initClient();
        sender.ready.set(true);
        ThreadPools.Holder.instance.cipherExecutor.execute(new StartupTask(sender));
        ThreadPools.Holder.instance.dbExecutor.execute(new ConfigFetchTask());
    }

    /**
     * Asks the server for the SAID of the app's user and hands it to the callback.
     */
    public void requestSaid(String sdkAppId, String appKey, String userId, String deviceId, String timestamp,
                            String signature, SAIDCallback callback) throws Exception {
        JSONObject request = new JSONObject();
        request.put(StringDecoder.decode(""), sdkAppId);
        request.put(StringDecoder.decode(""), appKey);
        request.put(StringDecoder.decode(""), deviceId);
        request.put(StringDecoder.decode(""), timestamp);
        request.put(StringDecoder.decode(""), signature);
        callback.onSuccess(EncryptedHttpClient.postAndDecrypt(request, userId, SessionInfo.Holder.instance.sessionId));
    }
}
