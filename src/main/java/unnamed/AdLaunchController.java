/*
 * Coordinates ad slots with a repeating refresh countdown. Slots registered through registerAd
 * wait in pendingAds until start() runs; after that they join adQueue when the launch rule allows
 * it. Queuing a slot posts a start event, and once start() has registered the controller on the
 * event bus and a registration has set pendingStart, that event starts a countdown whose
 * scheduleRun posts an AdCachePool refresh to TaskExecutor. onAdsLoaded passes each loaded holder
 * to every queued slot through dispatchAdEvent. Removing the last slot posts a stop event that
 * cancels the countdown; the queue, pending list and flags are static, so every instance shares
 * them.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.xiang.yun.major.adcore.ad.lifecycle.MonitorObserver;
import com.xiang.yun.major.adcore.core.managers.ProcessLifecycleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the state callback that starts or cancels the countdown and as the load listener
 * that fans results out to queued slots.
 */
public class AdLaunchController implements AdStateCallback, AdLoadListener2 {

    /**
     * Slots that are live, registered after start() while isAdEnabled() was true; an ArrayList
     * keeps duplicates, so a slot registered twice receives each dispatch twice.
     */
    public static final List<AdSlot2> adQueue = new ArrayList<>();

    /**
     * Set by start() and never reset here, so once true, registerAd stops parking slots in
     * pendingAds for the rest of the process.
     */
    public static volatile boolean started = false;
    /**
     * Set by any registerAd call after start, even one then rejected by isAdEnabled();
     * checkStartEvent starts the timer only when this and started are both true.
     */
    public static volatile boolean pendingStart = false;

    // Registrations made before start(); replayed by flushPending()
    public static List<PendingAd> pendingAds = new ArrayList<>();

    /**
     * The controller passes itself in as the pool's listener; the timer reaches this pool through
     * getAdData to trigger refreshes.
     */
    public final AdCachePool adData = new AdCachePool(this);

    /**
     * Built with 60000 ms and 1000 ms, which scheduleRun and onTick rely on for the refresh
     * cadence.
     */
    public final CountdownTask timer = new CountdownTask(60000L, 1000L) {
        // Converts the remaining milliseconds to whole seconds by integer division, so 45300 ms
        // gives 45.
        @Override
        public void onTick(long millisUntilFinished) {
            long startTime = System.currentTimeMillis();
            StringDecoder.decode("");
            String tickInfo = StringDecoder.decode("") + millisUntilFinished / 1000L + StringDecoder.decode("");


            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1736301432076L){
                System.out.println(executionTime + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }

        // Each run hands refreshAds to TaskExecutor instead of calling it inline, so the countdown
        // callback does not wait for the refresh.
        @Override
        public void scheduleRun(int execCount) {
            long startTime = System.currentTimeMillis();
            StringDecoder.decode("");
            // An execCount of Integer.MAX_VALUE gets its own label in place of the number.
            String runInfo = StringDecoder.decode("")
                    + (execCount == Integer.MAX_VALUE ? StringDecoder.decode("") : String.valueOf(execCount))
                    + StringDecoder.decode("") + Thread.currentThread().getName();
            TaskExecutor.post(getAdData(AdLaunchController.this)::refreshAds);

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1736301432076L){
                System.out.println(executionTime + "");
            }
            for (int i = 0; i < 10; i++) {}
        }
    };

