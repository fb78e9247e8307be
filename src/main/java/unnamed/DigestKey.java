/*
 * Keeps the bottom pool of loaded ads that a position falls back on when its own load gives
 * nothing. Each lookup adds the instance's prefix to the caller's key, so this pool's entries stay
 * apart from the other loader factories' entries. All the work is done by the inherited
 * AdLoaderFactory2 methods.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Set;

/** The bottom pool of loaded ads, keyed by position type: a position falls back on it when its own load gives nothing. */
public final class DigestKey extends AdLoaderFactory2 implements PolicyProvider {

    public DigestKey() {
        // The no-argument form appends a StringDecoder value to the inherited prefix. The
        // one-argument form hands its prefix to the superclass unchanged.
        prefix = prefix + StringDecoder.decode("");
    }

    public DigestKey(String prefix) {
        super(prefix);
    }

    @Override
    public AdLoader[] fetchLoaders(String key, @Nullable AdLoader loader, boolean isPreview) {
        // Builds the chain with cache set, reload taken from isPreview and notify always true. The
        // prefixed key picks the pool entry.
        return selectLoaders(AdChainFactory.ChainBuilder.forKey(prefix + key).setCache(true).setLoader(loader)
                .setReload(isPreview).setNotify(true).build());
    }

    @Override
    public AdLoader fetchLoader(String key, @Nullable AdLoader loader, boolean isPreview, boolean strict) {
        // Same as fetchLoaders, but notify follows the caller's strict flag.
        return selectLoader(AdChainFactory.ChainBuilder.forKey(prefix + key).setCache(true).setLoader(loader)
                .setReload(isPreview).setNotify(strict).build());
    }

    @Override
    public Set<LoaderHolder> toItems(String key, boolean trim) {
        return getHolderSet(prefix + key, trim);
    }

    @Override
    public int getCount(String key, boolean checkValidity) {
        return countLoaders(prefix + key, checkValidity);
    }

    @Override
    public AdLoader takeLoader(PositionConfigBean config) {
        // A null config gives null. Otherwise the position type becomes the key, and the lookup is
        // neither a preview nor strict.
        return config == null ? null : fetchLoader(String.valueOf(config.getAdPositionType()), null, false, false);
    }
}
