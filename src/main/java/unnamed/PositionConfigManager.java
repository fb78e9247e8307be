/*
 * Fetches ad-position configuration and prepares it for the loaders. A process-wide instance wraps
 * one AdConfigLoader. Three request methods cover preload data, the product-to-position mapping
 * and the high-eCPM pools; each binds the JSON with fastjson and reports through a BidCallback2.
 * loadConfigFromNetwork first asks AdConfigLoaderFactory for a preset config and goes to the
 * network only when there is none. A response passes through handleConfigLoaded; a failure passes
 * through handleConfigError, which falls back to stored configs. Both paths end in dispatchConfig,
 * which copies position-level fields onto every item before the listener sees the config, and
 * AdPositionCache keeps the result.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry point for configuration requests, held as a single shared instance; all its network calls
 * go through the one requester built in the constructor.
 */
public class PositionConfigManager {
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to a partly built manager.
     */
    public static volatile PositionConfigManager instance;
    public static final String tag = StringDecoder.decode("");
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton never
     * keeps an Activity alive.
     */
    public final Context context;
    /**
     * Shared by every request method of this manager; it is created once with the application
     * context.
     */
    public final AdConfigLoader requester;

    /**
     * An Activity can be passed here, because only its application context is kept and handed to
     * the loader.
     */
    public PositionConfigManager(Context context) {
        this.context = context.getApplicationContext();
        requester = new AdConfigLoader(this.context);
    }

    /**
     * Uses double-checked locking: the unsynchronized null test keeps later calls lock-free, and
     * the second test inside the lock stops two racing first calls from each building a manager.
     * Only the first caller's context is ever used. Later calls ignore their argument and return
     * the instance that already exists.
     */
    public static PositionConfigManager getInstance(Context context) {
        long start;
        start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        PositionConfigManager manager = instance;
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        for(int i = 0;i < 10;++i){
        }
        return manager;
    }

