/*
 * Tracks one ad unit's load cycle: it holds the handler, the callback it hands to the loader, and
 * a LoadStatus that is replaced with code 0 at creation, 1 on load, 2 on failure and -1 on
 * destroy. createListener builds a SessionAdListener whose load and failure hooks update status
 * and, unless the session is destroyed, report the session to the dispatcher. loadAd unwraps any
 * earlier session callback and reloads through the handler's interaction with a fresh one.
 * offerLoader pushes each candidate loader up the AdChain through nextNode, or keeps the best one
 * locally while no chain exists.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.List;

/**
 * 广告会话
 */
public abstract class AdSession implements AdController {

    public XYAdHandler adHandler;
    public AdListener currentAd;
    public List<AdListener> ads;
    public AdCallback listener;
    /**
     * Only isReady reads this; state 1 means ready, and nothing here changes it after
     * construction.
     */
    public int state;
    /**
     * Highest-priority loader seen while adHandler has no chain; the strict comparison in
     * offerLoader keeps the earlier loader on a tie.
     */
    public AdLoader bestLoader;
    /**
     * Set by destroy; the callbacks check it before calling the dispatcher.
     */
    public boolean destroyed;
    public boolean loading;
    /**
     * Each transition assigns a new LoadStatus instead of changing the old one, so an object
     * returned earlier by getStatus keeps its old values.
     */
    public LoadStatus status;
    public AdDispatcher2 dispatcher;

    public AdSession(AdDispatcher2 dispatcher, XYAdHandler adHandler, int state) {
        this.dispatcher = dispatcher;
        this.state = state;
        this.adHandler = adHandler;
        // Code 0 is the state before any load result arrives.
        this.status = new LoadStatus(0);
    }


    /**
     * 广告是否可以立即使用(Ready状态)
     */
    @Override
    public boolean isReady() {
        long time =  System.currentTimeMillis();
        // Readiness comes only from state, not from status.
        boolean result = state == 1;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
        return result;
    }

    /**
     * 销毁广告会话：内部变量置空，并从dispatcher中移除
     */
    @Override
    public void destroy() {
        long time =  System.currentTimeMillis();


        // After these are cleared, getAdUnitId returns an empty string.
        currentAd = null;
        listener = null;
        adHandler = null;
        if(dispatcher!=null){
            dispatcher.removeSession(this);

        }

        // Code -1 replaces whatever load result was held before.
        status = new LoadStatus(-1);

        destroyed = true;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
    }


    /**
     * 广告单元ID
     */
    @Override
    public String getAdUnitId() {
        long time =  System.currentTimeMillis();
        String result;
        // adHandler is null after destroy, so the empty string is the fallback.
        if(adHandler != null){
            result = adHandler.getPosition();


            long cost = System.currentTimeMillis() - time;
            if (cost > 1736301432248L){System.out.println(cost+"");}
            return result;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
        return "";
    }

    @Override
    public void onProgress(int decodedCode, double score) {
        long time =  System.currentTimeMillis();

        // 进度回调不做处理

        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}

    }

    /**
     * 创建AdCallback，记录当前广告单元与广告列表
     * 加载结果通过dispatcher回调
     */
    public AdCallback createListener(AdListener listener, List<AdListener> ads) {
        long time =  System.currentTimeMillis();


        // Keeps the unwrapped listener and list that the new callback will also carry.
        currentAd = listener;
        this.ads = ads;

        StringDecoder.decode("");
        String log = StringDecoder.decode("") + getAdUnitId() + StringDecoder.decode("");

        // These overrides do not call super, so SessionAdListener's own hooks and the base class
        // handling do not run for this callback.
        AdCallback slistener =  new SessionAdListener(listener, ads) {
            @Override
            public void onAdLoaded() {
                long time =  System.currentTimeMillis();

                StringDecoder.decode("");
                String log = StringDecoder.decode("") + AdSession.this.getAdUnitId() + StringDecoder.decode("");
                // status is replaced before the destroyed check, so it changes even for a
                // destroyed session; only the dispatcher call is skipped.
                status = new LoadStatus(1);
                if (!destroyed) {
                    if (adHandler != null) {
                        // The bid is the handler's eCPM; it stays unset if the handler was
                        // cleared.
                        status.setBid(adHandler.getEcpm());
                    }
                    dispatcher.onSessionLoaded(AdSession.this);
                }

                long cost = System.currentTimeMillis() - time;
                if (cost > 1736301432247L){System.out.println(cost+"");}
                if(67108864L > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
            }

            @Override
            public void onAdFailed(String msg) {
                long time =  System.currentTimeMillis();
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + AdSession.this.getAdUnitId() + StringDecoder.decode("") + msg;
                // Code 2 marks failure, with the loader's message attached.
                status = new LoadStatus(2);
                status.setMessage(msg);
                if (!destroyed) {
                    dispatcher.onSessionFailed(AdSession.this);
                }

                long cost = System.currentTimeMillis() - time;
                if (cost > 1736301432247L){System.out.println(cost+"");}
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){System.out.println("i am a java");}
            }
        };
        // Stored so destroy can drop the reference.
        this.listener = slistener;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
        return slistener;
    }