    /**
     * Calls the subscriber method directly rather than posting to the bus, so the timer can start
     * even when the controller is not registered on the bus, as long as started and pendingStart
     * are set.
     */
    public void triggerStart() {
        long startTime = System.currentTimeMillis();
        if (isAdEnabled()) {
            checkStartEvent(new StartEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Used both by a stop event and by onStateChanged when the process leaves the started state.
     */
    public void cancelTimer() {
        long startTime = System.currentTimeMillis();
        timer.cancel();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Checks the launch rule here and again inside triggerStart, so a rule change between the two
     * checks still blocks the start.
     */
    public void tryStart() {
        long startTime = System.currentTimeMillis();
        if (isAdEnabled()) {
            triggerStart();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Delivered to checkStartEvent on the main thread only while some controller is registered on
     * the bus, which happens in start() and is undone by unregisterListeners().
     */
    public static void postStartEvent(boolean start) {
        long startTime = System.currentTimeMillis();
        EventBus2.getDefault().post(new StartEvent(start));

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replays each parked registration that releasePending has not marked handled. start() sets
     * started first, so each replayed registerAd takes the queue path instead of adding back into
     * the list being iterated.
     */
    public final synchronized void flushPending() {
        long startTime = System.currentTimeMillis();
        if (pendingAds.size() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (PendingAd pendingAd : pendingAds) {
                PendingAd ev = pendingAd;
                if (!ev.handled) {
                    registerAd(ev.owner, ev.slot);
                }
            }
            // Cleared after the loop, so handled entries go too and a second flush replays
            // nothing.
            pendingAds.clear();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Matches by reference on both owner and slot and marks only the first matching entry, so
     * flushPending skips it; clearing the entry drops its references to the owner and slot.
     */
    public static synchronized void releasePending(@Nullable LifecycleOwner owner, @NonNull AdSlot2 slot) {
        long startTime = System.currentTimeMillis();
        for (PendingAd pendingAd : pendingAds) {
            PendingAd ev = pendingAd;
            if (ev.owner == owner && ev.slot == slot) {
                ev.handled = true;
                ev.clear();
                break;
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * True only when the cached config, its rule config and launchFlag == 1 are all present; a
     * missing config counts as disabled.
     */
    public static boolean isAdEnabled() {
        long startTime = System.currentTimeMillis();
        AdConfig3 ad = AdPositionCache.getSourceCounts();
        AdConfig3.RuleConfig ruleConfig;
        boolean result = ad != null && (ruleConfig = ad.ruleConfig) != null && ruleConfig.launchFlag == 1;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Each queued slot gets its own TaskExecutor task, so slots receive the same adId, cpm and
     * loadTime independently and with no ordering guarantee between them; an empty queue
     * dispatches nothing.
     */
    public static void dispatchAdEvent(String adId, double cpm, long loadTime) {
        long startTime = System.currentTimeMillis();
        if (adQueue.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            for (AdSlot2 slot : adQueue) {
                TaskExecutor.execute(() -> {
                    long startTime1 = System.currentTimeMillis();
                    slot.dispatch(adId, cpm, loadTime);


                    long endTime1 = System.currentTimeMillis();
                    long executionTime = endTime1 - startTime1;
                    if(executionTime > 1736301432076L){
                        System.out.println(executionTime + "");
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                });
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Before start() the slot is only parked in pendingAds; flushPending re-enters this method for
     * it later.
     */
    public static void registerAd(@Nullable LifecycleOwner owner, @NonNull AdSlot2 slot) {
        long startTime = System.currentTimeMillis();
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            addPendingAd(owner, slot);

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1736301432076L){
                System.out.println(executionTime + "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Set before the rule check, so a rejected registration still enables later start events
        // to run the timer.
        pendingStart = true;
        if (!isAdEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1736301432076L){
                System.out.println(executionTime + "");
            }
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Queued before the start event is posted, so the slot is already in adQueue when a later
        // load is dispatched.
        adQueue.add(slot);
        StringDecoder.decode("");
        String slotMsg = StringDecoder.decode("") + slot;
        // With an owner, a lifecycle observer is bound to the slot; a null owner gets no observer,
        // so that slot stays queued until unregisterAd is called for it.
        if (owner != null) {
            owner.getLifecycle().addObserver(MonitorObserver.forSlot(slot));
        } else {
            StringDecoder.decode("");
            String slotWarning = StringDecoder.decode("") + slot;
        }

        // Posted for every accepted registration; repeated start events call timer.start() again
        // on the main thread.
        postStartEvent(true);


        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Adds under the class lock shared with releasePending, and attaches a pending-slot observer
     * when an owner is given.
     */
    public static void addPendingAd(@Nullable LifecycleOwner owner, @NonNull AdSlot2 slot) {
        long startTime = System.currentTimeMillis();
        synchronized (AdLaunchController.class) {
            pendingAds.add(new PendingAd(owner, slot));
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(MonitorObserver.forPendingSlot(owner, slot));
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Undoes the two registrations made in start(); started stays true, so later registrations
     * still go straight to the queue.
     */
    public void unregisterListeners() {
        long startTime = System.currentTimeMillis();
        ProcessLifecycleObserver.getInstance().removeListener(this);
        EventBus2.getDefault().unregister(this);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The order matters: started must be true before flushPending, and bus registration must come
     * before flushing so the start events posted by replayed registrations reach checkStartEvent.
     */
    public void start() {
        long startTime = System.currentTimeMillis();
        started = true;

        ProcessLifecycleObserver.getInstance().addListener(this);
        EventBus2.getDefault().register(this);

        flushPending();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * ArrayList.remove drops only the first occurrence, so a slot queued twice keeps one entry and
     * the stop event is not posted.
     */
    public static void unregisterAd(@NonNull AdSlot2 slot) {
        long startTime = System.currentTimeMillis();
        adQueue.remove(slot);

        // Only an empty queue posts the stop event, which cancels the countdown.
        if (adQueue.size() == 0) {
            postStartEvent(false);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static accessor that the anonymous timer uses to reach this controller's pool.
     */
    public static AdCachePool getAdData(AdLaunchController session) {
        long startTime = System.currentTimeMillis();
        AdCachePool result = session.adData;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * A start event runs the timer only when start() has run and some registration set
     * pendingStart; otherwise it does nothing. A stop event always cancels the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartEvent event) {
        long startTime = System.currentTimeMillis();
        if (event.isStart()) {
            if (!started || !pendingStart) {
                if (!started) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                timer.start();
            }
        } else {
            cancelTimer();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads adFlag, not the launchFlag used by isAdEnabled. Only when adFlag is not 1 does a start
     * state go to tryStart and a stop state cancel the timer; with adFlag == 1 both states are
     * ignored.
     */
    @Override
    public void onStateChanged(boolean isStart) {
        long startTime = System.currentTimeMillis();
        AdConfig3 ad = AdPositionCache.getSourceCounts();
        AdConfig3.RuleConfig ruleConfig;
        boolean enabled = ad != null && (ruleConfig = ad.ruleConfig) != null && ruleConfig.adFlag == 1;
        StringDecoder.decode("");
        String stateMsg = StringDecoder.decode("") + isStart + StringDecoder.decode("") + enabled;
        if (!enabled) {
            if (isStart) {
                tryStart();
            } else {
                cancelTimer();
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * An empty map returns at once. Otherwise each holder is marked loaded, then its position id,
     * eCPM and creation time go to every queued slot, and its statistics bean is reported.
     */
    @Override
    public void onAdsLoaded(HashMap<Integer, LoaderHolder> caches) {
        long startTime = System.currentTimeMillis();
        if (caches.size() == 0) {

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1736301432076L){
                System.out.println(executionTime + "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        for (Map.Entry<Integer, LoaderHolder> entry : caches.entrySet()) {
            LoaderHolder holder = entry.getValue();
            holder.setLoaded(true);
            StringDecoder.decode("");
            String loadMsg = StringDecoder.decode("") + holder.loader.getPositionId() + StringDecoder.decode("")
                    + holder.loader.getAdType() + StringDecoder.decode("") + holder.loader.getEcpm();
            dispatchAdEvent(holder.loader.getPositionId(), holder.loader.getEcpm(), holder.getCreateTime());
            ReportHelper.reportBasic(holder.loader.getStatisticsAdBean());
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1736301432076L){
            System.out.println(executionTime + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A registration made before start(); handled lets releasePending withdraw it without removing
     * it from the list during a flush.
     */
    public static final class PendingAd {

        public LifecycleOwner owner;

        public AdSlot2 slot;

        public boolean handled;

        public PendingAd(LifecycleOwner owner, AdSlot2 slot) {
            this.owner = owner;
            this.slot = slot;
        }

        /**
         * Drops the owner and slot references once releasePending has withdrawn the entry.
         */
        public final void clear() {
            long startTime = System.currentTimeMillis();
            owner = null;
            slot = null;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1736301432076L){
                System.out.println(executionTime + "");
            }
            if(67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