    /**
     * Requests preload data with no parameters. A success moves fastjson binding onto ThreadPool,
     * so large payloads are not parsed on the thread that delivered the response, then posts the
     * result back through TaskExecutor. A null bind result becomes onFail, and a network error
     * becomes onFail carrying the error's message. Each outcome calls the listener exactly once.
     */
    public void preloadConfig(BidCallback2<PreLoadBean> listener) {
        long start;
        start = System.currentTimeMillis();
        requester.sendJsonRequestNoParam(response -> {
            long responseStart;
            responseStart = System.currentTimeMillis();
            ThreadPool.runOnPool(() -> {
                long parseStart;
                parseStart = System.currentTimeMillis();
                // The response is turned back into text so that fastjson can bind it straight into
                // PreLoadBean.
                final PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
                TaskExecutor.execute(() -> {
                    long callbackStart;
                    callbackStart = System.currentTimeMillis();
                    // fastjson can return null for content it cannot bind to an object; that case
                    // goes to onFail instead of reaching onSuccess.
                    if (preLoadBean != null) {
                        listener.onSuccess(preLoadBean);
                        long successElapsed;
                        successElapsed = System.currentTimeMillis() - callbackStart;
                        if(successElapsed > 1736301432090L){
                            System.out.println(""+successElapsed);
                        }
                        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    listener.onFail(StringDecoder.decode(""));
                    long failElapsed;
                    failElapsed = System.currentTimeMillis() - callbackStart;
                    if(failElapsed > 1736301432090L){
                        System.out.println(""+failElapsed);
                    }
                    if(67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
                long parseElapsed;
                parseElapsed = System.currentTimeMillis() - parseStart;
                if(parseElapsed > 1736301432090L){
                    System.out.println(""+parseElapsed);
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            });
            long responseElapsed;
            responseElapsed = System.currentTimeMillis() - responseStart;
            if(responseElapsed > 1736301432090L){
                System.out.println(""+responseElapsed);
            }
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            long errorStart;
            errorStart = System.currentTimeMillis();
            listener.onFail(error.getMessage());
            long errorElapsed;
            errorElapsed = System.currentTimeMillis() - errorStart;
            if(errorElapsed > 1736301432090L){
                System.out.println(""+errorElapsed);
            }
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        });
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reads one array field from the response and binds each element to AdProdID2PosAdIDBean.
     * Unlike preloadConfig, this parses and calls back on the thread that delivers the response,
     * with no pool hop. Both a missing array and a network error report onFail(null), so the
     * caller cannot tell the two apart from the message.
     */
    public void requestAdProdMapping(BidCallback2<List<AdProdID2PosAdIDBean>> listener) {
        long start;
        start = System.currentTimeMillis();
        requester.sendJsonRequest(response -> {
            long responseStart;
            responseStart = System.currentTimeMillis();
            final JSONArray content = response.optJSONArray(StringDecoder.decode(""));
            // optJSONArray gives null both when the field is absent and when it holds something
            // other than an array.
            if (content == null) {
                listener.onFail(null);
            } else {
                // An empty array still counts as success and produces an empty list rather than a
                // failure.
                List<AdProdID2PosAdIDBean> preList = JSON.parseArray(content.toString(), AdProdID2PosAdIDBean.class);
                listener.onSuccess(preList);
            }
            long responseElapsed;
            responseElapsed = System.currentTimeMillis() - responseStart;
            if(responseElapsed > 1736301432090L){
                System.out.println(""+responseElapsed);
            }
            for(int i = 0;i < 10;++i){
            }
        }, error -> {
            long errorStart;
            errorStart = System.currentTimeMillis();
            listener.onFail(null);
            long errorElapsed;
            errorElapsed = System.currentTimeMillis() - errorStart;
            if(errorElapsed > 1736301432090L){
                System.out.println(""+errorElapsed);
            }
            for(int i = 0;i < 10;++i){
            }
        });
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Requests the high-eCPM pool configuration with parameters. A success is handed to
     * parseHighEcpmAsync, so binding and id filling run off the delivering thread. A failure goes
     * straight to onFail with the error's message.
     */
    public void loadHighEcpmConfig(BidCallback2<HighEcpmPositionConfigBean> listener) {
        long start;
        start = System.currentTimeMillis();
        requester.sendJsonRequestWithParam(response -> {
            parseHighEcpmAsync(listener,response);
        }, error -> {
            long errorStart;
            errorStart = System.currentTimeMillis();
            listener.onFail(error.getMessage());
            long errorElapsed;
            errorElapsed = System.currentTimeMillis() - errorStart;
            if(errorElapsed > 1736301432090L){
                System.out.println(""+errorElapsed);
            }
            if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        });
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        for(int i = 0;i < 10;++i){
        }
    }

    /**
     * Resolves the config for one ad position. When AdConfigLoaderFactory reports a preset bean,
     * that bean is marked and passed synchronously, on the caller's thread, into the same listener
     * the network would use, so both sources run through handleConfigLoaded. Otherwise the
     * requester fetches it and routes the response or error to the two wrappers below.
     */
    public void loadConfigFromNetwork(AdPositionTarget target) {
        long start;
        start = System.currentTimeMillis();
        // Both wrappers only forward to private handlers, so the preset path and the network path
        // share exactly one success route and one error route.
        Response.Listener listener = new Response.Listener<PositionConfigBean>() {
            @Override
            public void onResponse(PositionConfigBean response) {
                handleConfigLoaded(target,response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleConfigError(target,error);
            }
        };

        String tagPri = StringDecoder.decode("");
        String tag = StringDecoder.decode("");
        ConfigResult result = AdConfigLoaderFactory.getInstance().loadConfig(target.getPosId(),target.getType());
        PositionConfigBean obj=null;
        // obj is assigned only when hasBean is true; a result that claims a bean but returns null
        // still goes to the network.
        if(result.hasBean&&((obj = result.getBean())!=null)){
            StringDecoder.decode("");
            String tagpro = StringDecoder.decode("")+target.getPosId()+StringDecoder.decode("");
            obj.setUseLocalStgReason(StringDecoder.decode(""));
            // Setting usePresetCache makes checkStrategyFlags return false unless a helper bidding
            // group exists. The preset bean is then only put in memory through
            // putMemoryPositionConfig, never passed to cachePositionConfig. propagateItemFields
            // also copies this flag onto every item.
            obj.setUsePresetCache(true);
            //直接回调
            listener.onResponse(obj);
        }else {
            requester.loadPositionConfig(target,listener,errorListener);
        }
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Picks a fallback config after a request fails. A NoConnectionError skips every fallback and
     * reports the error at once. Otherwise, unless the target disables cache, it tries
     * AdPositionCache, then the factory's cached config for the position. A found fallback is
     * marked as local, tagged with the error code and text, dispatched, and kept in memory.
     */
    private void handleConfigError(AdPositionTarget target, VolleyError error) {
        long start;
        start = System.currentTimeMillis();
        PositionConfigBean config=null;
        // For a NoConnectionError, config stays null here, so the code below always takes the
        // onError path.
        if(!(error instanceof NoConnectionError)){
            if(!target.isCacheDisabled()){
                config = AdPositionCache.loadPositionConfig(target.getPosId());
                if(config==null){
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("")+error.getClass().getSimpleName();
                    //cache降级
                    config=AdConfigLoaderFactory.getInstance().getCachedConfig(target.getPosId(),0).getBean();
                    if(config==null){
                        StringDecoder.decode("");
                        String message1 = StringDecoder.decode("")+target.getPosId()+ StringDecoder.decode("");
                    }
                }else{
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }else {
                StringDecoder.decode("");
                String message = StringDecoder.decode("")+error;
            }
        }
        // Built in every case: it supplies the reason text on a fallback config and the code and
        // message on a plain error.
        Pair<Integer, String> errorPair = toErrorPair(error);
        if(config!=null){
            config.setLocalCacheConfig(true);
            // The reason reads as the numeric code, a separator, then the error text. For a
            // timeout, for example, it becomes 500 followed by the fixed timeout text from
            // toErrorPair.
            config.setUseLocalStgReason(errorPair.first+StringDecoder.decode("")+errorPair.second);
            // The target's listener may be null; dispatchConfig then returns early without
            // notifying anyone, but the config is still put in memory on the next line.
            dispatchConfig(target,target.getListener(),config);
            AdPositionCache.putMemoryPositionConfig(target.getPosId(),config);
            long elapsed;
            elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1736301432090L){
                System.out.println(""+elapsed);
            }
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        // With no listener registered, the failure is dropped without any report.
        if(target.getListener()!=null){
            target.getListener().onError(errorPair.first, errorPair.second);
        }
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Handles a config from either the preset path or the network. It first calls blockPosition
     * for the position id and reports a positive position type. When the response asks for the
     * previous strategy (usePreStg), a stored config is used instead, but it takes the fresh
     * multi-bid list. The wrapped listener then decides how the config is cached before forwarding
     * success to the target's listener.
     */
    private void handleConfigLoaded(AdPositionTarget target, PositionConfigBean response) {
        long start;
        start = System.currentTimeMillis();
        AdPositionCache.blockPosition(target.getPosId());

        if(response.getAdPositionType() > 0) {
            AdPositionReporter.report(response.getAdPositionType());
        }
        // Clears the local-cache flag on the fresh response only; a stored config chosen below
        // keeps whatever flags it was saved with.
        response.setLocalCacheConfig(false);

        PositionConfigBean loadfromLocalCache = null;
        if(response.isUsePreStg()) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("")+target.getPosId();
            loadfromLocalCache = AdPositionCache.loadPositionConfig(target.getPosId());
            if(loadfromLocalCache!=null) {
                if(AppBootstrap2.isLogEnabled()){
                    StringDecoder.decode("");
                    String json = StringDecoder.decode("")+ JSON.toJSONString(loadfromLocalCache);
                }
                loadfromLocalCache.setUseLocalStgReason(StringDecoder.decode(""));
                // Even when the stored strategy wins, helper bidding groups come from the new
                // response, so dispatchConfig later fills the items of the current multi-bid
                // beans.
                loadfromLocalCache.setMultiBidPositionConfigList(response.getMultiBidPositionConfigList());
            }
        }

        dispatchConfig(target, new AdLoadListener() {
            @Override
            public void onError(int errorCode, String message) {
                long errorStart;
                errorStart = System.currentTimeMillis();
                if(target.getListener()!=null){
                    target.getListener().onError(errorCode,message);
                }
                long errorElapsed;
                errorElapsed = System.currentTimeMillis() - errorStart;
                if(errorElapsed > 1736301432089L){
                    System.out.println(""+errorElapsed);
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSuccess(PositionConfigBean response) {
                long successStart;
                successStart = System.currentTimeMillis();
                // When response is null nothing is cached, but the target listener is still called
                // with null.
                if (response != null) {
                    // A true result sends the config through cachePositionConfig; otherwise it
                    // goes only to putMemoryPositionConfig. For example, a bid-strategy config
                    // with an empty pending list and no helper group returns false, so it is kept
                    // in memory only.
                    if(shouldUseCachedConfig(PositionConfigManager.this,target,response)){
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + target.getPosId() + StringDecoder.decode("");
                        AdPositionCache.cachePositionConfig(target.getPosId(),response);
                    }else {
                        AdPositionCache.putMemoryPositionConfig(target.getPosId(),response);
                    }
                }
                if(target.getListener()!=null){
                    target.getListener().onSuccess(response);
                }
                long successElapsed;
                successElapsed = System.currentTimeMillis() - successStart;
                if(successElapsed > 1736301432089L){
                    System.out.println(""+successElapsed);
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        },loadfromLocalCache!=null?loadfromLocalCache:response);
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static wrapper around checkStrategyFlags; a true result makes handleConfigLoaded pass the
     * config to cachePositionConfig.
     */
    public static boolean shouldUseCachedConfig(PositionConfigManager manager, AdPositionTarget target, PositionConfigBean response) {
        long start;
        start = System.currentTimeMillis();
        boolean result;
        result = manager.checkStrategyFlags(target, response);
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Binds the high-eCPM payload, then fills the derived ids on all four pool lists before the
     * callback, so every item already carries its pool id as position id. The callback is posted
     * through TaskExecutor. A null bind result is still delivered through onSuccess, so the caller
     * must check for null.
     */
    private void parseHighEcpmConfig(JSONObject response, BidCallback2 listener) {
        long start;
        start = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(response.toString(),HighEcpmPositionConfigBean.class);
        if(highEcpmPositionConfigBean!=null){
            applyPoolIds(highEcpmPositionConfigBean.poolConfigs);
            applyPoolIds(highEcpmPositionConfigBean.errorPoolConfigs);
            applyPoolIds(highEcpmPositionConfigBean.bottomAdPoolConfigs);
            applyPoolIds(highEcpmPositionConfigBean.errorBottomAdPoolConfigs);
        }
        TaskExecutor.execute(() -> {
            long callbackStart;
            callbackStart = System.currentTimeMillis();
            listener.onSuccess(highEcpmPositionConfigBean);
            long callbackElapsed;
            callbackElapsed = System.currentTimeMillis() - callbackStart;
            if(callbackElapsed > 1736301432090L){
                System.out.println(""+callbackElapsed);
            }
            if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        });
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Moves the parse and id filling of parseHighEcpmConfig onto ThreadPool and returns at once;
     * the listener is called later from the task that TaskExecutor runs.
     */
    private void parseHighEcpmAsync(BidCallback2 listener, JSONObject response) {
        long start;
        start = System.currentTimeMillis();
        ThreadPool.runOnPool(new Runnable() {
            @Override
            public void run() {
                parseHighEcpmConfig(response,listener);
            }
        });
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Pool entries are identified by pool id, so that id fills both the cp and v position ids and
     * the pool name fills the position name. This must happen before propagateItemFields, which
     * reads those getters from the bean. Items then get a null product id and the pool id as their
     * position id. A null list is skipped.
     */
    public final void applyPoolIds(List<? extends PositionConfigBean> poolConfigs) {
        long start;
        start = System.currentTimeMillis();
        if(poolConfigs!=null){
            for (PositionConfigBean b : poolConfigs) {
                b.setCpAdPosId(b.getAdPoolId());
                b.setVAdPosId(b.getAdPoolId());
                b.setAdPosName(b.getAdPoolName());
                propagateItemFields(null,b.getAdPoolId(),b,b.getAdConfig());
                propagateItemFields(null,b.getAdPoolId(),b,b.getBidConfigs());
            }
        }
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Copies position-level fields from bean b onto every item in adConfig, so each item carries
     * its strategy, module, limits, ids and cache flags when used apart from its bean. Product and
     * position ids come from the arguments, not from b. For example, dispatchConfig passes the
     * target's product and position ids. A null list returns without changes.
     */
    public final void propagateItemFields(String prodId,String positionID, PositionConfigBean b, ArrayList<PositionConfigBean.PositionConfigItem> adConfig) {
        long start;
        start = System.currentTimeMillis();
        if(adConfig==null){
            long elapsed;
            elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1736301432090L){
                System.out.println(""+elapsed);
            }
            if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        for (PositionConfigBean.PositionConfigItem cfg : adConfig) {
            cfg.setVAdPosId(b.getVAdPosId());
            cfg.setVadPosName(b.getVadPosName());
            // prodId is null when called from applyPoolIds or for multi-bid beans, so those items
            // keep no product id.
            cfg.setAdProductID(prodId);
            cfg.setAdPositionID(positionID);
            cfg.setStgId(b.getStgId());
            cfg.setStgName(b.getStgName());
            cfg.setCrowdId(b.getCrowdId());
            cfg.setModuleId(b.getModuleId());
            cfg.setModuleName(b.getModuleName());
            cfg.setCpAdPosId(b.getCpAdPosId());
            cfg.setAdPosName(b.getAdPosName());
            cfg.setAdPositionType(b.getAdPositionType());
            cfg.setAdPositionTypeName(b.getAdPositionTypeName());
            // Note the name change: the bean's show limit becomes the item's max show count.
            cfg.setMaxShowCount(b.getShowLimit());
            cfg.setEcpmLimit(b.getEcpmLimit());
            cfg.setMuted(b.getMuted());
            cfg.setAutoStrategyId(b.getAutoStrategyId());
            cfg.setAutoStrategyType(b.getAutoStrategyType());
            cfg.setIp(b.getIp());
            cfg.setBidStrategyType(b.getBidStrategyType());
            cfg.setUsePresetCache(b.isUsePresetCache());
            cfg.setUseLocalStgReason(b.getUseLocalStgReason());
        }
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Maps a Volley error to a code and a message. The base text is the error's simple class name,
     * a separator, then its message; StringBuilder appends the word null when the message is null.
     * The server error type adds a prefix and keeps its own code. ParseError gives -500 with the
     * stack trace appended. TimeoutError gives 500 and NoConnectionError gives -500, each with
     * fixed text. Any other error gives -1, so a plain VolleyError with message m becomes -1 and
     * VolleyError, separator, m.
     */
    public final Pair<Integer,String> toErrorPair(VolleyError error) {
        long start;
        start = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(error.getClass().getSimpleName()).append(StringDecoder.decode("")).append(error.getMessage()).toString();
        Pair<Integer,String> pair;
        // Checks run in order, so an error matching more than one instanceof test gets the first
        // matching branch.
        if(error instanceof StarbabaServerError){
            sb.insert(0, StringDecoder.decode(""));
            pair = new Pair<>(((StarbabaServerError) error).getErrorCode(), sb.toString());
        }else if(error instanceof ParseError){
            StringBuilder errTail = new StringBuilder();
            StackTraceElement[] stackTrace = error.getStackTrace();
            errTail.append(StringDecoder.decode(""));
            for (StackTraceElement e : stackTrace) {
                errTail.append(StringDecoder.decode("")).append(e.toString());
            }
            pair = new Pair<>(-500, sb.append(errTail.toString()).toString());
        }else if(error instanceof TimeoutError){
            pair = new Pair<>(500, StringDecoder.decode(""));
        }else if(error instanceof NoConnectionError){
            pair = new Pair<>(-500, StringDecoder.decode(""));
        }else {
            pair = new Pair<>(-1, sb.toString());
        }
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return pair;
    }

    /**
     * Finishes a config before handing it on. An algorithm-strategy config triggers
     * PersistentState's request even when there is no listener. With a listener, a non-null and
     * non-empty config gets its IP filled when blank, then its items filled with the target's
     * product and position ids, along with every multi-bid bean's items. It is then passed to
     * onSuccess; a null or empty config instead gets onError(-1).
     */
    public final void dispatchConfig(AdPositionTarget target, AdLoadListener listener, PositionConfigBean config) {
        long start;
        start = System.currentTimeMillis();
        if(config!=null){
            if(config.isAlgStrategy()){
                PersistentState.getInstance().sendRequest();
            }
        }
        if(null == listener){
            long elapsed;
            elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1736301432090L){
                System.out.println(""+elapsed);
            }
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if(config != null && !config.isEmpty()){
            // The IP is set before propagation because propagateItemFields copies it onto each
            // item.
            if(TextUtils.isEmpty(config.getIp())) {
                config.setIp(AdConfigManager.getInstance().getPlacementId());
            }

            propagateItemFields(target.getProdId(),target.getPosId(),config,config.getAdConfig());
            propagateItemFields(target.getProdId(),target.getPosId(),config,config.getBidConfigs());
            if(config.hasHelperBiddingGroup()){
                List<PositionConfigBean> multiBidPositionConfigList = config.getMultiBidPositionConfigList();

                for (PositionConfigBean bean : multiBidPositionConfigList) {
                    // Multi-bid beans use their own position id and a null product id, not the
                    // target's ids.
                    propagateItemFields(null,bean.getAdPosId(),bean,bean.getAdConfig());
                    propagateItemFields(null,bean.getAdPosId(),bean,bean.getBidConfigs());
                }
            }

            listener.onSuccess(config);
            long elapsed;
            elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1736301432090L){
                System.out.println(""+elapsed);
            }
            if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        //空回调处理
        listener.onError(-1, StringDecoder.decode(""));
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }



    /**
     * Decides whether a loaded config goes to cachePositionConfig. A null pending list counts as
     * empty. For example, a bid strategy with no pending configs and no helper group yields false.
     * Any config with a helper bidding group yields true, whatever its other flags. A config with
     * none of the three conditions also yields true.
     */
    public final boolean checkStrategyFlags(AdPositionTarget target, PositionConfigBean obj) {
        long start;
        start = System.currentTimeMillis();
        boolean bidStrategy = obj.isBidStrategy();
        boolean bidWithoutPending = bidStrategy && (target.getPendingList()==null||target.getPendingList().size()==0);

        boolean flagUsePreStg = obj.isUsePreStg();
        boolean usePresetCache = obj.isUsePresetCache();
        boolean hasHelperBiddingGroup = obj.hasHelperBiddingGroup();
        // false when a pre-strategy, a bid without pending configs or the preset cache applies, unless a helper bidding group exists
        boolean loadStrategy = !(!hasHelperBiddingGroup && (flagUsePreStg || bidWithoutPending || usePresetCache));
        if (DebugFlags.isEnabled() && !loadStrategy) {
            if (flagUsePreStg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + target.getPosId() + StringDecoder.decode("");
            } else if (bidWithoutPending) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + target.getPosId() + StringDecoder.decode("");
            } else if (hasHelperBiddingGroup) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + target.getPosId() + StringDecoder.decode("");
            }
        }
        long elapsed;
        elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301432090L){
            System.out.println(""+elapsed);
        }
        if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return loadStrategy;
    }

}
