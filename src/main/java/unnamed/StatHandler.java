/*
 * Queues statistics work as Handler messages so that inserts, flushes and sync runs happen one at
 * a time on the handler's thread, with this class as the Handler.Callback. The public methods only
 * build and send messages; postStat first moves that step onto a thread pool. For each message,
 * handleMessage tries once to wrap Room's invalidation runnable and then passes the message to
 * dispatchMessage. A flush reads the pending count and notifies the dispatcher. When it is allowed
 * to upload, it runs call() inside a database transaction to take and delete the stored stats,
 * then hands them to StatUploader. A locked database sends a copy of the message to retryOnLock,
 * which resends it after a delay.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * StatHandler - 通过 Handler 消息串行处理统计数据的存取
 */
public final class StatHandler implements Handler.Callback, Callable {
    /**
     * Becomes true only after the tracker runnable has been replaced, so the reflection work in
     * hookInvalidationTracker repeats on each message until it succeeds.
     */
    public volatile boolean hooked = false;
    
    /**
     * Receives the list of stats taken out of the database during each flush that uploads.
     */
    public final StatUploader statDao;
    
    /**
     * May be null; dispatchMessage checks it before calling scheduleFlush.
     */
    public final Dispatcher3 listener;
    
    // Handler 消息类型
    private static final int MSG_FLUSH = 103;
    /**
     * Message codes read by dispatchMessage: 104 carries a Stat, 102 a JSONObject, 103 an Integer
     * limit, and 101 carries nothing.
     */
    private static final int MSG_SYNC = 101;
    private static final int MSG_INSERT_JSON = 102;
    private static final int MSG_INSERT_STAT = 104;
    
    public final Handler handler;
    
    public StatHandler(ContextHolder2 contextHolder,
            Dispatcher3 dispatcher) {
        this.statDao = new StatUploader(contextHolder);
        this.listener = dispatcher;
        // Passing this as the callback routes every message sent below through handleMessage.
        this.handler = Logger3.createHandler(StringDecoder.decode(""), this);
    }
    
