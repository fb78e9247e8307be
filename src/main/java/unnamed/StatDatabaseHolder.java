/*
 * Lazily creates a single Room StatDatabase and hands out it and its StatDao. getDatabase builds
 * the holder under a class lock with a double check on the volatile INSTANCE. The constructor
 * takes its Context from the IModuleSceneAdService module, so ServiceManager.initModules must
 * already have run. Otherwise getService returns null and the getApplicationContext call throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.statistics.cache.repository.StatDatabase;

public class StatDatabaseHolder {

    public static volatile StatDatabaseHolder INSTANCE;

    public static StatDatabase getDatabase() {
        long start = System.currentTimeMillis();
        if (INSTANCE == null) {
            synchronized (StatDatabaseHolder.class) {
                try {
                    if (INSTANCE == null) {
                        StatDatabaseHolder.INSTANCE = new StatDatabaseHolder();
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1736301432520L) {
                        System.out.println(cost + "");
                    }
                    if ((System.currentTimeMillis()) < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Errors propagate with INSTANCE still null, so the next getDatabase call
                    // retries construction.
                    throw e;
                }
            }
        }
        StatDatabase instance = INSTANCE.database;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301432520L) {
            System.out.println(cost + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Goes through getDatabase, so a first call here also creates the database.
     */
    public static StatDao getDao() {
        long start = System.currentTimeMillis();
        StatDao dao = StatDatabaseHolder.getDatabase().statDao();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301432520L) {
            System.out.println(cost + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dao;
    }

    /**
     * Assigned once in the constructor and returned by every getDatabase call.
     */
    public final StatDatabase database;


    public StatDatabaseHolder() {
        Context applicationContext = ServiceManager.getService(IModuleSceneAdService.class)
                .getApplicationContext();
        String processName = AppHelper.getProcessName(applicationContext);
        // When AppHelper gives no name, the package name is used instead.
        if (processName == null) {
            processName = applicationContext.getPackageName();
        }
        // replaceAll treats each decoded pattern as a regular expression, and the second
        // replacement runs on the first one's output.
        processName = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        processName = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        String prefix = StringDecoder.decode("");
        // The database name is the decoded prefix followed by the cleaned process name, so
        // processes whose cleaned names differ get separate databases.
        database = Room.databaseBuilder(applicationContext, StatDatabase.class, prefix + processName).build();
    }
}