    /**
     * Walks one step toward the root: an AdLoadManager2 node goes to its parent controller, any
     * other node to getParent; a null result ends the walk in offerLoader.
     */
    public final AdChain nextNode(AdChain originNode) {
        long time =  System.currentTimeMillis();
        AdChain result;
        if(originNode instanceof AdLoadManager2){
            result = ((AdLoadManager2) originNode).getParentController();

            long cost = System.currentTimeMillis() - time;
            if (cost > 1736301432248L){System.out.println(cost+"");}
            return result;

        }else{
            result = originNode.getParent();

            long cost = System.currentTimeMillis() - time;
            if (cost > 1736301432248L){System.out.println(cost+"");}
            return result;
        }
    }

    /**
     * 获取加载状态
     */
    @Override
    public LoadStatus getStatus() {
        long time =  System.currentTimeMillis();
        LoadStatus result = status;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
        return result;
    }

    /**
     * 触发加载
     * 用会话内部回调包装当前广告单元后重新加载，传入的回调不被使用
     */
    @Override
    public void loadAd(AdCallback listener) {
        long time =  System.currentTimeMillis();


        // With no valid loaders the call does nothing.
        if (hasValidLoaders()) {
            //状态日志记录
            StringDecoder.decode("");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(isReady() ? "" : ""));
            sb.append(StringDecoder.decode(""));
            sb.append(getAdUnitId());
            sb.append(StringDecoder.decode(""));

            //回调函数的递归包装
            AdInteractionBase interaction = adHandler.getAdInteraction();
            AdListener innerListener = interaction.getListener();
            List<AdListener> ads = interaction.getAds();
            // Unwrapping stops callbacks from nesting across reloads: if the interaction holds
            // session callback S1 around listener L, the next load wraps L in a new S2 rather than
            // wrapping S1.
            if (innerListener instanceof SessionAdListener) {
                //session的回调持有内部的广告单元及广告列表
                SessionAdListener callback = (SessionAdListener) innerListener;
                innerListener = callback.getListener();
                ads = callback.getAds();
            }
            interaction.setCurrentAd(null);
            // The interaction loads with the new session callback, which reports back to this
            // session's dispatcher.
            interaction.loadAd(createListener(innerListener, ads));
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
    }

    public boolean isLoading() {
        long time =  System.currentTimeMillis();
        boolean r = loading;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
        return r;
    }

    @Override
    public void setLoading(boolean loading) {
        long time =  System.currentTimeMillis();
        this.loading = loading;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
    }

    @Override
    public void offerLoader(AdLoader loader) {
        long time =  System.currentTimeMillis();

        /*记录一下*/
        StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(getAdUnitId());
        sb.append(StringDecoder.decode(""));
        // A loader with no ad source counts as not ready.
        if (loader.getAdSource() != null && loader.getAdSource().isReady()) {
            sb.append(StringDecoder.decode(""));
        } else {
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode(""));
        sb.append(loader.getLevel());
        sb.append(StringDecoder.decode(""));
        sb.append(loader.getWeight());
        sb.append(StringDecoder.decode(""));
        sb.append(loader.getPriority());

        //从当前节点向上传递给每个AdChain节点,每个节点更新自己的highestLoader
        AdChain chain = (adHandler!=null)?adHandler.getAdChain():null;
        // Without a chain, nothing can receive the loader, so only the best one is remembered.
        if (chain == null) {
            //还没有Chain关联，暂存优先级最高的loader
            if (bestLoader == null || bestLoader.getPriority() < loader.getPriority()) {
                bestLoader = loader;
            }
        } else {
            // Every node from the handler's chain up to the root gets the chance to update its
            // highest loader.
            while (chain != null) {
                chain.updateHighestLoader(loader);
                chain = nextNode(chain);
            }
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
    }

    /**
     * 通过dispatcher分发加载失败
     */
    @Override
    public void notifyFailed(AdLoader loader) {
        long time =  System.currentTimeMillis();
        // Unlike destroy, this uses dispatcher without a null check, so it must be set.
        dispatcher.dispatch(3, loader, null);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432248L){System.out.println(cost+"");}
    }

}