    /**
     * 打包 Stat 为消息提交到 Handler
     */
    private void enqueueStat(String name, JSONObject data) {
        long temp = System.currentTimeMillis();
        // Builds the Stat on the calling thread, which for postStat is a pool thread, and then
        // sends it for insertion on the handler's thread.
        Stat stat = Logger3.createStat(name, data);
        Message message = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(message);
        
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    /**
     * 发送 Stat - 在线程池中打包为消息提交到 Handler
     */
    public void postStat(final String name, final JSONObject data) {
        long temp = System.currentTimeMillis();
        // Only the Stat creation and the send run on the pool; the database insert still happens
        // later on the handler's thread.
        ThreadPool.runOnPool(() -> enqueueStat(name, data));
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    public void saveJson(JSONObject data) {
        long temp = System.currentTimeMillis();
        // Only the child object returned by getChildJson is queued; dispatchMessage later splits
        // it into stats with Logger3.extractStats.
        JSONObject child = DeviceInfoUtils.getChildJson(data);
        Message msg = handler.obtainMessage(MSG_INSERT_JSON, child);
        handler.sendMessage(msg);
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public void requestSync() {
        long temp = System.currentTimeMillis();
        // Carries no payload; dispatchMessage answers it with a checkpoint followed by expiry
        // cleanup.
        Message msg = handler.obtainMessage(MSG_SYNC);
        handler.sendMessage(msg);
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    public void flush(int batchSize) {
        long temp = System.currentTimeMillis();
        // The batch size is boxed into obj as the limit, and arg1 stays 0, so the flush uploads
        // only when the pending count is at least this limit.
        Message msg = handler.obtainMessage(MSG_FLUSH, batchSize);
        handler.sendMessage(msg);
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    public void forceFlush(int batchSize) {
        long temp = System.currentTimeMillis();
        // Setting arg1 to 1 marks the flush as forced, which skips the count-versus-limit check
        // and schedules the dispatcher in mode 3 instead of 2.
        Message msg = handler.obtainMessage(MSG_FLUSH, 1, 0, batchSize);
        handler.sendMessage(msg);
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    public void forceFlushNow() {
        long temp = System.currentTimeMillis();
        // A forced flush with limit 0 uploads whenever the disable check allows it, even when no
        // rows are pending.
        forceFlush(0);
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    public void flushNow() {
        long temp = System.currentTimeMillis();
        // With limit 0, count < limit is never true, so the flush stops only when count is 0; for
        // example, count 5 gives 5 < 0, which is false, and the upload proceeds.
        flush(0);
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        long temp = System.currentTimeMillis();
        // A null message is ignored and false is returned.
        if (msg == null) {
            long temp2 = System.currentTimeMillis();
            temp2 -= temp;
            if (temp2 > 1736301432514L) {
                System.out.println(temp2 + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        
        // Hook InvalidationTracker
        hookInvalidationTracker();
        
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain makes a copy because the Looper recycles the original after
            // handleMessage returns, so the original cannot be resent.
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // Full-disk and disk I/O errors are only printed, and the message is dropped without a
            // retry.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning false lets the Handler's own handleMessage also run after this callback.
        return false;
    }
    
    /**
     * 分发消息
     */
    public final void dispatchMessage(Message msg) {
        long temp = System.currentTimeMillis();
        // obj may be a RetryPayload left by retryOnLock, so each case below unwraps payload before
        // casting.
        Object obj = msg.obj;
        
        switch (msg.what) {
            case MSG_INSERT_STAT:
                Stat stat = obj instanceof RetryPayload ? (Stat) ((RetryPayload) obj).payload : (Stat) obj;
                try {
                    // A full disk is swallowed here, but a locked-database exception propagates to
                    // handleMessage and triggers the retry.
                    StatDatabaseHolder.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                Logger3.log(StringDecoder.decode("") + stat);
                break;
                
            case MSG_FLUSH:
                Logger3.log(StringDecoder.decode(""));
                // maxFlush is 1 only for messages sent by forceFlush, where arg1 is 1.
                int maxFlush = msg.arg1 == 1 ? 1 : 0;
                int limit = obj instanceof RetryPayload ? ((Integer) ((RetryPayload) obj).payload) : (Integer) obj;
                int count = 0;
                try {
                    // If the count cannot be read it stays 0, which ends a normal flush at the
                    // check below.
                    count = StatDatabaseHolder.getDao().pendingCount();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                if (listener != null && count != 0) {
                    // Mode 3 is used for forced flushes and mode 2 for normal ones; the dispatcher
                    // is notified whenever rows are pending, even if the upload is skipped below.
                    listener.scheduleFlush(maxFlush != 0 ? 3 : 2);
                }
                // For a normal flush with limit 10, a count of 4 breaks here and a count of 12
                // continues; a forced flush never breaks at this check, even when the count is 0.
                if (maxFlush == 0 && (count == 0 || count < limit)) {
                    break;
                }
                // 检查 disableAndroidId
                if (ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    Logger3.log(StringDecoder.decode(""));
                    break;
                }
                try {
                    // runInTransaction calls this.call(), so reading and deleting the pending rows
                    // happen in one transaction, and a lock there reaches retryOnLock.
                    List dumps = (List) StatDatabaseHolder.getDatabase().runInTransaction(this);
                    // Called after the transaction returns, so the submitted rows have already
                    // been deleted from the database.
                    statDao.submit(dumps);
                    Logger3.log(StringDecoder.decode("") + dumps);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
                
            case MSG_SYNC:
                // Runs the checkpoint before removing expired rows; neither call is guarded here,
                // so a lock goes to the retry path.
                StatDatabaseHolder.getDao().checkpoint();
                StatDatabaseHolder.getDao().clearExpired();
                Logger3.log(StringDecoder.decode(""));
                break;
                
            case MSG_INSERT_JSON:
                // A null or empty list from extractStats means nothing is inserted and nothing is
                // logged.
                List<Stat> stats = Logger3.extractStats(obj instanceof RetryPayload ? (JSONObject) ((RetryPayload) obj).payload : (JSONObject) obj);
                if (stats != null && !stats.isEmpty()) {
                    StatDatabaseHolder.getDao().insertAll(stats);
                    Logger3.log(StringDecoder.decode("") + stats);
                }
                break;
        }
        
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * 锁异常重试
     */
    public final void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        long temp = System.currentTimeMillis();
        Object obj = msg.obj;
        if (obj instanceof RetryPayload) {
            RetryPayload retryPayload = (RetryPayload) obj;
            // A wrapper whose count is not 1 rethrows the lock exception out of handleMessage
            // instead of retrying.
            if (retryPayload.retryCount != 1) {
                long temp2 = System.currentTimeMillis();
                temp2 -= temp;
                if (temp2 > 1736301432514L) {
                    System.out.println(temp2 + "ms)");
                }
                for (int i2 = 0; i2 < 10; i2++) {
                }
                throw e;
            }
            // Ends any transaction still open on the database before the message is resent, so the
            // retry does not start inside it.
            if (StatDatabaseHolder.getDatabase().inTransaction()) {
                StatDatabaseHolder.getDatabase().endTransaction();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The count stays 1, so each further lock on this message resends it after another 5
            // seconds.
            handler.sendMessageDelayed(msg, 5000L);
        } else {
            // On the first lock the original object is wrapped with a count of 1, which marks the
            // message as already retried.
            RetryPayload retryPayload2 = new RetryPayload();
            retryPayload2.retryCount = 1;
            retryPayload2.payload = obj;
            msg.obj = retryPayload2;
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The first retry waits 3 seconds; later retries of the wrapped message wait 5.
            handler.sendMessageDelayed(msg, 3000L);
        }
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    /**
     * 事务回调：取出待上报的统计数据
     */
    @Override
    public Object call() throws Exception {
        // Runs inside runInTransaction from the flush case, and its result becomes the list given
        // to StatUploader.
        long temp = System.currentTimeMillis();
        List<Stat> result = takePendingStats();
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
    
    /**
     * Hook InvalidationTracker（捕获异常）
     */
    public final void hookInvalidationTracker() {
        long temp = System.currentTimeMillis();
        // Skips the reflection once the runnable has already been wrapped.
        if (this.hooked) {
            long temp2 = System.currentTimeMillis();
            temp2 -= temp;
            if (temp2 > 1736301432514L) {
                System.out.println(temp2 + "ms)");
            }
            for (int i2 = 0; i2 < 10; i2++) {
            }
            return;
        }
        try {
            // Reads a Runnable field of Room's InvalidationTracker by reflection so that it can be
            // replaced.
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            Field f = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
            f.setAccessible(true);
            Runnable original = (Runnable) f.get(tracker);
            // With nothing to wrap, hooked stays false and the attempt repeats on the next
            // message.
            if (original == null) {
                long temp3 = System.currentTimeMillis();
                temp3 -= temp;
                if (temp3 > 1736301432514L) {
                    System.out.println(temp3 + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // The wrapper runs the original runnable and swallows any Exception it throws, so
            // tracker failures do not escape onto the thread that runs it.
            f.set(tracker, new Runnable() {

                @Override
                public void run() {
                    long temp = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        StringDecoder.decode("");
                    }
                    long temp2 = System.currentTimeMillis();
                    temp2 -= temp;
                    if (temp2 > 1736301432513L) {
                        System.out.println(temp2 + "ms)");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            // Set only after the replacement; a reflection failure caught below leaves it false,
            // so the attempt repeats.
            this.hooked = true;
        } catch (Exception e) {
            StringDecoder.decode("");
        }
        long temp3 = System.currentTimeMillis();
        temp3 -= temp;
        if (temp3 > 1736301432514L) {
            System.out.println(temp3 + "ms)");
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }
    
    /**
     * 取出待上报的统计数据
     */
    public List<Stat> takePendingStats() throws Exception {
        long temp = System.currentTimeMillis();
        // Expired rows are removed first so they are neither returned nor uploaded.
        StatDatabaseHolder.getDao().clearExpired();
        List<Stat> statList;
        try {
            statList = StatDatabaseHolder.getDao().getAll();
        } catch (Exception e) {
            // A failed read gives an empty list, so nothing is deleted and nothing is uploaded.
            statList = new ArrayList<>();
            StringDecoder.decode("");
        }
        List<String> sessionIds = new ArrayList<>();
        if (statList.isEmpty()) {
            long temp2 = System.currentTimeMillis();
            temp2 -= temp;
            if (temp2 > 1736301432514L) {
                System.out.println(temp2 + "ms)");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return statList;
        }
        // Collects the session id of each row read; deleting by these ids removes the taken rows
        // and any other rows that share those ids.
        for (Stat stat : statList) {
            sessionIds.add(stat.sessionId);
        }
        StatDatabaseHolder.getDao().deleteBySessionIds(sessionIds);
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301432514L) {
            System.out.println(temp2 + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statList;
    }
    
    /**
     * 重试 Payload 包装
     */
    public static class RetryPayload {
        /**
         * Set to 1 by retryOnLock, where payload holds the message's original obj.
         */
        public int retryCount;
        public Object payload;
    }
}
