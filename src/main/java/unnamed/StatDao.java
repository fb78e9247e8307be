package unnamed;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.List;

/**
 * The DAO of the stats database (StatDatabase); StatDaoImpl implements it.
 */
public interface StatDao {
    List<Stat> getAll();

    int count();

    void deleteAll();

    void deleteByIds(List<String> idList);

    void insert(Stat stat);

    void clearAll();

    void deleteByIdList(List<String> idList);

    // What StatHandler calls, through the generated statements above.
    default int pendingCount() {
        return count();
    }

    default void insertAll(List<Stat> stats) {
        for (Stat stat : stats) {
            insert(stat);
        }
    }

    default void deleteBySessionIds(List<String> sessionIds) {
        deleteByIds(sessionIds);
    }

    default void clearExpired() {
        clearAll();
    }

    /** Writes the database's log into its file. */
    default void checkpoint() {
        StatDatabaseHolder.getDatabase().query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint")).close();
    }
}
