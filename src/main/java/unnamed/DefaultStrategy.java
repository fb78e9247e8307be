package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * The timer of a plain waterfall controller: when the chain's time is up, or its loaders all answered, the
 * controller settles on the best loader that it holds (or none) and goes on to show or to the next group.
 */
public class DefaultStrategy implements AdLoadTask {
    public final AdLoadManager2 host;
    private boolean running;

    public DefaultStrategy(AdLoadManager2 host) {
        this.host = host;
    }

    @Override
    public void cancel() {
        running = false;
    }

    @Override
    public void finish() {
        running = false;
        AdLoader loader = host.pickFallbackLoader();
        host.filled = loader != null;
        if (loader == null) {
            host.clearChain(true);
        }
        host.scheduleShow();
    }

    @Override
    public boolean tryStart() {
        running = !host.isEmpty();
        if (host.parentController != null) {
            host.parentController.loadChain(); // the position's waterfall loads beside the controller's bids
        }
        return running;
    }

    /** Every loader answered without an ad: the controller goes on without waiting for the time. */
    @Override
    public void resume() {
        running = false;
        if (host.sortable) {
            host.scheduleShow();
        } else {
            host.requestAd();
        }
    }

    @Override
    public Runnable toRunnable() {
        return () -> {
            if (running) {
                finish();
            }
        };
    }
}
