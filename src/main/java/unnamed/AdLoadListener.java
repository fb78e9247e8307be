package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** Receives a position's config from the config step, or the step's error. */
public interface AdLoadListener {
    void onSuccess(PositionConfigBean bean);

    void onError(int code, String message);
}
