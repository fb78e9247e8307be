package unnamed;

import com.xiang.yun.major.adcore.ad.material.repo.db.MaterialInfo;

import java.util.List;

/** The DAO of the ad materials (MaterialDatabase); MaterialInfoDaoImpl implements it. */
public interface MaterialDao {
    void insert(MaterialInfo info);

    int deleteExpired(int insertDayInYear);

    List<MaterialInfo> queryByDay(int insertDayInYear);
}
