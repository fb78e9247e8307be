package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Set;

/** The bottom pool of loaded ads that the server's policy keeps per position type (AdPolicyProvider). */
public interface PolicyProvider {
    AdLoader[] fetchLoaders(String key, @Nullable AdLoader loader, boolean isPreview);

    AdLoader fetchLoader(String key, @Nullable AdLoader loader, boolean isPreview, boolean strict);

    Set<LoaderHolder> toItems(String key, boolean trim);

    /** How many usable ads the pool holds for the key. */
    int getCount(String key, boolean checkValidity);

    /** Takes the pool's best ad for the position, when the position falls back on the bottom pool. */
    AdLoader takeLoader(PositionConfigBean config);
}
