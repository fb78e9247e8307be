package unnamed;

import com.xiang.yun.common.statistics.cache.repository.Stat;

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
}
